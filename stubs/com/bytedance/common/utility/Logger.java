// Stand-in for the common utility logger: android.util.Log behind a level, DEBUG until set.
package com.bytedance.common.utility;

import android.util.Log;

public class Logger {
    private static int level = Log.DEBUG;

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }
}

// Stand-in for the open ad SDK's entry point: keeps the config data and serves the local ad network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTAdSdk {
    private static final Manager MANAGER = new Manager();
    private static String configData;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        configData = config.getData();
        callback.success();
    }

    public static void updateAdConfig(TTAdConfig config) {
        configData = config.getData();
    }

    public static String getConfigData() {
        return configData;
    }

    public static Manager getAdManager() {
        return MANAGER;
    }

    public static class Manager {
        public TTAdNative createAdNative(Activity activity) {
            return new TTAdNative();
        }

        /**
         * A fixed string here; the SDK returns its version number.
         */
        public String getSDKVersion() {
            return "stand-in";
        }
    }
}

// Stand-in for the VF ad SDK's entry point: keeps the config data and serves the local ad network.
package com.bykv.vk.openvk;

import android.app.Activity;
import android.content.Context;

public class TTVfSdk {
    private static final Manager MANAGER = new Manager();
    private static String configData;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Ignores the context and calls success at once, where the SDK's init may also end in fail.
     */
    public static void init(Context context, TTVfConfig config, InitCallback callback) {
        configData = config.getData();
        callback.success();
    }

    public static void updateAdConfig(TTVfConfig config) {
        configData = config.getData();
    }

    public static String getConfigData() {
        return configData;
    }

    public static Manager getVfManager() {
        return MANAGER;
    }

    public static class Manager {
        public TTVfNative createVfNative(Activity activity) {
            return new TTVfNative();
        }

        public String getSDKVersion() {
            return "stand-in";
        }
    }
}

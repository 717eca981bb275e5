/*
 * Passes engine library questions and installs straight through to AppbrandHelper, keeping no
 * state of its own; downloadSo starts the platform's install with the given callback.
 */
package com.bytedance.pangolin.game.appbrand;

import com.bytedance.bdp.bdpplatform.helper.AppbrandHelper;
import com.bytedance.bdp.bdpplatform.so.InstallStatusCallback;

/**
 * The state of the mini-app platform's engine libraries, which the platform downloads and installs.
 */
public class AppbrandSoHelper {

    public static boolean isSoInstalled() {
        return AppbrandHelper.isSoInstalled();
    }

    public static boolean needDownloadSo() {
        return AppbrandHelper.needDownloadSo();
    }

    public static void downloadSo(InstallStatusCallback callback) {
        AppbrandHelper.installSo(callback);
    }
}

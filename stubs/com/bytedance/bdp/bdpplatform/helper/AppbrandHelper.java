// Stand-in for the mini-app platform's helper: opens a game from a schema, keeps its engine's native
// library state, and the one empty process it can preload.
package com.bytedance.bdp.bdpplatform.helper;

import android.app.Activity;
import android.net.Uri;

import com.bytedance.bdp.bdpplatform.AppbrandManager;
import com.bytedance.bdp.bdpplatform.so.InstallStatusCallback;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;

public class AppbrandHelper {
    private static boolean soInstalled;
    private static boolean emptyProcessPreloaded;

    /** Opens the game a schema such as sslocal://microgame?app_id=tt1&scene=1001 names. */
    public static void open(Activity activity, String schema) {
        Uri uri = Uri.parse(schema);
        AppInfoEntity appInfo = new AppInfoEntity();
        appInfo.appId = uri.getQueryParameter("app_id");
        appInfo.scene = uri.getQueryParameter("scene");
        appInfo.launchFrom = uri.getQueryParameter("launch_from");
        appInfo.location = uri.getQueryParameter("location");
        appInfo.game = "microgame".equals(uri.getHost());
        AppbrandApplicationImpl.getInst().setAppInfo(appInfo);
        AppbrandManager.getInstance().getConfig().getAdProvider().initAdDepend();
    }

    public static boolean isSoInstalled() {
        return soInstalled;
    }

    public static boolean needDownloadSo() {
        return !soInstalled;
    }

    public static void installSo(InstallStatusCallback callback) {
        soInstalled = true;
        callback.onSuccess();
    }

    public static void preLoadEmptyProcess() {
        emptyProcessPreloaded = true;
    }

    public static boolean isEmptyProcessPreloaded() {
        return emptyProcessPreloaded;
    }

    public static void killAllMiniApp() {
        AppbrandApplicationImpl.getInst().setAppInfo(null);
        emptyProcessPreloaded = false;
    }
}

/*
 * Static entry point for the mini-game feature. init validates the config, turns on verbose
 * logging in debug mode, copies the settings into the shared GameSdkHolder, starts AppLog and then
 * configures and starts the mini-game runtime, in that order. openFromSchema opens a game only
 * when AppLog and a supported ad SDK are present. appbrandSoReady, tryDownloadSo and
 * preloadEmptyProcess deal with the native library the runtime needs. The remaining methods
 * forward events, headers and user info to AppLogManager and EPUserInfoManager.
 */
package com.bytedance.pangolin.game;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.bdp.bdpplatform.AppbrandConfig;
import com.bytedance.bdp.bdpplatform.AppbrandManager;
import com.bytedance.bdp.bdpplatform.helper.AppbrandHelper;
import com.bytedance.bdp.bdpplatform.so.InstallStatusCallback;
import com.bytedance.common.utility.Logger;
import com.bytedance.pangolin.game.appbrand.AppbrandProvider;
import com.bytedance.pangolin.game.appbrand.AppbrandSoHelper;
import com.bytedance.pangolin.game.applog.AppLogManager;
import com.bytedance.pangolin.game.luckycat.GameAccountProvider;
import com.bytedance.pangolin.game.proguard.AdSdkInitializer;
import com.bytedance.pangolin.game.user.EPUserInfoManager;
import com.bytedance.pangolin.game.user.UserInfo;
import com.bytedance.pangrowthsdk.base.AssertUtils;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 互动小游戏功能
 */
public class PangrowthGameSDK {

    /**2.
     * 初始化 AppLog、小游戏 SDK
     *
     */
    public static void init(Application application, PangrowthGameConfig pangrowthGameConfig) {
        // Validation runs first, before any config value is written into GameSdkHolder or
        // handed to AppLog and the mini-game SDK.
        check(pangrowthGameConfig);
        // This can only raise the log level when debug is on. It never lowers it, so verbose
        // logging is not turned off by this method.
        openDebug(pangrowthGameConfig);
        // The login service is passed separately, but it is the same object the config returns.
        saveConfig(pangrowthGameConfig, pangrowthGameConfig.getLoginService(), application);
        // Runs before initAppbrandSdk, so amendDeviceId can fall back to AppLog.getDid() on an
        // AppLog already set up by this call.
        AppLogManager.initAppLog(pangrowthGameConfig);
        // Last step, so the holder and AppLog are already set when the runtime is configured.
        initAppbrandSdk(application, pangrowthGameConfig, pangrowthGameConfig.getLoginService());

    }

    
    private static void openDebug(PangrowthGameConfig pangrowthGameConfig) {
        if (pangrowthGameConfig.isDebug()) {
            Logger.setLogLevel(Log.VERBOSE);
        }
    }

    
    /**
     * Copies the config values onto the shared GameSdkHolder.instance. The config object
     * itself is stored as well.
     */
    private static void saveConfig(PangrowthGameConfig pangrowthGameConfig, AbsLoginService absLoginService, Application app) {
        // The whole config is stored alongside the individual values, so both forms are available
        // from the holder.
        GameSdkHolder.instance.setApplication(app);
        GameSdkHolder.instance.setConfig(pangrowthGameConfig);
        GameSdkHolder.instance.setLoginService(absLoginService);
        GameSdkHolder.instance.setEnableEvent(pangrowthGameConfig.isEnableEvent());
        GameSdkHolder.instance.setAppId(pangrowthGameConfig.getAppId());
        GameSdkHolder.instance.setDebug(pangrowthGameConfig.isDebug());
        GameSdkHolder.instance.setExpressViewAcceptedHeight(pangrowthGameConfig.getExpressViewAcceptedHeight());
        GameSdkHolder.instance.setExpressViewAcceptedWidth(pangrowthGameConfig.getExpressViewAcceptedWidth());
        GameSdkHolder.instance.setImageAcceptedWith(pangrowthGameConfig.getImageAcceptedWith());
        GameSdkHolder.instance.setImageAcceptedHeight(pangrowthGameConfig.getImageAcceptedHeight());
        GameSdkHolder.instance.setExcitingVideoId(pangrowthGameConfig.getExcitingVideoId());
        GameSdkHolder.instance.setSiteId(pangrowthGameConfig.getSiteId());
    }

    
    /**
     * assertParams is given an object that must be non-null. assertHelper is given a condition
     * that is true when the value is invalid; for example, a versionCode of 0 makes its condition
     * true. The two log lines bracket the checks, so the output shows whether checking finished.
     */
    private static void check(PangrowthGameConfig pangrowthGameConfig) {
        Logger.e("tma_empower", "============check start================");
        AssertUtils.assertParams(pangrowthGameConfig, "pangrowthGameConfig can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(pangrowthGameConfig.getAppId()), "appId can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(pangrowthGameConfig.getExcitingVideoId()), "excitingVideoId can not be null");
        AssertUtils.assertParams(pangrowthGameConfig.getLoginService(), "absLoginService can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(pangrowthGameConfig.getSiteId()), "siteId can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(pangrowthGameConfig.getHostAppName()), "hostAppName can not be null");
        AssertUtils.assertHelper(pangrowthGameConfig.getVersionCode() == 0, "versionCode should be set");
        AssertUtils.assertHelper(TextUtils.isEmpty(pangrowthGameConfig.getVersionName()), "versionName can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(pangrowthGameConfig.getChannel()), "channel can not be null");
        Logger.e("tma_empower", "=============check end==============");
    }


    /**3,第三步，传 schema 打开小游戏
     *
     */
    public static void openFromSchema(Activity context, String schema) {
        // When AppLog or both ad SDKs are missing, this only logs and opens nothing. Native
        // library readiness is not checked here; appbrandSoReady reports it separately.
        if (checkInstall()) {
            AppbrandHelper.open(context, schema);
        }
    }

    /**
     * 上报 applog 事件
     *
     */
    public static void onEventV3(String eventName, JSONObject params) {
        // Both overloads only forward to AppLogManager, which decides what is reported.
        AppLogManager.reportEvent(eventName, params);
    }

    /**
     * 上报 applog 事件
     *
     */
    public static void onEventV3(String eventName, Bundle params) {
        AppLogManager.reportEvent(eventName, params);
    }

    /**
     * 设置 applog header info
     */
    public static void header(HashMap<String, Object> params) {
        AppLogManager.setHeader(params);
    }


    private static void initAppbrandSdk(Application application, PangrowthGameConfig pangrowthGameConfig, AbsLoginService loginService) {

        // One AppbrandProvider instance serves the share, image, applog, ad and host-info roles
        // below, and all of them are driven by the config's game provider.
        AppbrandProvider appbrandProvider = new AppbrandProvider(pangrowthGameConfig.getAbsGameProvider());

        // Bridges the host's login service into the runtime's account provider.
        GameAccountProvider accountProvider = new GameAccountProvider(loginService);

        // deviceId passes through amendDeviceId, which can read AppLog's id only because init has
        // already started AppLog.
        AppbrandConfig appbrandConfig = new AppbrandConfig.Builder()
                .appId(pangrowthGameConfig.getAppId())
                .appName(pangrowthGameConfig.getAppName())
                .debug(pangrowthGameConfig.isDebug())
                .hostAppName(pangrowthGameConfig.getHostAppName())
                .channel(pangrowthGameConfig.getChannel())
                .hideFeedbackMenu(pangrowthGameConfig.isHideFeedbackMenu())
                .hideShareMenu(pangrowthGameConfig.isHideShareMenu())
                .versionCode(pangrowthGameConfig.getVersionCode())
                .versionName(pangrowthGameConfig.getVersionName())
                .deviceId(amendDeviceId(pangrowthGameConfig.getDeviceId()))
                .hostAbi(pangrowthGameConfig.getHostAbi())
                .fileProviderAuthority(pangrowthGameConfig.getFileProviderAuthority())
                .shareProvider(appbrandProvider)
                .accountProvider(accountProvider)
                .imageProvider(appbrandProvider)
                .applogProvider(appbrandProvider)
                .adProvider(appbrandProvider)
                .hostInfoProvider(appbrandProvider)
                .build();

        // The application and config are attached before initAppbrand() is invoked, so the runtime
        // starts with them.
        AppbrandManager.getInstance()
                .withApplication(application)
                .withConfig(appbrandConfig)
                .initAppbrand();

    }

    /**
     *  预加载小游戏空壳进程
     */
    public static void preloadEmptyProcess() {
        // Checks only isSoInstalled. If no download is needed but the library is not reported as
        // installed, appbrandSoReady returns true while this method does nothing.
        if (AppbrandSoHelper.isSoInstalled()) {
            AppbrandHelper.preLoadEmptyProcess();
        }
    }


    /**
     * A non-empty deviceId is returned unchanged. For null or empty it falls back to AppLog's
     * device id when AppLog is installed, and otherwise returns an empty string. For example,
     * amendDeviceId("") with AppLog present returns AppLog.getDid().
     */
    public static String amendDeviceId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) return deviceId;
        if (AppLogManager.isAppLogInstalled()) {
            return AppLog.getDid();
        }
        return "";
    }

    /**
     *  结束所有小游戏进程
     */
    public static void exitMiniProcess() {
        AppbrandHelper.killAllMiniApp();
    }

    /**
     *  更新用户信息
     */
    public static void updateUserInfo(UserInfo userInfo) {
        EPUserInfoManager.getInstance().updateUserInfo(userInfo);
    }

    private static boolean checkInstall() {
        // Both parts must hold: AppLog must be available, and at least one of the two ad SDKs must
        // be present.
        boolean installed = AppLogManager.isAppLogAvailable() &&
                (AdSdkInitializer.isOpenAdSdk() || AdSdkInitializer.isOppoAdSdk());
        if (!installed) {
            Logger.e("tma_empower_ad", "applog或者穿山甲未找到");
        }
        return installed;
    }

    /**
     *
     * @return so 文件是否准备完毕，true 允许开启小游戏，false 不允许开启小游戏
     */
    public static boolean appbrandSoReady() {
        // Returns true whenever no download is needed. Otherwise the result is whether the library
        // is installed.
        if (!AppbrandSoHelper.needDownloadSo()) {
            return true;
        }
        return AppbrandSoHelper.isSoInstalled();
    }

    /**
     *  尝试下载 so 文件
     */
    public static void tryDownloadSo(InstallStatusCallback installStatusCallback) {
        // A null callback returns without starting any download.
        if (installStatusCallback == null) return;
        AppbrandSoHelper.downloadSo(installStatusCallback);
    }

    /**
     * @return 获取版本名
     */
    public static String getVersion() {
        // A constant version string that does not depend on any config.
        return "3.3.2";
    }


}

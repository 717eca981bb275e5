/*
 * Routes analytics events, common headers and user ids to a swappable IApplog backend held by one
 * eagerly created singleton. Construction registers the singleton with EPUserInfoManager, so user
 * info updates flow into setUserUniqueId automatically. initAppLog picks the backend from
 * PangrowthGameConfig: a supplied IApplog replaces the default, and otherwise the AppLog SDK may
 * be initialized with the config's init settings. isAppLogAvailable checks that the AppLog class
 * is present and that its aid matches the game app id.
 */
package com.bytedance.pangolin.game.applog;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.common.utility.Logger;
import com.bytedance.pangolin.game.GameSdkHolder;
import com.bytedance.pangolin.game.PangrowthGameConfig;
import com.bytedance.pangolin.game.user.EPUserInfoManager;
import com.bytedance.pangolin.game.user.UserInfo;
import com.bytedance.pangolin.game.user.UserInfoObserver;

import java.util.HashMap;

import org.json.JSONObject;

public class AppLogManager implements UserInfoObserver {

    /**
     * Backend for every forwarded call; it starts as DefaultApplog, and if it is set to null,
     * reporting silently does nothing.
     */
    private IApplog appLog;
    private EventDebugReporter eventReporter;

    public static final AppLogManager instance = new AppLogManager();

    private AppLogManager() {
        eventReporter = new EventDebugReporter();
        appLog = new DefaultApplog();
        EPUserInfoManager.getInstance().addUserInfoObserver(this);
    }

    /**
     * Example: aid "100" with game app id "100" gives true; "100" against "200", or either value
     * empty, gives false with an error log.
     */
    public static boolean isAppLogAvailable() {
        boolean available = true;

        // Checking class presence first returns before any AppLog static method is touched, since
        // calling one without the class on the classpath would throw.
        if (!isAppLogInstalled()) {
            available = false;
            Logger.e("tma_empower_applog", "未检测到Applog");
            return available;
        } else {
            Logger.d("tma_empower_applog", "AppLog Version:" + AppLog.getSdkVersion());
        }
        if (TextUtils.isEmpty(AppLog.getAid()) || TextUtils.isEmpty(GameSdkHolder.instance.getGameAppId())) {
            Logger.e("tma_empower_applog", "a:" + AppLog.getAid() + "  b:" + GameSdkHolder.instance.getGameAppId());
            available = false;
        } else {
            if (!TextUtils.equals(AppLog.getAid(), GameSdkHolder.instance.getGameAppId())) {
                Logger.e("tma_empower_applog", "Applog初始失败:AppId不一致-->" + AppLog.getAid() + "  -->" + GameSdkHolder.instance.getGameAppId());
                available = false;
            }
        }
        return available;
    }

    public static boolean isAppLogInstalled() {
        try {
            Class.forName("com.bytedance.applog.AppLog");
            return true;
        } catch (ClassNotFoundException e) {
            Logger.e("tma_empower_applog", "checkIsInstallAppLog() not found applog");
            return false;
        }
    }


    public IApplog getApplog() {
        return appLog;
    }

    public static void reportEvent(String eventName, JSONObject eventParam) {
        // The debug reporter sees the event before the backend does, and only when event debugging
        // is enabled in GameSdkHolder.
        if (GameSdkHolder.instance.isEventDebug()) {
            instance.eventReporter.logEvent(eventName, eventParam);
        }
        if (AppLogManager.instance.getApplog() != null) {
            AppLogManager.instance.getApplog().onEventV3(eventName, eventParam);
        }
    }

    public static void reportEvent(String eventName, Bundle eventParam) {
        if (GameSdkHolder.instance.isEventDebug()) {
            instance.eventReporter.logEvent(eventName, eventParam);
        }
        if (AppLogManager.instance.getApplog() != null) {
            AppLogManager.instance.getApplog().onEventV3(eventName, eventParam);
        }
    }

    public static void setHeader(HashMap<String, Object> map) {
        if (AppLogManager.instance.getApplog() != null) {
            AppLogManager.instance.getApplog().header(map);
        }
    }

    public void setApplog(IApplog applog) {
        this.appLog = applog;
    }

    @Override
    public void onUserInfoUpdate(UserInfo userInfo) {
        String userId = null;
        if (userInfo != null) {
            userId = userInfo.userId;
        }
        setUserUniqueId(userId);
    }

    public void setUserUniqueId(String userId) {
        Logger.d("tma_empower_applog", "setUserUniqueId:" + userId);
        if (appLog != null) {
            appLog.setUserUniqueId(userId);
        }
    }

    public static void initAppLog(PangrowthGameConfig gameConfig) {
        // A custom IApplog takes priority; the init-config branch initializes the AppLog SDK but
        // leaves the current backend in place.
        if (gameConfig.getApplog() != null) {
            Logger.d("tma_empower_applog", "gameConfig.getApplog() != null");
            AppLogManager.instance.setApplog(gameConfig.getApplog());
        } else if (gameConfig.getApplogInitConfig() != null) {
            Logger.d("tma_empower_applog", "gameConfig.getAppLogInitConfig != null");
            AppLog.init(GameSdkHolder.instance.getContext(), gameConfig.getApplogInitConfig());
        } else {
            Logger.d("tma_empower_applog", "gameConfig.getAppLogInitConfig == null");
        }
    }
}

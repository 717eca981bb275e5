/*
 * Keeps the current user info in a lazily created singleton and passes its user id to whichever ad
 * SDK is active and to the AppLog header. updateUserInfo stores the info first, then calls
 * updateUidConfig, then notifies each registered observer. The observer list is static and is
 * created on the first add.
 */
package com.bytedance.pangolin.game.user;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.applog.AppLog;
import com.bytedance.common.utility.Logger;
import com.bytedance.pangolin.game.applog.AppLogManager;
import com.bytedance.pangolin.game.proguard.AdSdkInitializer;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EPUserInfoManager {
    private EPUserInfoManager() {
    }

    /**
     * Shared across calls; stays null until the first addUserInfoObserver, which is why remove and
     * update check for null.
     */
    private static List<UserInfoObserver> observers;

    public void addUserInfoObserver(UserInfoObserver observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(observer);
    }

    public static void removeUserInfoObserver(UserInfoObserver observer) {
        if (observers != null && observer != null) {
            observers.remove(observer);
        }
    }

    public static EPUserInfoManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static EPUserInfoManager instance = new EPUserInfoManager();
    }

    public void updateUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;

        // A null userInfo passes a null id, which sends an array holding one empty object to the
        // ad SDK and an empty header map to AppLog.
        updateUidConfig(userInfo == null ? null : userInfo.userId);
        if (observers != null) {
            // Observers must not add or remove observers inside onUserInfoUpdate, because this
            // list is iterated directly.
            for (UserInfoObserver observer : observers) {
                observer.onUserInfoUpdate(userInfo);
            }
        }
    }

    private UserInfo userInfo;

    /**
     * Passes the external user id to the active ad SDK config and the AppLog header.
     */
    public static void updateUidConfig(String userId) {
        Logger.d("tma_empower_ad", "updateUidConfig:" + TextUtils.isEmpty(userId));

        // At most one ad SDK is updated; if neither check holds, only AppLog is touched, and only
        // when it is installed.
        if (AdSdkInitializer.isOpenAdSdk()) {
            TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(getData(userId)).build());
        } else if (AdSdkInitializer.isOppoAdSdk()) {
            TTVfSdk.updateAdConfig(new TTVfConfig.Builder().data(getData(userId)).build());
        }
        if (AppLogManager.isAppLogInstalled()) {
            HashMap<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(userId)) {
                map.put("external_uid", userId);
            }
            AppLog.setHeaderInfo(map);
        }
    }

    /**
     * Builds a one-element JSON array. For id "42" it yields
     * [{"name":"external_uid","value":"42"}], and for a null or empty id it yields [{}]. If an
     * exception occurs, the empty string is returned.
     */
    private static String getData(String userId) {
        String result = "";
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject obj = new JSONObject();
            // 透传 uid
            if (!TextUtils.isEmpty(userId)) {
                obj.put("name", "external_uid");
                obj.put("value", userId);
            }
            jsonArray.put(obj);
            result = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}

// Stand-in for the AppLog analytics SDK: registers the device on init and keeps the events, header and
// user unique id it is given, to be read back, instead of sending them.
package com.bytedance.applog;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppLog {
    private static InitConfig initConfig;
    private static String did = "";
    private static HashMap<String, Object> headerInfo = new HashMap<>();
    private static String userUniqueId;
    private static final List<String> events = new ArrayList<>();

    public static void init(Context context, InitConfig config) {
        initConfig = config;
        // A fresh random UUID on each init, where AppLog gets the device id from its device
        // registration.
        did = UUID.randomUUID().toString();
    }

    public static String getAid() {
        return initConfig == null ? null : initConfig.getAid();
    }

    public static String getDid() {
        return did;
    }

    /**
     * Fixed text in place of the SDK's real version.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }

    public static void setHeaderInfo(HashMap<String, Object> map) {
        headerInfo = new HashMap<>(map);
    }

    public static HashMap<String, Object> getHeaderInfo() {
        return headerInfo;
    }

    public static void onEventV3(String event, JSONObject params) {
        events.add(event + " " + params);
    }

    public static void onEventV3(String event, Bundle params) {
        Map<String, Object> map = new HashMap<>();
        for (String key : params.keySet()) {
            map.put(key, params.get(key));
        }
        onEventV3(event, new JSONObject(map));
    }

    /** Each event as its name, a space and its params as JSON. */
    public static List<String> getEvents() {
        return events;
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static String getUserUniqueID() {
        return userUniqueId;
    }
}

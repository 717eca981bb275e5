/*
 * Forwards each IApplog call unchanged to the matching AppLog static method, so events, the header
 * map and the user unique id all land in AppLog's shared state; header maps to setHeaderInfo and
 * the user id to setUserUniqueID.
 */
package com.bytedance.pangolin.game.applog;

import android.os.Bundle;

import com.bytedance.applog.AppLog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The IApplog in force unless the host gives its own: everything goes to AppLog.
 */
public class DefaultApplog implements IApplog {

    @Override
    public void onEventV3(String eventName, JSONObject jsonObject) {
        AppLog.onEventV3(eventName, jsonObject);
    }

    @Override
    public void onEventV3(String event, Bundle params) {
        AppLog.onEventV3(event, params);
    }

    @Override
    public void header(HashMap<String, Object> map) {
        AppLog.setHeaderInfo(map);
    }

    @Override
    public void setUserUniqueId(String str) {
        AppLog.setUserUniqueID(str);
    }
}

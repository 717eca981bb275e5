/*
 * Backend contract to which AppLogManager forwards events, common headers and the user unique id.
 */
package com.bytedance.pangolin.game.applog;

import android.os.Bundle;

import java.util.HashMap;

import org.json.JSONObject;

public interface IApplog {

    void onEventV3(String eventName, JSONObject jsonObject);

    void onEventV3(String event, Bundle params);

    void header(HashMap<String, Object> map);

    void setUserUniqueId(String str);

}

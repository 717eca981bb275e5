// Stand-in for the mini-app platform's event provider, which the host hands in.
package com.bytedance.bdp.bdpplatform.provider;

import org.json.JSONObject;

public interface AppLogProvider {
    void onEvent(String eventName, JSONObject params);
}

/*
 * Keeps one static last load code shared by every caller. For example, report(5, false) caches 5
 * and sends error_code 5, local_check false, last_load_code 5; a later report(3, true) sends error
 * 3 with last_load_code 5; report(0, false) resets the cache to 0 and sends nothing.
 */
package com.bytedance.pangolin.game.proguard;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangolin.game.applog.AppLogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports rewarded video failures as events. A load result (localCheck false) is cached, 0 clearing
 * it, and each failure carries the cached load result.
 */
public class AdFailureReporter {

    private static int lastLoadCode;

    public static void report(int errorCode, boolean localCheck) {
        if (!localCheck) {
            lastLoadCode = errorCode;
        }
        if (errorCode == 0) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("local_check", localCheck);
            params.put("last_load_code", lastLoadCode);
            AppLogManager.reportEvent("game_ad_video_fail", params);
        } catch (JSONException e) {
            Logger.e("tma_empower_ad", "report exception:" + e.getMessage());
        }
    }
}

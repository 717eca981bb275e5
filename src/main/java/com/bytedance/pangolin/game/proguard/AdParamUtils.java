/*
 * Maps ad SDK error codes onto a smaller set of result codes and builds the JSON parameter string
 * for an ad request. The parameters come from the current mini-app's launch info. buildAdParams
 * and isGameApp both read the AppInfoEntity held by AppbrandApplicationImpl. When that entity is
 * null, the params hold only the ad unit id and the app type falls back to micro_app.
 */
package com.bytedance.pangolin.game.proguard;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdParamUtils {
    /**
     * Known codes are grouped into 1000, 1004, 1003 or 1001, and any other value is returned as
     * is. For example, -3 returns 1004, 40025 returns 1003, 40021 leaves the switch and returns
     * 1001, and 999 comes back as 999.
     */
    public static int convertErrorCode(int errCode) {
        int cannotLoad = 1000;
        switch (errCode) {
            case -2:
            case -1:
            case -5:
            case -6:
            case -7:
            case -8:
            case -9:
            case -10:
            case -11:
            case -12:
            case 60007:
            case 60001:
            case 60002:
            case 50001:
            case 40029:
                return cannotLoad;
            case -4:
            case -3:
            case 40024:
            case 40020:
                return 1004;
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 40025:
                return 1003;
            case 40000:
            case 40001:
            case 40002:
            case 40003:
            case 40004:
            case 40005:
            case 40006:
            case 40007:
            case 40008:
            case 40009:
            case 40010:
            case 40011:
            case 40012:
            case 40013:
            case 40014:
            case 40015:
            case 40016:
            case 40017:
            case 40018:
            case 40019:
            case 40021:
            case 40022:
            case 40023:
                // These codes fall through to the shared return of 1001 below the switch.
                break;
            default:
                // Unknown codes are passed through unchanged
                return errCode;
        }
        return 1001;
    }

    public static String buildAdParams(String adUnitId) {
        JSONObject json = new JSONObject();
        // A JSONException from put is swallowed, so the returned string holds whatever keys were
        // added before it.
        try {
            json.put("mp_ad_unit_id", adUnitId);
            AppInfoEntity appInfo = AppbrandApplicationImpl.getInst().getAppInfo();
            // Without app info, the only key in the JSON is mp_ad_unit_id.
            if (appInfo != null) {
                json.put("mp_id", appInfo.appId);
                json.put("mp_param_for_special", getAppType());
                json.put("mp_scene", appInfo.scene);
                json.put("mp_launch_from", appInfo.launchFrom);
                json.put("mp_location", appInfo.location);
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public static String getAppType() {
        return isGameApp() ? "micro_game" : "micro_app";
    }

    public static boolean isGameApp() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInst().getAppInfo();
        return appInfo != null && appInfo.isGame();
    }
}

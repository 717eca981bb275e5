/*
 * Resolves the ad code id for a game ad unit before a subclass loads the ad. loadAd first
 * refreshes the uid config from the current user. requestAdCode then uses a code id already in the
 * model's pangolinExtra or asks the server for one, falling back to GameSdkHolder's pass code id
 * on network, HTTP, parsing or setup failure. Server results go through notifyCodeId, which hands
 * the id to onCodeIdReady on the activity's UI thread, and handleAdError retries once with the
 * pass code id on error 40006.
 */
package com.bytedance.pangolin.game.proguard;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.bytedance.bdp.appbase.service.protocol.ad.model.GameAdModel;
import com.bytedance.common.utility.Logger;
import com.bytedance.pangolin.game.GameSdkHolder;
import com.bytedance.pangolin.game.GameUrlConfig;
import com.bytedance.pangolin.game.user.EPUserInfoManager;
import com.bytedance.pangolin.game.user.UserInfo;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.ad.context.AdAppContext;
import com.tt.miniapp.ad.manager.GameAdManager;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class AdCodeRequester {

    protected final GameAdManager adManager;
    /**
     * Supplies the ad app context and the activity used for UI-thread delivery; both getters read
     * it on each call.
     */
    protected final GameAdManager.Callback callback;

    public AdCodeRequester(GameAdManager adManager, GameAdManager.Callback callback) {
        this.adManager = adManager;
        this.callback = callback;
    }

    public AdAppContext getAdAppContext() {
        return callback.getAppContext();
    }

    public void refreshUidConfig() {
        UserInfo userInfo = EPUserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            EPUserInfoManager.updateUidConfig(userInfo.userId);
        }
    }

    protected void loadAd(GameAdModel adModel, int orientation) {
        refreshUidConfig();
        requestAdCode(adModel, orientation);
    }

    public FragmentActivity getActivity() {
        return callback.getActivity();
    }

    /**
     * Counts fallback retries made by handleAdError and keeps its value across loads until
     * resetRetryCount sets it back to zero.
     */
    protected int retryCount = 0;

    /**
     * Example: error 40006 with pass id "P" for code id "A" raises retryCount from 0 to 1 and
     * reloads with "P". If "P" then fails, the code id equals the pass id, so the error is
     * reported. With the count already at 1, a further 40006 raises it to 2 and is reported as
     * well.
     */
    protected void handleAdError(int errorCode, GameAdModel adModel, int orientation, String codeId, String errString) {
        // On 40006 retry once with the fallback code id
        if (errorCode == 40006 && !TextUtils.isEmpty(GameSdkHolder.instance.getAdCodeIdWhenPass())
                && !TextUtils.equals(GameSdkHolder.instance.getAdCodeIdWhenPass(), codeId)) {
            retryCount++;
            if (retryCount < 2) {
                onCodeIdReady(adModel, orientation, GameSdkHolder.instance.getAdCodeIdWhenPass());
                return;
            }
        }
        // The runtime gets an error code converted by AdParamUtils, plus a message that starts
        // with the raw code and a colon.
        adModel.onAdError(AdParamUtils.convertErrorCode(errorCode), errorCode + ":" + errString);
        //report video failed
        AdFailureReporter.report(errorCode, false);
    }

    protected void resetRetryCount() {
        retryCount = 0;
    }

    protected void requestAdCode(GameAdModel adModel, int orientation) {
        try {
            AppInfoEntity appInfoEntity = AppbrandApplicationImpl.getInst().getAppInfo();
            final String adUnitId = adModel.adUnitId;
            final String gameAppId = GameSdkHolder.instance.getGameAppId();
            String appId = appInfoEntity.appId;
            String siteId = GameSdkHolder.instance.getSiteId();
            JSONObject pangolinExtra = adModel.pangolinExtra;
            String activityIdParam = "&activity_id=";
            String activityId = "";
            // A code id already present in the extras skips the network request and is delivered
            // on the calling thread, not through notifyCodeId.
            if (pangolinExtra != null) {
                String codeId = pangolinExtra.optString("codeId");
                if (!TextUtils.isEmpty(codeId)) {
                    onCodeIdReady(adModel, orientation, codeId);
                    return;
                } else {
                    Logger.e("tma_empower_ad", "codeId == null");
                }
                // optInt yields 0 when the key is absent, so a missing activity id and an explicit
                // 0 both leave the parameter off, while 12 becomes "&activity_id=12".
                int activityIdInt = pangolinExtra.optInt("activity_id");
                if (activityIdInt == 0) {
                    activityId = "";
                } else {
                    activityId = activityIdParam + activityIdInt;
                }
            }

            // activityId is either empty or already carries its leading ampersand, so it is
            // appended directly after site_id.
            String url = GameUrlConfig.getBaseUrl() + "/pangrowth/openapi/v1/gamification/code" + "?" +
                    "ad_unit_id=" + adUnitId + "&app_id=" + gameAppId + "&mp_id=" + appId +
                    "&site_id=" +
                    siteId + activityId;

            Logger.d("tma_empower_ad", "url:" + url);
            HttpRequestHelper.instance.request(url, new HttpCallback() {
                @Override
                public void onFailure(IOException e) {
                    e.printStackTrace();
                    Logger.e("tma_empower_ad", "http onFailure");
                    // A network failure falls back to the pass code id so that the ad can still be
                    // attempted.
                    notifyCodeId(adModel, orientation, GameSdkHolder.instance.getAdCodeIdWhenPass());
                }

                @Override
                public void onResponse(final Response response) {
                    handleResponse(response, adModel, orientation);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("tma_empower_ad", "exception:" + e.getMessage());
            // Any exception while building the request delivers the pass code id directly, without
            // the UI-thread hop.
            onCodeIdReady(adModel, orientation, GameSdkHolder.instance.getAdCodeIdWhenPass());
        }
    }

    private void handleResponse(final Response response, final GameAdModel adModel, final int orientation) {
        try {
            // A null response or body returns after logging, and onCodeIdReady is not called for
            // that request.
            if (response == null) {
                Logger.e("tma_empower_ad", "response == null");
                return;
            }
            int code = response.code();
            if (response.body() == null) {
                Logger.e("tma_empower_ad", "response.body() ==null");
                return;
            }
            String body = response.body().string();

            // On HTTP 200 a non-zero base_resp status is only logged; data.code_id still decides
            // the result, and an empty value falls back to the pass code id.
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(body);
                JSONObject baseResp = jsonObject.getJSONObject("base_resp");
                int status = baseResp.getInt("status");
                if (status != 0) {
                    Logger.e("tma_empower_ad", "message=" + baseResp.getString("message"));
                }
                JSONObject dataJSON = jsonObject.optJSONObject("data");
                String codeId = dataJSON.optString("code_id");
                if (TextUtils.isEmpty(codeId)) {
                    Logger.e("tma_empower_ad", "codeId为null，走兜底");
                    notifyCodeId(adModel, orientation, GameSdkHolder.instance.getAdCodeIdWhenPass());
                } else {
                    notifyCodeId(adModel, orientation, codeId);
                }
            } else {
                Logger.e("tma_empower_ad", body);
                notifyCodeId(adModel, orientation, GameSdkHolder.instance.getAdCodeIdWhenPass());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("tma_empower_ad", "exception:" + e.getMessage());
            notifyCodeId(adModel, orientation, GameSdkHolder.instance.getAdCodeIdWhenPass());
        }
    }

    /**
     * Receives the resolved code id, either from the UI thread through notifyCodeId or directly
     * from requestAdCode and handleAdError.
     */
    protected abstract void onCodeIdReady(GameAdModel adModel, int orientation, String codeId);

    private void notifyCodeId(final GameAdModel adModel, final int orientation, final String codeId) {
        // Without an activity there is no UI thread to post to, so the code id is dropped after
        // logging.
        if (getActivity() == null) {
            Logger.e("tma_empower_ad", "getActivity()==null");
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.d("tma_empower_ad", "codeId:" + codeId);
                onCodeIdReady(adModel, orientation, codeId);
            }
        });
    }
}

/*
 * Game ad manager that serves only rewarded video. Banner, interstitial and e-commerce requests
 * answer onNotSupported at once, while video create and operate calls are logged and passed to a
 * RewardVideoAdHandler made in the constructor. That handler owns the loaded ad and the playing
 * flag, and this class reads them for back presses and for whether the video fragment is shown.
 * Activity lifecycle hooks only log, except resume, which asks the handler to run its close path.
 */
package com.bytedance.pangolin.game.ad.common;

import com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback;
import com.bytedance.bdp.appbase.service.protocol.ad.model.GameAdModel;
import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.tt.miniapp.ad.manager.GameAdManager;

import org.json.JSONObject;

/**
 * 穿山甲小游戏广告管理
 */
public class EpGameAdManager extends GameAdManager {

    /**
     * Created once per manager and never replaced, so every video call on this manager shares one
     * loaded ad and one playing state.
     */
    private RewardVideoAdHandler handler;

    public EpGameAdManager(GameAdManager.Callback callback, AbsExcitingAdEventCallback adEventCallback) {
        super(callback);
        // The handler gets this manager and the same host callback, which it uses to add and
        // remove the video fragment. adEventCallback may be null, because the handler checks it
        // before each use.
        handler = new RewardVideoAdHandler(this, callback, adEventCallback);
    }

    @Override
    public void createBannerView(GameAdModel adModel, AdCallback adCallback) {
        // 不支持 banner
        adCallback.onNotSupported();
    }

    @Override
    public void updateBannerView(GameAdModel adModel, AdCallback adCallback) {
        // 不支持 banner
        adCallback.onNotSupported();
    }

    @Override
    public void operateBannerView(GameAdModel adModel, AdCallback adCallback) {
        // 不支持 banner
        adCallback.onNotSupported();
    }

    @Override
    public void createVideoAd(GameAdModel adModel, AdCallback adCallback) {
        Logger.d("tma_empower_ad", "createVideoAd:" + adModel.type);
        // Creation is left entirely to the handler, which receives the caller's AdCallback
        // unchanged.
        handler.createAd(adModel, adCallback);
    }

    @Override
    public void operateVideoAd(GameAdModel adModel, AdCallback adCallback) {
        Logger.d("tma_empower_ad", "operateVideoAd:" + adModel.type + " " + adModel.toString());

        // Every video operation goes to the handler's operateAd with the caller's AdCallback; this
        // class adds only the log line.
        handler.operateAd(adModel, adCallback);
    }

    @Override
    public void operateInterstitialAd(GameAdModel adModel, AdCallback adCallback) {
        // 不支持插屏
        adCallback.onNotSupported();
    }

    @Override
    public void showECommerceAd(int adStyleType, String inspireText, JSONObject inspireExtraData, final String magicTag,
                                AdCallback callback) {
        // 不支持商品广告
        callback.onNotSupported();
    }

    @Override
    public boolean onBackPressed() {
        Logger.d("tma_empower_ad", "onBackPressed");
        // The back-press answer is the handler's isPlayable result, passed back with no extra
        // logic here.
        return handler.isPlayable();
    }

    @Override
    public void onCreateActivity() {
        Logger.d("tma_empower_ad", "onCreateActivity");
    }

    @Override
    public void onResumeActivity() {
        Logger.d("tma_empower_ad", "onResumeActivity");
        // Runs the ad's close path on every resume. While an ad is playing, this finishes it and
        // reports the reward result even if the SDK never sent its own close. An ad that is loaded
        // but not shown is left alone.
        handler.closeVideoAd();
    }

    @Override
    public void onPauseActivity() {
        Logger.d("tma_empower_ad", "onPauseActivity");
    }

    @Override
    public void onDestroyActivity() {
        Logger.d("tma_empower_ad", "onDestroyActivity");
    }

    @Override
    public void setRootViewRenderComplete() {
        Logger.d("tma_empower_ad", "setRootViewRenderComplete");
    }

    @Override
    public boolean isShowVideoFragment() {
        Logger.d("tma_empower_ad", "EPGameAdManagerImpl#isShowVideoFragment");
        // Answers from the handler's isPlaying. In the handler, showVideoAd sets the playing flag
        // after the ad is shown and destroyVideoAd clears it.
        return handler.isPlaying();
    }
}

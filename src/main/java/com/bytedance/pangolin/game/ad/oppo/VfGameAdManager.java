/*
 * Game ad manager that offers only rewarded video and routes it to VfRewardVideoHandler on the
 * TTVfSdk ad stack. Banner, interstitial and e-commerce requests answer onNotSupported
 * immediately. Create and operate video calls are logged and passed to the handler, which holds
 * the loaded ad and the playing flag that back presses and the fragment query read. Lifecycle
 * hooks only log, apart from resume, which runs the handler's close path before logging.
 */
package com.bytedance.pangolin.game.ad.oppo;

import com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback;
import com.bytedance.bdp.appbase.service.protocol.ad.model.GameAdModel;
import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.tt.miniapp.ad.manager.GameAdManager;

import org.json.JSONObject;

public class VfGameAdManager extends GameAdManager {

    /**
     * One handler serves this manager for its whole life, so all video calls share a single loaded
     * ad and one playing state.
     */
    private VfRewardVideoHandler handler;

    public VfGameAdManager(Callback callback, AbsExcitingAdEventCallback adEventCallback) {
        super(callback);
        // The same host callback is handed on so the handler can add and remove the video
        // fragment. The event callback may be null, because the handler checks it before each use.
        handler = new VfRewardVideoHandler(this, callback, adEventCallback);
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
        Logger.d("tma_empower_ad", "onCreateVideoAd:" + adModel.type);
        // Creation is handed to the handler together with the caller's AdCallback.
        handler.createAd(adModel, adCallback);
    }

    @Override
    public void operateVideoAd(GameAdModel adModel, AdCallback adCallback) {
        Logger.d("tma_empower_ad", "onOperateVideoAd:" + adModel.type + " " + adModel.toString());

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
    public void showECommerceAd(int adStyleType, String inspireText, JSONObject inspireExtraData, final String magicTag, AdCallback callback) {
        // 不支持商品广告
        callback.onNotSupported();
    }

    @Override
    public boolean onBackPressed() {
        Logger.d("tma_empower_ad", "onBackPressed");
        // Returns the handler's isPlayable result unchanged.
        return handler.isPlayable();
    }

    @Override
    public void onCreateActivity() {
        Logger.d("tma_empower_ad", "onCreateActivity");
    }

    @Override
    public void onResumeActivity() {
        // On every resume the close path runs, which finishes a playing ad and reports its reward
        // result. A loaded but unshown ad is left alone.
        handler.closeVideoAd();

        Logger.d("tma_empower_ad", "onResumeActivity");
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
        Logger.d("tma_empower_ad", "VFGameAdManagerImpl#isShowVideoFragment");
        // Answers from the handler's isPlaying. In the handler, showVideoAd sets the playing flag
        // and destroyVideoAd clears it.
        return handler.isPlaying();
    }
}

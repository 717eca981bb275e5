/*
 * Handles the create and operate requests of a rewarded video ad, built on AdCodeRequester's code
 * id resolution. createAd validates the ad unit id against the app context, stores the model as
 * the current ad and starts loading it at once. operateAd then accepts load, show or destroy only
 * for that same ad unit, and refuses a load while a video is playing. Subclasses supply the
 * loading, showing and destroying; the base only reads the protected playing flag and builds the
 * close event in onVideoClosed.
 */
package com.bytedance.pangolin.game.proguard;

import android.text.TextUtils;

import com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback;
import com.bytedance.bdp.appbase.service.protocol.ad.model.GameAdModel;
import com.bytedance.common.utility.Logger;
import com.bytedance.pangolin.game.ad.callback.SimpleAdCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.tt.miniapp.ad.event.AdEventUtils;
import com.tt.miniapp.ad.manager.GameAdManager;
import com.tt.miniapp.ad.model.AdResultModel;
import com.tt.miniapp.ad.model.AdType;
import com.tt.miniapphost.util.JsonBuilder;

/**
 * Shared create and operate handling for rewarded video ads.
 */
public abstract class BaseExcitingAdManager extends AdCodeRequester {

    /**
     * The ad created most recently; operateAd rejects any model whose ad unit id differs, and a
     * later createAd replaces it.
     */
    protected GameAdModel currentAdModel;
    protected boolean playing = false;
    protected AbsExcitingAdEventCallback eventCallback;

    public BaseExcitingAdManager(GameAdManager adManager, GameAdManager.Callback callback,
                                 AbsExcitingAdEventCallback eventCallback) {
        super(adManager, callback);
        this.eventCallback = eventCallback;
    }

    /**
     * Games validate against GAME_EXCITING_VIDEO and other apps against APP_EXCITING_VIDEO, the
     * two types AppbrandProvider reports as supported.
     */
    protected AdType getAdType() {
        //激励视频
        return getAdAppContext().isGame() ? AdType.GAME_EXCITING_VIDEO : AdType.APP_EXCITING_VIDEO;
    }

    public void createAd(GameAdModel adModel, final AdCallback callback) {
        // Success is reported only when validation passed and loading started; failures reach the
        // caller's AdCallback through the SimpleAdCallback wrapper.
        if (validateAndCreate(adModel, new SimpleAdCallback() {
            @Override
            public void onFailure(int code, String msg, Throwable e) {
                callback.onFailure(code, msg, e);
            }
        })) {
            callback.onSuccess();
        }
    }

    private boolean validateAndCreate(GameAdModel adModel, SimpleAdCallback callback) {
        //验证adUnitId
        AdResultModel adResultModel = getAdAppContext().checkAdUnitId(adModel.adUnitId, getAdType());
        // An invalid unit id is reported to the ad model, to the callback, and to
        // AdFailureReporter with code -1.
        if (!adResultModel.isValid) {
            adModel.onAdError(adResultModel.code, adResultModel.message);
            callback.onFailure(adResultModel.code, adResultModel.message);
            //report video failed
            AdFailureReporter.report(-1, true);
            return false;
        }
        Logger.d("tma_empower_ad", "createVideoAd() adUnitId:" + adModel.adUnitId);
        currentAdModel = adModel;
        loadVideoAd(currentAdModel);

        return true;
    }


    public void operateAd(GameAdModel adModel, final AdCallback callback) {
        // The operate event is logged before validation, so rejected operations are logged too.
        AdEventUtils.videoAdOperate(getAdAppContext(), adModel.adUnitId, adModel.type);
        if (handleOperate(adModel, new SimpleAdCallback() {
            @Override
            public void onFailure(int code, String msg, Throwable e) {
                callback.onFailure(code, msg, e);
            }
        })) {
            callback.onSuccess();
        }
    }

    private boolean handleOperate(GameAdModel adModel, SimpleAdCallback callback) {
        AdResultModel adResultModel = getAdAppContext().checkAdUnitId(adModel.adUnitId, getAdType());
        if (!adResultModel.isValid) {
            adModel.onAdError(adResultModel.code, adResultModel.message);
            callback.onFailure(adResultModel.code, adResultModel.message);
            //report video failed
            AdFailureReporter.report(-1, true);
            return false;
        }

        // An operation requires an earlier createAd for the same unit: with unit "u1" created, an
        // operation on "u2" fails with 1003.
        if (currentAdModel == null || !TextUtils.equals(adModel.adUnitId, currentAdModel.adUnitId)) {
            adModel.onAdError(1003, "请先创建广告");
            callback.onFailure(1003, "请先创建广告");
            return false;
        }
        //"load", "show", "destroy"
        Logger.d("tma_empower_ad", "operateVideoAd adUnitId " + adModel.adUnitId + " type:" + adModel.type);
        if (TextUtils.equals(adModel.type, "load")) {
            if (!playing) {
                loadVideoAd(currentAdModel);
                return true;
            } else {
                callback.onFailure(1003, "There is an Video playing now");
                return false;
            }
        } else if (TextUtils.equals(adModel.type, "show")) {
            // showVideoAd's result decides success, and a false return is reported as 1003.
            boolean success = showVideoAd();
            if (!success) {
                callback.onFailure(1003, "show fail");
                return false;
            } else {
                return true;
            }
        } else if (TextUtils.equals(adModel.type, "destroy")) {
            destroyVideoAd();
            return true;
        } else {
            // Any other type string, including null, fails with 1001.
            callback.onFailure(1001, "operate type is invalid");
            return false;
        }
    }

    protected abstract void loadVideoAd(GameAdModel gameAdModel);

    protected void onVideoClosed(boolean rewardValid, GameAdModel adModel) {
        Logger.d("tma_empower_ad", "onOperateVideoAd:给js发消息--onVideoAdStateChange--: state = close");
        // The close state reports fixed values: with a valid reward, watchedTime 30000 equals
        // effectiveTime; otherwise 15000 falls short of the 30000 effective time.
        long watchedTime = rewardValid ? 30000L : 15000L;
        adModel.onAdStateChanged("close", new JsonBuilder()
                .put("watchedTime", watchedTime)
                .put("effectiveTime", 30000L)
                .put("duration", 30000L)
                .build());
    }

    protected abstract boolean showVideoAd();

    protected abstract void destroyVideoAd();

    /**
     * Always false in this base class; subclasses may override it.
     */
    public boolean isPlayable() {
        return false;
    }

    public boolean isPlaying() {
        return playing;
    }
}

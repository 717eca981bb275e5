/*
 * Loads and shows one rewarded video through the TTAdSdk ad manager as the video backend of
 * EpGameAdManager. loadVideoAd hands off to the base class, and onCodeIdReady builds an AdSlot and
 * requests the ad. On load the ad is stored, the game gets a "loaded" state and the interaction
 * listener is bound. showVideoAd then displays the ad and sets the inherited playing flag, and the
 * listener's close path reports the reward result and calls destroyVideoAd. That clears the ad, so
 * the next show needs a new load. The optional adEventCallback is told of each SDK event along the
 * way.
 */
package com.bytedance.pangolin.game.ad.common;

import com.bytedance.bdp.appbase.service.protocol.ad.model.GameAdModel;
import com.bytedance.common.utility.Logger;
import com.bytedance.pangolin.game.config.AdSizeProvider;
import com.bytedance.pangolin.game.proguard.AdFailureReporter;
import com.bytedance.pangolin.game.proguard.AdParamUtils;
import com.bytedance.pangolin.game.proguard.BaseExcitingAdManager;
import com.bytedance.pangolin.game.user.EPUserInfoManager;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tt.miniapp.ad.manager.GameAdManager;
import com.tt.miniapphost.util.JsonBuilder;

import org.json.JSONObject;

/**
 * 穿山甲小游戏激励视频
 */
public class RewardVideoAdHandler extends BaseExcitingAdManager {

    /**
     * Made once from the base class's activity in the constructor, and reused by every
     * onCodeIdReady call to request an ad.
     */
    private TTAdNative adNative;
    /**
     * Set by onRewardVideoAdLoad and cleared by destroyVideoAd. While it is null, showVideoAd
     * refuses to show.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Kept beside the ad so closeVideoAd can call its onAdClose without waiting for the SDK. It is
     * cleared together with the ad in destroyVideoAd.
     */
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener;
    /**
     * May be null. Each use below checks it first, so the handler works with no event observer
     * attached.
     */
    private AbsExcitingAdEventCallback adEventCallback;

    public RewardVideoAdHandler(GameAdManager adManager, GameAdManager.Callback callback,
                                AbsExcitingAdEventCallback adEventCallback) {
        super(adManager, callback, adEventCallback);
        this.adEventCallback = adEventCallback;
        adNative = TTAdSdk.getAdManager().createAdNative(getActivity());
    }

    /**
     * Drives the interaction listener's close path directly. It does nothing unless an ad is on
     * screen.
     */
    public void closeVideoAd() {
        // The null check covers the time after destroyVideoAd, when the listener is gone. Because
        // the listener's own onAdClose also checks playing, the reward result is reported at most
        // once per show, whichever close arrives first.
        if (playing && interactionListener != null) {
            interactionListener.onAdClose();
        }
    }

    /**
     * 加载广告
     */
    @Override
    public void loadVideoAd(GameAdModel adModel) {
        loadAd(adModel, 1);
    }

    @Override
    protected void onCodeIdReady(GameAdModel adModel, int orientation, String codeId) {
        // Copied to a final local for use inside the anonymous load listener. It also feeds the
        // media extra and the "loaded" payload.
        final String adUnitId = adModel.adUnitId;
        // The user id is null when EPUserInfoManager has no user info. The media extra is built
        // from the ad unit id, and the orientation comes from the caller unchanged.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(AdSizeProvider.getExpressViewWidth(), AdSizeProvider.getExpressViewHeight())
                .setImageAcceptedSize(AdSizeProvider.getImageWidth(), AdSizeProvider.getImageHeight())
                .setUserID(EPUserInfoManager.getInstance().getUserInfo() == null ? null :
                        EPUserInfoManager.getInstance().getUserInfo().userId)
                .setMediaExtra(AdParamUtils.buildAdParams(adUnitId))
                .setOrientation(orientation)
                .build();
        // Reported before the load request goes out, so the observer sees it even when loading
        // then fails.
        if (adEventCallback != null) {
            adEventCallback.onClickShowAd(codeId);
        }
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.e("tma_empower_ad", "onOperateVideoAd:\u7ed9js\u53d1\u6d88\u606f--onVideoAdStateChange--: state = error " + code + " " + message);
                // Hands the error to the base class along with the model, orientation and code id,
                // which are the same inputs this load used. The observer is told afterwards.
                handleAdError(code, adModel, orientation, codeId, message);
                if (adEventCallback != null) {
                    adEventCallback.onError(code, message);
                }
            }

            @Override
            public void onRewardVideoCached() {
                Logger.d("tma_empower_ad", "cached");
            }

            // Both cache callbacks only log or notify the observer. The ad reference is taken in
            // onRewardVideoAdLoad, not here.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Logger.d("tma_empower_ad", "cached ttRewardVideoAd");
                // 广告缓存成功，可以开始展示广告了
                if (adEventCallback != null) {
                    adEventCallback.onRewardVideoCached(codeId);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A successful load resets the base class's retry count before anything else runs.
                resetRetryCount();
                // 广告加载完成，可以开始展示广告了
                rewardVideoAd = ad;
                Logger.d("tma_empower_ad", "onOperateVideoAd:\u7ed9js\u53d1\u6d88\u606f--onVideoAdStateChange--: state = loaded");
                // The payload is {"adUnitId": id, "state": "loaded", "data": {}}, with an empty
                // object for data.
                JSONObject data = new JsonBuilder().put("adUnitId", adUnitId).put("state", "loaded").put("data",
                        new JsonBuilder().build()).build();
                // Tells the game side, through the model, that the ad is ready to be shown.
                adModel.onAdStateChanged("loaded", data);
                // 更新上报缓存
                AdFailureReporter.report(0, false);
                // Must run after rewardVideoAd is set above, because bindVideoAdListeners attaches
                // its listeners to that object.
                bindVideoAdListeners(adModel, codeId);
                if (adEventCallback != null) {
                    adEventCallback.onRewardVideoAdLoad(codeId);
                }
            }
        });
    }

    /**
     * 绑定广告事件监听回调
     */
    private void bindVideoAdListeners(GameAdModel adModel, String codeId) {
        Logger.d("tma_empower_ad", "bindVideoAdListeners");
        // Each successful load makes a new listener, so reward state from an earlier ad never
        // carries over. The listener also keeps the adModel and codeId of the load that bound it.
        interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            // Per-show reward result: cleared in onAdShow, set by either onRewardVerify overload,
            // and read in onAdClose. For example, show, verify(true), close gives
            // onVideoClosed(true, model), while show then close with no verify gives false.
            private boolean hasVerifyReward;

            @Override
            public void onAdShow() {
                // 广告展示时调用
                Logger.d("tma_empower_ad", "onAdShow");
                // Reset on each show, so a new display starts as unrewarded.
                hasVerifyReward = false;
                if (adEventCallback != null) {
                    adEventCallback.onAdShow(codeId);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                // 广告的下载bar点击回调
                Logger.d("tma_empower_ad", "onAdVideoBarClick");
                if (adEventCallback != null) {
                    adEventCallback.onAdVideoBarClick(codeId);
                }
            }

            @Override
            public void onAdClose() {
                // 广告关闭时调用
                Logger.d("tma_empower_ad", "onAdClose");
                // The observer hears every close, including a second one from the SDK after
                // closeVideoAd has already finished the ad.
                if (adEventCallback != null) {
                    adEventCallback.onAdClose(codeId);
                }
                // Only a close while playing reports the result. destroyVideoAd then sets playing
                // to false, so a later close reaches only the observer.
                if (playing) {
                    onVideoClosed(hasVerifyReward, adModel);
                    // Runs after onVideoClosed, so the result is reported before the ad and this
                    // listener are dropped.
                    destroyVideoAd();
                }
            }

            @Override
            public void onVideoComplete() {
                // 广告完成时调用
                Logger.d("tma_empower_ad", "onVideoComplete");
                if (adEventCallback != null) {
                    adEventCallback.onVideoComplete(codeId);
                }
            }

            @Override
            public void onVideoError() {
                // 广告出错时调用
                Logger.d("tma_empower_ad", "onVideoError");
                if (adEventCallback != null) {
                    adEventCallback.onVideoError(codeId);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                                       String errorMsg) {
                Logger.d("tma_empower_ad", "rewardVerify");
                // Both overloads store the flag the same way, so whichever one the SDK calls
                // decides the close result. This overload's error code and message go only to the
                // log path, not to the observer.
                hasVerifyReward = rewardVerify;
                if (adEventCallback != null) {
                    adEventCallback.onRewardVerify(rewardVerify, rewardAmount, rewardName, codeId);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                Logger.d("tma_empower_ad", "rewardVerify");
                hasVerifyReward = rewardVerify;
                if (adEventCallback != null) {
                    adEventCallback.onRewardVerify(rewardVerify, rewardAmount, rewardName, codeId);
                }
            }

            @Override
            public void onSkippedVideo() {
                Logger.d("tma_empower_ad", "onSkippedVideo");
                if (adEventCallback != null) {
                    adEventCallback.onSkippedVideo(codeId);
                }
            }
        };
        // Installs the listener built above on the loaded ad. closeVideoAd can reach the same
        // instance through the field.
        rewardVideoAd.setRewardAdInteractionListener(interactionListener);
        // Download events for app ads are only logged, and none of them change handler state.
        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Logger.d("tma_empower_ad", "idle");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                String info = "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " " +
                        "appName:" + appName;
                Logger.d("tma_empower_ad", info);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                String info = "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " " +
                        "appName:" + appName;
                Logger.d("tma_empower_ad", info);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                String info = "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " " +
                        "appName:" + appName;
                Logger.d("tma_empower_ad", info);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                String info = "totalBytes:" + totalBytes + " fileName:" + fileName + " appName:" + appName;
                Logger.d("tma_empower_ad", info);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                String info = "fileName:" + fileName + " appName:" + appName;
                Logger.d("tma_empower_ad", info);
            }
        });
    }

    /**
     * 展示广告view
     */
    @Override
    protected boolean showVideoAd() {
        Logger.d("tma_empower_ad", "addVideoFragmentToRoot");
        // Refuses when no ad is loaded or one is already showing. In that case it reports -3 with
        // true to AdFailureReporter and returns false.
        if (rewardVideoAd == null || playing) {
            Logger.e("tma_empower_ad", "addVideoFragmentToRoot mRewardVideoAd==null || isAddVideoFragmentToRoot");
            AdFailureReporter.report(-3, true);
            return false;
        }
        rewardVideoAd.showRewardVideoAd(getActivity());
        // Marked as playing right after the show call, so closeVideoAd and the close callback take
        // effect from this point.
        playing = true;
        // The host is told to add the video fragment; destroyVideoAd later tells it to remove the
        // fragment.
        callback.onAddVideoFragment();
        return true;
    }

    /**
     * 销毁广告对象
     */
    @Override
    protected void destroyVideoAd() {
        // Clears playing first, so any close callback that arrives later only notifies the
        // observer. The host then removes the fragment and both references are dropped, so a new
        // load is needed before the next show.
        playing = false;
        callback.onRemoveVideoFragment();
        rewardVideoAd = null;
        interactionListener = null;
    }
}

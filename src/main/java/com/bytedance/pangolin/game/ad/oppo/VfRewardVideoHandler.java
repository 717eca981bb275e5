/*
 * Loads and shows one rewarded video through the TTVfSdk manager as the video backend of
 * VfGameAdManager. loadVideoAd hands off to the base class, and onCodeIdReady builds a VfSlot and
 * requests the ad. On load the ad object is stored, the game gets a "loaded" state and the
 * interaction listener is bound to it. showVideoAd displays the ad and sets the inherited playing
 * flag. The listener's onClose then reports the reward result and calls destroyVideoAd, which
 * drops the ad so another load must come before the next show. The optional adEventCallback hears
 * each SDK event.
 */
package com.bytedance.pangolin.game.ad.oppo;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.bdp.appbase.service.protocol.ad.model.GameAdModel;
import com.bytedance.common.utility.Logger;
import com.bytedance.pangolin.game.config.AdSizeProvider;
import com.bytedance.pangolin.game.proguard.AdFailureReporter;
import com.bytedance.pangolin.game.proguard.AdParamUtils;
import com.bytedance.pangolin.game.proguard.BaseExcitingAdManager;
import com.bytedance.pangolin.game.user.EPUserInfoManager;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.tt.miniapp.ad.manager.GameAdManager;
import com.tt.miniapphost.util.JsonBuilder;

import org.json.JSONObject;

public class VfRewardVideoHandler extends BaseExcitingAdManager {

    /**
     * Made once from the base class's activity, and used by every onCodeIdReady call to request an
     * ad.
     */
    private TTVfNative vfNative;
    /**
     * Set when loading succeeds and cleared by destroyVideoAd. While it is null, showVideoAd
     * refuses to show.
     */
    private TTRdVideoObject rdVideoObject;
    /**
     * Kept so closeVideoAd can call onClose directly. It has the same lifetime as rdVideoObject
     * and is cleared with it.
     */
    private TTRdVideoObject.RdVrInteractionListener rdVideoVrInteractionListener;
    /**
     * May be null. Every use below checks it first.
     */
    private AbsExcitingAdEventCallback adEventCallback;

    public VfRewardVideoHandler(GameAdManager adManager, GameAdManager.Callback callback,
                                AbsExcitingAdEventCallback adEventCallback) {
        super(adManager, callback, adEventCallback);
        this.adEventCallback = adEventCallback;
        vfNative = TTVfSdk.getVfManager().createVfNative(getActivity());
    }

    /**
     * Invokes the listener's onClose directly. It does nothing unless an ad is on screen.
     */
    public void closeVideoAd() {
        // The null check covers the time after destroyVideoAd, when the listener is gone. Because
        // onClose itself also checks playing, the reward result is reported at most once per show,
        // whether the resume path or the SDK closes first.
        if (playing && rdVideoVrInteractionListener != null) {
            rdVideoVrInteractionListener.onClose();
        }
    }

    @Override
    protected void loadVideoAd(GameAdModel adModel) {
        loadAd(adModel, 1);
    }

    @Override
    protected void onCodeIdReady(GameAdModel adModel, int orientation, String codeId) {
        // The resolved code id is logged before the slot is built.
        Logger.d("tma_empower_ad", "loadAd:" + codeId);
        // Held in a final local for the anonymous load listener. It feeds both the media extra and
        // the "loaded" payload.
        final String adUnitId = adModel.adUnitId;
        // The user id is null when no user info is stored. The media extra is built from the ad
        // unit id, and the orientation is passed through from the caller.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(AdSizeProvider.getExpressViewWidth(), AdSizeProvider.getExpressViewHeight())
                .setImageAcceptedSize(AdSizeProvider.getImageWidth(), AdSizeProvider.getImageHeight())
                .setUserID(EPUserInfoManager.getInstance().getUserInfo() == null ? null :
                        EPUserInfoManager.getInstance().getUserInfo().userId)
                .setMediaExtra(AdParamUtils.buildAdParams(adUnitId))
                .setOrientation(orientation)
                .build();
        // Sent before the load request, so the observer gets it even if loading fails.
        if (adEventCallback != null) {
            adEventCallback.onClickShowAd(codeId);
        }
        vfNative.loadRdVideoVr(adSlot, new TTVfNative.RdVideoVfListener() {
            @Override
            public void onError(int errorCode, String message) {
                Logger.e("tma_empower_ad", "onOperateVideoAd:\u7ed9js\u53d1\u6d88\u606f--onVideoAdStateChange--: state = error " +
                        errorCode + " " + message);
                // The base class receives the same model, orientation and code id this load used.
                // The observer is told only after that.
                handleAdError(errorCode, adModel, orientation, codeId, message);
                if (null != adEventCallback) {
                    adEventCallback.onError(errorCode, message);
                }
            }

            @Override
            public void onRdVideoVrLoad(TTRdVideoObject ttRdVideoObject) {
                // Success resets the base class's retry count before the ad is stored.
                resetRetryCount();
                // 广告加载完成，可以开始展示广告了
                rdVideoObject = ttRdVideoObject;
                Logger.d("tma_empower_ad", "onOperateVideoAd:\u7ed9js\u53d1\u6d88\u606f--onVideoAdStateChange--: state = loaded");
                // The payload is {"adUnitId": id, "state": "loaded", "data": {}}.
                JSONObject data = new JsonBuilder().put("adUnitId", adUnitId).put("state", "loaded").put("data",
                        new JsonBuilder().build()).build();
                // Tells the game side, through the model, that the ad can now be shown.
                adModel.onAdStateChanged("loaded", data);
                // 更新上报缓存
                AdFailureReporter.report(0, false);
                // Must come after rdVideoObject is assigned above, because binding attaches the
                // listeners to that object.
                bindVideoAdListeners(adModel, codeId);
                if (null != adEventCallback) {
                    adEventCallback.onRewardVideoAdLoad(codeId);
                }
            }

            @Override
            public void onRdVideoCached() {
                Logger.d("tma_empower_ad", "cached");
            }

            // Caching only notifies the observer. The ad object is taken in onRdVideoVrLoad.
            @Override
            public void onRdVideoCached(TTRdVideoObject ttRdVideoObject) {
                Logger.d("tma_empower_ad", "cached ttRdVideoObject");
                if (null != adEventCallback) {
                    adEventCallback.onRewardVideoCached(codeId);
                }
            }
        });
    }

    /**
     * 绑定广告事件监听回调
     */
    private void bindVideoAdListeners(GameAdModel adModel, String codeId) {
        // A new listener is made per load, so reward state never leaks from a previous ad. It also
        // keeps the adModel and codeId of the load that bound it.
        rdVideoVrInteractionListener = new TTRdVideoObject.RdVrInteractionListener() {
            // Reward result for the current show: cleared in onShow, set by either onRdVerify
            // overload, and read in onClose. For example, show, verify(false), close gives
            // onVideoClosed(false, model).
            private boolean hasVerifyReward;

            @Override
            public void onShow() {
                // 广告展示时调用
                Logger.d("tma_empower_ad", "show");
                // Each display starts as unrewarded until a verify callback arrives.
                hasVerifyReward = false;
                if (null != adEventCallback) {
                    adEventCallback.onAdShow(codeId);
                }
            }

            @Override
            public void onVideoBarClick() {
                // 广告的下载bar点击回调
                Logger.d("tma_empower_ad", "click video bar");
                if (null != adEventCallback) {
                    adEventCallback.onAdVideoBarClick(codeId);
                }

            }

            @Override
            public void onClose() {
                // 广告关闭时调用
                Logger.d("tma_empower_ad", "close");
                // Every close reaches the observer, including a repeat from the SDK after
                // closeVideoAd already ended the ad.
                if (null != adEventCallback) {
                    adEventCallback.onAdClose(codeId);
                }
                // Only a close while playing reports the result. destroyVideoAd clears playing, so
                // a second close is reported to the observer only.
                if (playing) {
                    onVideoClosed(hasVerifyReward, adModel);
                    // Called after onVideoClosed, so the reward is reported while the ad is still
                    // referenced.
                    destroyVideoAd();
                }
            }

            @Override
            public void onVideoComplete() {
                // 广告完成时调用
                Logger.d("tma_empower_ad", "complete");
                if (null != adEventCallback) {
                    adEventCallback.onVideoComplete(codeId);
                }
            }

            @Override
            public void onVideoError() {
                // 广告出错时调用
                Logger.d("tma_empower_ad", "error");
                if (null != adEventCallback) {
                    adEventCallback.onVideoError(codeId);
                }
            }

            @Override
            public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                                   String errorMsg) {
                Logger.d("tma_empower_ad", "rewardVerify:" + rewardVerify + " rewardAmount:" + rewardAmount + " rewardName:" +
                        rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg);
                // Both overloads store the flag identically, and the last verify before close
                // wins. Here errorCode and errorMsg reach only the log.
                hasVerifyReward = rewardVerify;
                if (null != adEventCallback) {
                    adEventCallback.onRewardVerify(rewardVerify, rewardAmount, rewardName, codeId);
                }
            }

            @Override
            public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                Logger.d("tma_empower_ad", "rewardVerify:" + rewardVerify + " rewardAmount:" + rewardAmount + " rewardName:" + rewardName);
                hasVerifyReward = rewardVerify;
                if (null != adEventCallback) {
                    adEventCallback.onRewardVerify(rewardVerify, rewardAmount, rewardName, codeId);
                }
            }

            @Override
            public void onSkippedVideo() {
                Logger.d("tma_empower_ad", "skip video");
                if (null != adEventCallback) {
                    adEventCallback.onSkippedVideo(codeId);
                }
            }

        };
        // Installs the listener built above on the loaded ad object; the field keeps the same
        // instance for closeVideoAd.
        rdVideoObject.setRdVrInteractionListener(rdVideoVrInteractionListener);
        // Download progress for app ads is only logged and leaves handler state untouched.
        rdVideoObject.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Logger.d("tma_empower_ad", "idle");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                String info = "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName;
                Logger.d("tma_empower_ad", info);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                String info = "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName;
                Logger.d("tma_empower_ad", info);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                String info = "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName;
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

    @Override
    protected boolean showVideoAd() {
        // Logs the current playing value before the check below.
        Logger.e("tma_empower_ad", "addVideoFragmentToRoot isAddVideoFragmentToRoot:" + playing);
        // Refuses when nothing is loaded or an ad is already on screen. It reports -3 with true to
        // AdFailureReporter and returns false.
        if (rdVideoObject == null || playing) {
            Logger.e("tma_empower_ad", "addVideoFragmentToRoot else");
            AdFailureReporter.report(-3, true);
            return false;
        }
        rdVideoObject.showRdVideoVr(getActivity());
        // Set right after the show call, so closeVideoAd and onClose act from this point. The host
        // is then told to add the video fragment.
        playing = true;
        callback.onAddVideoFragment();
        return true;
    }

    @Override
    protected void destroyVideoAd() {
        // Clears playing before anything else, so late close callbacks only notify the observer.
        // The host then removes the fragment and both references are dropped, which forces a new
        // load before the next show.
        playing = false;
        callback.onRemoveVideoFragment();
        rdVideoObject = null;
        rdVideoVrInteractionListener = null;
    }
}

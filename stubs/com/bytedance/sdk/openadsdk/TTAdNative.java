// Stand-in for the open ad SDK's loader: the local ad network fills a code id of digits, and answers
// 40006 (invalid code id) for any other.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    /**
     * Calls back at once here; the SDK fetches over the network first.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (slot.codeId == null || !slot.codeId.matches("\\d+")) {
            listener.onError(40006, "invalid code id " + slot.codeId);
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}

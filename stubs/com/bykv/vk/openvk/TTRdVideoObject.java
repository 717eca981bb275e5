// Stand-in for the VF ad SDK's rewarded video: shown, it plays to the end and verifies its reward;
// it closes when the host closes it.
package com.bykv.vk.openvk;

import android.app.Activity;

public class TTRdVideoObject {
    private RdVrInteractionListener listener;

    public interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onVideoError();

        void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRdVrInteractionListener(RdVrInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in's ads download no app, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Reports show, completion and reward at once without playing anything, unlike the SDK;
     * onClose is never called here.
     */
    public void showRdVideoVr(Activity activity) {
        listener.onShow();
        listener.onVideoComplete();
        listener.onRdVerify(true, 1, "reward");
    }
}

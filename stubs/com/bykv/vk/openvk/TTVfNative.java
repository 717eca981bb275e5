// Stand-in for the VF ad SDK's loader: the local ad network fills a code id of digits, and answers
// 40006 (invalid code id) for any other.
package com.bykv.vk.openvk;

public class TTVfNative {
    public interface RdVideoVfListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject ad);

        void onRdVideoCached();

        void onRdVideoCached(TTRdVideoObject ad);
    }

    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        // Answers at once, with no network request, unlike the SDK's loader.
        if (slot.codeId == null || !slot.codeId.matches("\\d+")) {
            listener.onError(40006, "invalid code id " + slot.codeId);
            return;
        }
        TTRdVideoObject ad = new TTRdVideoObject();
        listener.onRdVideoVrLoad(ad);
        listener.onRdVideoCached(ad);
    }
}

// Stand-in for the mini-app platform's answer channel of an ad call back to the game.
package com.bytedance.bdp.appbase.service.protocol.ad.callback;

public abstract class AdCallback {
    public abstract void onSuccess(Object data);

    public abstract void onFailure(int errorCode, String errorMsg, Throwable throwable);

    public abstract void onNotSupported();

    public abstract void onContextException();

    public void onSuccess() {
        onSuccess(null);
    }

    public void onFailure(int errorCode, String errorMsg) {
        onFailure(errorCode, errorMsg, null);
    }
}

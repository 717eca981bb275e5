/*
 * AdCallback whose four callbacks (success, failure, not-supported and context exception) all
 * return without doing anything, so any result passed to it is dropped.
 */
package com.bytedance.pangolin.game.ad.callback;

import com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback;

/**
 * 简化的 AdCallback 实现
 */
public class SimpleAdCallback extends AdCallback {

    @Override
    public void onSuccess(Object data) {
        // 空实现
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, Throwable throwable) {
        // 空实现
    }

    @Override
    public void onNotSupported() {
        // 空实现
    }

    @Override
    public void onContextException() {
        // 空实现
    }
}

/*
 * Static readers of the four size values in the GameSdkHolder singleton, so they return what the
 * latest init stored, and zero before any init.
 */
package com.bytedance.pangolin.game.config;

import com.bytedance.pangolin.game.GameSdkHolder;

/**
 * The ad sizes the host asked for in its config.
 */
public class AdSizeProvider {

    public static float getExpressViewWidth() {
        return GameSdkHolder.instance.getExpressViewAcceptedWidth();
    }

    public static float getExpressViewHeight() {
        return GameSdkHolder.instance.getExpressViewAcceptedHeight();
    }

    public static int getImageWidth() {
        return GameSdkHolder.instance.getImageAcceptedWith();
    }

    public static int getImageHeight() {
        return GameSdkHolder.instance.getImageAcceptedHeight();
    }
}

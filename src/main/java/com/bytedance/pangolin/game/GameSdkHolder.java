/*
 * Holds, in one eagerly made singleton, the values init copies out of the host's config, so the
 * rest of the SDK can read them without the config itself. Each setter overwrites, so a second
 * init replaces every value; before any init the strings are null and the numbers zero.
 */
package com.bytedance.pangolin.game;

import android.app.Application;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;

/**
 * The one store of the values PangrowthGameSDK.init saves from its config, read by the rest of the
 * SDK.
 */
public class GameSdkHolder {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    public static final GameSdkHolder instance = new GameSdkHolder();

    private Application application;
    private PangrowthGameConfig config;
    private AbsLoginService loginService;
    /**
     * Read back through isEventDebug, which turns on the per-event debug log.
     */
    private boolean enableEvent;
    private String appId;
    private boolean debug;
    /**
     * Ad sizes for the host; InitTest expects 500 for the express width and 1920 for the image
     * height after an init whose config sets neither.
     */
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private int imageAcceptedWith;
    private int imageAcceptedHeight;
    private String excitingVideoId;
    private String siteId;

    private GameSdkHolder() {
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Returns the Application given to init, null before any init.
     */
    public Application getContext() {
        return application;
    }

    public void setConfig(PangrowthGameConfig config) {
        this.config = config;
    }

    public PangrowthGameConfig getConfig() {
        return config;
    }

    public void setLoginService(AbsLoginService loginService) {
        this.loginService = loginService;
    }

    public void setEnableEvent(boolean enableEvent) {
        this.enableEvent = enableEvent;
    }

    /**
     * Returns enableEvent, false unless the config turned it on, as InitTest checks.
     */
    public boolean isEventDebug() {
        return enableEvent;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * The host appId from the config, 1024 in the tests.
     */
    public String getGameAppId() {
        return appId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setExpressViewAcceptedWidth(float expressViewAcceptedWidth) {
        this.expressViewAcceptedWidth = expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public void setExpressViewAcceptedHeight(float expressViewAcceptedHeight) {
        this.expressViewAcceptedHeight = expressViewAcceptedHeight;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public void setImageAcceptedWith(int imageAcceptedWith) {
        this.imageAcceptedWith = imageAcceptedWith;
    }

    public int getImageAcceptedWith() {
        return imageAcceptedWith;
    }

    public void setImageAcceptedHeight(int imageAcceptedHeight) {
        this.imageAcceptedHeight = imageAcceptedHeight;
    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }

    /**
     * The excitingVideoId: the code id used when the code service gives none.
     */
    public void setExcitingVideoId(String excitingVideoId) {
        this.excitingVideoId = excitingVideoId;
    }

    /**
     * Returns the excitingVideoId, 945 in the tests, the fallback code id.
     */
    public String getAdCodeIdWhenPass() {
        return excitingVideoId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }
}

/*
 * Holds the settings for the mini-game SDK, and instances come only through the nested Builder
 * because the constructor is private. Builder gathers values in its own fields. It has defaults
 * for image size (1080x1920) and template ad size (500x500), and both menus start hidden. build()
 * first lets the base builder create and fill the inherited settings, then copies every builder
 * field onto the new config. PangrowthGameConfig declares no setters of its own, so these values
 * are fixed once built. PangrowthGameSDK.init validates the result and copies it into shared
 * state.
 */
package com.bytedance.pangolin.game;

import com.bykv.vk.openvk.TTVfConfig;
import com.bytedance.applog.InitConfig;
import com.bytedance.bdp.bdpplatform.BaseConfig;
import com.bytedance.pangolin.game.applog.IApplog;
import com.bytedance.pangolin.game.luckycat.AbstractGameProvider;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.sdk.openadsdk.TTAdConfig;

/**
 *配置互动小游戏SDK
 */
public class PangrowthGameConfig extends BaseConfig {

    /**
     * The fields below are written only by Builder.build(); before that they hold the Java
     * defaults of null, false or 0.
     */
    private IApplog applog;
    private String excitingVideoId;
    private TTAdConfig ttAdConfig;
    private AbsExcitingAdEventCallback adVideoEventCallback;
    private InitConfig applogInitConfig;
    private boolean enableEvent;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private int imageAcceptedWith;
    private int imageAcceptedHeight;
    private TTVfConfig ttVfConfig;
    private String siteId;
    private AbstractGameProvider abstractGameProvider;

    /**
     * A non-null service is required at init, because PangrowthGameSDK.check rejects null. It is
     * also wrapped in the account provider handed to the mini-game runtime.
     */
    public AbsLoginService getLoginService() {
        return absLoginService;
    }

    private AbsLoginService absLoginService;

    public String getSiteId() {
        return siteId;
    }


    /**
     * The spelling "With" is shared by the builder setter and the GameSdkHolder setter, so a
     * rename has to change all three together.
     */
    public int getImageAcceptedWith() {
        return imageAcceptedWith;
    }

    public AbstractGameProvider getAbsGameProvider() {
        return abstractGameProvider;
    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    /**
     * 是否开启埋点上报
     *
     */
    public boolean isEnableEvent() {
        return enableEvent;
    }

    /**
     * 激励视频回调，参考{@link AbsExcitingAdEventCallback}
     *
     */
    public AbsExcitingAdEventCallback getAdVideoEventCallback() {
        return adVideoEventCallback;
    }

    /**
     * 穿山甲SDK配置，具体参考{@link TTAdConfig}。
     *
     */
    public TTAdConfig getTtAdConfig() {
        return ttAdConfig;
    }

    /**
     * VF SDK配置。
     *
     */
    public TTVfConfig getTtVfConfig() {
        return ttVfConfig;
    }

    /**
     * appLog初始化相关的配置类
     *
     */
    public InitConfig getApplogInitConfig() {
        return applogInitConfig;
    }

    /**
     * Private, so outside code cannot create an unconfigured instance; the nested Builder creates
     * it in newConfig().
     */
    private PangrowthGameConfig() {

    }

    /**
     * 激励视频广告ID
     *
     */
    public String getExcitingVideoId() {
        return excitingVideoId;
    }

    /**
     * Returns a fixed name whatever was passed to Builder.appName, which discards its argument.
     * This value is what initAppbrandSdk passes to the runtime as appName.
     */
    public String getAppName() {
        return "Pangle";
    }


    public IApplog getApplog() {
        return applog;
    }

    /**
     * Each setter assigns one field and returns this for chaining. Nothing is validated here:
     * required values such as siteId, excitingVideoId, the login service and the inherited appId
     * and versionCode are checked only later, by PangrowthGameSDK.init.
     */
    public static class Builder extends BaseBuilder<Builder, PangrowthGameConfig> {

        private String excitingVideoId;
        private TTAdConfig ttAdConfig;
        private AbsExcitingAdEventCallback adVideoEventCallback;
        private InitConfig applogInitConfig;
        private boolean enableEvent;
        private float expressViewAcceptedWidth = 500;
        private float expressViewAcceptedHeight = 500;
        private int imageAcceptedWith = 1080;
        private int imageAcceptedHeight = 1920;
        private TTVfConfig ttVfConfig;
        private IApplog applog;
        private String siteId;
        private AbstractGameProvider abstractGameProvider;
        /**
         * Both flags default to true and are copied onto the config in build(), so the menus stay
         * hidden unless hideShareMenu(false) or hideFeedbackMenu(false) is called.
         */
        protected boolean hideFeedbackMenu = true;
        protected boolean hideShareMenu = true;

        public Builder absLoginService(AbsLoginService absLoginService) {
            this.absLoginService = absLoginService;
            return this;
        }

        private AbsLoginService absLoginService;

        /**
         * The overrides store only into this builder's fields. build() writes those onto the
         * config after super.build(), so these are the values the config ends up with.
         */
        @Override
        public Builder hideShareMenu(boolean hide) {
            this.hideShareMenu = hide;
            return this;
        }

        @Override
        public Builder hideFeedbackMenu(boolean hide) {
            this.hideFeedbackMenu = hide;
            return this;
        }

        /**
         * 1,【必填】site id
         *
         */
        public Builder siteId(String siteId) {
            // A null or empty id is accepted here and rejected by PangrowthGameSDK.check at init.
            this.siteId = siteId;
            return this;
        }

        /**
         * 2,【选填】默认目标宽度 : 1080
         *
         */
        public Builder imageAcceptedWith(int imageAcceptedWith) {
            // Not range-checked, so 0 or a negative value passes unchanged to GameSdkHolder.
            this.imageAcceptedWith = imageAcceptedWith;
            return this;
        }

        /**
         * 3,【选填】默认目标高度 : 1920
         *
         */
        public Builder imageAcceptedHeight(int imageAcceptedHeight) {
            this.imageAcceptedHeight = imageAcceptedHeight;
            return this;
        }

        /**
         * 4，【选填】期望创建的模板广告宽度：默认值500
         *
         */
        public Builder expressViewAcceptedWidth(float expressViewAcceptedWidth) {
            // Also unchecked; any float, including 0, is copied as given.
            this.expressViewAcceptedWidth = expressViewAcceptedWidth;
            return this;
        }

        /**
         * 5，【选填】期望创建的模板广告高度：默认值500
         *
         */
        public Builder expressViewAcceptedHeight(float expressViewAcceptedHeight) {
            this.expressViewAcceptedHeight = expressViewAcceptedHeight;
            return this;
        }

        /**
         * 6，创建一个对象，在AbsGameProvider回调函数中实现相应的业务，外部实现之后传入
         *
         */
        public Builder absGameProvider(AbstractGameProvider abstractGameProvider) {
            // A null provider is allowed here and is passed as-is into the AppbrandProvider built
            // during init.
            this.abstractGameProvider = abstractGameProvider;
            return this;
        }

        /**
         * 7，vf sdk 配置
         *
         */
        public Builder ttVfConfig(TTVfConfig ttVfConfig) {
            this.ttVfConfig = ttVfConfig;
            return this;
        }

        /**
         * 是否开启埋点上报
         *
         */
        public Builder enableEvent(boolean open) {
            // Off by default; init copies the value into GameSdkHolder.
            this.enableEvent = open;
            return this;
        }

        /**
         * appLog初始化相关的配置类
         *
         */
        public Builder applogInitConfig(InitConfig applogInitConfig) {
            this.applogInitConfig = applogInitConfig;
            return this;
        }

        /**
         * applog 接口
         */
        public Builder applog(IApplog applog) {
            this.applog = applog;
            return this;
        }

        /**
         * 激励视频回调，参考{@link AbsExcitingAdEventCallback}
         *
         */
        public Builder AdVideoEventCallback(AbsExcitingAdEventCallback adVideoEventCallback) {
            // Starts with a capital letter, unlike most setters, so callers must use this exact
            // spelling.
            this.adVideoEventCallback = adVideoEventCallback;
            return this;
        }

        /**
         * 穿山甲SDK配置，具体参考{@link TTAdConfig}。
         *
         */
        public Builder TTAdConfig(TTAdConfig ttAdConfig) {
            // Also capitalised, matching the type name it takes.
            this.ttAdConfig = ttAdConfig;
            return this;
        }

        /**
         * 激励视频广告ID
         *
         */
        public Builder excitingVideoId(String excitingVideoId) {
            // Required: an empty value fails PangrowthGameSDK.check at init.
            this.excitingVideoId = excitingVideoId;
            return this;
        }

        public Builder() {
        }

        /**
         * Overrides the base setter so that the argument is discarded while chaining still works;
         * getAppName supplies the fixed name instead.
         */
        @Override
        @Deprecated
        public Builder appName(String appName) {
            return this;
        }


        @Override
        public PangrowthGameConfig build() {
            // super.build() runs first so the inherited settings are filled in before the fields
            // below are added. Without these copies, the config would keep null, false and 0 for
            // them.
            PangrowthGameConfig config = super.build();
            config.applog = applog;
            config.excitingVideoId = excitingVideoId;
            config.ttAdConfig = ttAdConfig;
            config.adVideoEventCallback = adVideoEventCallback;
            config.applogInitConfig = applogInitConfig;
            config.enableEvent = enableEvent;
            config.expressViewAcceptedWidth = expressViewAcceptedWidth;
            config.expressViewAcceptedHeight = expressViewAcceptedHeight;
            config.imageAcceptedWith = imageAcceptedWith;
            config.imageAcceptedHeight = imageAcceptedHeight;
            config.ttVfConfig = ttVfConfig;
            config.siteId = siteId;
            config.abstractGameProvider = abstractGameProvider;
            // These hide flags are assigned after super.build(), so they overwrite whatever the
            // base builder put into those inherited fields.
            config.hideShareMenu = hideShareMenu;
            config.hideFeedbackMenu = hideFeedbackMenu;
            config.absLoginService = absLoginService;
            return config;
        }


        @Override
        protected PangrowthGameConfig newConfig() {
            return new PangrowthGameConfig();
        }
    }

}

// Stand-in for the mini-app platform's base config: the host values a builder copies onto a config.
package com.bytedance.bdp.bdpplatform;

public abstract class BaseConfig {
    protected String appId;
    protected String appName;
    protected boolean debug;
    protected String hostAppName;
    protected String channel;
    protected int versionCode;
    protected String versionName;
    protected String deviceId;
    protected String hostAbi;
    protected String fileProviderAuthority;
    protected boolean hideShareMenu;
    protected boolean hideFeedbackMenu;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getHostAppName() {
        return hostAppName;
    }

    public String getChannel() {
        return channel;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getHostAbi() {
        return hostAbi;
    }

    public String getFileProviderAuthority() {
        return fileProviderAuthority;
    }

    public boolean isHideShareMenu() {
        return hideShareMenu;
    }

    public boolean isHideFeedbackMenu() {
        return hideFeedbackMenu;
    }

    @SuppressWarnings("unchecked")
    public abstract static class BaseBuilder<B extends BaseBuilder<B, C>, C extends BaseConfig> {
        private String appId;
        private String appName;
        private boolean debug;
        private String hostAppName;
        private String channel;
        private int versionCode;
        private String versionName;
        private String deviceId;
        private String hostAbi;
        private String fileProviderAuthority;
        protected boolean hideShareMenu;
        protected boolean hideFeedbackMenu;

        public B appId(String appId) {
            this.appId = appId;
            return (B) this;
        }

        public B appName(String appName) {
            this.appName = appName;
            return (B) this;
        }

        public B debug(boolean debug) {
            this.debug = debug;
            return (B) this;
        }

        public B hostAppName(String hostAppName) {
            this.hostAppName = hostAppName;
            return (B) this;
        }

        public B channel(String channel) {
            this.channel = channel;
            return (B) this;
        }

        public B versionCode(int versionCode) {
            this.versionCode = versionCode;
            return (B) this;
        }

        public B versionName(String versionName) {
            this.versionName = versionName;
            return (B) this;
        }

        public B deviceId(String deviceId) {
            this.deviceId = deviceId;
            return (B) this;
        }

        public B hostAbi(String hostAbi) {
            this.hostAbi = hostAbi;
            return (B) this;
        }

        public B fileProviderAuthority(String fileProviderAuthority) {
            this.fileProviderAuthority = fileProviderAuthority;
            return (B) this;
        }

        public B hideShareMenu(boolean hide) {
            this.hideShareMenu = hide;
            return (B) this;
        }

        public B hideFeedbackMenu(boolean hide) {
            this.hideFeedbackMenu = hide;
            return (B) this;
        }

        public C build() {
            C config = newConfig();
            config.appId = appId;
            config.appName = appName;
            config.debug = debug;
            config.hostAppName = hostAppName;
            config.channel = channel;
            config.versionCode = versionCode;
            config.versionName = versionName;
            config.deviceId = deviceId;
            config.hostAbi = hostAbi;
            config.fileProviderAuthority = fileProviderAuthority;
            config.hideShareMenu = hideShareMenu;
            config.hideFeedbackMenu = hideFeedbackMenu;
            return config;
        }

        protected abstract C newConfig();
    }
}

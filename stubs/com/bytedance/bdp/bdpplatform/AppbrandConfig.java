// Stand-in for the mini-app platform's config: the host values plus the providers the host hands in.
package com.bytedance.bdp.bdpplatform;

import com.bytedance.bdp.bdpplatform.provider.AccountProvider;
import com.bytedance.bdp.bdpplatform.provider.AdProvider;
import com.bytedance.bdp.bdpplatform.provider.AppLogProvider;
import com.bytedance.bdp.bdpplatform.provider.HostInfoProvider;
import com.bytedance.bdp.bdpplatform.provider.ImageProvider;
import com.bytedance.bdp.bdpplatform.provider.ShareProvider;

public class AppbrandConfig extends BaseConfig {
    private ShareProvider shareProvider;
    private AccountProvider accountProvider;
    private ImageProvider imageProvider;
    private AppLogProvider applogProvider;
    private AdProvider adProvider;
    private HostInfoProvider hostInfoProvider;

    public ShareProvider getShareProvider() {
        return shareProvider;
    }

    public AccountProvider getAccountProvider() {
        return accountProvider;
    }

    public ImageProvider getImageProvider() {
        return imageProvider;
    }

    public AppLogProvider getApplogProvider() {
        return applogProvider;
    }

    public AdProvider getAdProvider() {
        return adProvider;
    }

    public HostInfoProvider getHostInfoProvider() {
        return hostInfoProvider;
    }

    public static class Builder extends BaseBuilder<Builder, AppbrandConfig> {
        private ShareProvider shareProvider;
        private AccountProvider accountProvider;
        private ImageProvider imageProvider;
        private AppLogProvider applogProvider;
        private AdProvider adProvider;
        private HostInfoProvider hostInfoProvider;

        public Builder shareProvider(ShareProvider provider) {
            this.shareProvider = provider;
            return this;
        }

        public Builder accountProvider(AccountProvider provider) {
            this.accountProvider = provider;
            return this;
        }

        public Builder imageProvider(ImageProvider provider) {
            this.imageProvider = provider;
            return this;
        }

        public Builder applogProvider(AppLogProvider provider) {
            this.applogProvider = provider;
            return this;
        }

        public Builder adProvider(AdProvider provider) {
            this.adProvider = provider;
            return this;
        }

        public Builder hostInfoProvider(HostInfoProvider provider) {
            this.hostInfoProvider = provider;
            return this;
        }

        @Override
        public AppbrandConfig build() {
            AppbrandConfig config = super.build();
            config.shareProvider = shareProvider;
            config.accountProvider = accountProvider;
            config.imageProvider = imageProvider;
            config.applogProvider = applogProvider;
            config.adProvider = adProvider;
            config.hostInfoProvider = hostInfoProvider;
            return config;
        }

        @Override
        protected AppbrandConfig newConfig() {
            return new AppbrandConfig();
        }
    }
}

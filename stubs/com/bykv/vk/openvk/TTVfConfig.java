// Stand-in for the VF ad SDK's config.
package com.bykv.vk.openvk;

/**
 * Keeps only data, where the SDK's config also carries the app id and other settings.
 */
public class TTVfConfig {
    private String data;

    public String getData() {
        return data;
    }

    public static class Builder {
        private String data;

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTVfConfig build() {
            TTVfConfig config = new TTVfConfig();
            config.data = data;
            return config;
        }
    }
}

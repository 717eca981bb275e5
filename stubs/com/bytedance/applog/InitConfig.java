// Stand-in for AppLog's init config.
package com.bytedance.applog;

/**
 * Keeps only aid and channel of the many settings AppLog's InitConfig holds.
 */
public class InitConfig {
    private final String aid;
    private final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }
}

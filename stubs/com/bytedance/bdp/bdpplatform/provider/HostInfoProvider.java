// Stand-in for the mini-app platform's host info provider, which the host hands in.
package com.bytedance.bdp.bdpplatform.provider;

public interface HostInfoProvider {
    String getDeviceId();
}

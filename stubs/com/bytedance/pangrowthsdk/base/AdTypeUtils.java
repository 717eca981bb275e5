// Stand-in for the growth SDK's check of which ad SDK the host bundles: the system property
// pangrowth.adSdk=oppo picks the VF ad SDK, anything else the open ad SDK.
package com.bytedance.pangrowthsdk.base;

public class AdTypeUtils {
    public static AdSdkType getAdType() {
        return "oppo".equalsIgnoreCase(System.getProperty("pangrowth.adSdk")) ? AdSdkType.OPPO : AdSdkType.OPEN;
    }
}

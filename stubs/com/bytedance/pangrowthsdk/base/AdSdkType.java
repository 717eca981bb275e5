// Stand-in for the growth SDK's ad SDK kinds: the open ad SDK and the VF ad SDK.
package com.bytedance.pangrowthsdk.base;

public enum AdSdkType {
    OPEN,
    OPPO
}

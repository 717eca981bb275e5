// Stand-in for the growth SDK's login kinds.
package com.bytedance.pangrowthsdk.luckycat.api.mode;

public enum PangrowthLoginType {
    MICROGAME
}

/*
 * Detects which ad SDK the app is set up with and initializes it from PangrowthGameConfig. The
 * type comes from AdTypeUtils.getAdType(): OPEN uses TTAdSdk with the config's TtAdConfig, OPPO
 * uses TTVfSdk with TtVfConfig, and any other type initializes nothing. A missing config skips
 * initialization but still logs the SDK version. An empty exciting video id only logs an error.
 */
package com.bytedance.pangolin.game.proguard;

import android.app.Application;
import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.common.utility.Logger;
import com.bytedance.pangolin.game.PangrowthGameConfig;
import com.bytedance.pangrowthsdk.base.AdSdkType;
import com.bytedance.pangrowthsdk.base.AdTypeUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tt.miniapphost.AppbrandContext;

public class AdSdkInitializer {

    public static boolean isOpenAdSdk() {
        return AdTypeUtils.getAdType() == AdSdkType.OPEN;
    }

    public static boolean isOppoAdSdk() {
        return AdTypeUtils.getAdType() == AdSdkType.OPPO;
    }

    public static void initAdSdk(PangrowthGameConfig gameConfig) {
        try {
            Logger.d("tma_empower_ad", "init ad ========> TTAdsdk 开始初始化==>" + AdTypeUtils.getAdType());
            Application context = AppbrandContext.getInst().getApplicationContext();
            Logger.d("tma_empower_ad", "context ==null? " + (context == null));
            if (isOpenAdSdk()) {
                if (gameConfig.getTtAdConfig() != null) {
                    Logger.d("tma_empower_ad", "adsdk init from gamesdk");
                    // Both init callbacks are empty, so nothing here waits on or records the
                    // outcome of initialization.
                    TTAdSdk.init(context, gameConfig.getTtAdConfig(), new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {

                        }

                        @Override
                        public void fail(int code, String msg) {

                        }
                    });
                } else {
                    Logger.d("tma_empower_ad", "adsdk not init from gamesdk");
                }
                // This version query runs whether or not this method initialized the SDK, and any
                // exception it throws is caught below.
                Logger.d("tma_empower_ad", "TTAdSdkVersion:" + TTAdSdk.getAdManager().getSDKVersion());
            } else if (isOppoAdSdk()) {

                if (gameConfig.getTtVfConfig() != null) {
                    Logger.d("tma_empower_ad", "oppo adsdk init from gamesdk");
                    TTVfSdk.init(context, gameConfig.getTtVfConfig(), new TTVfSdk.InitCallback() {

                        @Override
                        public void success() {
                        }

                        @Override
                        public void fail(int code, String msg) {
                        }
                    });
                } else {
                    Logger.d("tma_empower_ad", "oppo adsdk not init from gamesdk");
                }
                Logger.d("tma_empower_ad", "oppo TTAdSdkVersion:" + TTVfSdk.getVfManager().getSDKVersion());
            }

            if (TextUtils.isEmpty(gameConfig.getExcitingVideoId())) {
                Logger.e("tma_empower_ad", "激励视频id为空，请设置激励视频id  PangrowthGameConfig.excitingVideoId");
            }
        } catch (Exception e) {
            // Any exception during setup is logged and swallowed, so callers of initAdSdk never
            // see a failure.
            Logger.d("tma_empower_ad", "init ad ======== exception");
            e.printStackTrace();
        }
    }
}

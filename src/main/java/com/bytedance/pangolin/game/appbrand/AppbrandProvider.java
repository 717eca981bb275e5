/*
 * Bridges the mini-game runtime's ad, event logging, host info, image and share hooks to the game
 * SDK. Ad support is limited to rewarded video, and which ad manager is returned depends on the ad
 * SDK type that AdSdkInitializer reports. Image and share calls go to an optional
 * AbstractGameProvider and fall back to a no-op or false when none was given. Events go to
 * PangrowthGameSDK.onEventV3, and the device id is read from the config held by GameSdkHolder.
 */
package com.bytedance.pangolin.game.appbrand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bytedance.bdp.bdpplatform.adapter.ShareEventListener;
import com.bytedance.bdp.bdpplatform.provider.AdProvider;
import com.bytedance.bdp.bdpplatform.provider.AppLogProvider;
import com.bytedance.bdp.bdpplatform.provider.HostInfoProvider;
import com.bytedance.bdp.bdpplatform.provider.ImageProvider;
import com.bytedance.bdp.bdpplatform.provider.ShareProvider;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpLoadImageOptions;
import com.bytedance.common.utility.Logger;
import com.bytedance.pangolin.game.GameSdkHolder;
import com.bytedance.pangolin.game.PangrowthGameSDK;
import com.bytedance.pangolin.game.ad.common.EpGameAdManager;
import com.bytedance.pangolin.game.ad.oppo.VfGameAdManager;
import com.bytedance.pangolin.game.luckycat.AbstractGameProvider;
import com.bytedance.pangolin.game.proguard.AdSdkInitializer;
import com.tt.miniapp.ad.manager.GameAdManager;
import com.tt.miniapp.ad.model.AdType;
import com.tt.option.share.OnShareDialogEventListener;
import com.tt.option.share.ShareInfoModel;

import java.util.List;

import org.json.JSONObject;

public class AppbrandProvider implements AdProvider, AppLogProvider, HostInfoProvider, ImageProvider, ShareProvider {
    /**
     * Host-supplied image and share implementation; it may be null, and each forwarding method
     * checks it before use.
     */
    private AbstractGameProvider provider;

    public AppbrandProvider(AbstractGameProvider provider) {
        this.provider = provider;
    }

    @Override
    public void initAdDepend() {
        Logger.d("tma_empower_ad", "initAdDepend 准备开始初始化");
        // Initialization reads the shared config from GameSdkHolder, so that holder must already
        // have a config when the runtime asks for ad dependencies.
        AdSdkInitializer.initAdSdk(GameSdkHolder.instance.getConfig());
    }

    @Override
    public boolean isSupportAd(AdType type) {
        switch (type) {
            case GAME_EXCITING_VIDEO:
            case APP_EXCITING_VIDEO://激励视频是目前唯一支持的广告类型
                return true;
            default:
                return false;
        }
    }

    @Nullable
    @Override
    public GameAdManager createGameAdManager(GameAdManager.Callback callback) {
        if (AdSdkInitializer.isOpenAdSdk()) {
            Logger.e("tma_empower_ad", "createGameAdManager() EPGameAdManagerImpl");
            return new EpGameAdManager(callback, GameSdkHolder.instance.getConfig().getAdVideoEventCallback());
        } else if (AdSdkInitializer.isOppoAdSdk()) {
            Logger.e("tma_empower_ad", "createGameAdManager() VFGameAdManagerImpl");
            return new VfGameAdManager(callback, GameSdkHolder.instance.getConfig().getAdVideoEventCallback());
        }
        Logger.e("tma_empower_ad", "createGameAdManager() == null");
        return null;
    }

    @Override
    public void onEvent(String eventName, JSONObject params) {
        PangrowthGameSDK.onEventV3(eventName, params);
    }

    @Override
    public void loadImage(@NonNull Context context, BdpLoadImageOptions options) {
        if (provider != null) {
            provider.loadImage(context, options);
        }
    }

    @Override
    public boolean startImagePreviewActivity(@NonNull Activity activity, @Nullable List<String> imageUrls, int currentIndex) {
        // Returns false when no provider is set, telling the runtime that no preview was started.
        return provider != null ? provider.startImagePreviewActivity(activity, imageUrls, currentIndex) : false;
    }

    @Override
    public boolean share(@NonNull Activity activity, ShareInfoModel shareInfo, ShareEventListener eventListener) {
        if (provider != null) {
            return provider.share(activity, shareInfo, eventListener);
        } else {
            return false;
        }
    }

    @Override
    public void showShareDialog(@NonNull Activity activity, final OnShareDialogEventListener eventListener) {
        if (provider != null) {
            provider.showShareDialog(activity, eventListener);
        }
    }

    @Override
    public boolean handleActivityShareResult(int requestCode, int resultCode, Intent data) {
        if (provider != null) {
            return provider.handleActivityShareResult(requestCode, resultCode, data);
        }
        return false;
    }

    @Override
    public String getDeviceId() {
        // The configured device id is passed through amendDeviceId, and whatever that returns is
        // what the runtime receives.
        String gameDid =
                PangrowthGameSDK.amendDeviceId(GameSdkHolder.instance.getConfig().getDeviceId());
        Logger.d("tma_empower_applog", "gameDid:" + gameDid);
        return gameDid;
    }
}

// Stand-in for the mini-app platform's ad manager of a game page, which an AdProvider creates.
package com.tt.miniapp.ad.manager;

import android.support.v4.app.FragmentActivity;

import com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback;
import com.bytedance.bdp.appbase.service.protocol.ad.model.GameAdModel;
import com.tt.miniapp.ad.context.AdAppContext;

import org.json.JSONObject;

public abstract class GameAdManager {
    protected final Callback callback;

    public GameAdManager(Callback callback) {
        this.callback = callback;
    }

    public abstract void createBannerView(GameAdModel adModel, AdCallback adCallback);

    public abstract void updateBannerView(GameAdModel adModel, AdCallback adCallback);

    public abstract void operateBannerView(GameAdModel adModel, AdCallback adCallback);

    public abstract void createVideoAd(GameAdModel adModel, AdCallback adCallback);

    public abstract void operateVideoAd(GameAdModel adModel, AdCallback adCallback);

    public abstract void operateInterstitialAd(GameAdModel adModel, AdCallback adCallback);

    public abstract void showECommerceAd(int adStyleType, String inspireText, JSONObject inspireExtraData,
                                         String magicTag, AdCallback callback);

    public abstract boolean onBackPressed();

    public abstract void onCreateActivity();

    public abstract void onResumeActivity();

    public abstract void onPauseActivity();

    public abstract void onDestroyActivity();

    public abstract void setRootViewRenderComplete();

    public abstract boolean isShowVideoFragment();

    /** What the game page gives its ad manager. */
    public interface Callback {
        AdAppContext getAppContext();

        FragmentActivity getActivity();

        void onAddVideoFragment();

        void onRemoveVideoFragment();
    }
}

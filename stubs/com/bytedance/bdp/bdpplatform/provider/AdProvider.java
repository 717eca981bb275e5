// Stand-in for the mini-app platform's ad provider, which the host hands in.
package com.bytedance.bdp.bdpplatform.provider;

import com.tt.miniapp.ad.manager.GameAdManager;
import com.tt.miniapp.ad.model.AdType;

public interface AdProvider {
    void initAdDepend();

    boolean isSupportAd(AdType type);

    GameAdManager createGameAdManager(GameAdManager.Callback callback);
}

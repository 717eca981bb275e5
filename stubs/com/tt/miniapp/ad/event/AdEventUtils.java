// Stand-in for the mini-app platform's ad events: it reports them through the host's event provider.
package com.tt.miniapp.ad.event;

import com.bytedance.bdp.bdpplatform.AppbrandManager;
import com.bytedance.bdp.bdpplatform.AppbrandConfig;
import com.tt.miniapp.ad.context.AdAppContext;
import com.tt.miniapphost.util.JsonBuilder;

public class AdEventUtils {
    public static void videoAdOperate(AdAppContext context, String adUnitId, String type) {
        AppbrandConfig config = AppbrandManager.getInstance().getConfig();
        if (config != null && config.getApplogProvider() != null) {
            config.getApplogProvider().onEvent("mp_video_ad_operate", new JsonBuilder()
                    .put("ad_unit_id", adUnitId).put("operate_type", type).put("is_game", context.isGame()).build());
        }
    }
}

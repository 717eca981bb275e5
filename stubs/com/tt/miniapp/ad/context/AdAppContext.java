// Stand-in for the mini-app platform's ad context of the running app: its kind and its ad unit check.
package com.tt.miniapp.ad.context;

import android.text.TextUtils;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.ad.model.AdResultModel;
import com.tt.miniapp.ad.model.AdType;
import com.tt.miniapphost.entity.AppInfoEntity;

public class AdAppContext {
    public boolean isGame() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInst().getAppInfo();
        return appInfo != null && appInfo.isGame();
    }

    public AdResultModel checkAdUnitId(String adUnitId, AdType type) {
        AdResultModel result = new AdResultModel();
        result.isValid = !TextUtils.isEmpty(adUnitId);
        if (!result.isValid) {
            result.code = 1001;
            result.message = "adUnitId is empty for " + type;
        }
        return result;
    }
}

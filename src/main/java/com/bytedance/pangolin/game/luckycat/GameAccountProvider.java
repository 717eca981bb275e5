/*
 * Supplies the mini-game runtime with the current user and with login entry points. User data is
 * copied from EPUserInfoManager's current UserInfo into a new BdpUserInfo on every call. Login
 * requests and login results are forwarded to the host's AbsLoginService with the MICROGAME login
 * type.
 */
package com.bytedance.pangolin.game.luckycat;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.bytedance.bdp.bdpplatform.provider.AccountProvider;
import com.bytedance.bdp.serviceapi.hostimpl.account.model.BdpUserInfo;
import com.bytedance.pangolin.game.user.EPUserInfoManager;
import com.bytedance.pangolin.game.user.UserInfo;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;

public class GameAccountProvider implements AccountProvider {

    private AbsLoginService loginService;

    public GameAccountProvider(AbsLoginService loginService) {
        this.loginService = loginService;
    }

    @Override
    public BdpUserInfo getUserInfo() {
        BdpUserInfo bdpUserInfo = new BdpUserInfo();
        UserInfo epUserInfo = EPUserInfoManager.getInstance().getUserInfo();
        // With no user yet, an empty BdpUserInfo holding default field values is returned instead
        // of null, so callers need not null-check it.
        if (epUserInfo == null) {
            return bdpUserInfo;
        }
        bdpUserInfo.avatarUrl = epUserInfo.avatarUrl;
        bdpUserInfo.nickName = epUserInfo.nickName;
        bdpUserInfo.gender = epUserInfo.gender;
        bdpUserInfo.language = epUserInfo.language;
        bdpUserInfo.country = epUserInfo.country;
        bdpUserInfo.isLogin = epUserInfo.isLogin;
        bdpUserInfo.userId = epUserInfo.userId;
        bdpUserInfo.sessionId = epUserInfo.sessionId;
        bdpUserInfo.did = epUserInfo.did;
        return bdpUserInfo;
    }

    @Override
    public boolean openLoginActivity(@NonNull Activity activity, HashMap<String, Object> params) {
        // A missing login service returns false, reporting that no login screen was started.
        return loginService != null ? loginService.login(activity, PangrowthLoginType.MICROGAME, params) : false;
    }

    @Override
    public boolean handleActivityLoginResult(int requestCode, int resultCode, Intent data) {
        return loginService != null ? loginService.handleMicroGameActivityLoginResult(requestCode, resultCode, data) : false;
    }
}

// Stand-in for the mini-app platform's account provider, which the host hands in.
package com.bytedance.bdp.bdpplatform.provider;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.bdp.serviceapi.hostimpl.account.model.BdpUserInfo;

import java.util.HashMap;

public interface AccountProvider {
    BdpUserInfo getUserInfo();

    boolean openLoginActivity(Activity activity, HashMap<String, Object> params);

    boolean handleActivityLoginResult(int requestCode, int resultCode, Intent data);
}

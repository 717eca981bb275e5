// Stand-in for the growth SDK's login service, which the host implements.
package com.bytedance.pangrowthsdk.luckycat.api.basic;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;

public abstract class AbsLoginService {
    public abstract boolean login(Activity activity, PangrowthLoginType type, HashMap<String, Object> params);

    public abstract boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data);
}

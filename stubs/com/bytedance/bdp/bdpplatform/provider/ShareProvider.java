// Stand-in for the mini-app platform's share provider, which the host hands in.
package com.bytedance.bdp.bdpplatform.provider;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.bdp.bdpplatform.adapter.ShareEventListener;
import com.tt.option.share.OnShareDialogEventListener;
import com.tt.option.share.ShareInfoModel;

public interface ShareProvider {
    boolean share(Activity activity, ShareInfoModel shareInfo, ShareEventListener eventListener);

    void showShareDialog(Activity activity, OnShareDialogEventListener eventListener);

    boolean handleActivityShareResult(int requestCode, int resultCode, Intent data);
}

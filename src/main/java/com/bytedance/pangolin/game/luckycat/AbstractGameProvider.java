/*
 * Default do-nothing image and share hooks that a host subclasses, overriding only what it
 * supports. Methods returning boolean answer false, meaning the request was not handled, and the
 * void methods do nothing. AppbrandProvider can therefore forward every call without checking
 * feature by feature.
 */
package com.bytedance.pangolin.game.luckycat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bytedance.bdp.bdpplatform.adapter.ShareEventListener;
import com.bytedance.bdp.bdpplatform.provider.ImageProvider;
import com.bytedance.bdp.bdpplatform.provider.ShareProvider;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpLoadImageOptions;
import com.tt.option.share.OnShareDialogEventListener;
import com.tt.option.share.ShareInfoModel;

import java.util.List;

public abstract class AbstractGameProvider implements ImageProvider, ShareProvider {

    @Override
    public void loadImage(@NonNull Context context, BdpLoadImageOptions options) {

    }

    @Override
    public boolean startImagePreviewActivity(@NonNull Activity activity, @Nullable List<String> imageUrls, int currentIndex) {
        // False tells the caller that no preview screen was opened.
        return false;
    }

    @Override
    public boolean share(@NonNull Activity activity, ShareInfoModel shareInfo, ShareEventListener eventListener) {
        return false;
    }

    @Override
    public void showShareDialog(@NonNull final Activity activity, final OnShareDialogEventListener eventListener) {

    }

    @Override
    public boolean handleActivityShareResult(int requestCode, int resultCode, Intent data) {
        // False means the activity result was not handled as a share result.
        return false;
    }
}

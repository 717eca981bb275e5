// Stand-in for the mini-app platform's image provider, which the host hands in.
package com.bytedance.bdp.bdpplatform.provider;

import android.app.Activity;
import android.content.Context;

import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpLoadImageOptions;

import java.util.List;

public interface ImageProvider {
    void loadImage(Context context, BdpLoadImageOptions options);

    boolean startImagePreviewActivity(Activity activity, List<String> imageUrls, int currentIndex);
}

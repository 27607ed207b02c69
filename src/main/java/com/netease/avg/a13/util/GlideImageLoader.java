/*
 * Lets BannerLayout load its banner images by passing each context, URL and ImageView to the
 * shared ImageLoadManager URL loader.
 */
package com.netease.avg.a13.util;

import android.content.Context;
import android.widget.ImageView;

import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.manager.ImageLoadManager;

public class GlideImageLoader implements BannerLayout.ImageLoader {

    @Override
    public void displayImage(Context context, String url, ImageView imageView) {
        ImageLoadManager.getInstance().loadUrlImage(context, url, imageView);
    }

}

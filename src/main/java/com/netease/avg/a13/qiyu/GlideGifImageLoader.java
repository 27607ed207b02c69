/*
 * Loads the animated pictures for the customer service SDK by handing each url to Glide as a gif
 * target for the given image view; a null view is skipped.
 */
package com.netease.avg.a13.qiyu;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;

/**
 * Shows the animated pictures of the customer service (Qiyu) screens with Glide.
 */
public class GlideGifImageLoader implements UnicornGifImageLoader {

    private final Context mContext;

    public GlideGifImageLoader(Context context) {
        // Holding the application context keeps a loader that the SDK stores from pinning an
        // activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public void loadGifImage(String url, ImageView imageView, String imgName) {
        if (imageView != null) {
            Glide.with(mContext).asGif().load(url).into(imageView);
        }
    }
}

/*
 * Serves the customer service SDK's picture requests through Glide. Each request is loaded as a
 * bitmap into a custom target, and the result or failure goes to the SDK's listener. Synchronous
 * loading is not offered and always answers null.
 */
package com.netease.avg.a13.qiyu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Loads the pictures of the customer service (Qiyu) screens with Glide.
 */
public class GlideImageLoader implements UnicornImageLoader {

    private final Context mContext;

    public GlideImageLoader(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        // Callers of the synchronous path always get null and must use loadImage.
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // A width or height of 0 or less becomes Integer.MIN_VALUE, which is Glide's
        // Target.SIZE_ORIGINAL, so the picture loads at its own size in that dimension.
        int w = width > 0 ? width : Integer.MIN_VALUE;
        int h = height > 0 ? height : Integer.MIN_VALUE;
        Glide.with(mContext).asBitmap().load(uri).into(new CustomTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (listener != null) {
                    // A failure reaches the listener with no exception attached.
                    listener.onLoadFailed(null);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}

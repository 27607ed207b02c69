package com.netease.avg.a13.fragment.desktop_widget;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Scales straight to outWidth x outHeight without keeping the aspect ratio. A 1000x500 source
 * becomes 200x200, so the crop from (0,0) keeps the whole scaled image.
 */
class TopCenterCrop extends BitmapTransformation {
    public TopCenterCrop() {
    }

    @Override
    public Bitmap transform(@androidx.annotation.NonNull BitmapPool pool, @androidx.annotation.NonNull Bitmap toTransform, int outWidth,
                               int outHeight) {
        // filter=false scales without bilinear filtering.
        Bitmap bitmap = Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, false);
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, outWidth, outHeight);
        return croppedBitmap;
    }

    @Override
    public void updateDiskCacheKey(@androidx.annotation.NonNull MessageDigest messageDigest) {

    }
}

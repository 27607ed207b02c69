/*
 * Glide transformation used by the desktop widgets to fill a target box from the top edge of an
 * image. Instances hold no state, so equality, hash code and the disk cache key all come from the
 * fixed ID string, and Glide treats every instance as the same transformation.
 */
package com.netease.avg.a13.fragment.desktop_widget;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Scales to cover outWidth x outHeight while keeping the aspect ratio, then crops the top,
 * horizontally centered. A 1000x500 source becomes 400x200 and the middle 200x200 is kept.
 */
class TopCenterCrop extends BitmapTransformation {
    private static final String ID = "com.netease.avg.a13.fragment.desktop_widget.TopCenterCrop";
    /**
     * These bytes alone form this transformation's part of Glide's disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    public TopCenterCrop() {
    }

    @Override
    public Bitmap transform(@androidx.annotation.NonNull BitmapPool pool, @androidx.annotation.NonNull Bitmap toTransform, int outWidth,
                               int outHeight) {
        // The larger of the two ratios is used so that both sides reach at least the target.
        float scale = Math.max((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        // Math.max keeps each scaled side at least the target size, so the crop window stays
        // inside the bitmap. A 300x900 source for 200x200 scales by 0.667 to 200x600, then x is 0
        // and the top 200 rows are kept.
        int scaledWidth = Math.max(outWidth, Math.round(toTransform.getWidth() * scale));
        int scaledHeight = Math.max(outHeight, Math.round(toTransform.getHeight() * scale));
        // Scaling is done without filtering.
        Bitmap bitmap = Bitmap.createScaledBitmap(toTransform, scaledWidth, scaledHeight, false);
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, (scaledWidth - outWidth) / 2, 0, outWidth, outHeight);
        return croppedBitmap;
    }

    @Override
    public void updateDiskCacheKey(@androidx.annotation.NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TopCenterCrop;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}

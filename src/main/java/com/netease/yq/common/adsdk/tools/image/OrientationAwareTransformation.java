/*
 * Sizes a Glide bitmap by orientation and the three limits given to the constructor. transform
 * sends images at least as wide as tall to processLandscapeImage and the rest to
 * processPortraitImage, and falls back to the source bitmap if either throws. Both paths clamp
 * each side to at least 1 pixel and return the source itself when the size would not change.
 * equals, hashCode and updateDiskCacheKey all build on the same three fields, so Glide treats
 * instances with equal limits as the same transformation when caching.
 */
package com.netease.yq.common.adsdk.tools.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;
import java.util.Objects;

public class OrientationAwareTransformation implements Transformation<Bitmap> {

    private final int fixedLandscapeHeight;  // 横图固定高度
    private final int maxLandscapeWidth;     // 横图最大宽度
    private final int maxPortraitHeight;     // 竖图最大高度

    /**
     * The argument order (width limit, fixed height, portrait limit) differs from the field order,
     * so callers must pass the landscape width first.
     */
    public OrientationAwareTransformation(int maxLandscapeWidth, int fixedLandscapeHeight, int maxPortraitHeight) {
        this.fixedLandscapeHeight = fixedLandscapeHeight;
        this.maxPortraitHeight = maxPortraitHeight;
        this.maxLandscapeWidth = maxLandscapeWidth;
    }

    /**
     * Glide compares transformations with equals when building memory cache keys, so two instances
     * with the same three limits reuse each other's cached results.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrientationAwareTransformation that = (OrientationAwareTransformation) o;
        return fixedLandscapeHeight == that.fixedLandscapeHeight &&
                maxPortraitHeight == that.maxPortraitHeight &&
                maxLandscapeWidth == that.maxLandscapeWidth;
    }

    /**
     * Scales to the fixed height, then shrinks further if the width would exceed the limit. For
     * example, 1000x500 with height 200 and max width 300 scales by 0.4 to 400x200; 400 is over
     * 300, so it rescales by 0.3 to 300x150. Unlike the portrait path, this can enlarge small
     * images.
     */
    private Bitmap processLandscapeImage(Bitmap source) {

        // A zero-height source keeps a factor of 1 instead of dividing by zero.
        float scaleFactor = (source.getHeight() != 0)
                ? (float) fixedLandscapeHeight / source.getHeight()
                : 1f;
        int scaledWidth = (int) (source.getWidth() * scaleFactor);
        int scaledHeight = fixedLandscapeHeight;

        if (scaledWidth > maxLandscapeWidth) {
            scaleFactor = (float) maxLandscapeWidth / source.getWidth();
            scaledWidth = maxLandscapeWidth;
            scaledHeight = (int) (source.getHeight() * scaleFactor);
        }

        // 防止出现宽高为0的情况
        int finalWidth = (scaledWidth > 0) ? scaledWidth : 1;
        int finalHeight = (scaledHeight > 0) ? scaledHeight : 1;

        // Returning the same object tells transform to hand back the original resource instead of
        // allocating a new one.
        if (source.getWidth() == finalWidth && source.getHeight() == finalHeight) {
            return source;
        }

        return Bitmap.createScaledBitmap(source, finalWidth, finalHeight, true);
    }

    /**
     * Fits the height under maxPortraitHeight but never enlarges. For example, 400x800 with a
     * limit of 600 scales by 0.75 to 300x600, while 300x500 gives 1.2, clamped to 1, so the source
     * is returned unchanged.
     */
    private Bitmap processPortraitImage(Bitmap source) {

        float scaleFactor = (source.getHeight() != 0)
                ? (float) maxPortraitHeight / source.getHeight()
                : 1f;

        scaleFactor = Math.min(scaleFactor, 1f);

        int scaledWidth = (int) (source.getWidth() * scaleFactor);
        int scaledHeight = (int) (source.getHeight() * scaleFactor);


        // 防止出现宽高为0的情况
        int finalWidth = (scaledWidth > 0) ? scaledWidth : 1;
        int finalHeight = (scaledHeight > 0) ? scaledHeight : 1;

        if (source.getWidth() == finalWidth && source.getHeight() == finalHeight) {
            return source;
        }

        return Bitmap.createScaledBitmap(source, finalWidth, finalHeight, true);
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context,
                                      @NonNull Resource<Bitmap> resource,
                                      int outWidth,
                                      int outHeight) {
        Bitmap source = resource.get();
        // A square image counts as landscape because the check uses >=.
        boolean isLandscape = source.getWidth() >= source.getHeight();

        Bitmap resultBitmap;
        try {
            resultBitmap = isLandscape
                    ? processLandscapeImage(source)
                    : processPortraitImage(source);
        } catch (Exception e) {
            e.printStackTrace();
            resultBitmap = source;
        }

        // When nothing changed, the incoming resource is returned as-is so Glide keeps its
        // ownership; a new bitmap is wrapped with the app's bitmap pool so it can be recycled when
        // released.
        return (source == resultBitmap)
                ? resource
                : BitmapResource.obtain(resultBitmap, Glide.get(context).getBitmapPool());
    }

    @Override
    public int hashCode() {
        return Objects.hash(fixedLandscapeHeight, maxPortraitHeight, maxLandscapeWidth);
    }

    /**
     * Glide hashes these bytes into the disk cache key, so changing the prefix or the fields
     * included invalidates previously cached transformed images.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        String signature = "OrientationAwareTransformation" +
                fixedLandscapeHeight +
                maxPortraitHeight +
                maxLandscapeWidth;
        messageDigest.update(signature.getBytes());
    }
}

/*
 * Rescales each decoded bitmap to fixedHeight, with a width taken from the source's aspect ratio
 * after ImageRatioUtils.getLimitedAspectRatio clamps it. Glide compares transformations by equals
 * and hashCode and keys its disk cache by updateDiskCacheKey. All three depend only on
 * fixedHeight, so two instances with the same height share cached results.
 */
package com.netease.yq.common.adsdk.tools.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

@Suppress("KotlinConstantConditions")
class AdAspectRatioTransformation(private val fixedHeight: Int) :
    BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val originalWidth = toTransform.width
        val originalHeight = toTransform.height
        val originalRatio = originalWidth.toFloat() / originalHeight
        val targetRatio = ImageRatioUtils.getLimitedAspectRatio(originalRatio)
        // Example: a 1200x400 source has ratio 3.0, which is clamped to 16/9. With fixedHeight 300
        // the width is 533 after truncation. A 600x900 portrait is raised to 1.0 and becomes
        // 300x300. outWidth and outHeight are not used.
        val targetWidth = (fixedHeight * targetRatio).toInt()
        val targetHeight = fixedHeight

        return Bitmap.createScaledBitmap(toTransform, targetWidth, targetHeight, true)
    }

    override fun equals(other: Any?): Boolean {
        return other is AdAspectRatioTransformation && other.fixedHeight == fixedHeight
    }

    override fun hashCode(): Int {
        return fixedHeight
    }

    /**
     * This key has to stay in step with equals, since otherwise different heights would collide in
     * the disk cache.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            "ad_aspect_ratio_$fixedHeight".toByteArray()
        )
    }
}

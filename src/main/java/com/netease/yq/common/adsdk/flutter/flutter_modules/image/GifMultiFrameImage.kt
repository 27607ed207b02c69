/*
 * Adapts a GifDrawable to the MultiFrameImage contract, so that start and release map to playing
 * and stopping the GIF. The frame count and current frame are read straight from it. Each override
 * casts the base drawable back to GifDrawable.
 */
package com.netease.yq.common.adsdk.flutter.flutter_modules.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import avg.image.MultiFrameImage
import pl.droidsonroids.gif.GifDrawable

class GifMultiFrameImage (drawable: GifDrawable, needRecycle: Boolean) : MultiFrameImage(drawable, needRecycle) {

    public override fun onStart(who: Drawable) {
        (drawable as GifDrawable).start()
    }

    public override fun onRelease(who: Drawable) {
        (drawable as GifDrawable).stop()
    }

    public override fun getFrameCount(): Int {
        return (drawable as GifDrawable).numberOfFrames
    }

    public override fun getCurrentFrame(who: Drawable): Bitmap {
        return (drawable as GifDrawable).currentFrame
    }

}

/*
 * Wraps a Glide WebpDrawable as a MultiFrameImage. The current frame bitmap is reached through
 * reflection: the drawable's state field, that state's frameLoader field and the loader's
 * getCurrentFrame method. Frame count, start and release use the WebpDrawable's own API.
 */
package com.netease.yq.common.adsdk.flutter.flutter_modules.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import avg.image.MultiFrameImage
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import java.lang.reflect.Field
import java.lang.reflect.Method

class WebpMultiFrameImage(drawable: WebpDrawable, needRecycle: Boolean) : MultiFrameImage(drawable, needRecycle) {

    companion object {

        private var webpStateField: Field? = null;
        private var frameLoaderField: Field? = null;
        private var getCurrentFrameMethod: Method? = null;

        /**
         * The lookups run once, when the companion is first used. A missing field or method throws
         * here rather than on each frame.
         */
        init {
            //获取到WebpDrawable中state成员
            webpStateField = WebpDrawable::class.java.getDeclaredField("state")
            webpStateField?.isAccessible = true;
            //state中的frameLoader成员
            frameLoaderField = webpStateField?.type?.getDeclaredField("frameLoader");
            frameLoaderField?.isAccessible = true;
            //frameLoader中的getCurrentFrame方法
            getCurrentFrameMethod = frameLoaderField?.type?.getDeclaredMethod("getCurrentFrame");
            getCurrentFrameMethod?.isAccessible = true;
        }
    }
    override fun getCurrentFrame(who: Drawable): Bitmap? {
        // Reads the frame from who, not from the wrapped drawable. The safe cast turns a
        // non-Bitmap result into null.
        return getCurrentFrameMethod?.invoke(frameLoaderField?.get(webpStateField?.get(who)))
                as? Bitmap?;
    }

    override fun getFrameCount(): Int {
        return (drawable as WebpDrawable).frameCount;
    }

    override fun onStart(who: Drawable) {
        (drawable as WebpDrawable).start();
    }

    /**
     * Release only stops the animation.
     */
    override fun onRelease(who: Drawable) {
        (drawable as WebpDrawable).stop();
    }
}

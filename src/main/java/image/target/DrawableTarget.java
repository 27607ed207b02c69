package image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.glide.GlideRequestStrategy;
import avg.request.ResultConverter;
import avg.util.ClassResolver;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import imageloader.core.loader.LoadCompleteCallback;
import imageloader.core.loader.LoadModel;

/**
 * Glide target for Drawable results that decides, per callback, whether to deliver the Drawable
 * itself or a Bitmap made from it by the ResultConverter. The expected type comes from
 * ClassResolver applied to the callback's class; clears are forwarded to the callback and failures
 * are ignored.
 */
public class DrawableTarget extends SimpleTarget<Drawable> {

    public ResultConverter converter;
    public LoadCompleteCallback callback;

    public DrawableTarget(ResultConverter converter, LoadModel loadModel) {
        super(SIZE_ORIGINAL, SIZE_ORIGINAL);
        bind(converter, loadModel);
    }

    public DrawableTarget(int width, int height, ResultConverter converter, LoadModel loadModel) {
        super(width, height);
        bind(converter, loadModel);
    }

    /**
     * Both constructors route through here; the converter is needed later only when a Bitmap has
     * to be produced.
     */
    public final void bind(ResultConverter converter, LoadModel loadModel) {
        this.converter = converter;
        callback = loadModel.getCompleteTarget();
    }

    /**
     * Load failures are not passed on to the callback.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        if (callback != null) {
            callback.onLoadCleared(placeholder);
        }
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (callback != null) {
            // Deliver a Bitmap or the Drawable itself, depending on the type the callback expects
            Class<?> resultType = ClassResolver.resolve(callback.getClass());
            // An unresolved type, or a resolved type that accepts Object.class as an instance, such
            // as Object itself, is switched to GlideRequestStrategy.BITMAP_CLASS.
            if (null == resultType || resultType.isInstance(Object.class)) {
                resultType = GlideRequestStrategy.BITMAP_CLASS;
            }
            // A Bitmap-compatible type goes through the converter, which may yield null for
            // drawables it cannot turn into bitmaps; a Drawable-compatible type gets the resource
            // unchanged; any other resolved type, such as String, receives nothing at all.
            if (Bitmap.class.isAssignableFrom(resultType)) {
                callback.onLoadComplete(converter.toBitmap(resource));
            } else if (Drawable.class.isAssignableFrom(resultType)) {
                callback.onLoadComplete(resource);
            }
        }
    }

}

/*
 * Glide target that passes a loaded Bitmap straight to the LoadCompleteCallback taken from the
 * LoadModel, at original size or at a given width and height. Clears are forwarded to the same
 * callback, and failures are dropped without notice.
 */
package image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import avg.request.ResultConverter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import imageloader.core.loader.LoadCompleteCallback;
import imageloader.core.loader.LoadModel;

public class BitmapTarget extends SimpleTarget<Bitmap> {

    public ResultConverter converter;
    public LoadCompleteCallback callback;

    public BitmapTarget(ResultConverter converter, LoadModel loadModel) {
        super(SIZE_ORIGINAL, SIZE_ORIGINAL);
        bind(converter, loadModel);
    }

    public BitmapTarget(int width, int height, ResultConverter converter, LoadModel loadModel) {
        super(width, height);
        bind(converter, loadModel);
    }

    /**
     * Both constructors call this; loadModel must be non-null, while a null completion callback
     * simply makes the ready and cleared events no-ops.
     */
    public final void bind(ResultConverter converter, LoadModel loadModel) {
        this.converter = converter;
        callback = loadModel.getCompleteTarget();
    }

    /**
     * Failures are swallowed here; the callback only ever sees completion or clearing.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        if (callback != null) {
            callback.onLoadCleared(placeholder);
        }
    }

    @Override
    public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (callback != null) {
            callback.onLoadComplete(resource);
        }
    }

}

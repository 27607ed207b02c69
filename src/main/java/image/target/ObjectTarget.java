package image.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import avg.request.ResultConverter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import imageloader.core.loader.LoadCompleteCallback;
import imageloader.core.loader.LoadModel;

/**
 * Glide target for requests of any result type that passes the resource unchanged to the
 * LoadModel's completion callback and forwards clears to it. Failures are ignored, and nothing is
 * converted here, unlike in DrawableTarget.
 */
public class ObjectTarget extends SimpleTarget<Object> {

    public ResultConverter converter;
    public LoadCompleteCallback callback;

    public ObjectTarget(ResultConverter converter, LoadModel loadModel) {
        super(SIZE_ORIGINAL, SIZE_ORIGINAL);
        bind(converter, loadModel);
    }

    public ObjectTarget(int width, int height, ResultConverter converter, LoadModel loadModel) {
        super(width, height);
        bind(converter, loadModel);
    }

    /**
     * loadModel must be non-null; a null completion callback turns ready and cleared events into
     * no-ops.
     */
    public final void bind(ResultConverter converter, LoadModel loadModel) {
        this.converter = converter;
        callback = loadModel.getCompleteTarget();
    }

    /**
     * No failure reaches the callback from this target.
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
    public void onResourceReady(@androidx.annotation.NonNull Object resource, @Nullable Transition<? super Object> transition) {
        if (callback != null) {
            callback.onLoadComplete(resource);
        }
    }

}

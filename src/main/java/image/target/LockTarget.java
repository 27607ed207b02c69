package image.target;

import android.graphics.drawable.Drawable;

import avg.request.BaseRequestStrategy;
import avg.request.ResultConverter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that hands a load outcome to a BaseRequestStrategy.ResultWaiter, so a thread
 * blocked on that waiter can resume with a Bitmap and a success flag. Without a waiter, as from
 * the converter-only constructors, both outcomes are ignored until lockResult is assigned.
 */
public class LockTarget extends SimpleTarget<Drawable> {

    public ResultConverter converter;
    public BaseRequestStrategy.ResultWaiter lockResult;

    public LockTarget(ResultConverter converter) {
        super(SIZE_ORIGINAL, SIZE_ORIGINAL);
        bind(converter, null);
    }

    public LockTarget(int width, int height, ResultConverter converter) {
        super(width, height);
        bind(converter, null);
    }

    public LockTarget(ResultConverter converter, BaseRequestStrategy.ResultWaiter resultWaiter) {
        super(SIZE_ORIGINAL, SIZE_ORIGINAL);
        bind(converter, resultWaiter);
    }

    public LockTarget(int width, int height, ResultConverter converter, BaseRequestStrategy.ResultWaiter resultWaiter) {
        super(width, height);
        bind(converter, resultWaiter);
    }

    public final void bind(ResultConverter converter, BaseRequestStrategy.ResultWaiter resultWaiter) {
        this.converter = converter;
        lockResult = resultWaiter;
    }

    /**
     * Failure publishes a null bitmap and false before signal, so the woken thread sees the
     * outcome already set.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (lockResult != null) {
            lockResult.setBitmap(null);
            lockResult.setFlag(false);
            lockResult.signal();
        }
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The flag is true even when the converter returns null for a drawable it cannot turn into
        // a Bitmap.
        if (lockResult != null) {
            lockResult.setBitmap(converter.toBitmap(resource));
            lockResult.setFlag(true);
            lockResult.signal();
        }
    }

}

/*
 * Loads a GIF in two stages: Glide first fetches the image as a File, then this target starts a
 * second Glide request that decodes that file as a GifDrawable. The inner GifAsyncTarget fills a
 * FrameData holder with the drawable, first frame, frame count and frame data, and hands it to the
 * completion callback and, when the CallbackHolder is also a LoadListener, to that listener. The
 * fragment and context from the LoadModel pick the RequestManager for the second request and are
 * dropped once it finishes or fails.
 */
package image.target;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import avg.listener.CallbackHolder;
import avg.gif.GifInfo;
import app.glide.ResourceHolder;
import avg.request.FrameData;
import avg.util.ActivityUtil;
import avg.util.ImageLoaderLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import imageloader.core.loader.LoadCompleteCallback;
import imageloader.core.loader.LoadListener;
import imageloader.core.loader.LoadModel;

import java.io.File;

public class GifFileTarget extends SimpleTarget<File> {

    /**
     * Set only when the second request starts; onLoadCleared uses it with glideTarget to clear
     * that request.
     */
    public RequestManager requestManager;
    public Target<?> glideTarget;
    public CallbackHolder loadListener;
    public Fragment fragment;
    public Context context;
    public LoadCompleteCallback callback;

    public GifFileTarget(LoadModel loadModel, CallbackHolder callbackHolder) {
        fragment = loadModel.getFragment();
        context = loadModel.getContext();
        callback = loadModel.getCompleteTarget();
        loadListener = callbackHolder;
    }

    /**
     * Called after delivery or failure so the target stops referring to the fragment and context;
     * a later onResourceReady would then see the host as gone.
     */
    public final void clearHosts() {
        this.fragment = null;
        this.context = null;
    }

    /**
     * Returns the holder only when it also implements LoadListener, otherwise null.
     */
    public LoadListener getLoadListener() {
        if (loadListener != null) {
            if (loadListener instanceof LoadListener) {
                return (LoadListener) loadListener;
            }
        }
        return null;
    }

    /**
     * Both null counts as gone; whenever a fragment is present only its getActivity() decides,
     * whatever the context; with just a context, only a destroyed Activity counts as gone, so a
     * non-Activity context never does.
     */
    public final boolean isHostGone(Fragment fragment, Context context) {
        boolean isGone = false;
        if (fragment == null && context == null) {
            isGone = true;
        } else if (fragment != null && context != null) {
            if (fragment.getActivity() == null) {
                isGone = true;
            }
        } else if (fragment == null && context != null) {
            if (context instanceof Activity) {
                isGone = ActivityUtil.isDestroyed((Activity) context);
            }
        } else if (fragment != null && context == null) {
            if (fragment.getActivity() == null) {
                isGone = true;
            }
        }
        return isGone;
    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        // Skips the second request when the host is gone, so neither callback nor listener is told
        // anything in that case.
        if (isHostGone(fragment, context)) {
            return;
        }
        // The fragment is preferred so the GIF request follows that fragment's lifecycle rather
        // than the context's.
        if (fragment != null) {
            requestManager = Glide.with(fragment);
        } else {
            requestManager = Glide.with(context);
        }
        FrameData gifHolder = new ResourceHolder();
        gifHolder.setFile(resource);
        glideTarget = requestManager.asGif()
                .load(resource).listener(new GifLoadListener(callback)).into(new GifAsyncTarget(gifHolder, callback));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        if (callback != null) {
            callback.onLoadCleared(placeholder);
        }
        // requestManager is still null when no file ever arrived, so there is no second request to
        // clear.
        if (requestManager != null) {
            requestManager.clear(glideTarget);
        }
    }

    public static void clearHostsOf(GifFileTarget target) {
        target.clearHosts();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        clearHosts();
    }

    /**
     * Forwards decode failures to the completion callback and returns false so Glide still calls
     * GifAsyncTarget.onLoadFailed, which drops the hosts; success returns false so the ready event
     * reaches the target.
     */
    public static class GifLoadListener implements RequestListener<GifDrawable> {

        public LoadCompleteCallback callback;

        public GifLoadListener(LoadCompleteCallback callback) {
            this.callback = callback;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
            if (callback != null) {
                callback.onLoadFailed(e);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }

    }

    /**
     * Inner class so it can clear the enclosing target's hosts when the GIF request ends.
     */
    public class GifAsyncTarget extends SimpleTarget<GifDrawable> {

        public FrameData gifHolder;
        public LoadCompleteCallback callback;

        public GifAsyncTarget(FrameData gifHolder, LoadCompleteCallback callback) {
            this.gifHolder = gifHolder;
            this.callback = callback;
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            clearHostsOf(GifFileTarget.this);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }

        @Override
        public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
            // Any failure while reading the decoder is only logged; the holder, possibly partly
            // filled, is still delivered below.
            try {
                gifHolder.setDrawable(resource);
                gifHolder.setBitmap(resource.getFirstFrame());
                gifHolder.setFrameCount(GifInfo.getDecoder(resource).getFrameCount());
                gifHolder.setFrameData(GifInfo.getDecoder(resource).getData());
            } catch (Exception e) {
                ImageLoaderLog.log("GifAsyncTarget requestManager2 onResourceReady: " + e);
            }
            if (callback != null) {
                callback.onLoadComplete(gifHolder);
            }
            LoadListener loadListener = getLoadListener();
            if (loadListener != null) {
                loadListener.onLoadComplete(gifHolder);
            }
            clearHostsOf(GifFileTarget.this);
        }

    }

}

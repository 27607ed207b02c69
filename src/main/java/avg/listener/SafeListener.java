/*
 * Wraps both NetworkListener callbacks in a catch for RuntimeException. The parent's reporting
 * runs unchanged, but a throw from the completion callback or the LoadListener is logged as a
 * warning and becomes false. That is the same value the parent returns, so Glide still goes on to
 * the target.
 */
package avg.listener;

import androidx.annotation.Nullable;

import avg.request.ResultConverter;
import avg.util.Logger;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import imageloader.core.loader.LoadCompleteCallback;

/**
 * NetworkListener for safe(true) bitmap loads: an exception thrown by the caller's callbacks is
 * logged instead of reaching Glide.
 */
public class SafeListener<R> extends NetworkListener<R> {

    public SafeListener(CallbackHolder listener, LoadCompleteCallback callback, ResultConverter converter, String url) {
        super(listener, callback, converter, url);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        try {
            // If callback.onLoadFailed throws, the caller's LoadListener is not told, because the
            // throw ends the parent method before that call.
            return super.onLoadFailed(e, model, target, isFirstResource);
        } catch (RuntimeException ex) {
            Logger.instance().warn("SafeListener", "onLoadFailed callback error: " + ex);
            return false;
        }
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // The converter runs inside the parent call, so a throw while converting the resource
            // is caught and logged here too.
            return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
        } catch (RuntimeException ex) {
            Logger.instance().warn("SafeListener", "onResourceReady callback error: " + ex);
            return false;
        }
    }
}

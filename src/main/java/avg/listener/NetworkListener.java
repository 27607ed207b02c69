package avg.listener;

import androidx.annotation.Nullable;

import avg.request.ResultConverter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import imageloader.core.loader.LoadCompleteCallback;
import imageloader.core.loader.LoadListener;

/**
 * Glide listener of one request. The targets of the library leave failures alone, so this
 * listener reports them to the completion callback; results and failures also reach the caller's
 * LoadListener when it is not that same callback. Returns false so Glide still calls the target.
 */
public class NetworkListener<R> implements RequestListener<R> {

    public final CallbackHolder listener;
    public final LoadCompleteCallback callback;
    public final ResultConverter converter;
    public final String url;

    public NetworkListener(CallbackHolder listener, LoadCompleteCallback callback, ResultConverter converter, String url) {
        this.listener = listener;
        this.callback = callback;
        this.converter = converter;
        this.url = url;
    }

    /**
     * The caller's listener when it is a LoadListener other than the completion callback.
     */
    public LoadListener getLoadListener() {
        if (listener instanceof LoadListener && listener != callback) {
            return (LoadListener) listener;
        }
        return null;
    }

    /**
     * The object handed to the LoadListener for a loaded resource.
     */
    public Object convert(Object resource) {
        return resource;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        Exception error = e != null ? e : new GlideException("load failed: " + url);
        if (converter != null) {
            Exception converted = converter.toNosException(error);
            if (converted != null) {
                error = converted;
            }
        }
        if (callback != null) {
            callback.onLoadFailed(error);
        }
        LoadListener loadListener = getLoadListener();
        if (loadListener != null) {
            loadListener.onLoadFailed(error);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        LoadListener loadListener = getLoadListener();
        if (loadListener != null) {
            loadListener.onLoadComplete(convert(resource));
        }
        return false;
    }
}

package avg.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import avg.request.ResultConverter;
import avg.util.ClassResolver;

import imageloader.core.loader.LoadCompleteCallback;
import imageloader.core.loader.LoadListener;

/**
 * NetworkListener for drawable loads: a LoadListener declared for Bitmap (or for no type) gets the
 * drawable turned into a bitmap by the converter, one declared for Drawable gets it as it is.
 */
public class ImageViewListener<R> extends NetworkListener<R> {

    public ImageViewListener(CallbackHolder listener, LoadCompleteCallback callback, ResultConverter converter, String url) {
        super(listener, callback, converter, url);
    }

    @Override
    public Object convert(Object resource) {
        LoadListener loadListener = getLoadListener();
        if (resource instanceof Drawable && loadListener != null && converter != null) {
            Class<?> type = ClassResolver.resolve(loadListener.getClass());
            if (type == Object.class || Bitmap.class.isAssignableFrom(type)) {
                return converter.toBitmap((Drawable) resource);
            }
        }
        return resource;
    }
}

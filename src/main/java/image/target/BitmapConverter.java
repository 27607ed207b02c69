/*
 * Turns Glide results into the forms the loader expects: a Drawable into a Bitmap, and a load
 * exception into the NosException that caused it. Both methods return null rather than throw when
 * the input does not match a supported type, so callers must handle a null result.
 */
package image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import avg.request.ResultConverter;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import imageloader.core.okhttp3.NosException;

import java.util.List;

public class BitmapConverter implements ResultConverter {

    /**
     * A BitmapDrawable yields its backing Bitmap and a GifDrawable its first frame; null input or
     * any other Drawable type gives null.
     */
    @Override
    public Bitmap toBitmap(Drawable resource) {
        if (resource == null) {
            return null;
        }
        if (resource instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) resource;
            return bmpDrawable.getBitmap();
        } else if (resource instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) resource;
            return gifDrawable.getFirstFrame();
        } else {
            return null;
        }
    }

    @Override
    public NosException toNosException(Exception e) {
        NosException err = null;
        if (e instanceof NosException) {
            err = (NosException) e;
        } else if (e instanceof GlideException) {

            // Follow the first cause down nested GlideExceptions
            List<Throwable> throwables = ((GlideException) e).getCauses();
            // Only the first cause at each level is followed: for
            // GlideException(causes=[GlideException(causes=[NosException])]) the loop descends
            // once and returns the NosException; a null or empty cause list, or a first cause of
            // another type, ends with null.
            while (throwables != null && throwables.size() > 0) {
                Throwable throwable = throwables.get(0);
                if (throwable instanceof GlideException) {
                    throwables = ((GlideException) throwable).getCauses();
                } else {
                    if (throwable instanceof NosException) {
                        err = (NosException) throwable;
                    }
                    break;
                }
            }

        }
        return err;
    }
}

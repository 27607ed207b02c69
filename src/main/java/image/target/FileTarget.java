/*
 * Glide target for downloads that resolve to a File, passing the file to the LoadModel's
 * completion callback and, when one was given, to a FileListener. The model's URI is kept as text
 * only for failure logging, and failures reach the callback only after setCallOnLoadFailed(true).
 */
package image.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import avg.listener.FileListener;
import avg.util.ImageLoaderLog;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import imageloader.core.loader.LoadCompleteCallback;
import imageloader.core.loader.LoadModel;

import java.io.File;

public class FileTarget extends SimpleTarget<File> {

    public static final String TAG = "FileAsyncTarget";
    public String uri = "";
    public LoadCompleteCallback callback;

    /**
     * Off by default, so a failed load is only logged unless a caller opts in.
     */
    public boolean callOnLoadFailed = false;
    public FileListener fileRequestListener;

    public FileTarget(LoadModel loadModel) {
        super(SIZE_ORIGINAL, SIZE_ORIGINAL);
        bind(loadModel);
    }

    public FileTarget(int width, int height, FileListener fileRequestListener, LoadModel loadModel) {
        super(width, height);
        this.fileRequestListener = fileRequestListener;
        bind(loadModel);
    }

    /**
     * Sets whether a load failure is forwarded to the callback.
     * @param call
     */
    public void setCallOnLoadFailed(boolean call) {
        callOnLoadFailed = call;
    }

    /**
     * uri keeps its empty default when the model has no URI, so the log line then ends after the
     * colon.
     */
    public final void bind(LoadModel loadModel) {
        callback = loadModel.getCompleteTarget();
        if (loadModel.getUri() != null) {
            uri = loadModel.getUri().toString();
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        ImageLoaderLog.log(TAG + ": onLoadFailed: " + uri);
        if (callOnLoadFailed && callback != null) {
            // Glide's Target failure callback carries no exception, so a new GlideException with a
            // fixed message is created for the callback.
            callback.onLoadFailed(new GlideException("nothing"));
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        if (callback != null) {
            callback.onLoadCleared(placeholder);
        }
    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        if (callback != null) {
            callback.onLoadComplete(resource);
        }
        // The listener receives only the file; model, target and data source are passed as null
        // and the first-resource flag as false.
        if (fileRequestListener != null) {
            fileRequestListener.onResourceReady(resource, null, null,
                    null, false);
        }
    }

}

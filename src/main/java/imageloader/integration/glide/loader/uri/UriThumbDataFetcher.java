/*
 * Feeds Glide an InputStream for a URI thumbnail by asking the UriThumbLoader stored in the model
 * key to load the key's URI at the key's width and height. loadData reports one outcome to the
 * callback: the stream, or a UriThumbLoaderException when the loader is missing, throws or returns
 * null. cleanup closes that stream, cleans up the loader and clears it from the key, so a later
 * loadData with the same key fails with the loader-null error.
 */
package imageloader.integration.glide.loader.uri;

import android.util.Log;

import androidx.annotation.NonNull;

import avg.thumb.UriThumbLoader;
import avg.zs.UriModelKey;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * uri转换成输入流
 */
public class UriThumbDataFetcher implements DataFetcher<InputStream> {

    public static String TAG = "UriThumbDataFetcher";

    /**
     * Kept after loadData so cleanup can close it; stays null until a load returns a stream.
     */
    public InputStream stream;
    public final UriModelKey modelKey;

    public UriThumbDataFetcher(UriModelKey modelKey) {
        this.modelKey = modelKey;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> dataCallback) {
        final UriThumbLoader uriThumbLoader = modelKey.getUriThumbLoader();
        if(uriThumbLoader != null) {
            try {
                stream = uriThumbLoader.loadThumbnail(modelKey.getUri(), modelKey.getWidth(), modelKey.getHeight());
            } catch (Exception e) {
                dataCallback.onLoadFailed(new UriThumbLoaderException("load failed " + modelKey.getUri() ,e));
                // Returning here keeps a thrown load from also being reported as a null stream.
                return;
            }
            if(stream != null) {
                dataCallback.onDataReady(stream);
            } else {
                dataCallback.onLoadFailed(new UriThumbLoaderException("inputStream null: " + modelKey.getUri()));
            }
        } else {
            dataCallback.onLoadFailed(new UriThumbLoaderException("uriThumbLoader null"));
        }
    }

    @Override
    public void cleanup() {
        if(stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e(TAG, "cleanUp: " + e);
            }
        }
        final UriThumbLoader uriThumbLoader = modelKey.getUriThumbLoader();
        if(uriThumbLoader != null) {
            uriThumbLoader.cleanUp();
        }
        // The key's loader is cleared even when it was already null, after the loader's own
        // cleanUp has run.
        modelKey.setUriThumbLoader(null);
    }

    @Override
    public void cancel() {
        final UriThumbLoader uriThumbLoader = modelKey.getUriThumbLoader();
        if(uriThumbLoader != null) {
            // Only forwards to the loader; the stream and key stay as they are until cleanup.
            uriThumbLoader.cancel();
        }
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    public static class UriThumbLoaderException extends Exception {
        public UriThumbLoaderException(String message) {
            super(message);
        }

        public UriThumbLoaderException(Throwable cause) {
            super(cause);
        }

        public UriThumbLoaderException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}

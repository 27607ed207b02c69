/*
 * Builds a size-specific URL from an AutoSizeListenerLoader model and fetches it with a
 * ProgressNetworkDataFetcher, so progress still reaches the model's callback holder. URLs are
 * remembered per model, width and height in urlCache. Each load gets a copy of the model carrying
 * that URL, and the copy serves as both the cache key and the fetcher's model.
 */
package image.progress.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.http.HttpClientProvider;
import avg.loader.AutoSizeListenerLoader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class ProgressUrlLoader implements ModelLoader<AutoSizeListenerLoader, InputStream> {
    public final OkHttpClient client;
    /**
     * Glide's ModelCache is a bounded LRU, so an evicted entry simply means the URL is built
     * again.
     */
    public final ModelCache<AutoSizeListenerLoader, String> urlCache = new ModelCache<>();

    public ProgressUrlLoader(OkHttpClient mClient) {
        client = mClient;
    }

    @Override
    public boolean handles(@NonNull AutoSizeListenerLoader autoSizeProgressModel) {
        return true;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull AutoSizeListenerLoader autoSizeProgressModel, int width, int height, @NonNull Options options) {

        // A hit, such as a second request for the same model at 300x200, skips buildUrl; a miss or
        // an empty cached value builds the URL again.
        String modelKey = urlCache.get(autoSizeProgressModel, width, height);
        String url;
        if (TextUtils.isEmpty(modelKey)) {
            url = autoSizeProgressModel.buildUrl(width, height);
        } else {
            url = modelKey;
        }
        // Returning null tells Glide this loader cannot produce data for the model at this size.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // The URL is put on every call, hits included, which keeps the entry recent in the LRU.
        urlCache.put(autoSizeProgressModel, width, height, url);

        // The fetcher reads the URL back through getUrl(), so it is stored on a copy of the model
        // for this size, leaving the shared model as it was.
        AutoSizeListenerLoader sizedModel = new AutoSizeListenerLoader(autoSizeProgressModel.rawUrl, autoSizeProgressModel.params, url, autoSizeProgressModel.getCallbackHolder());

        // The copy, keyed by its URL, is the cache key for this load.
        return new LoadData<>(sizedModel, new ProgressNetworkDataFetcher(client, sizedModel));
    }

    public static class Factory implements ModelLoaderFactory<AutoSizeListenerLoader, InputStream> {
        @NonNull
        @Override
        public ModelLoader<AutoSizeListenerLoader, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ProgressUrlLoader(HttpClientProvider.getClient());
        }

        @Override
        public void teardown() {

        }
    }
}

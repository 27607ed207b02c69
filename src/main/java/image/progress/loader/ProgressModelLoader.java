/*
 * Turns a ListenerUrlLoader model into a Glide load whose bytes come from a
 * ProgressNetworkDataFetcher over the shared OkHttp client. The model object itself is the load's
 * cache key, and the requested width and height play no part in the request.
 */
package image.progress.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.http.HttpClientProvider;
import avg.loader.ListenerUrlLoader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class ProgressModelLoader implements ModelLoader<ListenerUrlLoader, InputStream> {
    public final OkHttpClient client;

    public ProgressModelLoader(OkHttpClient mClient) {
        client = mClient;
    }

    @Override
    public boolean handles(@NonNull ListenerUrlLoader progressModel) {
        // Accepts every model of this type, so Glide never passes over this loader for it.
        return true;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull ListenerUrlLoader progressModel, int width, int height, @NonNull Options options) {
        return new LoadData<>(progressModel, new ProgressNetworkDataFetcher(client, progressModel));
    }

    public static class Factory implements ModelLoaderFactory<ListenerUrlLoader, InputStream> {
        @NonNull
        @Override
        public ModelLoader<ListenerUrlLoader, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each loader built here uses the client from HttpClientProvider; teardown has nothing
            // to release because the factory keeps no state.
            return new ProgressModelLoader(HttpClientProvider.getClient());
        }

        @Override
        public void teardown() {

        }
    }
}

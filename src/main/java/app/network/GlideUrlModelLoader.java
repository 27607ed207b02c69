/*
 * Lets Glide load GlideUrl models as input streams over OkHttp. Each load request gets a new
 * NetworkDataFetcher built from the shared client and the URL. The Factory takes that client from
 * HttpClientProvider each time it builds a loader.
 */
package app.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import avg.http.HttpClientProvider;
import okhttp3.OkHttpClient;

public class GlideUrlModelLoader implements ModelLoader<GlideUrl, InputStream> {
    public final OkHttpClient client;

    public GlideUrlModelLoader(OkHttpClient client) {
        this.client = client;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl glideUrl, int width, int height,
            @NonNull Options options) {
        // The GlideUrl itself is the cache key. A new fetcher per request keeps each request's
        // call, body and stream state apart.
        return new LoadData<>(glideUrl, new NetworkDataFetcher(client, glideUrl));
    }

    @Override
    public boolean handles(@NonNull GlideUrl glideUrl) {
        // Accepts every GlideUrl, so this loader never declines a model.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(
                @NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
            return new GlideUrlModelLoader(HttpClientProvider.getClient());
        }

        /**
         * There is nothing to release; the client belongs to HttpClientProvider.
         */
        @Override
        public void teardown() {
        }
    }
}

/*
 * Loads PlainUrlLoader models as input streams. Each model is asked for its URL string, and
 * BaseGlideUrlLoader turns that into a GlideUrl handed to the concrete GlideUrl loader. The
 * Factory pairs this with a GlideUrlModelLoader over the shared HTTP client and a ModelCache, so
 * GlideUrls built for repeated models can be reused.
 */
package app.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

import avg.http.HttpClientProvider;
import avg.loader.PlainUrlLoader;

public class UrlLoader extends BaseGlideUrlLoader<PlainUrlLoader> {
    public UrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        // Builds the loader without a model cache, so a GlideUrl is built for every request.
        super(concreteLoader);
    }

    public UrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader,
                    @Nullable ModelCache<PlainUrlLoader, GlideUrl> modelCache) {
        // modelCache may be null, which behaves like the one-argument constructor.
        super(concreteLoader, modelCache);
    }

    @Override
    public String getUrl(PlainUrlLoader baseModelKey, int width, int height, Options options) {
        // width, height and options are ignored, so every requested size loads the same URL.
        return baseModelKey.getUrl();
    }

    @Override
    public boolean handles(@NonNull PlainUrlLoader baseModelKey) {
        // Accepts every PlainUrlLoader model.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<PlainUrlLoader, InputStream> {
        @NonNull
        @Override
        public ModelLoader<PlainUrlLoader, InputStream> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            // Each build asks HttpClientProvider for the client and creates a new, empty
            // ModelCache.
            return new UrlLoader(new GlideUrlModelLoader(HttpClientProvider.getClient()),
                    new ModelCache<PlainUrlLoader, GlideUrl>());
        }

        @Override
        public void teardown() {
        }
    }
}

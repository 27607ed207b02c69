/*
 * Lets Glide load an AutoSizeUrlLoader model by asking it for a URL that fits the target size and
 * handing the result, as a GlideUrl, to a GlideUrlModelLoader over the shared OkHttp client.
 * BaseGlideUrlLoader drives the flow: it checks its model cache, calls getUrl on a miss, and
 * delegates the load to the concrete loader.
 */
package image.progress.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.http.HttpClientProvider;
import avg.loader.AutoSizeUrlLoader;
import app.network.GlideUrlModelLoader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

public class ThumbnailUrlLoader extends BaseGlideUrlLoader<AutoSizeUrlLoader> {

    /**
     * With no model cache, getUrl runs on every load.
     */
    public ThumbnailUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    public ThumbnailUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader, @Nullable ModelCache<AutoSizeUrlLoader, GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    public boolean handles(@NonNull AutoSizeUrlLoader model) {
        return true;
    }

    @Override
    public String getUrl(AutoSizeUrlLoader autoSizeModelKey, int width, int height, Options options) {
        // Options are ignored, so only width and height shape the URL; an empty result makes the
        // base class return no load data.
        return autoSizeModelKey.buildUrl(width, height);
    }

    public static class Factory implements ModelLoaderFactory<AutoSizeUrlLoader, InputStream> {

        @NonNull
        @Override
        public ModelLoader<AutoSizeUrlLoader, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each loader gets a fresh ModelCache, so every built loader keeps its own size-keyed
            // URL cache.
            return new ThumbnailUrlLoader(new GlideUrlModelLoader(HttpClientProvider.getClient()), new ModelCache<>());
        }

        @Override
        public void teardown() {

        }
    }
}

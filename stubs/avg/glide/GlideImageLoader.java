// Stand-in for the Glide binding of the image loading library that the code holds under avg.glide: the
// BaseImageRequest behind com.netease.imageloader.ImageLoader. Requests run through a BaseRequestor whose strategy is
// app.glide.GlideRequestStrategy; the url models of avg.loader are registered with Glide on first use; cache, memory
// and pause calls hand on to Glide 4.
package avg.glide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.glide.GlideRequestStrategy;
import app.network.UrlLoader;
import avg.imgurl.UrlMakerRegistry;
import avg.loader.AutoSizeListenerLoader;
import avg.loader.AutoSizeUrlLoader;
import avg.loader.ListenerUrlLoader;
import avg.loader.PlainUrlLoader;
import avg.ps.AppContextHolder;
import avg.request.BaseImageRequest;
import avg.request.BaseRequestStrategy;
import avg.request.BaseRequestor;
import avg.request.ImageRequest;
import avg.request.ResultConverter;
import avg.util.Logger;
import image.progress.loader.ProgressModelLoader;
import image.progress.loader.ProgressUrlLoader;
import image.progress.loader.ThumbnailUrlLoader;
import image.target.BitmapConverter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;

import imageloader.core.loader.LoadModel;
import imageloader.core.okhttp3.NosException;

import java.io.File;
import java.io.InputStream;

public class GlideImageLoader extends BaseImageRequest {
    private static volatile boolean registered;

    public GlideImageLoader() {
        requestor = new GlideRequestor();
    }

    public static class GlideRequestor extends BaseRequestor {
        @Override
        public ResultConverter createConverter() {
            if (converter == null) {
                converter = new BitmapConverter();
            }
            return converter;
        }

        @Override
        public BaseRequestStrategy createStrategy(LoadModel loadModel) {
            return new GlideRequestStrategy(loadModel, this);
        }
    }

    private static void register(Context context) {
        if (registered || context == null) {
            return;
        }
        synchronized (GlideImageLoader.class) {
            if (registered) {
                return;
            }
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (Logger.context == null) {
                Logger.context = app;
            }
            if (AppContextHolder.appContext == null) {
                AppContextHolder.appContext = app;
            }
            if (UrlMakerRegistry.getInstance().context == null) {
                UrlMakerRegistry.getInstance().init(app);
            }
            // prepend puts each entry first, so the most specific model ends up at the front.
            Registry registry = Glide.get(app).getRegistry();
            registry.prepend(PlainUrlLoader.class, InputStream.class, new UrlLoader.Factory());
            registry.prepend(AutoSizeUrlLoader.class, InputStream.class, new ThumbnailUrlLoader.Factory());
            registry.prepend(ListenerUrlLoader.class, InputStream.class, new ProgressModelLoader.Factory());
            registry.prepend(AutoSizeListenerLoader.class, InputStream.class, new ProgressUrlLoader.Factory());
            registered = true;
        }
    }

    @Override
    public void bindTarget(Object uiObject, Object imageRequest) {
        if (uiObject instanceof RequestManager && imageRequest instanceof Target) {
            ((RequestManager) uiObject).clear((Target<?>) imageRequest);
        }
    }

    @Override
    public Bitmap toBitmap(Drawable drawable) {
        return requestor.createConverter().toBitmap(drawable);
    }

    @Override
    public NosException toNosException(Exception exception) {
        return requestor.createConverter().toNosException(exception);
    }

    @Override
    public long getCacheSize(Context context) {
        return sizeOf(Glide.getPhotoCacheDir(context));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    @Override
    public void initLoader(Application context) {
        Logger.context = context;
        AppContextHolder.appContext = context;
        register(context);
    }

    @Override
    public void onWorkerInit(Context context) {
        Glide.get(context).clearDiskCache();
    }

    @Override
    public void onMainInit(Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public void showInto(ImageView view) {
        if (view != null) {
            Glide.with(view).clear(view);
        }
    }

    @Override
    public void trimMemory(Context context, int level) {
        Glide.get(context).trimMemory(level);
    }

    @Override
    public ImageRequest with(Context context) {
        register(context);
        return super.with(context);
    }

    @Override
    public ImageRequest with(Fragment fragment) {
        register(fragment != null ? fragment.getContext() : null);
        return super.with(fragment);
    }

    @Override
    public void cancel(View view) {
        if (view != null) {
            Glide.with(view).clear(view);
        }
    }

    @Override
    public void pause() {
        RequestManager manager = currentManager();
        if (manager != null) {
            manager.pauseRequests();
        }
    }

    @Override
    public void resume() {
        RequestManager manager = currentManager();
        if (manager != null) {
            manager.resumeRequests();
        }
    }

    private RequestManager currentManager() {
        LoadModel loadModel = loadModelHolder.get();
        if (loadModel == null) {
            return null;
        }
        if (loadModel.getFragment() != null) {
            return Glide.with(loadModel.getFragment());
        }
        Context context = loadModel.getContext();
        if (context instanceof Activity) {
            return ((Activity) context).isDestroyed() ? null : Glide.with((Activity) context);
        }
        return context != null ? Glide.with(context) : null;
    }
}

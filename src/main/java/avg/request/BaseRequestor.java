/*
 * Runs every request through a common lifecycle before a subclass's strategy does the loading. The
 * steps are: check that the owning activity is alive, prepare the LoadModel (context from
 * fragment, URI scheme, URL type, GIF type, low quality), validate, optionally lower the decode
 * format under memory pressure, dispatch, then release. submit picks one RequestStrategy path from
 * the kind of target and whether the image comes from the network. The synchronous getters call
 * the matching SyncRequestor method on the strategy. Every exit path, early or normal, calls
 * release, which calls clearRef on the model.
 */
package avg.request;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import imageloader.core.loader.LoadModel;
import imageloader.core.url.UrlQuality;
import imageloader.core.url.UrlType;

import java.io.File;

import avg.imgurl.UrlMakerRegistry;
import avg.util.ActivityUtil;
import avg.util.ImageLoaderLog;
import avg.util.Logger;
import avg.util.QualityUtil;

/**
 * 图片请求基类
 */
public abstract class BaseRequestor extends RequestorBase {

    public static final String TAG = "BaseRequestor";
    /**
     * 内存不足，降级策略
     */
    public MemoryPolicy policy = MemoryPolicy.DEFAULT;

    public static ResultConverter converter;

    public abstract ResultConverter createConverter();

    /**
     * 由子类创建合适的请求策略
     *
     * @param loadModel load model
     * @return 请求策略
     */
    public abstract BaseRequestStrategy createStrategy(LoadModel loadModel);

    @Override
    public RequestResult submit(final LoadModel loadModel) {
        // Runs before prepare, so for a fragment-only model the fragment's activity decides the
        // result.
        if (isDetached(loadModel)) {
            release(loadModel);
            return new RequestResult(); // 空对象
        }
        prepare(loadModel);
        String scheme = loadModel.getScheme();
        ImageLoaderLog.debug("request: scheme=" + scheme + ", uri=" + loadModel.getUri());
        // 创建策略
        final BaseRequestStrategy strategy = createStrategy(loadModel);
        // For an ImageView target with an invalid image, this shows the placeholder and ends the
        // request; the strategy is created but none of its load methods runs. A callback target
        // with an invalid image is not caught here and goes on to the dispatch below.
        if (applyPlaceholder(loadModel)) {
            ImageLoaderLog.error("request invalid uri");
            release(loadModel);
            return new RequestResult(); // 空对象
        }
        // 内存不足，sdk自动降级
        if (policy.isLowMemoryEnabled()) {
            policy.adjustDecodeFormat(loadModel);
        }
        RequestResult request = null;
        // ImageView targets are checked before completion callbacks, so a model with both takes a
        // view path. With neither, request stays null.
        if (loadModel.getImageViewTarget() != null && loadModel.isNetworkImage()) {
            if (loadModel.isNetworkDisabled()) {
                request = strategy.loadDisabledNetwork(loadModel);
            } else {
                // The quality path needs three things: the global quality switch, getUrlData().getQualityValue()
                // equal to 0, and a URL maker for this path that supports quality. Anything else
                // loads normally.
                if (Logger.enableQuality && loadModel.getUrlData().getQualityValue() == 0) {
                    if (UrlMakerRegistry.getInstance().findMaker(loadModel.getPath()).supportQuality()) {
                        request = strategy.loadQualityView(loadModel);
                    } else {
                        request = strategy.loadNetworkView(loadModel);
                    }
                } else {
                    request = strategy.loadNetworkView(loadModel);
                }
            }
        } else if (loadModel.getImageViewTarget() != null && !loadModel.isNetworkImage()) {
            request = strategy.loadLocalView(loadModel);
        } else if (loadModel.getCompleteTarget() != null && loadModel.isNetworkImage()) {
            if (loadModel.isNetworkDisabled()) {
                request = strategy.loadDisabledCallback(loadModel);
            } else {
                request = strategy.loadNetworkCallback(loadModel);
            }
        } else if (loadModel.getCompleteTarget() != null && !loadModel.isNetworkImage()) {
            request = strategy.loadLocal(loadModel);
        }
        // Strategies that return null, including the base defaults, end up as an empty
        // RequestResult.
        if (request == null) {
            request = new RequestResult(); // 空对象
        }
        // Release happens only after the strategy call has returned.
        release(loadModel);
        return request;
    }

    @Override
    public Bitmap getBitmap(LoadModel loadModel) {
        if (isDetached(loadModel)) {
            release(loadModel);
            return null;
        }
        prepare(loadModel);
        // Unlike submit, the synchronous paths reject an invalid image for any target and return
        // null.
        if (!loadModel.isValidImage()) {
            ImageLoaderLog.error("syncGetBitmap invalid uri");
            release(loadModel);
            return null;
        }
        final SyncRequestor requestor = createStrategy(loadModel);
        // Among the synchronous getters, only getBitmap applies the low-memory format change; the
        // file, cache and off-network calls skip it.
        if (policy.isLowMemoryEnabled()) {
            policy.adjustDecodeFormat(loadModel);
        }
        Bitmap bitmap = requestor.getBitmap(loadModel);
        release(loadModel);
        return bitmap;
    }

    @Override
    public File getFile(LoadModel loadModel) {
        if (isDetached(loadModel)) {
            release(loadModel);
            return null;
        }
        prepare(loadModel);
        if (!loadModel.isValidImage()) {
            ImageLoaderLog.error("syncGetFile invalid uri");
            release(loadModel);
            return null;
        }
        final SyncRequestor requestor = createStrategy(loadModel);
        File file = requestor.getFile(loadModel);
        release(loadModel);
        return file;
    }

    @Override
    public boolean isCached(LoadModel loadModel) {
        if (isDetached(loadModel)) {
            release(loadModel);
            return false;
        }
        prepare(loadModel);
        if (!loadModel.isValidImage()) {
            ImageLoaderLog.error("existCache invalid uri");
            release(loadModel);
            return false;
        }
        final SyncRequestor requestor = createStrategy(loadModel);
        boolean cached = requestor.isCached(loadModel);
        release(loadModel);
        return cached;
    }

    @Override
    public Bitmap getBitmapOffNet(LoadModel loadModel) {
        if (isDetached(loadModel)) {
            release(loadModel);
            return null;
        }
        prepare(loadModel);
        if (!loadModel.isValidImage()) {
            ImageLoaderLog.error("syncGetBitmapOffNet invalid uri");
            release(loadModel);
            return null;
        }
        final SyncRequestor requestor = createStrategy(loadModel);
        Bitmap resource = requestor.getBitmapOffNet(loadModel);
        release(loadModel);
        return resource;
    }

    @Override
    public File getFileOffNet(LoadModel loadModel) {
        if (isDetached(loadModel)) {
            release(loadModel);
            return null;
        }
        prepare(loadModel);
        if (!loadModel.isValidImage()) {
            ImageLoaderLog.error("syncGetFileOffNet invalid uri");
            release(loadModel);
            return null;
        }
        final SyncRequestor requestor = createStrategy(loadModel);
        File resource = requestor.getFileOffNet(loadModel);
        release(loadModel);
        return resource;
    }

    /**
     * 设置占位符
     *
     * @param loadModel load model
     */
    public boolean applyPlaceholder(LoadModel loadModel) {
        // Returns true only for an ImageView target with an invalid image; in every other case the
        // view is left untouched.
        final ImageView imageView = loadModel.getImageViewTarget();
        if (imageView != null && !loadModel.isValidImage()) {
            // A positive resource id wins over a Drawable. With neither set, the view keeps what
            // it already shows.
            if (loadModel.getPlaceDrawableId() > 0) {
                imageView.setImageResource(loadModel.getPlaceDrawableId());
            } else {
                if (loadModel.getPlaceDrawable() != null) {
                    imageView.setImageDrawable(loadModel.getPlaceDrawable());
                }
            }
            // Only CENTER_CROP and FIT_CENTER are copied to the view; any other or null scale type
            // leaves the view's own.
            if (loadModel.getScaleType() == ImageView.ScaleType.CENTER_CROP
                    || loadModel.getScaleType() == ImageView.ScaleType.FIT_CENTER) {
                imageView.setScaleType(loadModel.getScaleType());
            }
            return true;
        }
        return false;
    }

    /**
     * 绑定context
     *
     * @param loadModel load model
     */
    public void fillContext(LoadModel loadModel) {
        boolean contextNull = loadModel.getContext() == null;
        boolean fragmentNotNull = loadModel.getFragment() != null;
        // An explicit context always wins. The fragment's activity is used only when no context
        // was given, and it may itself be null.
        if (contextNull && fragmentNotNull) {
            loadModel.setContext(loadModel.getFragment().getActivity());
        }
    }

    public boolean isDetached(LoadModel loadModel) {
        // Starts as detached, so a model with no context and no fragment activity counts as
        // detached. Example: with(applicationContext) gives false at once, while with(fragment)
        // whose getActivity() returns null gives true.
        boolean detached = true;
        if (loadModel.getContext() != null) {
            if (loadModel.getContext() instanceof Activity) {
                detached = ActivityUtil.isDestroyed((Activity) loadModel.getContext());
            } else {
                detached = false;
            }
        } else {
            if (loadModel.getFragment() != null && loadModel.getFragment().getActivity() != null) {
                detached = ActivityUtil.isDestroyed(loadModel.getFragment().getActivity());
            }
        }
        return detached;
    }

    public void prepare(LoadModel loadModel) {
        fillContext(loadModel);
        // parseUriScheme runs before isNetworkImage is asked. initAsGif runs after initUrlType, so
        // a GIF model ends with UrlType.GIF on its URL data whatever initUrlType set.
        loadModel.parseUriScheme();
        if (loadModel.isNetworkImage()) {
            loadModel.initUrlType();
        }
        loadModel.initAsGif();
        if (loadModel.isAsGif()) {
            loadModel.getUrlData().setType(UrlType.GIF);
        }
        // Relies on the context filled in by fillContext at the top of this method.
        if (Logger.enableQuality && QualityUtil.shouldUseLowQuality(loadModel.getContext())) {
            loadModel.getUrlData().setQuality(UrlQuality.LOW);
        }
    }

    public void release(LoadModel loadModel) {
        loadModel.clearRef();
    }
}

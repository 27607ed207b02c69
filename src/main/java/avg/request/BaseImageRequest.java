/*
 * Provides the fluent builder behind ImageRequest. with(...) creates a fresh LoadModel for the
 * calling thread, each option method writes one setting into that model and returns this, and
 * request(), existCache() or a syncGet method hands the model to the BaseRequestor stored in
 * requestor. Because the model lives in a ThreadLocal, a chain must start with with(...) and
 * finish on the same thread. init connects the static Logger, ContextStore, domain switching and
 * URL makers to the application after the subclass's initLoader runs. Loader-specific work such as
 * binding, conversion, cache size and memory trimming is left abstract.
 */
package avg.request;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;

import com.netease.wm.nosnormalize.ContextStore;

import com.bumptech.glide.request.transition.ViewPropertyTransition;
import avg.listener.CallbackHolder;
import avg.plugin.Generator;
import avg.plugin.ImageLoadLogger;
import avg.thumb.UriThumbLoader;
import avg.switchdomain.SwitchDomainController;
import avg.imgurl.UrlMakerRegistry;
import avg.util.ActivityUtil;
import avg.util.DomainStore;
import avg.util.Logger;
import avg.util.UriHelper;

import imageloader.core.loader.CacheStrategy;
import imageloader.core.loader.LoadCompleteCallback;
import imageloader.core.loader.LoadModel;
import imageloader.core.okhttp3.NosException;
import imageloader.core.param.DecodeFormat;
import imageloader.core.switchdomain.model.SwitchDomainStrategy;
import imageloader.core.transformation.ITransformation;
import imageloader.core.transformation.TransformHelper;
import imageloader.core.transformation.TransformSpec;
import imageloader.core.url.UrlCrop;
import imageloader.core.url.UrlQuality;
import imageloader.core.url.UrlType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 图片请求基类
 */

public abstract class BaseImageRequest implements ImageRequest {

    /**
     * Holds one LoadModel per thread, so chains on different threads never share settings. A later
     * with(...) on the same thread discards the earlier model.
     */
    public final ThreadLocal<LoadModel> loadModelHolder = new ThreadLocal<>();

    /**
     * Receives every terminal call. It is not assigned in this class, and request, existCache and
     * the sync getters throw NullPointerException with "requestor null!" while it is null.
     */
    public BaseRequestor requestor;

    public abstract void bindTarget(Object uiObject, Object imageRequest);

    /**
     * A non-null strategy is applied and also persisted through DomainStore. A null strategy
     * applies DomainStore's default without persisting anything.
     */
    public static void configureSwitchDomain(SwitchDomainStrategy strategy) {
        if (strategy != null) {
            SwitchDomainController.getInstance().setStrategy(strategy);
            DomainStore.saveStrategy(strategy);
        } else {
            SwitchDomainController.getInstance().setStrategy(DomainStore.getDefaultStrategy());
        }
    }

    /**
     * initLoader runs first so the subclass loader exists before the shared statics are set.
     * Logger.context set here is the fallback that load(int) uses when the model has no context
     * yet.
     */
    public void init(Application context, ImageLoadLogger logImageLoader, Generator generator, boolean enableSwitchDomain) {
        initLoader(context);
        Logger.context = context;
        Logger.setLogImageLoader(logImageLoader);
        Logger.setGenerator(generator);
        ContextStore.setContext(context);
        SwitchDomainController.getInstance().setEnabled(enableSwitchDomain);
        UrlMakerRegistry.getInstance().init(context);
    }

    public abstract Bitmap toBitmap(Drawable drawable);

    public abstract NosException toNosException(Exception exception);

    /**
     * The key is the formatted value of getCacheSize, so repeated calls give the same key only
     * while the reported cache size is unchanged.
     */
    public String getCacheKey(Context context) {
        return ActivityUtil.formatSize(getCacheSize(context));
    }

    public abstract long getCacheSize(Context context);

    @Override
    public LoadModel getLoadModel() {
        // The thread's model is null until with(...) runs on this thread, and it goes through
        // ActivityUtil.checkNotNull before every option setter uses it.
        LoadModel loadModel = loadModelHolder.get();
        ActivityUtil.checkNotNull(loadModel);
        return loadModel;
    }

    public abstract void initLoader(Application context);

    @WorkerThread
    public abstract void onWorkerInit(Context context);

    @MainThread
    public abstract void onMainInit(Context context);

    /**
     * Replaces the current thread's model rather than merging into it.
     */
    public void setLoadModel(LoadModel loadModel) {
        loadModelHolder.set(loadModel);
    }

    public abstract void showInto(ImageView view);

    @MainThread
    public abstract void trimMemory(Context context, int level);

    @Override
    public ImageRequest animate(ViewPropertyTransition.Animator animator) {
        getLoadModel().setAnimator(animator);
        return this;
    }

    @Override
    public ImageRequest animate(int res) {
        getLoadModel().setAnimId(res);
        return this;
    }

    @Override
    public ImageRequest asBitmap() {
        getLoadModel().setAsBitmap(true);
        return this;
    }

    @Override
    public ImageRequest asGif() {
        getLoadModel().setAsGif(true);
        return this;
    }

    @Override
    public ImageRequest asWebAnim() {
        getLoadModel().setAsWebpAnim(true);
        return this;
    }

    @Override
    public ImageRequest autoSize(boolean auto) {
        getLoadModel().setAutoSize(auto);
        return this;
    }

    @Override
    public ImageRequest byUri(boolean byUri) {
        getLoadModel().setByUri(byUri);
        return this;
    }

    @Override
    public ImageRequest cacheStrategy(CacheStrategy cacheStrategy) {
        getLoadModel().setCacheStrategy(cacheStrategy);
        return this;
    }

    @Override
    public ImageRequest crop(UrlCrop urlCrop) {
        getLoadModel().setUrlCrop(urlCrop);
        return this;
    }

    @Override
    public ImageRequest decodeFormat(DecodeFormat format) {
        // Sets both the flag and the format. MemoryPolicy.DEFAULT, by contrast, changes only the
        // format.
        getLoadModel().setHasDecodeFormat(true);
        getLoadModel().setDecodeFormat(format);
        return this;
    }

    @Override
    public ImageRequest defaultConfig(LoadModel defaultModel) {
        // Passes defaultModel to the current model's setOnlyIfEmpty; which settings count as empty
        // is decided there.
        getLoadModel().setOnlyIfEmpty(defaultModel);
        return this;
    }

    @Override
    public ImageRequest enableFrameTransform() {
        getLoadModel().setEnableFrameTransform(true);
        return this;
    }

    @Override
    public ImageRequest enableNormalize(boolean enable) {
        getLoadModel().setEnableNormalize(enable);
        return this;
    }

    @Override
    public ImageRequest enableSyncTimeout() {
        getLoadModel().setEnableSyncTimeout(true);
        return this;
    }

    @Override
    public ImageRequest error(int drawableId) {
        getLoadModel().setErrorDrawableId(drawableId);
        return this;
    }

    @Override
    public ImageRequest error(Drawable drawable) {
        getLoadModel().setErrorDrawable(drawable);
        return this;
    }

    @Override
    public ImageRequest etag(String etag) {
        getLoadModel().setEtag(etag);
        return this;
    }

    @Override
    public boolean existCache() {
        // isCached runs the requestor's detach check, prepare and validity check first, so false
        // also covers a destroyed activity or an invalid image.
        Objects.requireNonNull(requestor, "requestor null!");
        return requestor.isCached(getLoadModel());
    }

    @Override
    public ImageRequest listener(CallbackHolder listener) {
        getLoadModel().setListener(listener);
        return this;
    }

    /**
     * Converts the id to a Uri with the model's Context. After with(Fragment) the context is still
     * null at this point, because prepare fills it from the fragment later, so the application
     * context set in init is used instead.
     */
    @Override
    public ImageRequest load(int res) {
        Context context = getLoadModel().getContext() != null ? getLoadModel().getContext() : Logger.context;
        // With neither a model context nor Logger.context, the uri stays unset and the chain still
        // continues.
        if (context != null) {
            getLoadModel().setUri(UriHelper.getInstance().toResourceUri(res, context));
        }
        return this;
    }

    @Override
    public ImageRequest load(Uri uri) {
        getLoadModel().setUri(uri);
        return this;
    }

    @Override
    public ImageRequest load(String path) {
        // Only the raw path is stored here. prepare later calls parseUriScheme on the model before
        // isNetworkImage is consulted.
        getLoadModel().setPath(path);
        return this;
    }

    @Override
    public ImageRequest multiplexDownload(boolean multiplexDownload) {
        getLoadModel().setMultiplexDownload(multiplexDownload);
        return this;
    }

    @Override
    public ImageRequest offNet() {
        // In submit, network images with this flag go to loadDisabledNetwork or
        // loadDisabledCallback instead of the normal network paths.
        getLoadModel().setNetworkDisabled(true);
        return this;
    }

    @Override
    public ImageRequest originHeight(int originHeight) {
        getLoadModel().setOriginHeight(originHeight);
        return this;
    }

    @Override
    public ImageRequest originWidth(int originWidth) {
        getLoadModel().setOriginWidth(originWidth);
        return this;
    }

    @Override
    public ImageRequest place(int drawableId) {
        getLoadModel().setPlaceDrawableId(drawableId);
        return this;
    }

    @Override
    public ImageRequest place(Drawable drawable) {
        getLoadModel().setPlaceDrawable(drawable);
        return this;
    }

    @Override
    public ImageRequest quality(UrlQuality urlQuality) {
        getLoadModel().setQuality(urlQuality);
        return this;
    }

    @Override
    public ImageRequest quality(int quality) {
        getLoadModel().setQualityValue(quality);
        return this;
    }

    @Override
    public RequestResult request() {
        Objects.requireNonNull(requestor, "requestor null!");
        // Never returns null: a detached context, an invalid ImageView request or a strategy
        // returning null all yield an empty RequestResult.
        return requestor.submit(getLoadModel());
    }

    @Override
    public ImageRequest safe(boolean safe) {
        getLoadModel().setSafe(safe);
        return this;
    }

    @Override
    public ImageRequest scaleType(ImageView.ScaleType scaleType) {
        getLoadModel().setScaleType(scaleType);
        return this;
    }

    @Override
    public ImageRequest setAdaptive(boolean adaptive) {
        getLoadModel().setAdaptive(adaptive);
        return this;
    }

    @Override
    public ImageRequest size(int width, int height) {
        // setDecodeWidth returns the model, so both decode dimensions land on the same model.
        getLoadModel().setDecodeWidth(width).setDecodeHeight(height);
        return this;
    }

    @Override
    public Bitmap syncGetBitmap() {
        Objects.requireNonNull(requestor, "requestor null!");
        // Blocking call meant for a worker thread. Returns null when the owning activity is
        // destroyed or the image is invalid.
        return requestor.getBitmap(getLoadModel());
    }

    @Override
    public Bitmap syncGetBitmapOffNet() {
        Objects.requireNonNull(requestor, "requestor null!");
        return requestor.getBitmapOffNet(getLoadModel());
    }

    @Override
    public File syncGetFile() {
        Objects.requireNonNull(requestor, "requestor null!");
        return requestor.getFile(getLoadModel());
    }

    @Override
    public File syncGetFileOffNet() {
        Objects.requireNonNull(requestor, "requestor null!");
        return requestor.getFileOffNet(getLoadModel());
    }

    @Override
    public ImageRequest target(LoadCompleteCallback<?> callback) {
        // submit uses this callback only when no ImageView target is set.
        getLoadModel().setCompleteTarget(callback);
        return this;
    }

    @Override
    public ImageRequest target(ImageView imageView) {
        // An ImageView target takes precedence over a completion callback in submit. For an
        // invalid image, applyPlaceholder shows the placeholder on this view and no load runs.
        getLoadModel().setImageViewTarget(imageView);
        return this;
    }

    @Override
    public ImageRequest transform(TransformHelper.Func func) {
        // Each single-transform overload replaces any earlier list with a new one-element list, so
        // chained transform calls keep only the last one.
        List<TransformSpec> specs = new ArrayList<>();
        specs.add(new TransformSpec(func));
        getLoadModel().setTransformationHolders(specs);
        return this;
    }

    @Override
    public ImageRequest transform(TransformHelper.Func func, Map<TransformHelper.Param, Object> params) {
        List<TransformSpec> specs = new ArrayList<>();
        specs.add(new TransformSpec(func, params));
        getLoadModel().setTransformationHolders(specs);
        return this;
    }

    @Override
    public ImageRequest transform(ITransformation transformation) {
        List<TransformSpec> specs = new ArrayList<>();
        specs.add(new TransformSpec(transformation));
        getLoadModel().setTransformationHolders(specs);
        return this;
    }

    @Override
    public ImageRequest transform(TransformSpec... specs) {
        List<TransformSpec> list;
        // Null or empty varargs keep the earlier list. Otherwise Arrays.asList wraps the caller's
        // array without copying, so later writes to that array show through.
        if (specs != null && specs.length > 0) {
            list = Arrays.asList(specs);
            getLoadModel().setTransformationHolders(list);
        }
        return this;
    }

    @Override
    public ImageRequest transform(List<TransformSpec> list) {
        // Same rule as the varargs overload: null or empty keeps the previous list, and a
        // non-empty list is passed to setTransformationHolders as given.
        if (list != null && list.size() > 0) {
            getLoadModel().setTransformationHolders(list);
        }
        return this;
    }

    @Override
    public ImageRequest type(UrlType urlType) {
        getLoadModel().setType(urlType);
        return this;
    }

    @Override
    public ImageRequest uriThumbLoader(UriThumbLoader uriThumbLoader) {
        getLoadModel().setUriThumbLoader(uriThumbLoader);
        return this;
    }

    @Override
    public ImageRequest urlHeight(int urlHeight) {
        getLoadModel().setUrlHeight(urlHeight);
        return this;
    }

    @Override
    public ImageRequest urlWidth(int urlWidth) {
        getLoadModel().setUrlWidth(urlWidth);
        return this;
    }

    @Override
    public ImageRequest with(Context context) {
        // Starts a new chain: a fresh model replaces any earlier one on this thread, then the
        // context is stored.
        setLoadModel(new LoadModel());
        getLoadModel().setContext(context);
        return this;
    }

    @Override
    public ImageRequest with(Fragment fragment) {
        setLoadModel(new LoadModel());
        // Only the fragment is stored, so the context stays null. BaseRequestor.isDetached
        // therefore judges by the fragment's activity, and fillContext later copies that activity
        // in as the context.
        getLoadModel().setFragment(fragment);
        return this;
    }
}

/*
 * Offers an image-loading API as a facade over a single static BaseImageRequest delegate, created
 * as a GlideImageLoader when the class loads. get(Context) and get(Fragment) go through a private
 * singleton's with, which returns the delegate's own ImageRequest. Later chained builder calls
 * therefore run on whatever the delegate returns, not on this class. Each ImageRequest method here
 * passes its arguments to the same-named delegate method and returns its result unchanged. The
 * other static methods and the nested Helper set configuration on BaseUrlMaker, Logger,
 * UrlMakerRegistry, NOSImageUrlUtil and BaseImageRequest, or convert values through UriHelper and
 * the delegate.
 */
package com.netease.imageloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IntRange;
import androidx.fragment.app.Fragment;

import avg.glide.GlideImageLoader;

import avg.plugin.Generator;
import avg.plugin.ImageLoadLogger;
import avg.thumb.UriThumbLoader;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import avg.listener.CallbackHolder;
import avg.util.DeviceClassifier;
import avg.util.Logger;
import avg.util.UriHelper;
import avg.imgurl.UrlMakerRegistry;
import avg.request.BaseImageRequest;
import avg.request.ImageRequest;
import avg.request.RequestResult;

import imageloader.core.loader.CacheStrategy;
import imageloader.core.loader.LoadCompleteCallback;
import imageloader.core.loader.LoadModel;
import imageloader.core.okhttp3.NosException;
import imageloader.core.param.DecodeFormat;
import imageloader.core.switchdomain.model.SwitchDomainStrategy;
import imageloader.core.transformation.ITransformation;
import imageloader.core.transformation.TransformHelper;
import imageloader.core.transformation.TransformSpec;
import imageloader.core.url.BaseUrlMaker;
import imageloader.core.url.NOSImageUrlUtil;
import imageloader.core.url.UrlCrop;
import imageloader.core.url.UrlQuality;
import imageloader.core.url.UrlType;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ImageLoader implements ImageRequest {

    /**
     * The one delegate behind every call. Being static, it is shared by all callers and threads,
     * so any state it holds between builder calls is shared too.
     */
    private static BaseImageRequest imageLoader = new GlideImageLoader();

    /**
     * Used only by the static get methods to reach with; the private constructor keeps it the sole
     * instance.
     */
    private static final ImageRequest instance = new ImageLoader();

    private ImageLoader() {}

    /**
     * Passes the view to the delegate's showInto and does nothing else, so the effect is decided
     * entirely by the delegate.
     */
    public static void clear(ImageView target) {
        imageLoader.showInto(target);
    }

    /**
     * Both arguments are plain Objects handed to the delegate's bindTarget without checks, so a
     * wrong type can only fail inside the delegate.
     */
    public static void clear(Object requestManager, Object target) {
        imageLoader.bindTarget(requestManager, target);
    }

    /**
     * Calls only the delegate's onWorkerInit with the context; any cache work happens inside that
     * method.
     */
    public static void clearDiskCache(Context context) {
        imageLoader.onWorkerInit(context);
    }

    /**
     * Calls only the delegate's onMainInit with the context.
     */
    public static void clearMemCache(Context context) {
        imageLoader.onMainInit(context);
    }

    /**
     * Returns the delegate's builder from with, not this class, so later chained calls reach the
     * delegate directly.
     */
    public static ImageRequest get(Context context) {
        return instance.with(context);
    }

    public static ImageRequest get(Fragment fragment) {
        return instance.with(fragment);
    }

    /**
     * The string comes from the delegate's getCacheKey; this method adds no formatting of its own.
     */
    public static String getDiskCacheFormatSize(Context context) {
        return imageLoader.getCacheKey(context);
    }

    /**
     * Returns the delegate's getCacheSize result unchanged.
     */
    public static long getDiskCacheSize(Context context) {
        return imageLoader.getCacheSize(context);
    }

    /**
     * Goes through BaseUrlMaker's static setQuality for the HIGH tier, so the value is not tied to
     * any one request. lowQuality does the same for LOW.
     */
    public static void highQuality(int quality) {
        BaseUrlMaker.setQuality(UrlQuality.HIGH, quality);
    }

    /**
     * Uses initLoader. The other overloads go through the delegate's init instead.
     */
    public static void init(Application context) {
        imageLoader.initLoader(context);
    }

    /**
     * Same as the four-argument form, with no Generator and domain switching off.
     */
    public static void init(Application context, ImageLoadLogger logImageLoader) {
        imageLoader.init(context, logImageLoader, null, false);
    }

    /**
     * Passes a null Generator like the two-argument form, but lets the caller decide whether
     * domain switching is on.
     */
    public static void init(Application context, ImageLoadLogger logImageLoader, boolean enableSwitchDomain) {
        imageLoader.init(context, logImageLoader, null, enableSwitchDomain);
    }

    /**
     * Each init overload that takes a logger ends in the delegate's four-argument init, and this
     * one alone can pass a Generator.
     */
    public static void init(Application context, ImageLoadLogger logImageLoader,
                            Generator generator, boolean enableSwitchDomain) {
        imageLoader.init(context, logImageLoader, generator, enableSwitchDomain);
    }

    public static void lowQuality(int quality) {
        BaseUrlMaker.setQuality(UrlQuality.LOW, quality);
    }

    @Override
    public ImageRequest animate(int animId) {
        return imageLoader.animate(animId);
    }

    @Override
    public ImageRequest animate(ViewPropertyTransition.Animator animation) {
        return imageLoader.animate(animation);
    }

    @Override
    public ImageRequest asBitmap() {
        return imageLoader.asBitmap();
    }

    @Override
    public ImageRequest asGif() {
        return imageLoader.asGif();
    }

    @Override
    public ImageRequest asWebAnim() {
        return imageLoader.asWebAnim();
    }

    @Override
    public ImageRequest autoSize(boolean open) {
        return imageLoader.autoSize(open);
    }

    @Override
    public ImageRequest byUri(boolean use) {
        return imageLoader.byUri(use);
    }

    @Override
    public ImageRequest cacheStrategy(CacheStrategy strategy) {
        return imageLoader.cacheStrategy(strategy);
    }

    /**
     * cancel, pause and resume return nothing and only forward to the delegate.
     */
    @Override
    public void cancel(View view) {
        imageLoader.cancel(view);
    }

    @Override
    public ImageRequest crop(UrlCrop crop) {
        return imageLoader.crop(crop);
    }

    @Override
    public ImageRequest decodeFormat(DecodeFormat format) {
        return imageLoader.decodeFormat(format);
    }

    @Override
    public ImageRequest defaultConfig(LoadModel model) {
        return imageLoader.defaultConfig(model);
    }

    @Override
    public ImageRequest enableFrameTransform() {
        return imageLoader.enableFrameTransform();
    }

    @Override
    public ImageRequest enableNormalize(boolean isEnable) {
        return imageLoader.enableNormalize(isEnable);
    }

    @Override
    public ImageRequest enableSyncTimeout() {
        return imageLoader.enableSyncTimeout();
    }

    @Override
    public ImageRequest error(int drawableId) {
        return imageLoader.error(drawableId);
    }

    @Override
    public ImageRequest error(Drawable drawable) {
        return imageLoader.error(drawable);
    }

    @Override
    public ImageRequest etag(String etag) {
        return imageLoader.etag(etag);
    }

    @Override
    public boolean existCache() {
        return imageLoader.existCache();
    }

    /**
     * Sets the logger through Logger.setLogImageLoader, not through the delegate or init.
     */
    public static void registerLogger(ImageLoadLogger logImageLoader) {
        Logger.setLogImageLoader(logImageLoader);
    }

    /**
     * Adds a URL maker through UrlMakerRegistry.register; the delegate is not involved.
     */
    public static void registerUrlMaker(BaseUrlMaker newUrlMaker) {
        UrlMakerRegistry.register(newUrlMaker);
    }

    @Override
    public LoadModel getLoadModel() {
        return imageLoader.getLoadModel();
    }

    @Override
    public ImageRequest listener(CallbackHolder holder) {
        return imageLoader.listener(holder);
    }

    /**
     * The three load overloads forward a resource ID, a URL string or a Uri unchanged, and none
     * converts between these forms here.
     */
    @Override
    public ImageRequest load(int resValue) {
        return imageLoader.load(resValue);
    }

    @Override
    public ImageRequest load(String httpUrl) {
        return imageLoader.load(httpUrl);
    }

    @Override
    public ImageRequest load(Uri httpUri) {
        return imageLoader.load(httpUri);
    }

    @Override
    public ImageRequest multiplexDownload(boolean isEnable) {
        return imageLoader.multiplexDownload(isEnable);
    }

    @Override
    public ImageRequest offNet() {
        return imageLoader.offNet();
    }

    @Override
    public ImageRequest originHeight(int originHeight) {
        return imageLoader.originHeight(originHeight);
    }

    @Override
    public ImageRequest originWidth(int originWidth) {
        return imageLoader.originWidth(originWidth);
    }

    @Override
    public void pause() {
        imageLoader.pause();
    }

    @Override
    public ImageRequest place(int drawableId) {
        return imageLoader.place(drawableId);
    }

    @Override
    public ImageRequest place(Drawable holder) {
        return imageLoader.place(holder);
    }

    @Override
    public ImageRequest quality(UrlQuality quality) {
        return imageLoader.quality(quality);
    }

    /**
     * The 0 to 100 range is an androidx lint annotation only, so out-of-range values still reach
     * the delegate unchanged at runtime.
     */
    @Override
    public ImageRequest quality(@IntRange(from = 0, to = 100) int quality) {
        return imageLoader.quality(quality);
    }

    @Override
    public RequestResult request() {
        return imageLoader.request();
    }

    @Override
    public void resume() {
        imageLoader.resume();
    }

    @Override
    public ImageRequest safe(boolean safe) {
        return imageLoader.safe(safe);
    }

    @Override
    public ImageRequest scaleType(ImageView.ScaleType scaleType) {
        return imageLoader.scaleType(scaleType);
    }

    @Override
    public ImageRequest setAdaptive(boolean isAdaptive) {
        return imageLoader.setAdaptive(isAdaptive);
    }

    /**
     * Hands the list straight to NOSImageUrlUtil.setNosKeyWords.
     */
    public static void setNosKeyWords(List<String> keyWords) {
        NOSImageUrlUtil.setNosKeyWords(keyWords);
    }

    @Override
    public ImageRequest size(int width, int height) {
        return imageLoader.size(width, height);
    }

    /**
     * Writes the raw value into Logger.threadPriority; nothing here checks its range.
     */
    public static void setThreadPriority(int priority) {
        Logger.threadPriority = priority;
    }

    /**
     * The four sync getters, like request, existCache and getLoadModel, return the delegate's
     * value instead of a builder, so they end a chain.
     */
    @Override
    public Bitmap syncGetBitmap() {
        return imageLoader.syncGetBitmap();
    }

    @Override
    public Bitmap syncGetBitmapOffNet() {
        return imageLoader.syncGetBitmapOffNet();
    }

    @Override
    public File syncGetFile() {
        return imageLoader.syncGetFile();
    }

    @Override
    public File syncGetFileOffNet() {
        return imageLoader.syncGetFileOffNet();
    }

    @Override
    public ImageRequest target(ImageView view) {
        return imageLoader.target(view);
    }

    @Override
    public ImageRequest target(LoadCompleteCallback<?> callback) {
        return imageLoader.target(callback);
    }

    @Override
    public ImageRequest transform(TransformHelper.Func func) {
        return imageLoader.transform(func);
    }

    @Override
    public ImageRequest transform(TransformHelper.Func func, Map<TransformHelper.Param, Object> transformParams) {
        return imageLoader.transform(func, transformParams);
    }

    @Override
    public ImageRequest transform(ITransformation transformation) {
        return imageLoader.transform(transformation);
    }

    /**
     * The varargs and List forms each go to the matching delegate overload; neither is turned into
     * the other here.
     */
    @Override
    public ImageRequest transform(TransformSpec... transformationHolders) {
        return imageLoader.transform(transformationHolders);
    }

    @Override
    public ImageRequest transform(List<TransformSpec> transformationHolders) {
        return imageLoader.transform(transformationHolders);
    }

    @Override
    public ImageRequest type(UrlType type) {
        return imageLoader.type(type);
    }

    @Override
    public ImageRequest uriThumbLoader(UriThumbLoader uriThumbLoader) {
        return imageLoader.uriThumbLoader(uriThumbLoader);
    }

    @Override
    public ImageRequest urlHeight(int height) {
        return imageLoader.urlHeight(height);
    }

    @Override
    public ImageRequest urlWidth(int width) {
        return imageLoader.urlWidth(width);
    }

    /**
     * get(Context) and get(Fragment) land in these two methods, and the builder they return is the
     * delegate's.
     */
    @Override
    public ImageRequest with(Context context) {
        return imageLoader.with(context);
    }

    @Override
    public ImageRequest with(Fragment fragment) {
        return imageLoader.with(fragment);
    }

    public static void trimMemCache(Context context, int level) {
        imageLoader.trimMemory(context, level);
    }

    /**
     * Static conversions and switches. URI conversions go through the UriHelper singleton, and
     * drawable and exception conversions go through the shared delegate. The remaining switches
     * write Logger or BaseImageRequest settings.
     */
    public static final class Helper {
        public static final String COLON = "://";
        public static final String SLASH = "/";

        public static Uri convertFileUri(String filePath) {
            return UriHelper.getInstance().toFileUri(filePath);
        }

        public static Uri convertHttpUri(String httpUrl) {
            return UriHelper.getInstance().toHttpUri(httpUrl);
        }

        public static Uri convertHttpsUri(String httpUrl) {
            return UriHelper.getInstance().toHttpsUri(httpUrl);
        }

        /**
         * Uses the same static delegate as every request, through its toBitmap.
         */
        public static Bitmap convertDrawableAsBitmap(Drawable holder) {
            return imageLoader.toBitmap(holder);
        }

        /**
         * Returns whatever NosException the delegate's toNosException produces for the given
         * exception.
         */
        public static NosException convertNosException(Exception e) {
            return imageLoader.toNosException(e);
        }

        /**
         * The resource ID comes first and the context second, the reverse of most methods here.
         */
        public static Uri convertResourceUri(int resourceId, Context context) {
            return UriHelper.getInstance().toResourceUri(resourceId, context);
        }

        public static void enableMonitor(boolean isEnable) {
            Logger.enableMonitor(isEnable);
        }

        /**
         * A plain write to Logger.savingTraffic, as enableLowMemoryMode is for
         * Logger.lowMemoryMode, with no other effect here.
         */
        public static void enableSavingTraffic(boolean enabled) {
            Logger.savingTraffic = enabled;
        }

        @Deprecated
        public static void enableLowMemoryMode(boolean enabled) {
            Logger.lowMemoryMode = enabled;
        }

        /**
         * The varargs array goes to Logger.setLowMemActivities as given; a call with no arguments
         * passes an empty array.
         */
        public static void setLowMemActivities(Class<? extends Activity>... activities) {
            Logger.setLowMemActivities(activities);
        }

        public static void setDeviceClassifier(DeviceClassifier deviceClassifier) {
            Logger.setDeviceClassifier(deviceClassifier);
        }

        /**
         * Goes to BaseImageRequest's static configureSwitchDomain, so the strategy is not set on
         * the delegate instance.
         */
        public static void updateSwitchDomainStrategy(SwitchDomainStrategy strategy) {
            BaseImageRequest.configureSwitchDomain(strategy);
        }

        private static String trimScheme(String httpUrl) {
            return UriHelper.getInstance().trimScheme(httpUrl);
        }
    }
}

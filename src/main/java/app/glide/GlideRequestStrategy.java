/*
 * Turns a LoadModel from the image-loading layer into Glide requests and runs them. The
 * constructor picks a Glide RequestManager from the model's fragment, activity or context and
 * records the image's url or uri. If Glide refuses, glideUnavailable makes every load, sync and
 * cache-check method return an empty RequestResult, null or false at once. Each asynchronous
 * method builds a RequestBuilder and picks its model: a Uri, a path string, or a loader object
 * carrying the URL rewritten by the UrlTransformer. It then calls applyOverride, applyOptions or
 * applyCacheOptions and applyTransforms before attaching a listener and a target. The sync getters
 * block on Glide futures, and isCached goes through a cache-only file fetch.
 */
package app.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.ViewPropertyAnimationFactory;
import avg.gif.GifInfo;
import avg.plugin.Generator;
import avg.glidetransform.HolderTransformation;
import avg.glidetransform.TopCropTransformation;
import avg.imgurl.UrlMakerRegistry;
import avg.imgurl.UrlParams;
import avg.imgurl.UrlTransformer;
import avg.listener.FileListener;
import avg.listener.GifListener;
import avg.listener.ImageViewListener;
import avg.listener.NetworkListener;
import avg.listener.SafeListener;
import avg.loader.AutoSizeListenerLoader;
import avg.loader.AutoSizeUrlLoader;
import avg.loader.ListenerUrlLoader;
import avg.loader.PlainUrlLoader;
import avg.zs.UriModelKey;
import avg.record.ImageRecorder;
import avg.request.BaseRequestStrategy;
import avg.request.BaseRequestor;
import avg.request.FrameData;
import avg.request.RequestResult;
import image.target.BitmapTarget;
import image.target.DrawableTarget;
import image.target.FileTarget;
import image.target.GifFileTarget;
import image.target.LockTarget;
import image.target.ObjectTarget;
import image.target.ReflectiveInto;
import image.target.SyncFutureTarget;
import app.transform.TransformLookup;
import avg.util.ClassResolver;
import avg.util.ImageLoaderLog;
import avg.util.Logger;
import avg.view.ImageViewHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import imageloader.core.loader.CacheStrategy;
import imageloader.core.loader.LoadListener;
import imageloader.core.loader.LoadModel;
import imageloader.core.param.DecodeFormat;
import imageloader.core.transformation.ITransformation;
import imageloader.core.transformation.TransformHelper;
import imageloader.core.transformation.TransformSpec;
import imageloader.core.url.UrlCrop;
import imageloader.core.url.UrlQuality;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Methods read the url and uri fields that the constructor set from its own model, not from the
 * model they are passed. So each request they build is for the constructor's image, while sizes,
 * listeners, options and targets come from the argument.
 */
public class GlideRequestStrategy extends BaseRequestStrategy {

    public static final String TAG2 = "GlideRequestStrategy";
    /**
     * Error messages for the IllegalArgumentExceptions thrown by createTarget, applyLoadTarget and
     * resolveGenerics when the callback types do not fit the request.
     */
    public static final String MSG_UNSUPPORTED_CALLBACK = "Generic type of LoadCompleteCallback not supported: ";
    public static final String MSG_ASGIF_REQUIRED = "You should call asGif if you're loading a gif resource but not ending with .gif suffix when you demand Gif object in listener!";
    public static final String MSG_ASBITMAP_TYPE = "You're using glide asBitmap, so you must use Bitmap type as generic type!";
    /**
     * Type assumed when a resolved callback generic is Object, so an untyped target or listener is
     * treated as wanting a Bitmap.
     */
    public static final Class<?> BITMAP_CLASS = Bitmap.class;
    public static final String MSG_CALLBACK_MISMATCH = "You're setting different generic type of LoadCompleteCallback and LoadListener!";
    /**
     * Default type for the listener check in syncGetFile, used when the resolved listener generic
     * is Object.
     */
    public static final Class<?> FILE_CLASS = File.class;
    /**
     * Stays null when glideUnavailable is set, because the Glide.with call that would assign it
     * threw or never ran.
     */
    public RequestManager glideManager;
    /**
     * Source of the converters handed to listeners and targets, and of the isDetached check made
     * before the blocking bitmap loads.
     */
    public BaseRequestor baseRequestor;
    /**
     * Hand-off point for syncGetBitmapLegacy. It is passed to the LockTarget and signalled
     * directly when the model is detached, while the calling thread waits on it.
     */
    public final BaseRequestStrategy.ResultWaiter syncLatch = new BaseRequestStrategy.ResultWaiter();
    /**
     * Handler on the main looper, to which syncGetBitmapLegacy posts its request while the caller
     * blocks.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Translates the loader's CacheStrategy to Glide's DiskCacheStrategy. RESULT keeps the
     * decoded, transformed resource, SOURCE keeps the original data, ALL keeps both and NONE
     * writes nothing to disk. It is filled in the constructor and read by applyOptions and
     * applyCacheOptions.
     */
    public Map<CacheStrategy, DiskCacheStrategy> cacheStrategyMap;
    /**
     * Set when Glide.with rejects the fragment or context, for instance a destroyed activity, or
     * when the model has neither. It is never cleared.
     */
    public boolean glideUnavailable;
    /**
     * While true, loadQualityView goes straight to loadNetworkView and never builds its low and
     * high quality pair. Because it starts true, that path runs only after it is set to false.
     */
    public boolean preferDirectLoad = true;

    /**
     * Fills cacheStrategyMap, copies the image location from the model, obtains a RequestManager
     * and settles the decode format. Failing to get a manager does not throw; it only sets
     * glideUnavailable.
     */
    public GlideRequestStrategy(final LoadModel loadModel, final BaseRequestor baseRequestor) {
        super(loadModel);
        this.cacheStrategyMap = new HashMap<>();
        this.cacheStrategyMap.put(CacheStrategy.NONE, DiskCacheStrategy.NONE);
        this.cacheStrategyMap.put(CacheStrategy.RESULT, DiskCacheStrategy.RESOURCE);
        this.cacheStrategyMap.put(CacheStrategy.SOURCE, DiskCacheStrategy.DATA);
        this.cacheStrategyMap.put(CacheStrategy.ALL, DiskCacheStrategy.ALL);

        // Only network images get url, which the network load methods pass to UrlMakerRegistry;
        // file, resource and content images are reached through uri alone.
        if (loadModel.isNetworkImage()) {
            this.url = loadModel.getPath();
            this.uri = loadModel.getUri();
        } else if (loadModel.isFileImage()) {
            this.uri = loadModel.getUri();
        } else if (loadModel.isResourceImage()) {
            this.uri = loadModel.getUri();
        } else if (loadModel.isContentImage()) {
            this.uri = loadModel.getUri();
        }

        // The fragment wins over the context, and an Activity context is passed as an Activity, so
        // Glide ties the requests to that fragment's or activity's lifecycle. Any other context
        // goes through Glide.with(Context).
        if (loadModel.getFragment() != null) {
            try {
                this.glideManager = Glide.with(loadModel.getFragment());
            } catch (IllegalStateException e) {
                Logger.instance().warn(TAG2, "build with fragment fail: " + e);
                glideUnavailable = true;
            }
        } else if (loadModel.getContext() != null && loadModel.getContext() instanceof Activity) {
            try {
                this.glideManager = Glide.with((Activity) loadModel.getContext());
            } catch (IllegalStateException e) {
                Logger.instance().warn(TAG2, "build with activity fail: " + e);
                glideUnavailable = true;
            }
        } else if (loadModel.getContext() != null) {
            try {
                this.glideManager = Glide.with(loadModel.getContext());
            } catch (IllegalStateException e) {
                Logger.instance().warn(TAG2, "build with context fail: " + e);
                glideUnavailable = true;
            }
        } else {
            Logger.instance().warn(TAG2, "build with no fragment or context");
            glideUnavailable = true;
        }

        // A model with no decode format, or with DEFAULT, takes the format from the global
        // Generator config when one exists; an explicit RGB_565 or ARGB_8888 is kept. applyOptions
        // and applyCacheOptions later read the result.
        if (!loadModel.isHasDecodeFormat() || (loadModel.isHasDecodeFormat() && loadModel.getDecodeFormat() == DecodeFormat.DEFAULT)) {
            Generator config = Logger.getDecodeConfig();
            if (config != null) {
                loadModel.setDecodeFormat(config.getFormat());
            }
        }
        this.baseRequestor = baseRequestor;
    }

    /**
     * Attaches a listener to the builder, starts the request into a target chosen from the model
     * and from the generic types of its complete target and listener, and returns that target. In
     * this class loadNetworkCallback and loadDisabledCallback call it. It throws
     * IllegalArgumentException on a listener and target type mismatch, on a FrameData type without
     * asGif, and on any type outside Bitmap, Drawable, File and FrameData.
     */
    public final Target<?> createTarget(final LoadModel loadModel,
                                        final RequestBuilder requestBuilder) {

        final Class<?> targetGeneric = ClassResolver.resolve(loadModel.getCompleteTarget().getClass());
        final Class<?> listenerGeneric = (loadModel.getListener() != null && loadModel.getListener() instanceof LoadListener)
                ? ClassResolver.resolve(loadModel.getListener().getClass())
                : null;

        Target<?> result = null;

        // resolveGenerics throws when the listener's type differs from the target's, so every
        // branch below can rely on a single type; targetType is already Bitmap when the target was
        // untyped.
        GenericTypes genericTypes = resolveGenerics(loadModel, targetGeneric, listenerGeneric);
        Class<?> generic = genericTypes.targetType;

        // asBitmap is checked before the generic type, so a bitmap request always lands in an
        // ObjectTarget in safe mode or a BitmapTarget otherwise, whatever type the target
        // declares. resolveGenerics has already rejected a listener typed other than Bitmap in
        // this case.
        if (loadModel.isAsBitmap()) {
            if (loadModel.isSafe()) {
                SafeListener listener = new SafeListener(loadModel.getListener(), loadModel.getCompleteTarget(),
                        baseRequestor.createConverter(), url);
                requestBuilder.listener(listener);
                // Non-positive decode sizes become Integer.MIN_VALUE, Glide's
                // Target.SIZE_ORIGINAL, one side at a time; a decode width of 300 and height of 0
                // give a target 300 wide at the original height. into hands back the same target,
                // which is what this method returns.
                result = requestBuilder.into(
                        new ObjectTarget(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                                loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE, baseRequestor.createConverter(), loadModel));
            } else {
                NetworkListener imageViewListener = new NetworkListener(loadModel.getListener(), loadModel.getCompleteTarget(),
                        baseRequestor.createConverter(), url);
                requestBuilder.listener(imageViewListener);
                result = requestBuilder.into(
                        new BitmapTarget(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                                loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE, baseRequestor.createConverter(), loadModel));
            }

        } else if (Bitmap.class.isAssignableFrom(generic) || Drawable.class.isAssignableFrom(generic)) {
            // Bitmap and Drawable callbacks share the DrawableTarget path, each listener and
            // target getting its own converter from baseRequestor.
            ImageViewListener imageViewListener = new ImageViewListener(loadModel.getListener(), loadModel.getCompleteTarget(),
                    baseRequestor.createConverter(), url);
            requestBuilder.listener(imageViewListener);
            result = requestBuilder.into(
                    new DrawableTarget(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                            loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE, baseRequestor.createConverter(), loadModel));

        } else if (File.class.isAssignableFrom(generic)) {
            // For File callbacks the FileListener goes to the FileTarget as well as to the
            // builder.
            FileListener imageViewListener = new FileListener(loadModel.getListener(), loadModel.getCompleteTarget(),
                    baseRequestor.createConverter(), url);
            requestBuilder.listener(imageViewListener);

            FileTarget fileTarget = new FileTarget(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                    loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE, imageViewListener, loadModel);
            // GifInfo.resolve returns a builder or null. With a builder, that builder also gets
            // the listener and runs the request into the FileTarget; otherwise the original
            // builder fetches the source file through downloadOnly.
            RequestBuilder gifBuilder = GifInfo.resolve(requestBuilder);
            if (gifBuilder != null) {
                gifBuilder.listener(imageViewListener);
                result = gifBuilder.into(fileTarget);
            } else {
                // Only on the downloadOnly route is the target told to report failures itself
                // through setCallOnLoadFailed.
                fileTarget.setCallOnLoadFailed(true);
                result = requestBuilder.downloadOnly(fileTarget);
            }

        } else if (FrameData.class.isAssignableFrom(generic)) {
            // FrameData callbacks need asGif. The GIF is downloaded as a file, and the
            // GifFileTarget receives both the model and the raw listener; without asGif the call
            // throws.
            if (loadModel.isAsGif()) {
                GifListener imageViewListener = new GifListener(loadModel.getListener(), loadModel.getCompleteTarget(),
                        baseRequestor.createConverter(), url);
                requestBuilder.listener(imageViewListener);
                result = requestBuilder.downloadOnly(new GifFileTarget(loadModel, loadModel.getListener()));
            } else {
                throw new IllegalArgumentException(MSG_ASGIF_REQUIRED);
            }

        } else {
            // Any type outside these four families is rejected, with the resolved class named in
            // the message.
            throw new IllegalArgumentException(MSG_UNSUPPORTED_CALLBACK + generic);
        }

        // Only a result that is a SimpleTarget is linked to the companion ImageView, together with
        // the model and manager; other results are returned unchanged.
        if (result != null && result instanceof SimpleTarget && loadModel.getCompleteTarget().getCompanionImageView() != null) {
            ImageViewHelper.attachCompanion((SimpleTarget) result,
                    loadModel.getCompleteTarget().getCompanionImageView(),
                    loadModel.getCompleteTarget(), loadModel, glideManager);
        }

        return result;
    }

    /**
     * Attaches the listener for ImageView loads. When the model has a LoadListener, its generic
     * must be Bitmap or Drawable, and must be Bitmap when asBitmap is set. Without one, a listener
     * object is still attached, built with null callback, target and converter and given only url.
     */
    public final void applyListener(final LoadModel loadModel,
                                    final RequestBuilder requestBuilder) {

        if (loadModel.getListener() != null) {

            Class<?> generic = null;
            final Class<?> genericF = (loadModel.getListener() != null && loadModel.getListener() instanceof LoadListener)
                    ? ClassResolver.resolve(loadModel.getListener().getClass())
                    : null;

            if (genericF != null) {
                // isInstance(Object.class) is true when the resolved type is Object, or another
                // type a Class object belongs to, so an untyped listener is checked as a Bitmap
                // listener.
                generic = genericF.isInstance(Object.class) ? BITMAP_CLASS : genericF;

                if (!Drawable.class.isAssignableFrom(generic) && !Bitmap.class.isAssignableFrom(generic)) {
                    throw new IllegalArgumentException("If your target is ImageView, generic type of LoadListener here must be Bitmap or Drawable!");
                }

                if (loadModel.isAsBitmap() && !Bitmap.class.isAssignableFrom(generic)) {
                    throw new IllegalArgumentException(MSG_ASBITMAP_TYPE);
                }
            }


            // The listener class follows the model's mode: SafeListener for safe bitmap loads,
            // NetworkListener for other bitmap loads and ImageViewListener otherwise. This matches
            // the choice createTarget makes.
            if (loadModel.isAsBitmap()) {
                if (loadModel.isSafe()) {
                    SafeListener imageViewListener = new SafeListener(loadModel.getListener(), loadModel.getCompleteTarget(),
                            baseRequestor.createConverter(), url);
                    requestBuilder.listener(imageViewListener);
                } else {
                    NetworkListener imageViewListener = new NetworkListener(loadModel.getListener(), loadModel.getCompleteTarget(),
                            baseRequestor.createConverter(), url);
                    requestBuilder.listener(imageViewListener);
                }

            } else {
                ImageViewListener imageViewListener = new ImageViewListener(loadModel.getListener(), loadModel.getCompleteTarget(),
                        baseRequestor.createConverter(), url);
                requestBuilder.listener(imageViewListener);
            }
        } else {
            if (loadModel.isAsBitmap()) {
                if (loadModel.isSafe()) {
                    SafeListener imageViewListener = new SafeListener(null, null, null, url);
                    requestBuilder.listener(imageViewListener);
                } else {
                    NetworkListener imageViewListener = new NetworkListener(null, null, null, url);
                    requestBuilder.listener(imageViewListener);
                }

            } else {
                ImageViewListener imageViewListener = new ImageViewListener(null, null, null, url);
                requestBuilder.listener(imageViewListener);
            }
        }
    }

    /**
     * Blocks until Glide decodes the image as a Bitmap and returns it. It returns null when Glide
     * is unavailable, when the model is detached, or when the load fails, is cancelled, is
     * interrupted or times out. With networkOff the request is limited to Glide's caches, so an
     * uncached image also gives null. The blocking get calls are meant for a background thread.
     */
    public final Bitmap syncGetBitmap(final LoadModel loadModel, final boolean networkOff) {
        if (glideUnavailable) {
            return null;
        }
        ImageLoaderLog.print("syncGetBitmap loadModel: " + loadModel + ", offline mode " + (networkOff ? "ON" : "OFF"));
        // A detached model stops the call before any request is built.
        if (baseRequestor.isDetached(loadModel)) {
            return null;
        }
        final RequestOptions multiOptions = new RequestOptions();
        String uriPath = uri.toString();

        // Network images load the URL that the UrlTransformer registered for url produces from the
        // model's UrlParams; other images load uri as a string. Here the string, not a loader
        // object, is Glide's model.
        if (loadModel.isNetworkImage()) {

            UrlTransformer maker = UrlMakerRegistry.getInstance().findMaker(this.url);
            UrlParams data = loadModel.getUrlData();
            uriPath = maker.transform(this.url, data);
            ImageLoaderLog.print("syncGetBitmap uriPath: " + uriPath);

        }

        RequestBuilder<Bitmap> builder = this.glideManager.asBitmap()
                .load(uriPath);

        // onlyRetrieveFromCache makes Glide fail rather than fetch when neither the memory nor the
        // disk cache has the image; that failure then reaches the catch blocks below.
        if (networkOff) {
            builder.onlyRetrieveFromCache(true);
        }

        // applyCacheOptions sets the transforms, the ETag signature and the disk cache strategy on
        // the builder, and puts only the decode format into multiOptions, which apply then merges.
        applyCacheOptions(builder, loadModel, multiOptions);

        builder.apply(multiOptions);

        // A LoadListener must be typed Bitmap here, with Object treated as Bitmap; any other type
        // throws before a request starts.
        final Class<?> genericF = (loadModel.getListener() != null && loadModel.getListener() instanceof LoadListener)
                ? ClassResolver.resolve(loadModel.getListener().getClass())
                : null;
        Class<?> generic = null;
        if (genericF != null) {
            generic = genericF.isInstance(Object.class) ? BITMAP_CLASS : genericF;

            if (!Bitmap.class.isAssignableFrom(generic)) {
                throw new IllegalArgumentException("Generic type of LoadListener here must be Bitmap!");
            }
        }

        // The timed path needs both the model's opt-in and ReflectiveInto.available; otherwise
        // local images fall back to submit with no timeout.
        boolean syncEnable = loadModel.isEnableSyncTimeout() && ReflectiveInto.available;

        // Network images always use submit and wait without a time limit, whatever syncEnable
        // says.
        if (loadModel.isNetworkImage()) {
            Future future;
            if (loadModel.isSafe()) {
                SafeListener imageViewListener = new SafeListener(loadModel.getListener(), null, null,
                        uriPath);
                builder.listener(imageViewListener);
                // submit returns a FutureTarget for the given size, where Integer.MIN_VALUE again
                // means the original size for that side.
                future = builder.submit(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                        loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE);
            } else {
                NetworkListener imageViewListener = new NetworkListener(loadModel.getListener(), null, null,
                        uriPath);
                builder.listener(imageViewListener);
                future = builder.submit(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                        loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE);
            }

            // Each failure is logged under a tag naming the path, along with the exception and its
            // cause, and turned into null. CancellationException is caught before the generic
            // catch because it is unchecked.
            try {
                return (Bitmap) future.get();
            } catch (InterruptedException e) {
                Logger.instance().warn("trackSyncGetBitmap net err1:" + uriPath, e + "||" + e.getCause());
                return null;
            } catch (ExecutionException e) {
                Logger.instance().warn("trackSyncGetBitmap net err2:" + uriPath, e + "||" + e.getCause());
                return null;
            } catch (CancellationException e) {
                Logger.instance().warn("trackSyncGetBitmap net err3:" + uriPath, e + "||" + e.getCause());
                return null;
            } catch (Exception e) {
                Logger.instance().warn("trackSyncGetBitmap net err4:" + uriPath, e + "||" + e.getCause());
                return null;
            }

        } else {
            if (syncEnable) {
                Future future;
                if (loadModel.isSafe()) {
                    SafeListener imageViewListener = new SafeListener(loadModel.getListener(), null, null,
                            uriPath);
                    builder.listener(imageViewListener);
                    // ReflectiveInto.into starts the builder into a SyncFutureTarget keyed by
                    // uriPath and returns a Future, or null, which is handled below.
                    future = ReflectiveInto.into(builder, new SyncFutureTarget(
                            uriPath, loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                            loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE));

                } else {
                    NetworkListener imageViewListener = new NetworkListener(loadModel.getListener(), null, null,
                            uriPath);
                    builder.listener(imageViewListener);
                    future = ReflectiveInto.into(builder, new SyncFutureTarget(
                            uriPath, loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                            loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE));

                }
                if (future != null) {
                    try {
                        // The get waits at most 10 seconds. A TimeoutException falls into the
                        // generic catch and yields null, as the other failures do.
                        return (Bitmap) future.get(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        Logger.instance().warn("trackSyncGetBitmap local1 err1:" + uriPath, e + "||" + e.getCause());
                        return null;
                    } catch (ExecutionException e) {
                        Logger.instance().warn("trackSyncGetBitmap local1 err2:" + uriPath, e + "||" + e.getCause());
                        return null;
                    } catch (CancellationException e) {
                        Logger.instance().warn("trackSyncGetBitmap local1 err3:" + uriPath, e + "||" + e.getCause());
                        return null;
                    } catch (Exception e) {
                        Logger.instance().warn("trackSyncGetBitmap local1 err4:" + uriPath, e + "||" + e.getCause());
                        return null;
                    }
                } else {
                    Logger.instance().warn("trackSyncGetBitmap", " futureTarget null");
                    return null;
                }
            } else {
                // Untimed fallback for local images; it matches the network path apart from its
                // log tags.
                Future future;
                if (loadModel.isSafe()) {
                    SafeListener imageViewListener = new SafeListener(loadModel.getListener(), null, null,
                            uriPath);
                    builder.listener(imageViewListener);
                    future = builder.submit(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                            loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE);

                } else {
                    NetworkListener imageViewListener = new NetworkListener(loadModel.getListener(), null, null,
                            uriPath);
                    builder.listener(imageViewListener);
                    future = builder.submit(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                            loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE);

                }

                try {
                    return (Bitmap) future.get();
                } catch (InterruptedException e) {
                    Logger.instance().warn("trackSyncGetBitmap local2 err1:" + uriPath, e + "||" + e.getCause());
                    return null;
                } catch (ExecutionException e) {
                    Logger.instance().warn("trackSyncGetBitmap local2 err2:" + uriPath, e + "||" + e.getCause());
                    return null;
                } catch (CancellationException e) {
                    Logger.instance().warn("trackSyncGetBitmap local2 err3:" + uriPath, e + "||" + e.getCause());
                    return null;
                } catch (Exception e) {
                    Logger.instance().warn("trackSyncGetBitmap local2 err4:" + uriPath, e + "||" + e.getCause());
                    return null;
                }
            }

        }
    }

    /**
     * Older blocking path that posts the load to the main thread and parks the caller on syncLatch
     * until the LockTarget, or the check for a detached model, releases it. It must not be called
     * on the main thread, or the posted load cannot run while the caller waits.
     */
    @Deprecated
    public final Bitmap syncGetBitmapLegacy(final LoadModel loadModel, final boolean networkOff) {
        if (glideUnavailable) {
            return null;
        }

        ImageLoaderLog.print("syncGetBitmapLegacy loadModel: " + loadModel + ", offline mode " + (networkOff ? "ON" : "OFF"));

        this.mainHandler.post(new Runnable() {

            @Override
            public void run() {

                // Runs on the main thread. A detached model stores null and signals at once, so
                // the waiting caller wakes and returns null.
                if (baseRequestor.isDetached(loadModel)) {
                    syncLatch.setBitmap(null);
                    syncLatch.signal();
                    return;
                }
                // Same URL rewrite as syncGetBitmap, but the request is built as a Drawable, and
                // the cache options go through applyCacheOptions as before.
                String uriPath = uri.toString();
                if (loadModel.isNetworkImage()) {

                    UrlTransformer maker = UrlMakerRegistry.getInstance().findMaker(url);
                    UrlParams data = loadModel.getUrlData();
                    uriPath = maker.transform(url, data);
                    ImageLoaderLog.print("syncGetBitmap uriPath: " + uriPath);
                }
                final RequestOptions multiOptions = new RequestOptions();

                RequestBuilder<Drawable> builder = glideManager.asDrawable()
                        .load(uriPath);

                if (networkOff) {
                    builder.onlyRetrieveFromCache(true);
                }

                applyCacheOptions(builder, loadModel, multiOptions);

                builder.apply(multiOptions);


                final Class<?> genericF = (loadModel.getListener() != null && loadModel.getListener() instanceof LoadListener)
                        ? ClassResolver.resolve(loadModel.getListener().getClass())
                        : null;
                Class<?> generic = null;
                if (genericF != null) {
                    generic = genericF.isInstance(Object.class) ? BITMAP_CLASS : genericF;

                    if (!Bitmap.class.isAssignableFrom(generic)) {
                        throw new IllegalArgumentException("Generic type of LoadListener here must be Bitmap!");
                    }
                }

                ImageViewListener imageViewListener = new ImageViewListener(loadModel.getListener(), null, baseRequestor.createConverter(),
                        uriPath);
                // The LockTarget's size follows the same positive-or-original rule and it holds
                // the latch; the ImageViewListener gets no complete target.
                builder.listener(imageViewListener).into(new LockTarget(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                        loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE,
                        baseRequestor.createConverter(),
                        syncLatch));
            }
        });

        // If the wait is interrupted, the stack trace is printed and whatever bitmap the latch
        // holds at that moment, possibly null, is returned.
        try {
            this.syncLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return this.syncLatch.getBitmap();
    }

    /**
     * Blocks until Glide has the source file for the image and returns it, or returns null when
     * Glide is unavailable or the wait fails. With networkOff only cached data is accepted, which
     * isCached depends on. Unlike syncGetBitmap, it makes no detached check.
     */
    public final File syncGetFile(final LoadModel loadModel, final boolean networkOff) {
        if (glideUnavailable) {
            return null;
        }
        ImageLoaderLog.print("syncGetFile loadModel: " + loadModel);

        File result = null;
        String uriPath = uri.toString();
        if (loadModel.isNetworkImage()) {

            UrlTransformer maker = UrlMakerRegistry.getInstance().findMaker(this.url);
            UrlParams data = loadModel.getUrlData();
            uriPath = maker.transform(this.url, data);
            ImageLoaderLog.print("syncGetFile uriPath: " + uriPath);
        }
        final RequestOptions multiOptions = new RequestOptions();

        // load without asBitmap or asDrawable gives a default builder; downloadOnly below issues a
        // File request for the source data.
        RequestBuilder builder = this.glideManager.load(uriPath);

        if (networkOff) {
            builder.onlyRetrieveFromCache(true);
        }

        applyCacheOptions(builder, loadModel, multiOptions);

        builder.apply(multiOptions);


        final Class<?> genericF = (loadModel.getListener() != null && loadModel.getListener() instanceof LoadListener)
                ? ClassResolver.resolve(loadModel.getListener().getClass())
                : null;
        Class<?> generic = null;
        if (genericF != null) {
            // An untyped listener counts as a File listener; a listener of any other type throws.
            generic = genericF.isInstance(Object.class) ? FILE_CLASS : genericF;

            if (!File.class.isAssignableFrom(generic)) {
                throw new IllegalArgumentException("Generic type of LoadListener here must be File!");
            }
        }

        FileListener imageViewListener = new FileListener(loadModel.getListener(), null, baseRequestor.createConverter(),
                uriPath);
        // downloadOnly with sizes returns a Future for the File, with the sizes following the same
        // positive-or-original rule.
        Future future = builder.listener(imageViewListener).downloadOnly(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE);
        // Only InterruptedException and ExecutionException are caught, and either one leaves
        // result null.
        try {
            result = (File) future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Starts an asynchronous local load for a callback target rather than an ImageView, and
     * reports success as soon as the request is started. The result carries no url, manager or
     * target, and disk caching is turned off for these images.
     */
    @Override
    public RequestResult loadLocal(LoadModel loadModel) {
        if (glideUnavailable) {
            return new RequestResult();
        }
        ImageLoaderLog.print("getLocalImageResult loadModel: " + loadModel);
        RequestBuilder builder;
        // The model is a UriModelKey carrying the decode size and thumbnail loader when the model
        // has one; otherwise it is the Uri itself when isByUri is set, or else the uri's string
        // form.
        if (loadModel.getUriThumbLoader() != null) {
            builder = glideManager.load(new UriModelKey(uri, loadModel.getDecodeWidth(), loadModel.getDecodeHeight(), loadModel.getUriThumbLoader()));
        } else if (loadModel.isByUri()) {
            builder = glideManager.load(uri);
        } else {
            String path = uri.toString();
            builder = glideManager.load(path);
        }
        applyOverride(builder, loadModel);
        final RequestOptions multiOptions = new RequestOptions();
        // isPlaceholder is false because there is no ImageView to show placeholders, error images
        // or transitions.
        applyOptions(builder, loadModel, false, multiOptions);
        // Must come after applyOptions, which has just put the model's cache strategy into the
        // same options; this call overwrites it with NONE.
        multiOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        builder.apply(multiOptions);

        // applyLoadTarget picks the listener and target from the callback types, as createTarget
        // does, and starts the request.
        applyLoadTarget(loadModel, builder);
        RequestResult result = new RequestResult();
        result.success = true;
        return result;
    }

    /**
     * Asynchronous network load delivered to a callback target rather than an ImageView. The
     * result holds the rewritten URL, the manager and the started target for the caller.
     */
    @Override
    public RequestResult loadNetworkCallback(LoadModel loadModel) {
        if (glideUnavailable) {
            return new RequestResult();
        }
        ImageLoaderLog.print("getNetworkImageResult loadModel: " + loadModel);

        // The initial load(url) is replaced by one of the loader objects below. The four branches
        // cover each combination of isAutoSize and a present or absent listener, so the final
        // model is always a loader carrying the original url, the UrlParams and the rewritten URL.
        RequestBuilder<Drawable> builder = this.glideManager.load(this.url);
        final RequestOptions multiOptions = new RequestOptions();
        UrlTransformer maker = UrlMakerRegistry.getInstance().findMaker(this.url);
        UrlParams data = loadModel.getUrlData();
        String realUrl = maker.transform(this.url, data);
        ImageLoaderLog.print("getNetworkImageResult newUrl: " + realUrl);
        if (loadModel.isAutoSize() && loadModel.getListener() != null) {
            builder.load(new AutoSizeListenerLoader(this.url, data, realUrl, loadModel.getListener()));
        } else if (loadModel.isAutoSize() && loadModel.getListener() == null) {
            builder.load(new AutoSizeUrlLoader(this.url, data, realUrl));
        } else if (!loadModel.isAutoSize() && loadModel.getListener() != null) {
            builder.load(new ListenerUrlLoader(this.url, data, realUrl, loadModel.getListener()));
        } else if (!loadModel.isAutoSize() && loadModel.getListener() == null) {
            builder.load(new PlainUrlLoader(this.url, data, realUrl));
        }
        applyOverride(builder, loadModel);
        applyOptions(builder, loadModel, false, multiOptions);
        builder.apply(multiOptions);

        // createTarget validates the callback types and starts the request, so an
        // IllegalArgumentException from it surfaces here after the builder is fully configured.
        Target<?> target = createTarget(loadModel, builder);

        // In debug builds the pair of original and rewritten URLs is recorded.
        if (Logger.isDebug()) {
            ImageRecorder.getInstance().record(this.url, realUrl)
                    .save();
        }
        RequestResult result = new RequestResult();
        result.success = true;
        result.url = realUrl;
        result.manager = glideManager;
        result.target = target;
        return result;
    }

    /**
     * Cache-only ImageView load for when the network is off. The request is built with the model's
     * GIF, Bitmap or Drawable type, uses the same loader choice as loadNetworkCallback, and shows
     * placeholders and transitions.
     */
    @Override
    public RequestResult loadDisabledNetwork(LoadModel loadModel) {
        if (glideUnavailable) {
            return new RequestResult();
        }
        ImageLoaderLog.print("showNetworkImageOffNet loadModel: " + loadModel);
        final RequestOptions multiOptions = new RequestOptions();

        // createBuilder fixes the resource type first; the later load calls only change the model.
        RequestBuilder builder = createBuilder(this.glideManager, loadModel);
        builder.load(this.url).onlyRetrieveFromCache(true);
        UrlTransformer maker = UrlMakerRegistry.getInstance().findMaker(this.url);
        UrlParams data = loadModel.getUrlData();
        String newUrl = maker.transform(this.url, data);
        ImageLoaderLog.print("showNetworkImageOffNet newUrl: " + newUrl);
        if (loadModel.isAutoSize() && loadModel.getListener() != null) {
            builder.load(new AutoSizeListenerLoader(this.url, data, newUrl, loadModel.getListener()));
        } else if (loadModel.isAutoSize() && loadModel.getListener() == null) {
            builder.load(new AutoSizeUrlLoader(this.url, data, newUrl));
        } else if (!loadModel.isAutoSize() && loadModel.getListener() != null) {
            builder.load(new ListenerUrlLoader(this.url, data, newUrl, loadModel.getListener()));
        } else if (!loadModel.isAutoSize() && loadModel.getListener() == null) {
            builder.load(new PlainUrlLoader(this.url, data, newUrl));
        }
        // Set again after the loader object becomes the model, so the request fails rather than
        // fetching when the image is not cached.
        builder.onlyRetrieveFromCache(true);
        applyOverride(builder, loadModel);
        applyOptions(builder, loadModel, true, multiOptions);
        builder.apply(multiOptions);
        applyListener(loadModel, builder);
        builder.into(loadModel.getImageViewTarget());

        RequestResult result = new RequestResult();
        result.success = true;
        result.url = newUrl;
        return result;
    }

    /**
     * Loads a local image into the model's ImageView, with placeholders and transitions. The Uri,
     * or a UriModelKey when a thumbnail loader is set, is the model, and disk caching is forced
     * off after applyOptions.
     */
    @Override
    public RequestResult loadLocalView(LoadModel loadModel) {
        if (glideUnavailable) {
            return new RequestResult();
        }
        ImageLoaderLog.print("showLocalImage: " + loadModel);

        RequestBuilder builder = createBuilder(this.glideManager, loadModel);
        if (loadModel.getUriThumbLoader() != null) {
            builder.load(new UriModelKey(uri, loadModel.getDecodeWidth(), loadModel.getDecodeHeight(), loadModel.getUriThumbLoader()));
        } else {
            builder.load(uri);
        }
        final RequestOptions multiOptions = new RequestOptions();
        applyOverride(builder, loadModel);
        applyOptions(builder, loadModel, true, multiOptions);
        multiOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        builder.apply(multiOptions);
        applyListener(loadModel, builder);
        builder.into(loadModel.getImageViewTarget());

        RequestResult result = new RequestResult();
        result.success = true;
        return result;
    }

    /**
     * True only when a cache-only file fetch returns a file that exists. It blocks on syncGetFile,
     * and a LoadListener typed other than File makes that call throw.
     */
    @Override
    public boolean isCached(LoadModel loadModel) {
        if (glideUnavailable) {
            return false;
        }
        File file = getFileOffNet(loadModel);
        ImageLoaderLog.print("existCache delegate syncGetFileOffNet: " + file);
        return file != null && file.exists();
    }

    /**
     * Cache-only version of loadNetworkCallback. It uses the same loader choice and target
     * creation with onlyRetrieveFromCache set, and its result carries the rewritten URL.
     */
    @Override
    public RequestResult loadDisabledCallback(LoadModel loadModel) {
        if (glideUnavailable) {
            return new RequestResult();
        }
        ImageLoaderLog.print("getNetworkImageOffNet loadModel: " + loadModel);

        RequestBuilder<Drawable> builder = this.glideManager.load(this.url);
        builder.load(this.url).onlyRetrieveFromCache(true);
        final RequestOptions multiOptions = new RequestOptions();
        UrlTransformer maker = UrlMakerRegistry.getInstance().findMaker(this.url);
        UrlParams data = loadModel.getUrlData();
        String realUrl = maker.transform(this.url, data);
        ImageLoaderLog.print("getNetworkImageOffNet newUrl: " + realUrl);
        if (loadModel.isAutoSize() && loadModel.getListener() != null) {
            builder.load(new AutoSizeListenerLoader(this.url, data, realUrl, loadModel.getListener()));
        } else if (loadModel.isAutoSize() && loadModel.getListener() == null) {
            builder.load(new AutoSizeUrlLoader(this.url, data, realUrl));
        } else if (!loadModel.isAutoSize() && loadModel.getListener() != null) {
            builder.load(new ListenerUrlLoader(this.url, data, realUrl, loadModel.getListener()));
        } else if (!loadModel.isAutoSize() && loadModel.getListener() == null) {
            builder.load(new PlainUrlLoader(this.url, data, realUrl));
        }
        builder.onlyRetrieveFromCache(true);
        applyOverride(builder, loadModel);
        applyOptions(builder, loadModel, false, multiOptions);
        builder.apply(multiOptions);

        // The target created here is started but not kept in the result, and no manager is set,
        // unlike loadNetworkCallback.
        createTarget(loadModel, builder);

        RequestResult result = new RequestResult();
        result.success = true;
        result.url = realUrl;
        return result;
    }

    /**
     * Network load straight into the model's ImageView, with the model's URL rewritten and a
     * loader object as the model. The result holds the rewritten URL and the manager, and
     * ImageViewHelper links the view, model and manager once the request has started.
     */
    @Override
    public RequestResult loadNetworkView(LoadModel loadModel) {
        if (glideUnavailable) {
            return new RequestResult();
        }
        ImageLoaderLog.print("showNetworkImageDirectly loadModel: " + loadModel);

        // Clearing the view's target first cancels any earlier request for it, so a late result
        // cannot overwrite the new image.
        this.glideManager.clear(loadModel.getImageViewTarget());
        RequestBuilder builder = createBuilder(this.glideManager, loadModel).
                load(this.url);
        final RequestOptions multiOptions = new RequestOptions();
        UrlTransformer maker = UrlMakerRegistry.getInstance().findMaker(this.url);
        UrlParams data = loadModel.getUrlData();
        String newUrl = maker.transform(this.url, data);
        ImageLoaderLog.print("showNetworkImageDirectly newUrl: " + newUrl);
        if (loadModel.isAutoSize() && loadModel.getListener() != null) {
            builder.load(new AutoSizeListenerLoader(this.url, data, newUrl, loadModel.getListener()));
        } else if (loadModel.isAutoSize() && loadModel.getListener() == null) {
            builder.load(new AutoSizeUrlLoader(this.url, data, newUrl));
        } else if (!loadModel.isAutoSize() && loadModel.getListener() != null) {
            builder.load(new ListenerUrlLoader(this.url, data, newUrl, loadModel.getListener()));
        } else if (!loadModel.isAutoSize() && loadModel.getListener() == null) {
            builder.load(new PlainUrlLoader(this.url, data, newUrl));
        }
        applyOverride(builder, loadModel);
        applyOptions(builder, loadModel, true, multiOptions);
        builder.apply(multiOptions);

        applyListener(loadModel, builder);
        builder.into(loadModel.getImageViewTarget());

        RequestResult result = new RequestResult();
        result.success = true;
        result.url = newUrl;
        result.manager = this.glideManager;
        ImageViewHelper.attachImageView(loadModel.getImageViewTarget(), loadModel, this.glideManager);
        if (Logger.isDebug()) {
            ImageRecorder.getInstance().record(this.url, newUrl)
                    .save();
        }
        return result;
    }

    /**
     * Loads a network image into its ImageView as a main request with a Glide thumbnail request,
     * one at low and one at high quality. This runs only when preferDirectLoad is false and the
     * image is neither a GIF nor an animated WebP; otherwise the call is loadNetworkView.
     */
    @Override
    public RequestResult loadQualityView(LoadModel loadModel) {
        if (glideUnavailable) {
            return new RequestResult();
        }
        ImageLoaderLog.print("showNetworkImageWidthPriority loadModel: " + loadModel);

        if ((loadModel.isAsGif() || loadModel.isAsWebpAnim())) {
            // gif 和 webp 不进行这个加载操作
            return loadNetworkView(loadModel);
        }
        if (this.preferDirectLoad) {
            return loadNetworkView(loadModel);
        }

        UrlParams data = loadModel.getUrlData();
        UrlParams current = data.clone();
        if (current == null) {
            return loadNetworkView(loadModel);
        } else {
            this.glideManager.clear(loadModel.getImageViewTarget());
            final RequestOptions multiOptions = new RequestOptions();

            // Both URLs come from the same UrlTransformer and the clone of the model's UrlParams,
            // with quality set to LOW and then to HIGH.
            UrlTransformer maker = UrlMakerRegistry.getInstance().findMaker(this.url);
            String lowUrl = maker.transform(this.url, current.setQuality(UrlQuality.LOW));
            String realUrl = maker.transform(this.url, current.setQuality(UrlQuality.HIGH));

            ImageLoaderLog.print("showNetworkImageWidthPriority lowQualityUrl: " + lowUrl);
            ImageLoaderLog.print("showNetworkImageWidthPriority highQualityUrl: " + realUrl);

            RequestBuilder builder, builderLow;
            // builderLow is always the main request and builder always the thumbnail, whatever the
            // quality. When the model asks for LOW, the thumbnail fetches lowUrl through a loader
            // object and the main request reads realUrl from cache only. Otherwise the main
            // request fetches realUrl through a loader and the thumbnail reads lowUrl from cache
            // only. Placeholders and the listener go on whichever request uses the network.
            if (data.getQuality() == UrlQuality.LOW) {
                builder = createBuilder(this.glideManager, loadModel);
                if (loadModel.isAutoSize() && loadModel.getListener() != null) {
                    builder.load(new AutoSizeListenerLoader(this.url, data, lowUrl, loadModel.getListener()));
                } else if (loadModel.isAutoSize() && loadModel.getListener() == null) {
                    builder.load(new AutoSizeUrlLoader(this.url, data, lowUrl));
                } else if (!loadModel.isAutoSize() && loadModel.getListener() != null) {
                    builder.load(new ListenerUrlLoader(this.url, data, lowUrl, loadModel.getListener()));
                } else if (!loadModel.isAutoSize() && loadModel.getListener() == null) {
                    builder.load(new PlainUrlLoader(this.url, data, lowUrl));
                }

                builderLow = createBuilder(this.glideManager, loadModel);
                builderLow.load(realUrl).onlyRetrieveFromCache(true);
                applyOptions(builder, loadModel, true, multiOptions);
                applyOptions(builderLow, loadModel, false, multiOptions);
                applyListener(loadModel, builder);
            } else {
                builderLow = createBuilder(this.glideManager, loadModel);
                if (loadModel.isAutoSize() && loadModel.getListener() != null) {
                    builderLow.load(new AutoSizeListenerLoader(this.url, data, realUrl, loadModel.getListener()));
                } else if (loadModel.isAutoSize() && loadModel.getListener() == null) {
                    builderLow.load(new AutoSizeUrlLoader(this.url, data, realUrl));
                } else if (!loadModel.isAutoSize() && loadModel.getListener() != null) {
                    builderLow.load(new ListenerUrlLoader(this.url, data, realUrl, loadModel.getListener()));
                } else if (!loadModel.isAutoSize() && loadModel.getListener() == null) {
                    builderLow.load(new PlainUrlLoader(this.url, data, realUrl));
                }
                builder = createBuilder(this.glideManager, loadModel);
                builder.load(lowUrl).onlyRetrieveFromCache(true);
                applyOptions(builder, loadModel, false, multiOptions);
                applyOptions(builderLow, loadModel, true, multiOptions);
                applyListener(loadModel, builderLow);
            }

            // Same override rule as applyOverride, applied to both requests so the thumbnail and
            // the main image decode at one size.
            int decodeWidth = loadModel.getDecodeWidth();
            int decodeHeight = loadModel.getDecodeHeight();
            final boolean hasOverride = decodeWidth == Integer.MIN_VALUE
                    || (decodeWidth > 0)
                    || (decodeHeight == Integer.MIN_VALUE)
                    || (decodeHeight > 0);

            if (hasOverride) {
                decodeWidth = decodeWidth > 0 ? decodeWidth : Integer.MIN_VALUE;
                decodeHeight = decodeHeight > 0 ? decodeHeight : Integer.MIN_VALUE;
                builder.override(decodeWidth, decodeHeight);
                builderLow.override(decodeWidth, decodeHeight);
            }
            // Both requests share multiOptions, and this ALL replaces the cache strategy that
            // applyOptions took from the model, so each request keeps both source data and decoded
            // result on disk.
            multiOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.apply(multiOptions);
            builderLow.apply(multiOptions);

            // Glide shows the thumbnail's result until the main request finishes; if the main
            // request completes first, the thumbnail is not shown.
            builderLow.thumbnail(builder).into(loadModel.getImageViewTarget());

            if (Logger.isDebug()) {
                ImageRecorder.getInstance().record(this.url, realUrl)
                        .save();
            }
            RequestResult result = new RequestResult();
            result.success = true;
            result.url = realUrl;

            return result;
        }
    }

    /**
     * Applies per-request options. isPlaceholder turns on the ImageView-only parts, which are the
     * transition, the error image and the placeholder; callers pass false for callback targets and
     * cache-only thumbnails. The rest always runs: hardware bitmaps are disallowed, the ETag
     * becomes the signature and transforms are set on the builder. The disk cache strategy and the
     * decode format go into multiOptions, which the caller must apply afterwards.
     */
    public final void applyOptions(RequestBuilder requestBuilder,
                                   final LoadModel loadModel, boolean isPlaceholder, RequestOptions multiOptions) {

        if (isPlaceholder) {
            // A positive animation resource id wins over an Animator; the same id-before-object
            // order holds for the error and placeholder drawables.
            if (loadModel.getAnimId() > 0) {
                requestBuilder.transition(new DrawableTransitionOptions().transition(loadModel.getAnimId()));

            } else if (loadModel.getAnimator() != null) {
                requestBuilder.transition(new DrawableTransitionOptions().transition(new ViewPropertyAnimationFactory<>(loadModel.getAnimator())));
            }

            if (loadModel.getErrorDrawableId() > 0) {
                requestBuilder.error(loadModel.getErrorDrawableId());
            } else if (loadModel.getErrorDrawable() != null) {
                requestBuilder.error(loadModel.getErrorDrawable());
            }

            if (loadModel.getPlaceDrawableId() > 0) {
                requestBuilder.placeholder(loadModel.getPlaceDrawableId());
            } else if (loadModel.getPlaceDrawable() != null) {
                requestBuilder.placeholder(loadModel.getPlaceDrawable());
            }
        }

        // Keeps decoded bitmaps out of Bitmap.Config.HARDWARE, so the pixels of the result stay
        // readable in software.
        requestBuilder.disallowHardwareConfig();

        // 设置资源的 ETag
        if (!TextUtils.isEmpty(loadModel.getEtag())) {
            // The ETag becomes part of Glide's cache key, so a changed ETag misses entries cached
            // under the old one; a null or empty ETag leaves the key alone.
            requestBuilder.signature(new ObjectKey(loadModel.getEtag()));
        }

        applyTransforms(requestBuilder, loadModel);

        // DiskCacheStrategy
        // DecodeFormat
        multiOptions.diskCacheStrategy(cacheStrategyMap.get(loadModel.getCacheStrategy()));
        // Only the two explicit formats are forwarded; DEFAULT and any other value leave Glide's
        // default in place.
        if (loadModel.getDecodeFormat() == DecodeFormat.PREFER_RGB_565) {
            multiOptions.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);
        } else if (loadModel.getDecodeFormat() == DecodeFormat.PREFER_ARGB_8888) {
            multiOptions.format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
        }
    }

    /**
     * Sets Glide's override size from the decode size. The override applies when either side is
     * positive or Integer.MIN_VALUE, and each side that is not positive then becomes
     * Integer.MIN_VALUE, Glide's original size. Width 300 and height 0 give override(300,
     * MIN_VALUE). Width 0 and height 0, or two negative sides other than MIN_VALUE, add no
     * override and leave the target's own size in charge.
     */
    public final void applyOverride(RequestBuilder requestBuilder, LoadModel loadModel) {
        int decodeWidth = loadModel.getDecodeWidth();
        int decodeHeight = loadModel.getDecodeHeight();

        final boolean hasOverride = decodeWidth == Integer.MIN_VALUE
                || (decodeWidth > 0)
                || (decodeHeight == Integer.MIN_VALUE)
                || (decodeHeight > 0);

        if (hasOverride) {
            decodeWidth = decodeWidth > 0 ? decodeWidth : Integer.MIN_VALUE;
            decodeHeight = decodeHeight > 0 ? decodeHeight : Integer.MIN_VALUE;
            requestBuilder.override(decodeWidth, decodeHeight);
        }
    }

    /**
     * Variant of applyOptions for the blocking getters. It sets no placeholder, no transition and
     * no disallowHardwareConfig, and puts the disk cache strategy straight onto the builder
     * instead of into multiOptions. Because multiOptions then carries only the decode format, the
     * caller's later apply leaves this strategy in place.
     */
    public final void applyCacheOptions(RequestBuilder requestBuilder,
                                        final LoadModel loadModel, RequestOptions multiOptions) {

        applyTransforms(requestBuilder, loadModel);

        // 设置资源的 ETag
        if (!TextUtils.isEmpty(loadModel.getEtag())) {
            requestBuilder.signature(new ObjectKey(loadModel.getEtag()));
        }

        // DiskCacheStrategy
        // DecodeFormat
        requestBuilder.diskCacheStrategy(cacheStrategyMap.get(loadModel.getCacheStrategy()));
        if (loadModel.getDecodeFormat() == DecodeFormat.PREFER_RGB_565) {
            multiOptions.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);
        } else if (loadModel.getDecodeFormat() == DecodeFormat.PREFER_ARGB_8888) {
            multiOptions.format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
        }
    }

    /**
     * Chooses the transformations from the model. An animated WebP gets at most one
     * transformation, and only when frame transforms are enabled. Other images get either a single
     * scale transform or the list built from the model's TransformSpec holders, with any scale
     * transform first.
     */
    public final void applyTransforms(RequestBuilder requestBuilder, final LoadModel loadModel) {
        List<TransformSpec> holders = loadModel.getTransformationHolders();
        if (loadModel.isAsWebpAnim()) {
            // Without frame transforms an animated WebP is loaded with no transformation at all,
            // even when holders or a scale type are set.
            if (loadModel.isEnableFrameTransform()) {
                Transformation transformation = null;

                TransformSpec holder = null;
                if (holders != null && holders.size() > 0) {
                    // Only the first holder is used here, and only its func; later holders and its
                    // customTransform are not looked at.
                    holder = holders.get(0);
                }
                TransformHelper.Func func;
                // Priority is the first holder's func, then UrlCrop.TOP, then CENTER_CROP, then
                // FIT_CENTER; any other scale type leaves no transformation.
                if (holder != null && (func = holder.func) != null) {
                    transformation = TransformLookup.forFunc(func).create(loadModel.getContext(), holder.params);
                } else if (loadModel.getUrlCrop() == UrlCrop.TOP) {
                    transformation = new TopCropTransformation();
                } else if (loadModel.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                    // CenterCrop
                    transformation = new CenterCrop();
                } else if (loadModel.getScaleType() == ImageView.ScaleType.FIT_CENTER) {
                    // FitCenter
                    transformation = new FitCenter();
                }
                if (transformation != null) {
                    // optionalTransform is registered for the default resource classes and for
                    // WebpDrawable, so the animation's frames get the same transformation; a
                    // resource type with no matching transformation loads unchanged.
                    requestBuilder.optionalTransform(transformation);
                    requestBuilder.optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation));
                }
            }

        } else {
            // With no holders a single scale transform is used, with UrlCrop.TOP taking precedence
            // over the ImageView scale type.
            if (holders == null || holders.size() == 0) {
                if (loadModel.getUrlCrop() == UrlCrop.TOP) {
                    requestBuilder.transform(new TopCropTransformation());
                } else if (loadModel.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                    // CenterCrop
                    requestBuilder.centerCrop();
                } else if (loadModel.getScaleType() == ImageView.ScaleType.FIT_CENTER) {
                    // FitCenter
                    requestBuilder.fitCenter();
                }
            } else {
                // Holders become Glide transformations in order. Null holders are skipped, a
                // holder's func wins over its customTransform, and a holder with neither adds
                // nothing.
                List<Transformation> list = new ArrayList<>();
                for (TransformSpec holder : holders) {
                    if (holder == null) continue;
                    TransformHelper.Func func;
                    if ((func = holder.func) != null) {
                        list.add(TransformLookup.forFunc(func).create(loadModel.getContext(), holder.params));
                    } else {
                        ITransformation cust;
                        if ((cust = holder.customTransform) != null) {
                            list.add(new HolderTransformation(cust));
                        }
                    }
                }

                // The crop or scale transform is inserted at index 0 so it runs before the holder
                // transforms. With holders producing A and then B and a CENTER_CROP scale type,
                // the list is CenterCrop, A, B.
                if (loadModel.getUrlCrop() == UrlCrop.TOP) {
                    list.add(0, new TopCropTransformation());
                } else if (loadModel.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                    // CenterCrop
                    list.add(0, new CenterCrop());
                } else if (loadModel.getScaleType() == ImageView.ScaleType.FIT_CENTER) {
                    // FitCenter
                    list.add(0, new FitCenter());
                }

                // An empty list, for example when every holder is null and there is no crop or
                // scale type, leaves the builder's transforms untouched.
                if (list.size() > 0) {
                    requestBuilder.transform(list.toArray(new Transformation[list.size()]));
                }
            }
        }
    }

    /**
     * Settles the callback types. An Object target type becomes Bitmap, and an Object listener
     * type takes the target type. A listener type must then equal the target type exactly, so a
     * Drawable target with a BitmapDrawable listener throws the mismatch error. With asBitmap the
     * shared type must also be Bitmap, and listenerType stays null when the model has no
     * LoadListener.
     */
    public final GenericTypes resolveGenerics(final LoadModel loadModel,
                                              final Class<?> targetGenericF, final Class<?> listenerGenericF) {
        GenericTypes result = new GenericTypes();
        Class<?> targetGeneric = targetGenericF.isInstance(Object.class) ? BITMAP_CLASS : targetGenericF;
        Class<?> listenerGeneric = null;
        if (listenerGenericF != null) {
            listenerGeneric = listenerGenericF.isInstance(Object.class) ? targetGeneric : listenerGenericF;

            if (listenerGeneric == targetGeneric) {

                if (loadModel.isAsBitmap() && (!Bitmap.class.isAssignableFrom(listenerGeneric))) {
                    throw new IllegalArgumentException(MSG_ASBITMAP_TYPE);
                }
            } else {
                throw new IllegalArgumentException(MSG_CALLBACK_MISMATCH);
            }
        }

        result.targetType = targetGeneric;
        result.listenerType = listenerGeneric;
        return result;
    }

    /**
     * asGif takes precedence over asBitmap; when neither is set the builder is a Drawable builder.
     */
    public final RequestBuilder createBuilder(RequestManager manager, LoadModel loadModel) {
        return loadModel.isAsGif() ? manager.asGif() : (loadModel.isAsBitmap() ? manager.asBitmap() : manager.asDrawable());
    }

    /**
     * Makes the same target and listener choice as createTarget, including its exceptions, but
     * does not return the started target and links no companion ImageView; loadLocal uses it.
     */
    public final void applyLoadTarget(LoadModel loadModel, RequestBuilder requestBuilder) {
        final Class<?> targetGeneric = ClassResolver.resolve(loadModel.getCompleteTarget().getClass());
        final Class<?> listenerGeneric = (loadModel.getListener() != null && loadModel.getListener() instanceof LoadListener)
                ? ClassResolver.resolve(loadModel.getListener().getClass())
                : null;

        GenericTypes genericTypes = resolveGenerics(loadModel, targetGeneric, listenerGeneric);
        Class<?> generic = genericTypes.targetType;

        if (loadModel.isAsBitmap()) {
            if (loadModel.isSafe()) {
                SafeListener listener = new SafeListener(loadModel.getListener(), loadModel.getCompleteTarget(),
                        baseRequestor.createConverter(), url);
                requestBuilder.listener(listener);
                requestBuilder.into(
                        new ObjectTarget(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                                loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE, this.baseRequestor.createConverter(), loadModel));
            } else {
                NetworkListener imageViewListener = new NetworkListener(loadModel.getListener(), loadModel.getCompleteTarget(),
                        baseRequestor.createConverter(), url);
                requestBuilder.listener(imageViewListener);
                requestBuilder.into(
                        new BitmapTarget(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                                loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE, baseRequestor.createConverter(), loadModel));
            }

        } else if (Bitmap.class.isAssignableFrom(generic) || Drawable.class.isAssignableFrom(generic)) {
            ImageViewListener imageViewListener = new ImageViewListener(loadModel.getListener(), loadModel.getCompleteTarget(),
                    baseRequestor.createConverter(), url);
            requestBuilder.listener(imageViewListener);
            requestBuilder.into(
                    new DrawableTarget(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                            loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE, this.baseRequestor.createConverter(), loadModel));

        } else if (File.class.isAssignableFrom(generic)) {
            FileListener imageViewListener = new FileListener(loadModel.getListener(), loadModel.getCompleteTarget(),
                    baseRequestor.createConverter(), url);
            requestBuilder.listener(imageViewListener);

            FileTarget fileTarget = new FileTarget(loadModel.getDecodeWidth() > 0 ? loadModel.getDecodeWidth() : Integer.MIN_VALUE,
                    loadModel.getDecodeHeight() > 0 ? loadModel.getDecodeHeight() : Integer.MIN_VALUE, imageViewListener, loadModel);
            RequestBuilder gifBuilder = GifInfo.resolve(requestBuilder);
            if (gifBuilder != null) {
                gifBuilder.listener(imageViewListener);
                gifBuilder.into(fileTarget);
            } else {
                fileTarget.setCallOnLoadFailed(true);
                requestBuilder.downloadOnly(fileTarget);
            }

        } else if (FrameData.class.isAssignableFrom(generic)) {
            if (loadModel.isAsGif()) {
                GifListener imageViewListener = new GifListener(loadModel.getListener(), loadModel.getCompleteTarget(),
                        baseRequestor.createConverter(), url);
                requestBuilder.listener(imageViewListener);
                requestBuilder.downloadOnly(new GifFileTarget(loadModel, loadModel.getListener()));
            } else {
                throw new IllegalArgumentException(MSG_ASGIF_REQUIRED);
            }

        } else {
            throw new IllegalArgumentException(MSG_UNSUPPORTED_CALLBACK + generic);
        }
    }


    /**
     * The four overrides map onto the blocking getters, and the OffNet variants pass networkOff so
     * only cached data is used.
     */
    @Override
    public Bitmap getBitmap(LoadModel loadModel) {
        return syncGetBitmap(loadModel, false);
    }

    @Override
    public File getFile(LoadModel loadModel) {
        return syncGetFile(loadModel, false);
    }

    @Override
    public Bitmap getBitmapOffNet(LoadModel loadModel) {
        return syncGetBitmap(loadModel, true);
    }

    @Override
    public File getFileOffNet(LoadModel loadModel) {
        return syncGetFile(loadModel, true);
    }

    /**
     * Pair of types produced by resolveGenerics; listenerType is null when the model has no
     * LoadListener.
     */
    public static class GenericTypes {

        public Class<?> targetType;
        public Class<?> listenerType;
    }
}

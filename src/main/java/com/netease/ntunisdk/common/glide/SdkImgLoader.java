/*
 * Loads, downloads and decodes images for the SDK, sending network work to an image loader adapter
 * and decoding files with BitmapFactory. getImageLoaderAdapter takes the adapter returned
 * reflectively by the engine's global config when the config value enable_use_custom_image_loader
 * is 1, its default, and otherwise falls back to localAdapter. decodeNetImage, downloadImage and
 * loadImage call the adapter and listener methods through ReflectInvoker and record durations and
 * failures with ImageLoadReporter, and decodeNetImage and downloadImage post their final callback
 * to ThreadManager queue 2. File decoding first reads only the bounds to choose inSampleSize, then
 * decodes fully in ARGB_8888. One shared instance is reached through getInstance.
 */
package com.netease.ntunisdk.common.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.engine.AdEngine;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.service.ServiceLocator;
import com.elravo.adn.base.utils.h;
import com.elravo.api.delegate.IImageLoaderAdapter;
import com.elravo.api.delegate.ImageBitmapListener;
import com.elravo.api.delegate.ImageDecodeListener;
import com.elravo.api.delegate.ImageDownloadListener;
import com.elravo.api.delegate.ImageLoadingListener;
import com.elravo.baseutil.p;
import com.elravo.baseutil.w;
import com.elravo.baseutil.z;
import com.elravo.common.ImgSize;
import com.elravo.common.ThreadManager;
import com.elravo.logger.util.RunLog;

/**
 * 处理SDK 的图片加载，包括解码 和 下载
 */
public class SdkImgLoader{

    /**
     * Holder for the single instance, created when Inner is first initialized; the private
     * constructor leaves this as the only place that builds one.
     */
    public static class Inner{
        public static SdkImgLoader instance = new SdkImgLoader();
    }

    /**
     * 返回配置的图片加载适配器，没有配置时使用内部的适配器
     */
    public IImageLoaderAdapter getImageLoaderAdapter() {
        IImageLoaderAdapter adapter = null;
        // The default of 1 means the configured adapter is looked up unless the config sets this
        // key to another value.
        int enable = ServiceLocator.getInstance().getSdkConfig().getGlobalSdkConfigInt("enable_use_custom_image_loader", 1);

        if(enable == 1){
           // Calls GlobalConfig.getImgLoaderAdapter reflectively with a single null argument; the
           // result can be null, which the next check handles.
           adapter = (IImageLoaderAdapter) ReflectInvoker.invokeMethod (AdEngine.getGlobalConfig (), new Object[]{null}, "com.elravo.api.GlobalConfig","getImgLoaderAdapter", "(Lcom/elravo/api/delegate/IImageLoaderAdapter;)Lcom/elravo/api/delegate/IImageLoaderAdapter;");
        }
        // 如果没有， 用自己的
        if(adapter == null){
            adapter = localAdapter;
        }
        return adapter;
    }

    /**
     * Built-in adapter, used when the config yields none and directly when downloadImage is called
     * with useLocal true.
     */
    public DefaultImageLoaderAdapter localAdapter = new DefaultImageLoaderAdapter();

    /**
     * 获取本图片加载器的实例
     */
    public static SdkImgLoader getInstance(){
       return  Inner.instance;
    }

    private SdkImgLoader() {
    }

    /**
     * 解码本地文件，使用默认的解码方式
     */
    public Bitmap decodeImage(String filePath, Options options) {
        // With null options the file is decoded at full size in ARGB_8888 with no subsampling;
        // BitmapFactory returns null when the file cannot be decoded, and that null is passed
        // back.
        RunLog.d("SdkImgLoader", "do decode by default impl");
        if(options == null){
            options = new Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 解码本地文件，options 为空时按屏幕尺寸计算采样率
     */
    public Bitmap decodeLocalImage(final String filePath, BitmapFactory.Options options) {
        // Null options trigger a two-pass decode; non-null options go straight to decodeImage
        // unchanged.
        if(options == null){
            // 默认的图片解码实现
            options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels, giving
            // the sample-size step real dimensions.
            options.inJustDecodeBounds = true;  // true--解析bitmap的边  false---解析整个bitmap
            BitmapFactory.decodeFile(filePath, options);
            // The limits come from h.f and h.e on the engine context, and w.a turns the bounds and
            // limits into inSampleSize.
            int maxWidth = h.f(AdEngine.getContext());
            int maxHeight = h.e(AdEngine.getContext());
            int sampleSize = w.a(options,
                    maxWidth,
                    maxHeight);
            // A fresh Options clears inJustDecodeBounds; reusing the first one would make the real
            // decode return no bitmap. With inSampleSize 2, a 2000x1000 file decodes to 1000x500.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize ;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        return decodeImage(filePath, options);
    }

    /**
     * 解码远程图片，首先下载成本地图片， 然后加载成 Bitmap
     */
    public void decodeNetImage(final String url, final ImageDecodeListener listener) {
        RunLog.d("SdkImgLoader", "decode net image url: " + url);
        // With no listener there is no one to notify, so nothing is downloaded or decoded.
        if(listener == null) return;

        // When z.b accepts the url, both listener callbacks are called at once on the calling
        // thread with success false and no data, and nothing is posted.
        if(z.b(url)){
            Boolean successFlagFail = false;
            Options mOptions = (BitmapFactory.Options) ReflectInvoker.invokeForObject (listener, new Object[]{url, successFlagFail, null},"com.elravo.api.delegate.ImageDecodeListener", "onImageDownloaded", "(Ljava/lang/String;ZLjava/lang/String;)Landroid/graphics/BitmapFactory$Options;");
            ReflectInvoker.invokeVoid (listener, new Object[]{url, successFlagFail, null},"com.elravo.api.delegate.ImageDecodeListener", "onImageDecoded", "(Ljava/lang/String;ZLandroid/graphics/Bitmap;)V");
            return;
        }

        if(url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://") || !p.e(url)) // 远程地址
        {
            final long start = System.currentTimeMillis();
            // Downloading is delegated to the chosen adapter; the decode inside the callback runs
            // on whatever thread the adapter uses for onResult.
            ReflectInvoker.invokeVoid (getImageLoaderAdapter(), new Object[]{url, new ImageDownloadListener() {
                public void onResult(String originalUrl , boolean success, String filePath) {
                    RunLog.d("SdkImgLoader", "decode net image, download result: %s, path: %s", success, filePath);
                    // onImageDownloaded runs even when the download failed, and the Options it
                    // returns override the default sampling; returning null selects the
                    // bounds-then-sample decode below.
                    Options options = (BitmapFactory.Options) ReflectInvoker.invokeForObject (listener, new Object[]{originalUrl, success, filePath},"com.elravo.api.delegate.ImageDecodeListener", "onImageDownloaded", "(Ljava/lang/String;ZLjava/lang/String;)Landroid/graphics/BitmapFactory$Options;");
                    Bitmap bitmap = null;
                    if(success) {
                        if(options == null){ // 默认的实现
                            // 默认的图片解码实现
                            options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;  // true--解析bitmap的边  false---解析整个bitmap
                            BitmapFactory.decodeFile(filePath, options);
                            int maxWidth = h.f(AdEngine.getContext());
                            int maxHeight = h.e(AdEngine.getContext());
                            int sampleSize = w.a(options,
                                    maxWidth,
                                    maxHeight);
                            options = new BitmapFactory.Options();
                            options.inSampleSize = sampleSize ;
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        }
                        bitmap = decodeImage(filePath, options);
                    }
                    RunLog.d("SdkImgLoader", "decode net image, decode result: %s", bitmap != null);
                    final Bitmap resultBitmap = bitmap;
                    // The success flag sent to onImageDecoded comes from the bitmap, so a
                    // successful download whose decode fails is still reported as false.
                    ThreadManager.post(2, new Runnable() {
                        public void run() {
                            ReflectInvoker.invokeVoid (listener, new Object[]{originalUrl, resultBitmap != null, resultBitmap},"com.elravo.api.delegate.ImageDecodeListener", "onImageDecoded", "(Ljava/lang/String;ZLandroid/graphics/Bitmap;)V");
                        }
                    });
                    if (bitmap == null) {
                        // Only failures are reported here. The key joins the url hash with the
                        // hash of this anonymous listener, so url hash 123 and listener hash 456
                        // give "123456", separating repeated loads of one url.
                        ImageLoadReporter.getInstance().report("" + originalUrl.hashCode() + hashCode(), originalUrl, 0, System.currentTimeMillis() - start, "bitmap is empty");
                    }
                }
            }}, "com.elravo.api.delegate.IImageLoaderAdapter", "downloadImage", "(Ljava/lang/String;Lcom/elravo/api/delegate/ImageDownloadListener;)V");
        }
        else    // 加载本地的sd卡图片
        {
            // A local path is passed to onImageDownloaded as both url and file path with success
            // true, then decoded synchronously on the calling thread; only the result callback is
            // posted.
            Options mOptions = (BitmapFactory.Options) ReflectInvoker.invokeForObject (listener, new Object[]{url, true, url},"com.elravo.api.delegate.ImageDecodeListener", "onImageDownloaded", "(Ljava/lang/String;ZLjava/lang/String;)Landroid/graphics/BitmapFactory$Options;");
            final String originalUrl = url;
            final Bitmap bitmap = decodeLocalImage(url, mOptions);
            ThreadManager.post(2, new Runnable() {
                public void run() {
                    ReflectInvoker.invokeVoid (listener, new Object[]{originalUrl, bitmap != null, bitmap},"com.elravo.api.delegate.ImageDecodeListener", "onImageDecoded", "(Ljava/lang/String;ZLandroid/graphics/Bitmap;)V");
                }
            });
        }
    }

    /**
     * Static entry kept from shrinking; it adapts an ImageBitmapListener to decodeNetImage,
     * forwarding onImageDecoded as onImageFinish and returning the Options from its
     * onImageDownloaded.
     */
    @Keep
    public static void downloadNetImage(final String url, final ImageBitmapListener listener) {
        if(listener == null) return;

        SdkImgLoader.getInstance().decodeNetImage(url, new ImageDecodeListener() {
            @Override
            public void onImageDecoded(String s, boolean success, Bitmap bitmap) {
                ReflectInvoker.invokeVoid (listener, new Object[]{s, success, bitmap},"com.elravo.api.delegate.ImageBitmapListener", "onImageFinish", "(Ljava/lang/String;ZLandroid/graphics/Bitmap;)V");
            }

            @Override
            public BitmapFactory.Options onImageDownloaded(String s, boolean success, String s1) {
                return (BitmapFactory.Options) ReflectInvoker.invokeForObject (listener, new Object[]{s, success, s1},"com.elravo.api.delegate.ImageBitmapListener", "onImageDownloaded", "(Ljava/lang/String;ZLjava/lang/String;)Landroid/graphics/BitmapFactory$Options;");
            }
        });
    }

    /**
     * 下载远程图片
     */
    public void downloadImage(final String url, final ImageDownloadListener listener) {
        // Uses the adapter chosen by configuration rather than the built-in one.
        downloadImage(url, listener, false);
    }

    /**
     * 下载远程图片， useLocal 为 true 时使用内部的适配器下载
     */
    public void downloadImage(final String url, final ImageDownloadListener listener, final boolean useLocal) {
        if(listener == null) return;

        if(z.b(url)){
            // When z.b accepts the url, onResult is called with false and a null path on the
            // calling thread, without posting.
            ReflectInvoker.invokeVoid (listener, new Object[]{url, false, null},"com.elravo.api.delegate.ImageDownloadListener", "onResult", "(Ljava/lang/String;ZLjava/lang/String;)V");
            return;
        }

        final long start = System.currentTimeMillis();

        // Wraps the caller's listener so that its result is posted to queue 2 and each outcome is
        // timed from start.
        final ImageDownloadListener innerListener = new ImageDownloadListener(){
            @Override
            public void onResult(final String originalUrl, final boolean success, final String filePath) {
                RunLog.d("SdkImgLoader", "downloadImage " + (success ? "success " : "fail") + " url:" + originalUrl + " filePath:" + filePath);

                ThreadManager.post(2, new Runnable() {
                    @Override
                    public void run() {
                        ReflectInvoker.invokeVoid (listener, new Object[]{originalUrl, success, filePath},"com.elravo.api.delegate.ImageDownloadListener", "onResult", "(Ljava/lang/String;ZLjava/lang/String;)V");
                    }
                });

                // Failures are reported with a message and successes with a null message; both
                // reports run on the adapter's callback thread, possibly before the posted
                // callback runs.
                if (!success) {
                    ImageLoadReporter.getInstance().report("" + originalUrl.hashCode() + hashCode(), originalUrl, 0, System.currentTimeMillis() - start, "bitmap is empty");
                    return;
                }
                ImageLoadReporter.getInstance().report("" + originalUrl.hashCode() + hashCode(), originalUrl, 0, System.currentTimeMillis() - start, null);
            }
        };

        // useLocal true bypasses the config lookup and downloads with localAdapter.
        ReflectInvoker.invokeVoid (useLocal?localAdapter:getImageLoaderAdapter(), new Object[]{url, innerListener}, "com.elravo.api.delegate.IImageLoaderAdapter", "downloadImage", "(Ljava/lang/String;Lcom/elravo/api/delegate/ImageDownloadListener;)V");
    }

    /**
     * 当url为空的时候， 回调loadfail
     */
    public void loadImage(final String url, ImgSize imgSize, final ImageLoadingListener listener) {
        if (listener == null) return;

        if(z.b(url)){
            // The failure is delivered at once on the calling thread with the fixed reason text.
            ReflectInvoker.invokeVoid (listener, new Object[]{url, "url is empty"},"com.elravo.api.delegate.ImageLoadingListener", "onLoadingFailed", "(Ljava/lang/String;Ljava/lang/String;)V");
            return;
        }

        final long start = System.currentTimeMillis();
        // Unlike the other paths, both callbacks here are forwarded directly on the adapter's
        // thread rather than posted to a queue.
        ReflectInvoker.invokeVoid (getImageLoaderAdapter(),new Object[]{url, imgSize, new ImageLoadingListener() {
            @Override
            public void onLoadingFailed(final String originalUrl, final String s) {
                ReflectInvoker.invokeVoid (listener, new Object[]{originalUrl, s},"com.elravo.api.delegate.ImageLoadingListener", "onLoadingFailed", "(Ljava/lang/String;Ljava/lang/String;)V");
                // 统计加载失败反馈
                ImageLoadReporter.getInstance().report("" + url.hashCode() + hashCode(), originalUrl, 0, System.currentTimeMillis() - start, s);
            }

            @Override
            public void onLoadingSuccess(final String originalUrl, final Bitmap bitmap) {
                ReflectInvoker.invokeVoid (listener, new Object[]{originalUrl, bitmap},"com.elravo.api.delegate.ImageLoadingListener", "onLoadingSuccess", "(Ljava/lang/String;Landroid/graphics/Bitmap;)V");

                // 统计加载成功反馈
                ImageLoadReporter.getInstance().report("" + url.hashCode() + hashCode(), url, 0, System.currentTimeMillis() - start, null);

            }
        }}, "com.elravo.api.delegate.IImageLoaderAdapter", "loadImage", "(Ljava/lang/String;Lcom/elravo/common/ImgSize;Lcom/elravo/api/delegate/ImageLoadingListener;)V" );
        return ;
    }

    /**
     * 解码本地文件
     */
    public Bitmap decodeLocalImage(String filePath, int maxWidth, int maxHeight) {
        Options options = new Options();
        options.inJustDecodeBounds = true;  // true--解析bitmap的边  false---解析整个bitmap
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = w.a(options,
                maxWidth,
                maxHeight);
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize ;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return decodeLocalImage(filePath, options);
    }

    /**
     * 获取本地图片路径
     */
    public static String getLocalPathFromUri(@Nullable String filePath) {
        // Resolution is delegated entirely to UriPathResolver.
        return UriPathResolver.getLocalPath(filePath);
    }

    public boolean enableRecycleBitmap() {
        // Returns true when no adapter is available; otherwise the answer comes from
        // GlobalConfig.needRecycleBitmapWhenDestroy, called reflectively and unboxed.
        if(getImageLoaderAdapter() == null) return true;
        return (Boolean) ReflectInvoker.invokeMethod (AdEngine.getGlobalConfig (), new Object[]{}, "com.elravo.api.GlobalConfig","needRecycleBitmapWhenDestroy", "()Z");
    }
}

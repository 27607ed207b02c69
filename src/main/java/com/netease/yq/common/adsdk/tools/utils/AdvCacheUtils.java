/*
 * Builds cache paths for ad images and videos and loads or downloads ad images through
 * ImageLoader. Every cache path joins the directory from getImgCacheDir, a folder, and a file name
 * made from the URL's MD5 plus a suffix, so isImageExist and downloadImage agree on where a given
 * url and folder live. downloadImage checks that path first, fetches only when the file is absent,
 * and then writes the result there. showImage displays an image and, when the ad carries a
 * two-value scale limit, also resizes an app-logo view from the decoded bitmap's proportions.
 */
package com.netease.yq.common.adsdk.tools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import avg.request.FrameData;
import avg.request.ImageRequest;

import com.netease.imageloader.ImageLoader;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.listener.OnAdMaterialListener;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;

import imageloader.core.loader.LoadCompleteCallback;
import imageloader.core.url.UrlType;

import java.io.File;

public class AdvCacheUtils {
    public static final String tag = "AdvCacheUtils";

    private static final String WHOLESALE_CONV = ".cache";

    private static final String GIF_SUFFIX = ".gif";

    /**
     * Creates the directory on first use and always returns it with a trailing separator, so
     * callers can append a folder name directly.
     */
    public static String getImgCacheDir() {
        File mediaDir = new File(LofterFileUtil.getSplashAdvPhotoPath());
        if (!mediaDir.exists() || !mediaDir.isDirectory()) {
            mediaDir.mkdirs();
        }
        String fullPath = mediaDir.getAbsolutePath();
        return fullPath.endsWith(File.separator) ? fullPath : fullPath + File.separator;
    }

    public static String getImgCacheFilePath(String url, String rootFolder) {
        String convertUrl;
        // Only a lowercase .gif ending keeps the .gif suffix; every other URL, including one
        // ending in .GIF, is stored with .cache. Example: a URL ending in a.gif in folder splash
        // maps to the cache dir, then splash, then its MD5 plus .gif.
        if (url != null && url.endsWith(GIF_SUFFIX)) {
            convertUrl = convertUrlToFileName(url, GIF_SUFFIX);
        } else {
            convertUrl = convertUrlToFileName(url, WHOLESALE_CONV);
        }
        return getImgCacheDir() + rootFolder + File.separator + convertUrl;
    }

    /**
     * Video files and their temporary counterparts share the YiTouAdv folder and differ only in
     * suffix, so the two never collide for the same url.
     */
    public static String getVideoCacheFilePath(String url) {
        String convertUrl = convertUrlToFileName(url, ".video");
        return getImgCacheDir() + "YiTouAdv" + File.separator + convertUrl;
    }

    public static String getVideoCacheTmpFilePath(String url) {
        String convertUrl = convertUrlToFileName(url, ".video_tmp");
        return getImgCacheDir() + "YiTouAdv" + File.separator + convertUrl;
    }

    /**
     * Judgment cache file exists
     * @param url
     * @param rootFolder
     * @return
     */
    public static boolean isImageExist(String url, String rootFolder) {
        // Only File.exists is checked, so any file at the computed path counts as cached.
        String path = getImgCacheFilePath(url, rootFolder);
        File file = new File(path);
        boolean exist = file.exists();
        AdLog.d(tag, "isImageExist: " + path + ", " + exist);
        return exist;
    }

    public static void showImage(final ImageView imageView, String url, final AdInfo adInfo, final View appLogo) {
        // Any Exception or OutOfMemoryError during setup is swallowed and the view is left as it
        // was.
        try {
            // Falls back to the application context when the view has none.
            Context context = imageView.getContext() != null ? imageView.getContext() : ContextHelper.getAppContext();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            ImageRequest request = ImageLoader.get(context).load(url);
            // The custom path needs the logo view, the ad and a scale limit of exactly two values;
            // otherwise the loader binds the image straight into imageView.
            if (null != appLogo && null != adInfo
                    && adInfo.getAdItem().getExtraData() != null
                    && adInfo.getAdItem().getExtraData().getScaleLimit() != null
                    && adInfo.getAdItem().getExtraData().getScaleLimit().length == 2) {
                // Both cases of the GIF ending are accepted here, unlike in getImgCacheFilePath.
                if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                    request.type(UrlType.GIF)
                            .target(new LoadCompleteCallback<FrameData>() {
                                @Override
                                public void onLoadComplete(FrameData frameData) {
                                    if (null != frameData) {
                                        Bitmap bitmap = frameData.getBitmap();
                                        if (bitmap != null) {
                                            changeAppLogoLayoutIfNeed(appLogo, bitmap, adInfo.getAdItem().getExtraData().getScaleLimit());
                                            imageView.setImageDrawable(frameData.getDrawable());
                                            frameData.release();
                                        }
                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e) {
                                }
                            });
                } else {
                    request.type(UrlType.RAW)
                            .target(new LoadCompleteCallback<Bitmap>() {
                                @Override
                                public void onLoadComplete(Bitmap bitmap) {
                                    changeAppLogoLayoutIfNeed(appLogo, bitmap, adInfo.getAdItem().getExtraData().getScaleLimit());
                                    imageView.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onLoadFailed(Exception e) {

                                }
                            });
                }
            } else {
                request.target(imageView);
            }
            // Starts the load configured above, whichever target was chosen.
            request.request();
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Compares the image's height at full screen width with the screen height minus each limit.
     * Example, 1080x2340 screen, limits {300, 500}: a 1080x2160 bitmap is above 2340-300, so the
     * logo gets 300; a 1080x1600 bitmap is below 2340-500, so it gets 500; at 1920 it lies between
     * and the logo is unchanged.
     */
    private static void changeAppLogoLayoutIfNeed(View appLogo, Bitmap bitmap, final int[] scaleLimit) {
        int minScale = Math.min(scaleLimit[0], scaleLimit[1]);
        int maxScale = Math.max(scaleLimit[0], scaleLimit[1]);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int showImageHeight = bitmapHeight * AndroidHelper.getScreenWidthPixels() / bitmapWidth;
        // Positive only when both limits are nonzero and have the same sign.
        if (minScale * maxScale > 0) {
            int layoutHeight = 0;
            if (showImageHeight > (AndroidHelper.getScreenHeightPixels() - minScale)) {
                layoutHeight = minScale;
            } else if (showImageHeight < (AndroidHelper.getScreenHeightPixels() - maxScale)) {
                layoutHeight = maxScale;
            }
            // A layout height at or above the screen height is not applied.
            if (layoutHeight > 0 && layoutHeight < AndroidHelper.getScreenHeightPixels()) {
                ViewGroup.LayoutParams lp = appLogo.getLayoutParams();
                lp.height = layoutHeight;
                appLogo.setLayoutParams(lp);
            }
        }
    }

    /**
     * Download image file, no callbacks
     * url image URL
     * rootFolder file cache folder name
     */
    public static void downloadImage(final String url, final String rootFolder) {
        downloadImage(url,rootFolder,null);
    }

    public static void downloadVideo(final String videoUrl) {
        downloadVideo(videoUrl, null);
    }

    /**
     * Download image file
     * url image URL
     * rootFolder file cache folder name
     */
    public static void downloadImage(final String url, final String rootFolder, final OnAdMaterialListener onAdMaterialListener) {
        // When the file is already cached the listener gets true at once and nothing is fetched;
        // after a successful fetch it gets false, and a failed fetch never calls it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isImageExist(url, rootFolder)) {
            AdLog.i(tag, "isImageExist true");
            if(null != onAdMaterialListener)
                onAdMaterialListener.onAdImageComplete(true);
            return ;

        }

        // Makes sure the target folder exists before a callback writes into it.
        final String rootDir = getImgCacheDir() + rootFolder;

        File file = new File(rootDir);
        if (!file.exists()) {
            file.mkdirs();
            AdLog.i(tag, "create dir: " + file);
        }
        AdLog.i(tag, "downloadImage " + url);
        ImageRequest request = ImageLoader.get(ContextHelper.getApp()).load(url);
        // Branches on a lowercase .gif ending, matching the suffix rule in getImgCacheFilePath.
        if (url.endsWith(GIF_SUFFIX)) {
            request.type(UrlType.GIF)
                    .target(new LoadCompleteCallback<File>() {
                        @Override
                        public void onLoadComplete(File obj) {
                            AdLog.i(tag, "onLoadComplete file");
                            if (obj != null) {
                                // GIFs are kept as the loader's own file, copied to the cache path
                                // instead of re-encoded.
                                String filepath = getImgCacheFilePath(url, rootFolder);
                                File srcFile = new File(filepath);
                                // Rechecked in the callback, so a file written between the first
                                // check and this point is not overwritten.
                                if (!srcFile.exists()) {
                                    LofterFileUtil.copyFile(obj.getAbsolutePath(), filepath);
                                }
                            }
                            if(null != onAdMaterialListener)
                                onAdMaterialListener.onAdImageComplete(false);
                        }

						@Override
						public void onLoadFailed(Exception e) {
							
						}
                    });
        } else {
            // Other images arrive as a decoded bitmap and are written with PhotoHelper.savePhoto
            // at the cache path.
            request.size(Integer.MIN_VALUE, Integer.MIN_VALUE)
            		.type(UrlType.WEBP)
            		.target(new LoadCompleteCallback<Bitmap>() {
                        @Override
                        public void onLoadComplete(Bitmap bitmap) {
                            AdLog.i(tag, "onLoadComplete bitmap");
                            if (bitmap != null) {
                                String filepath = getImgCacheFilePath(url, rootFolder);
                                File srcFile = new File(filepath);
                                if (!srcFile.exists()) {
                                    PhotoHelper.savePhoto(bitmap, filepath);
                                    AdLog.v(tag, bitmap + " -- " + filepath);
                                }
                            }
                            if(null != onAdMaterialListener)
                                onAdMaterialListener.onAdImageComplete(false);
                        }

						@Override
						public void onLoadFailed(Exception e) {
                            AdLog.i(tag, "onLoadFailed " + e);
                        }
                    });
        }
        request.request();
    }

    // Currently only checks the network and the URL; nothing is downloaded.
    public static void downloadVideo(final String videoUrl, final OnAdMaterialListener onAdMaterialListener) {
        if (!NetworkUtil.isNetworkAvailable() || TextUtils.isEmpty(videoUrl)) {
            return;
        }
    }

    /**
     * URL is converted to the file name that can be used for storage
     * url image address
     * @return
     */
    public static String convertUrlToFileName(String url, String sufix) {
        // The suffix is appended unchanged, so callers choose the extension, and the same url
        // always yields the same name.
        return Md5Utils.md5(url) + sufix;
    }

}

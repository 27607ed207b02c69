/*
 * Loads ad images as decoded GifFrame objects through three tiers. First is an in-memory map of
 * soft references keyed by the MD5-derived file name, then the local disk cache, then a network
 * request. The static methods share the memory map and a table of in-flight URLs. Concurrent
 * requests for the same URL therefore start only one download, and each waiting listener is called
 * with the result, or null on failure. AsyncLoadImage is a separate path that decodes a
 * disk-cached file off the calling thread and then fills the same memory map.
 */
package com.netease.yq.common.adsdk.ad.document;

import android.os.AsyncTask;

import com.netease.yq.common.adsdk.ad.listener.RequestImageListener;
import com.netease.yq.common.adsdk.ad.net.AdImageRequester;
import com.netease.yq.common.adsdk.ad.net.IAdResponseListener;
import com.netease.yq.common.adsdk.ad.pic.tool.GifFrame;
import com.netease.yq.common.adsdk.ad.pic.tool.JPGifDecoder;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.reponse.GetAdImageResponse;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.Tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ImageManager {
    /**
     * Soft references let the garbage collector reclaim decoded frames under memory pressure. A
     * cleared entry is evicted on its next lookup and the image is reloaded.
     */
    private static HashMap<String, SoftReference<GifFrame>> imageCache = new HashMap<String, SoftReference<GifFrame>>();

    /**
     * Clears only the memory map. The in-flight table and the files on disk are left as they are.
     */
    public static void destroy() {
        if (imageCache != null) {
            imageCache.clear();
        }
    }

    /**
     * Always requests the mini form of the image by passing true.
     */
    public static synchronized void getImage(String url,
                                             final RequestImageListener listener) {
        getImageEx(url, listener, true);
    }

    /**
     * Delegates to getImage. The class lock is reentrant, so the nested synchronized call does not
     * block.
     */
    public static synchronized void getImage1(String url,
                                              final RequestImageListener listener) {
        getImage(url, listener);
    }

    /**
     * 正在下载中的图片地址及其等待回调的监听
     */
    private static Hashtable<String, ArrayList<RequestImageListener>> loading = new Hashtable<String, ArrayList<RequestImageListener>>();

    public static synchronized void getImageEx(final String imageUrl,
                                               final RequestImageListener listener, final boolean bIsMiniPic) {
        // A null URL returns without ever calling the listener.
        if (imageUrl == null)
            return;
        final String md5file = Tools.getMD5File(imageUrl);
        SoftReference<GifFrame> reference = imageCache.get(md5file);

        if (reference != null) {
            GifFrame bm = reference.get();
            if (bm != null) {
                // A recycled bitmap can no longer be drawn. The entry is evicted and control falls
                // through to the disk and network steps.
                if (bm.image != null && bm.image.isRecycled()) {
                    AppLog.w("image is not null, but iamge is recycled. "
                            + bm.imageName);
                    imageCache.remove(md5file);
                } else {
                    if (listener != null) {
                        listener.onRecievedImage(bm);
                    }
                    return;
                }
            } else
                imageCache.remove(md5file);
        }
        // Any size other than -1 is treated as the file being present on disk. The file is then
        // decoded synchronously on the calling thread while the class lock is held.
        if (AdImgCache.getFileSize(0, Tools.getMD5File(imageUrl)) != -1) {
            InputStream localImage = AdImgCache.getLocalImage(Tools
                    .getMD5File(imageUrl));
            GifFrame decode = JPGifDecoder.getInstance().synDecode(
                    Tools.inputStreamToBytes(localImage), bIsMiniPic);
            // Fills in a name and extension only when the decoder left the name unset. removeCache
            // relies on imageName to find the entry again.
            if (decode != null && decode.imageName == null) {
                decode.imageName = AdImgCache.getImgFilePath(imageUrl);
                decode.fileExt = Tools.getExt(imageUrl);
            }
            try {
                if (localImage != null){
                    localImage.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed decode is not cached, but the listener below is still called, with null.
            if (decode != null)
                imageCache.put(Tools.getMD5File(imageUrl),
                        new SoftReference<GifFrame>(decode));
            if (listener != null) {
                listener.onRecievedImage(decode);
            }
        } else {
            // In-flight requests are keyed by the raw URL, while the memory map is keyed by the
            // MD5-derived name.
            ArrayList<RequestImageListener> list = loading.get(imageUrl);
            if (list != null) {
                // A second request for a URL already downloading only adds its listener, once per
                // distinct listener, and returns without starting another download.
                if (!list.contains(listener)) {
                    list.add(listener);
                }
                return;
            }
            list = new ArrayList<RequestImageListener>();
            if (listener != null) {
                list.add(listener);
            }
            loading.put(imageUrl, list);
            new AdImageRequester(imageUrl, bIsMiniPic)
                    .StartRequest(new IAdResponseListener() {
                        @Override
                        public void OnAdRequestComplete(AdResponse response) {
                            // The waiting list is taken and removed before any listener runs. A
                            // listener that requests the same URL again therefore starts a new
                            // load instead of joining a list that is about to be cleared.
                            final ArrayList<RequestImageListener> list = loading
                                    .get(imageUrl);
                            loading.remove(imageUrl);
                            if (response.isSuccess()
                                    && response instanceof GetAdImageResponse) {
                                GifFrame bm = ((GetAdImageResponse) response).gifFrame;

                                imageCache.put(md5file, new SoftReference<GifFrame>(bm));
                                // Null listeners may have been added to the list, which is why
                                // each item is checked before it is called.
                                for (RequestImageListener item : list) {
                                    if (item != null) {
                                        item.onRecievedImage(bm);
                                    }
                                }
                            } else {
                                for (RequestImageListener item : list) {
                                    if (item != null) {
                                        item.onRecievedImage(null);
                                    }
                                }
                            }
                            if (list != null) {
                                list.clear();
                            }
                        }
                    });
        }
    }

    /**
     * Finds the key as the last segment of imageName split on the file separator. It removes an
     * entry only when that segment equals the MD5-derived key used by the map.
     */
    public static void removeCache(GifFrame bitmap) {
        try {
            if (imageCache != null && bitmap != null && bitmap.imageName != null) {
                String[] path = bitmap.imageName.split(File.separator);
                if (path != null && path.length >= 1) {
                    String md5 = path[path.length - 1];
                    AppLog.i("remove cache md5:" + md5);
                    imageCache.remove(md5);
                }
            }
        } catch (Exception e) {
            AppLog.e("remveCache exception " + bitmap.imageName, e);
        }
    }

    /**
     * Decodes only the first Holder from disk, always in mini form, on the background thread.
     * onPostExecute then caches the result and calls the holder's listener on the main thread.
     */
    public static class AsyncLoadImage extends AsyncTask<Holder, Integer, Holder> {
        @Override
        public Holder doInBackground(Holder... dp) {
            final InputStream localImage = AdImgCache.getLocalImage(Tools
                    .getMD5File(dp[0].url));
            dp[0].bitmap = JPGifDecoder.getInstance().synDecode(
                    Tools.inputStreamToBytes(localImage), true);
            try {
                if (localImage != null){
                    localImage.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return dp[0];
        }

        @Override
        public void onPostExecute(Holder o) {
            super.onPostExecute(o);
            // The result is cached even when decoding returned null. That null entry is evicted on
            // the next lookup through getImageEx.
            imageCache.put(Tools.getMD5File(o.url),
                    new SoftReference<GifFrame>(o.bitmap));
            if (o.listener != null) {
                o.listener.onRecievedImage(o.bitmap);
            }
        }
    }

    /**
     * Carries a request into AsyncLoadImage and back out: url selects the disk file, and bitmap is
     * filled in by doInBackground.
     */
    public static class Holder {
        public String url;
        public RequestImageListener listener;
        public GifFrame bitmap;
        public Object obj;
    }
}

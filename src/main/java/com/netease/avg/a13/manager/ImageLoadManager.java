/*
 * Loads remote and local images into views through Glide (Fresco for one animated case), saves
 * composed pictures to the album, and uploads local files. Most load methods return early when the
 * global sLoadPic switch is off, the host Fragment or Activity is no longer alive, or the view or
 * url is missing. They then append a server-side processing suffix unless the url already has one,
 * and start the request. Uploads fetch a token for each local file, run on a three-thread pool and
 * then on sHandler, and collect result urls by index into one ordered list. init must run before
 * any upload or any load that posts to sHandler.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.glide2.GlideCacheUtil;
import org.greenrobot.eventbus.EventBus;
import avg.imageloader.FrescoLoader;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.netease.a13.util.CpuAbiUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.FilePickerBean;
import com.netease.avg.a13.bean.ThemeTopicDetailBean;
import com.netease.avg.a13.event.CloseSslEvent;
import com.netease.avg.a13.fp.FilePickerClient;
import com.netease.avg.a13.fp.FilePickerUploadResponseHandler;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.BlurBitmapUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DialogHelper;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.net.SslUtils;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Almost all state is static and shared by the single instance, so a setting such as sLoadPic,
 * sDecodeFormat or sImgType changed from one screen affects every later load from any screen.
 */
public class ImageLoadManager {
    /**
     * Global switch read at the start of most load methods. When false they return without
     * touching the view, and setDefaultBg also stops painting its grey fallback, so views keep
     * whatever they showed before.
     */
    public static boolean sLoadPic = true;
    /**
     * Created only in init, on the calling thread's Looper. loadImgPicsTopic, loadDynamicThumbnail
     * and the upload step post to it, so they need init to have run first; a null handler there
     * throws a NullPointerException.
     */
    private static Handler sHandler;
    /**
     * Fixed pool of three threads that runs upImageToFilePicker for each file, so at most three
     * files are prepared for upload at the same time.
     */
    private static ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(3);
    /**
     * Upload client built by init; upImageToFilePicker calls its upload method for every local
     * file.
     */
    public static FilePickerClient client;
    /**
     * Values sent as the "type" parameter of the token request; upLoadFileToFp picks one per file
     * from its type argument and the file's index.
     */
    public static String TOPIC_IMAGE = "TOPIC_IMAGE";
    public static String TOPIC_VIDEO = "TOPIC_VIDEO";
    public static String TOPIC_AUDIO = "TOPIC_AUDIO";
    public static String MATERIAL_IMAGE = "MATERIAL_IMAGE";
    public static String UPLOAD_LOG = "UPLOAD_LOG";
    public static String TRPG_GAME_PACKAGE = "TRPG_GAME_PACKAGE";
    /**
     * Escaped with a backslash because upImageToFilePicker hands it to String.replaceAll, which
     * reads it as a regular expression. Without the escape, the "?" would act as a quantifier on
     * the preceding character, and the literal suffix would stay in the url.
     */
    public static String COMPRESSION2 = "\\?fop=imageView/1/w/1080/q/50";
    /**
     * The suffixes from here on are appended verbatim by the load methods. Each method appends
     * only when the url does not already contain "?fop=imageView", so those methods never add a
     * second processing suffix to a url that has one.
     */
    public static String SECOND_GAME_COMPRESSION =
            "?fop=imageView/2/w/400/q/80";
    public static String BANNER_COMPRESSION =
            "?fop=imageView/2/w/720/q/80";
    public static String BANNER_COMPRESSION2 =
            "?fop=imageView/2/w/1000/f/webp";
    public static String RANK_COMPRESSION =
            "?fop=imageView/2/w/400/q/100";
    public static String RANK_COMPRESSION1 =
            "?fop=imageView/2/w/680/q/50";
    public static String RANK_COMPRESSION_1 =
            "?fop=imageView/2/w/280/q/80";
    public static String CARD_COMPRESSION =
            "?fop=imageView/2/w/300/q/100";
    public static String USER_ICON_COMPRESSION =
            "?fop=imageView/2/w/300/q/90";
    public static String USER_ICON_COMPRESSION1 =
            "?fop=imageView/2/w/480/q/90";
    public static String HOME_COMPRESSION2 =
            "?fop=imageView/2/w/1080/q/100";
    public static String HOME_TOPIC_COMPRESSION =
            "?fop=imageView/2/l/498/s/279/q/70";
    public static String TOPIC_ITEM_COMPRESSION =
            "?fop=imageView/2/l/680/s/320/q/90";
    public static String DYNAMIC_ITEM_COMPRESSION =
            "?fop=imageView/2/w/320/q/100";
    /**
     * Counts calls that reach the Fresco branch of loadLocalWebP. It is read before being
     * incremented, so the seventh such call and every later one first clear Fresco's memory
     * caches.
     */
    public static int loadWebpNumber = 0;
    /**
     * Marker trail built by updateFromType and included in an upload log line. It is volatile, so
     * a value written on one thread is visible to the upload threads that read it.
     */
    public static volatile String fromType = "_";
    /**
     * Thread-safe map kept static so that every upload thread sees the same contents.
     */
    public static Map<String, String> sFilePickerCache = new ConcurrentHashMap<>();
    /**
     * Decode format applied by most loads. RGB_565 uses two bytes per pixel instead of four. That
     * is why several requests still set GifOptions.DECODE_FORMAT to ARGB_8888, so that GIF frames
     * are decoded at full quality.
     */
    public static DecodeFormat sDecodeFormat = DecodeFormat.PREFER_RGB_565;
    /**
     * Three variants of one banner suffix, chosen in loadHomeBanner by sImgType. The
     * SMALL_GAME_COVER set below is chosen the same way by loadGameCoverSmall.
     */
    public static String BANNER_COVER = "?fop=imageView/2/w/720/q/100";
    public static String BANNER_COVER_JPEG = "?fop=imageView/2/w/720/f/jpeg/q/100";
    public static String BANNER_COVER_WEBP = "?fop=imageView/2/w/720/f/webp/q/100";
    public static String SMALL_GAME_COVER =
            "?fop=imageView/2/w/400/q/80";
    public static String SMALL_GAME_COVER_JPEG =
            "?fop=imageView/2/w/400/f/jpeg/q/80";
    public static String SMALL_GAME_COVER_WEBP =
            "?fop=imageView/2/w/400/f/webp/q/80";
    /**
     * Variant selector for loadHomeBanner and loadGameCoverSmall: 0 picks the plain suffix, 1 the
     * jpeg one, 2 the webp one. Any other value falls back to the plain one.
     */
    public static int sImgType = 0;

    /**
     * Must be called once before uploads or delayed loads. The no-argument Handler constructor
     * binds sHandler to the current thread's Looper, so the calling thread needs one. Env 0, 3 or
     * 4 builds the client with one argument; every other env also passes true.
     */
    public static void init(int env) {
        sHandler = new Handler();
        if (env == 0 || env == 3 || env == 4) {
            client = new FilePickerClient("a13");
        } else {
            client = new FilePickerClient("a13", true);
        }
    }

    /**
     * Holder idiom. The JVM initializes SingletonHolder, and so creates the instance, on the first
     * getInstance call. Class initialization is thread-safe, so no explicit locking is needed.
     */
    public static class SingletonHolder {
        private static ImageLoadManager sInstance = new ImageLoadManager();

        private SingletonHolder() {
        }
    }

    /**
     * Private, so getInstance is the only way to reach the instance.
     */
    private ImageLoadManager() {
    }

    public static ImageLoadManager getInstance() {
        return ImageLoadManager.SingletonHolder.sInstance;
    }

    /**
     * Cancels the view's pending Glide request and releases its resource through the fragment's
     * RequestManager. Once the fragment is no longer alive, the call does nothing.
     */
    public void clear(Fragment fragment, ImageView imageView) {
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView != null && fragment != null) {
            Glide.with(fragment).clear(imageView);
        }
    }

    /**
     * Used by loadDynamicThumbnail. deviceType 0, 1 or 2 picks a suffix, and any other value
     * appends none. Example: "a.gif" with deviceType 2 becomes
     * "a.gif?fop=imageView/2/w/300/f/webp". The whole request is forced to ARGB_8888, so
     * sDecodeFormat does not apply here.
     */
    private void loadMaybeGifImg(int deviceType, Fragment fragment, ImageView imageView, String url) {
        if (sLoadPic) {
            if (imageView == null || TextUtils.isEmpty(url)) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            StringBuilder imageUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                if (deviceType == 0) {
                    imageUrlBuilder.append("?fop=imageView/2/w/720/f/webp");
                } else if (deviceType == 1) {
                    imageUrlBuilder.append("?fop=imageView/2/w/420/f/webp");
                } else if (deviceType == 2) {
                    imageUrlBuilder.append("?fop=imageView/2/w/300/f/webp");
                }
            }
            // thumbnail(0.1f) first shows a copy decoded at a tenth of the full request's size,
            // while the full image loads. The placeholder covers the view until either copy
            // arrives.
            GlideApp.with(fragment).load(imageUrlBuilder.toString())
                    .placeholder(R.drawable.topic_item_default_bg).thumbnail(0.1f)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(imageView);
        }
    }

    /**
     * The url is built by CommonUtil.getFuDaiImg from the game id, type and package, then passed
     * through checkUrl. An empty result gets the grey fallback, and a failed load shows bag_bag
     * through error().
     */
    public void loadGameBoxImg(Fragment fragment, int gameId, int type, ImageView imageView, String gamePackage) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            String url = CommonUtil.getFuDaiImg(gameId, type, gamePackage);
            url = CommonUtil.checkUrl(url);
            if (TextUtils.isEmpty(url)) {
                setDefaultBg(imageView);
            } else {
                GlideApp.with(fragment).load(url).thumbnail(0.1f).error(R.drawable.bag_bag)
                        .into(imageView);
            }
        }
    }

    /**
     * Makes the view visible before checking the url, so an empty url leaves a visible view
     * showing its previous content. Still images decode with sDecodeFormat, while the GifOptions
     * setting keeps GIF frames at ARGB_8888. deviceType outside 0 to 2 loads the url without a
     * suffix.
     */
    public void loadUserIconAvatar(int deviceType, Fragment fragment, String url, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            imageView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            StringBuilder imageIconUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                if (deviceType == 0) {
                    imageIconUrlBuilder.append("?fop=imageView/2/w/330/f/webp");
                } else if (deviceType == 1) {
                    imageIconUrlBuilder.append("?fop=imageView/2/w/220/f/webp");
                } else if (deviceType == 2) {
                    imageIconUrlBuilder.append("?fop=imageView/2/w/90/f/webp");
                }
            }
            GlideApp.with(fragment).load(imageIconUrlBuilder.toString()).thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .placeholder(R.drawable.page_default)
                    .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                    .into(imageView);
        }
    }

    /**
     * Same pipeline as the avatar loader, but an empty url shows page_default at once instead of
     * leaving the view as it was.
     */
    public void loadGameBadge(int deviceType, Fragment fragment, String url, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.drawable.page_default);
                return;
            }
            StringBuilder imageTitleUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                if (deviceType == 0) {
                    imageTitleUrlBuilder.append("?fop=imageView/2/w/680/f/webp");
                } else if (deviceType == 1) {
                    imageTitleUrlBuilder.append("?fop=imageView/2/w/240/f/webp");
                } else if (deviceType == 2) {
                    imageTitleUrlBuilder.append("?fop=imageView/2/w/60/f/webp");
                }
            }
            GlideApp.with(fragment).load(imageTitleUrlBuilder.toString()).thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .placeholder(R.drawable.page_default)
                    .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                    .into(imageView);
        }
    }

    /**
     * Activity variant with no deviceType: when no suffix is present it always appends
     * RANK_COMPRESSION_1.
     */
    public void loadGameBadge(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.page_default);
            return;
        }
        StringBuilder imageTitleUrlBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            imageTitleUrlBuilder.append(RANK_COMPRESSION_1);
        }
        GlideApp.with(activity).load(imageTitleUrlBuilder.toString()).thumbnail(0.1f)
                .format(sDecodeFormat)
                .placeholder(R.drawable.page_default)
                .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                .into(imageView);
    }

    /**
     * An empty border url shows default_drawble_1. Otherwise CARD_COMPRESSION is added when
     * missing, and the border is loaded with a thumbnail pass but no placeholder.
     */
    public void loadCardDecoration(Fragment fragment, String cardBorderUrl, String crownUrl, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(cardBorderUrl)) {
            imageView.setImageResource(R.drawable.default_drawble_1);
            return;
        }
        StringBuilder imageTitleUrlBuilder = new StringBuilder(cardBorderUrl);
        if (!cardBorderUrl.contains("?fop=imageView")) {
            imageTitleUrlBuilder.append(CARD_COMPRESSION);
        }
        GlideApp.with(fragment).load(imageTitleUrlBuilder.toString()).thumbnail(0.1f).into(imageView);
    }

    /**
     * Starts the border load first. When showCrown is set and crownUrl is not empty, it starts a
     * second request into the same view. Glide clears a target's earlier request when a new one
     * starts on it, so in that case the crown is what the view ends up showing.
     */
    public void loadCardDecoration(Activity activity, String cardBorderUrl, String crownUrl, ImageView imageView,
                                   boolean showCrown) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(cardBorderUrl)) {
            imageView.setImageResource(R.drawable.default_drawble_1);
            return;
        }
        StringBuilder imageTitleUrlBuilder = new StringBuilder(cardBorderUrl);
        if (!cardBorderUrl.contains("?fop=imageView")) {
            imageTitleUrlBuilder.append(CARD_COMPRESSION);
        }
        GlideApp.with(activity).load(imageTitleUrlBuilder.toString()).thumbnail(0.1f).into(imageView);
        if (showCrown && !TextUtils.isEmpty(crownUrl)) {
            // pass-through transformation; it is created but never applied
            new BitmapTransformation() {
                @Override
                public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    return toTransform;
                }

                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                }
            };
            // Any exception thrown while building or starting the crown request is swallowed, so
            // the method still returns normally.
            try {
                GlideApp.with(activity).load(crownUrl).into(imageView);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Card art with CARD_COMPRESSION added when missing and sDecodeFormat applied; an empty url
     * paints the grey fallback.
     */
    public void loadCardImage(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
            return;
        }
        StringBuilder infoImageBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            infoImageBuilder.append(CARD_COMPRESSION);
        }
        GlideApp.with(activity).load(infoImageBuilder.toString()).thumbnail(0.1f)
                .format(sDecodeFormat)
                .into(imageView);
    }

    /**
     * asBitmap decodes a single Bitmap, so an animated source shows only its first frame. An empty
     * url shows default_user_icon. deviceType outside 0 to 2 loads the url without a suffix.
     */
    public void loadUserCircleImage(int deviceType, Fragment fragment, String url, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.drawable.default_user_icon);
            } else {
                StringBuilder imageIconUrlBuilder = new StringBuilder(url);
                if (!url.contains("?fop=imageView")) {
                    if (deviceType == 0) {
                        imageIconUrlBuilder.append("?fop=imageView/2/w/340/f/webp");
                    } else if (deviceType == 1) {
                        imageIconUrlBuilder.append("?fop=imageView/2/w/220/f/webp");
                    } else if (deviceType == 2) {
                        imageIconUrlBuilder.append("?fop=imageView/2/w/100/f/webp");
                    }
                }
                Glide.with(fragment).asBitmap().load(imageIconUrlBuilder.toString())
                        .format(sDecodeFormat)
                        .thumbnail(0.1f)
                        .into(imageView);
            }
        }
    }

    /**
     * The context must be an Activity, because any other Context makes the cast throw
     * ClassCastException. For a non-null view and context, exactly one of the two branches below
     * runs: a non-empty url is loaded, and an empty one shows default_user_icon.
     */
    public void loadUserCircleImage(Context context, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived((Activity) context)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null && context != null) {
            if (!url.contains("?fop=imageView")) {
                url = url + USER_ICON_COMPRESSION;
            }
            Glide.with(context).asBitmap().load(url).format(sDecodeFormat).thumbnail(0.1f).into(imageView);
        }
        if (TextUtils.isEmpty(url) && imageView != null && context != null) {
            imageView.setImageResource(R.drawable.default_user_icon);
        }
    }

    /**
     * pageType 0, 1 or 2 chooses the suffix, and any other value loads the url unchanged. An empty
     * url paints the grey fallback, not a resource.
     */
    public void loadRoleCardImage(int pageType, Fragment fragment, String url, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder infoImageBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                if (pageType == 0) {
                    infoImageBuilder.append("?fop=imageView/2/w/680/f/webp");
                } else if (pageType == 1) {
                    infoImageBuilder.append("?fop=imageView/2/w/400/f/webp");
                } else if (pageType == 2) {
                    infoImageBuilder.append("?fop=imageView/2/w/280/f/webp");
                }
            }
            GlideApp.with(fragment).load(infoImageBuilder.toString()).thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .into(imageView);
        }
    }

    /**
     * Has no host liveness check, so Glide.with(activity) is called whatever state the activity is
     * in. Otherwise it matches the fragment variant.
     */
    public void loadRoleCardImage(int pageType, Activity activity, String url, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder infoImageBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                if (pageType == 0) {
                    infoImageBuilder.append("?fop=imageView/2/w/680/f/webp");
                } else if (pageType == 1) {
                    infoImageBuilder.append("?fop=imageView/2/w/400/f/webp");
                } else if (pageType == 2) {
                    infoImageBuilder.append("?fop=imageView/2/w/280/f/webp");
                }
            }
            GlideApp.with(activity).load(infoImageBuilder.toString()).thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .into(imageView);
        }
    }

    /**
     * RANK_COMPRESSION is added when missing. page_default serves both as the empty-url image and
     * as the placeholder during loading, and GIF frames stay ARGB_8888.
     */
    public void loadPageCard(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.page_default);
            return;
        }
        StringBuilder infoImageBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            infoImageBuilder.append(RANK_COMPRESSION);
        }
        GlideApp.with(fragment).load(infoImageBuilder.toString()).thumbnail(0.1f)
                .format(sDecodeFormat)
                .placeholder(R.drawable.page_default)
                .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                .into(imageView);
    }

    /**
     * deviceType 0, 1 or 2 selects the suffix. Example: "c.jpg" with deviceType 1 becomes
     * "c.jpg?fop=imageView/2/w/300/f/webp". Any other deviceType loads "c.jpg" unchanged.
     */
    public void loadBoxCover(int deviceType, Fragment fragment, String url, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder imageUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                if (deviceType == 0) {
                    imageUrlBuilder.append("?fop=imageView/2/w/420/f/webp");
                } else if (deviceType == 1) {
                    imageUrlBuilder.append("?fop=imageView/2/w/300/f/webp");
                } else if (deviceType == 2) {
                    imageUrlBuilder.append("?fop=imageView/2/w/160/f/webp");
                }
            }
            GlideApp.with(fragment).load(imageUrlBuilder.toString()).thumbnail(0.1f).format(sDecodeFormat).into(imageView);
        }
    }

    /**
     * Activity counterpart of the fragment box cover loader, with identical suffix choice and
     * fallback.
     */
    public void loadBoxCover(int deviceType, Activity activity, String url, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isActivityLived(activity)) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder imageUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                if (deviceType == 0) {
                    imageUrlBuilder.append("?fop=imageView/2/w/420/f/webp");
                } else if (deviceType == 1) {
                    imageUrlBuilder.append("?fop=imageView/2/w/300/f/webp");
                } else if (deviceType == 2) {
                    imageUrlBuilder.append("?fop=imageView/2/w/160/f/webp");
                }
            }
            GlideApp.with(activity).load(imageUrlBuilder.toString()).thumbnail(0.1f).format(sDecodeFormat).into(imageView);
        }
    }

    /**
     * Same as the activity loadBoxCover, plus a caller-supplied drawable resource id shown as
     * placeholder until the image arrives. An empty url still paints the grey fallback rather than
     * that drawable.
     */
    public void loadBoxCoverPreholder(int deviceType, Activity activity, String url, ImageView imageView, int drawable) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isActivityLived(activity)) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder imageUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                if (deviceType == 0) {
                    imageUrlBuilder.append("?fop=imageView/2/w/420/f/webp");
                } else if (deviceType == 1) {
                    imageUrlBuilder.append("?fop=imageView/2/w/300/f/webp");
                } else if (deviceType == 2) {
                    imageUrlBuilder.append("?fop=imageView/2/w/160/f/webp");
                }
            }
            GlideApp.with(activity)
                    .load(imageUrlBuilder.toString())
                    .placeholder(drawable)
                    .thumbnail(0.1f).format(sDecodeFormat).into(imageView);
        }
    }

    /**
     * Appends the vframe suffix unless the url already contains "?fop=" of any kind. That test is
     * looser than the "?fop=imageView" test used elsewhere, so any existing processing suffix is
     * kept as is.
     */
    public void loadGameVideoUrlImage(Fragment fragment, String url, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            StringBuilder imageUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=")) {
                imageUrlBuilder.append("?fop=vframe/offset/t3000/w/400");
            }
            Glide.with(fragment).load(imageUrlBuilder.toString()).thumbnail(0.1f).into(imageView);
        }
    }

    /**
     * Activity avatar: appends USER_ICON_COMPRESSION1 when missing and uses no thumbnail pass or
     * placeholder. The view is made visible up front and again when the image is ready, so a view
     * hidden in between is shown again.
     */
    public void loadUserIconAvatar(Activity activity, String url, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isActivityLived(activity)) {
                return;
            }
            imageView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            StringBuilder imageIconUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                imageIconUrlBuilder.append(USER_ICON_COMPRESSION1);
            }
            GlideApp.with(activity).load(imageIconUrlBuilder.toString())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                imageView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {

                            }
                            // Returning false lets Glide go on and put the drawable into the view
                            // itself.
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * The url is loaded as given, with no suffix. GlideRoundTransform with 15 is applied as a
     * bitmap transformation, using the fragment's context.
     */
    public void loadUserUrlImage(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null && fragment != null) {
            Glide.with(fragment).load(url).thumbnail(0.1f).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(fragment.getContext(), 15))).into(imageView);
        }
    }

    /**
     * The context must be an Activity, because of the cast. USER_ICON_COMPRESSION is added when
     * missing, and GlideRoundTransform with 100 is applied. An empty url shows default_user_icon
     * for a non-null view.
     */
    public void loadUserUrlImage(Context context, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived((Activity) context)) {
            return;
        }
        if (imageView != null && context != null) {
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("?fop=imageView")) {
                    url = url + USER_ICON_COMPRESSION;
                }
                Glide.with(context).load(url).thumbnail(0.1f).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 100))).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.default_user_icon);
            }

        }
    }

    /**
     * RANK_COMPRESSION1 is added when missing; an empty url or a null view does nothing and leaves
     * the view unchanged.
     */
    public void loadUrlImage(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null && fragment != null) {
            StringBuilder imageUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                imageUrlBuilder.append(RANK_COMPRESSION1);
            }
            Glide.with(fragment).load(imageUrlBuilder.toString()).thumbnail(0.1f).into(imageView);
        }
    }

    /**
     * Has no liveness check and no thumbnail pass. deviceType 0 appends BANNER_COMPRESSION2, 1 and
     * 2 append their own webp suffixes, and other values append nothing.
     */
    public void loadUrlImage(Context context, String url, int deviceType, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null || context == null) {
            return;
        }
        StringBuilder imageUrlBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            if (deviceType == 0) {
                imageUrlBuilder.append(BANNER_COMPRESSION2);
            } else if (deviceType == 1) {
                imageUrlBuilder.append("?fop=imageView/2/w/340/f/webp");
            } else if (deviceType == 2) {
                imageUrlBuilder.append("?fop=imageView/2/w/220/f/webp");
            }
        }
        Glide.with(context).load(imageUrlBuilder.toString()).into(imageView);
    }

    /**
     * The context must be an Activity. Same suffix and thumbnail handling as the fragment variant
     * above.
     */
    public void loadUrlImage(Context context, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived((Activity) context)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null && context != null) {
            StringBuilder imageUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                imageUrlBuilder.append(RANK_COMPRESSION1);
            }
            Glide.with(context).load(imageUrlBuilder.toString()).thumbnail(0.1f).into(imageView);
        }
    }

    /**
     * Appends USER_ICON_COMPRESSION when missing and loads without any transformation, so any
     * rounding has to come from the view itself.
     */
    public void loadCircleImage(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null && fragment != null) {
            StringBuilder imageUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                imageUrlBuilder.append(USER_ICON_COMPRESSION);
            }
            Glide.with(fragment).load(imageUrlBuilder.toString()).thumbnail(0.1f).into(imageView);
        }
    }

    /**
     * deviceType 0 or 1 picks one of two png suffixes. deviceType 2, or any other value, loads the
     * cover url unchanged. An empty cover paints the grey fallback.
     */
    public void loadBlur(int deviceType, Fragment fragment, String cover, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(cover)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder imageIconUrlBuilder = new StringBuilder(cover);
            if (!cover.contains("?fop=imageView")) {
                if (deviceType == 0) {
                    imageIconUrlBuilder.append("?fop=imageView/2/w/400/g/50/f/png");
                } else if (deviceType == 1) {
                    imageIconUrlBuilder.append("?fop=imageView/2/w/640/g/20/f/png");
                }
            }
            GlideApp.with(fragment).load(imageIconUrlBuilder.toString()).thumbnail(0.1f).format(sDecodeFormat).into(imageView);
        }
    }

    /**
     * Same suffix table as loadRoleCardImage for values 0 to 2, with the grey fallback for an
     * empty url and sDecodeFormat applied.
     */
    public void loadsmall(int deviceType, Fragment fragment, String url, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder imageTitleUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                if (deviceType == 0) {
                    imageTitleUrlBuilder.append("?fop=imageView/2/w/680/f/webp");
                } else if (deviceType == 1) {
                    imageTitleUrlBuilder.append("?fop=imageView/2/w/400/f/webp");
                } else if (deviceType == 2) {
                    imageTitleUrlBuilder.append("?fop=imageView/2/w/280/f/webp");
                }
            }
            GlideApp.with(fragment).load(imageTitleUrlBuilder.toString()).thumbnail(0.1f).format(sDecodeFormat).into(imageView);
        }
    }

    /**
     * Paints a fully opaque light grey ColorDrawable, since the top byte ff of the ARGB int is
     * full alpha. Many loaders call it for empty urls, and it respects sLoadPic like they do.
     */
    public void setDefaultBg(ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (imageView != null) {
            imageView.setImageDrawable(new ColorDrawable(0xfff1f2f6));
        }
    }

    /**
     * Priority.IMMEDIATE puts this request ahead of queued lower-priority loads. The url is used
     * as given.
     */
    public void loadImgImmediate(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null && activity != null) {
            Glide.with(activity).load(url).priority(Priority.IMMEDIATE).thumbnail(0.1f).into(imageView);
        }
    }

    /**
     * When w is at least four times h, the load waits until the view has a size and then requests
     * a server-side crop from the top-left corner. Otherwise the url, with HOME_COMPRESSION2 added
     * when missing, goes straight to loadImg1.
     */
    public void loadImgPicsTopic(Activity activity, String url, ImageView imageView, int h, int w) {
        if (!sLoadPic) {
            return;
        }
        if (imageView == null || activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        StringBuilder imageUrlBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            imageUrlBuilder.append(HOME_COMPRESSION2);
        }
        // very tall images: crop the top part to the view's aspect ratio once the view is laid out
        if (h > 0 && w > 0 && w >= h * 4) {
            // Posting runs the size check later on sHandler's thread. If the view still has no
            // width or height by then, nothing is loaded for this call.
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (h > 0 && w > 0 && w >= h * 4) {
                        if (imageView.getHeight() > 0 && imageView.getWidth() > 0) {
                            // Example: h=300, w=1500 and a view 600 wide by 400 high give width =
                            // (int)(300 × 400/600) = 200. The url becomes
                            // "url?fop=imageView/4/x/0/y/0/w/300/h/200": the local named height is
                            // appended after "/w/" and width after "/h/".
                            int width = (int) (h * ((float) imageView.getHeight() / imageView.getWidth()));
                            int height = h;
                            // The crop suffix goes onto the original url, not onto the
                            // HOME_COMPRESSION2 version built above.
                            final StringBuilder imageUrlBuilder = new StringBuilder(url);
                            imageUrlBuilder.append("?fop=imageView/4/x/")
                                    .append(0).append("/y/").append(0)
                                    .append("/w/").append(height)
                                    .append("/h/").append(width);
                            loadImg1(activity, imageView, imageUrlBuilder.toString());
                        }
                    }
                }
            });
        } else {
            loadImg1(activity, imageView, imageUrlBuilder.toString());
        }
    }

    private void loadImg1(Activity activity, ImageView imageView, String url) {
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        GlideApp.with(activity).load(url).thumbnail(0.1f).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    if (imageView != null) {
                        imageView.setBackground(null);
                    }
                } catch (Exception e) {

                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * Loads a local drawable resource with GlideRoundTransform with 100, using the fragment's
     * context.
     */
    public void loadLocalImage(Fragment fragment, int resId, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        Glide.with(fragment).load(resId).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(fragment.getContext(), 100))).into(imageView);
    }

    /**
     * The context must be an Activity for the liveness cast; otherwise the same as the fragment
     * variant above.
     */
    public void loadLocalImage(Context context, int resId, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived((Activity) context)) {
            return;
        }
        if (imageView == null || context == null) {
            return;
        }
        Glide.with(context).load(resId).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 100))).into(imageView);
    }

    /**
     * Loads a plain local resource with no transformation; the context must be an Activity.
     */
    public void loadLocalImage1(Context context, int resId, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived((Activity) context)) {
            return;
        }
        if (imageView == null || context == null) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Checks neither sLoadPic nor liveness. frame(0) asks Glide to decode the frame at time 0, and
     * centerCrop fills the view. setDefaultRequestOptions replaces the defaults of the activity's
     * RequestManager, so later Glide.with(activity) loads in the same activity inherit both
     * options.
     */
    public void loadLocalVideoCover(Activity activity, String url, ImageView imageView) {
        if (activity == null || imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.frame(0);
        requestOptions.centerCrop();
        Glide.with(activity)
                .setDefaultRequestOptions(requestOptions)
                .load(url)
                .placeholder(R.drawable.video_cover_default_new)      // 设置占位图
                .into(imageView);

    }

    /**
     * optionalTransform applies the CenterCrop wrapper only when the decoded result is a
     * WebpDrawable, cropping an animated WebP frame by frame. Other results are loaded without it.
     */
    public void loadLocalWebP(Fragment fragment, int resId, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        CenterCrop centerCrop = new CenterCrop();
        WebpDrawableTransformation transformation = new WebpDrawableTransformation(centerCrop);
        GlideApp.with(fragment).load(resId).
                optionalTransform(WebpDrawable.class, transformation)
                .into(imageView);
    }

    /**
     * Chooses among three routes based on CpuAbiUtil flags: a remote static copy, a static local
     * replacement, or animated playback through Fresco. Any exception on the way is swallowed.
     */
    public void loadLocalWebP(Activity activity, int resId, SimpleDraweeView imageView) {
        try {
            // animated webp disabled: load a remote copy of the image instead
            if (CpuAbiUtil.sUseWebp == 0) {
                // Only layer and flash_layer have remote copies. Any other resId passes an empty
                // url, which makes loadOriImg paint the grey fallback instead.
                loadOriImg(activity,
                        resId == R.drawable.layer
                                ? "https://cdn.example/file/layer?fop=imageView/2/w/200/f/webp"
                                : resId == R.drawable.flash_layer
                                ? "https://cdn.example/file/flash_layer?fop=imageView/2/w/80/f/webp"
                                : "", imageView);
                return;
            }
            // With sUseWebp equal to 1, the two known resources are swapped for static versions.
            // Any other positive value returns and leaves the view untouched. An unknown resId is
            // ignored in both cases.
            if (CpuAbiUtil.sUseWebp > 0 && CpuAbiUtil.sUseWebp1) {
                if (CpuAbiUtil.sUseWebp == 1) {
                    if (resId == R.drawable.flash_layer) {
                        imageView.setImageResource(R.drawable.flash_layer_1);
                    }
                    if (resId == R.drawable.layer) {
                        imageView.setImageResource(R.drawable.layer_1);
                    }
                }
                return;
            }
            // The count is read before it is incremented: calls one to six see 0 to 5 and skip the
            // clear, while the seventh sees 6 and clears.
            if (loadWebpNumber > 5) {
                FrescoLoader.getImagePipeline().clearMemoryCaches();
            }
            loadWebpNumber++;
            if (!sLoadPic) {
                return;
            }
            if (!CommonUtil.isActivityLived(activity)) {
                return;
            }
            if (imageView != null && activity != null) {
                Uri uri = Uri.parse("res:///" + resId);
                imageView.setController(FrescoLoader.newControllerBuilder().setUri(uri).setAutoPlayAnimations(true)
                        .setOldController(imageView.getController()).build());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Callbacks for the compose, watermark and save flows. They run on whatever thread delivers
     * the Glide result or finishes the save, which for downloadWatermarkList is a worker thread.
     */
    public interface LoadMallComposePicListener {
        void success();

        void fail();
    }

    /**
     * Convenience overload with no listener. isDown false shows the composed picture in the view;
     * true saves it to the album as a PNG.
     */
    public void loadMallComposePic(final Activity activity, String templateUrl, HashMap<String, String> params, final ImageView imageView, boolean isDown) {
        loadMallComposePic(activity, templateUrl, params, imageView, isDown, null);
    }

    /**
     * Both modes first check Glide's disk cache for the composed url. A cached file is loaded
     * straight from disk, and a missing one is fetched fresh. The display mode reports through a
     * RequestListener and leaves the view to Glide. The save mode decodes a Bitmap, writes it out
     * and closes DialogHelper's dialog on every outcome.
     */
    public void loadMallComposePic(final Activity activity, String templateUrl,
                                   HashMap<String, String> params, final ImageView imageView,
                                   boolean isDown,
                                   final LoadMallComposePicListener listener) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        // The final url is built from the template and params by CommonUtil.getMallComposePic. The
        // cache lookup and both loads below all key on it.
        String url = CommonUtil.getMallComposePic(templateUrl, params);
        if (!isDown) {
            if (!TextUtils.isEmpty(url) && imageView != null && activity != null) {
                StringBuilder imageUrlBuilder = new StringBuilder(url);
                // A null result or a file that no longer exists both count as not cached.
                File file = GlideCacheUtil.getCachedFile(activity, imageUrlBuilder.toString());
                if (file == null || !file.exists()) {
                    L.error("SDSDDSDD", "no cache" + url);
                    // An ObjectKey built from the current time makes the cache key unique per
                    // call, so Glide cannot answer from its memory or disk caches and fetches
                    // again.
                    Glide.with(activity)
                            .load(CommonUtil.getGlideUrl(imageUrlBuilder.toString()))
                            .signature(new ObjectKey(System.currentTimeMillis()))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (listener != null) {
                                        listener.fail();
                                    }
                                    // Returning false keeps Glide's normal failure handling on the
                                    // view after the listener has been told.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (listener != null) {
                                        listener.success();
                                    }
                                    return false;
                                }
                            })
                            .into(imageView);
                } else {
                    L.error("SDSDDSDD", "cache" + url);
                    Glide.with(activity)
                            .load(file)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (listener != null) {
                                        listener.fail();
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (listener != null) {
                                        listener.success();
                                    }
                                    return false;
                                }
                            })
                            .into(imageView);
                }
            }
        } else if (!TextUtils.isEmpty(url) && imageView != null && activity != null) {
            // Save mode: the same cache lookup, but decoded as a Bitmap into a SimpleTarget, so
            // the view passed in is never given the image.
            StringBuilder imageUrlBuilder = new StringBuilder(url);
            File file = GlideCacheUtil.getCachedFile(activity, imageUrlBuilder.toString());
            if (file == null || !file.exists()) {
                L.error("SDSDDSDD", "no cache" + url);

                Glide.with(activity)
                        .asBitmap()
                        .load(CommonUtil.getGlideUrl(imageUrlBuilder.toString()))
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // Closing the dialog before calling fail means the listener runs
                                // with the progress dialog already gone.
                                DialogHelper.getInstance().close();
                                if (listener != null) {
                                    listener.fail();
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                try {
                                    // The file name embeds currentTimeMillis, so repeated saves
                                    // normally create distinct files. The delete only matters if a
                                    // file with the same name already exists.
                                    File imageFile = new File(SDCardUtil.getSharePictureDir());
                                    File resultFile = new File(imageFile, "A13_mask_" + System.currentTimeMillis() + ".PNG");
                                    if (resultFile.exists()) {
                                        boolean deleteResult = resultFile.delete();
                                        if (!deleteResult) {
                                            L.error("delete fail" + resultFile.getAbsolutePath());
                                        }
                                    }
                                    // try-with-resources closes the stream even when compress or
                                    // flush throws. The quality argument 100 is ignored for PNG,
                                    // which is lossless.
                                    try (FileOutputStream fos = new FileOutputStream(resultFile)) {
                                        resource.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        fos.flush();
                                    }
                                    CommonUtil.saveToAlbum(activity, resultFile.getAbsolutePath(), true);
                                } catch (Exception e) {
                                    DialogHelper.getInstance().close();
                                    if (listener != null) {
                                        listener.fail();
                                    }
                                    return;
                                }
                                DialogHelper.getInstance().close();
                                if (listener != null) {
                                    listener.success();
                                }
                            }
                        });
            } else {
                L.error("SDSDDSDD", "cache" + url);

                Glide.with(activity)
                        .asBitmap()
                        .load(file)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                DialogHelper.getInstance().close();
                                if (listener != null) {
                                    listener.fail();
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                try {
                                    File imageFile = new File(SDCardUtil.getSharePictureDir());
                                    File resultFile = new File(imageFile, "A13_mask_" + System.currentTimeMillis() + ".PNG");
                                    if (resultFile.exists()) {
                                        boolean deleteResult = resultFile.delete();
                                        if (!deleteResult) {
                                            L.error("delete fail" + resultFile.getAbsolutePath());
                                        }
                                    }
                                    try (FileOutputStream fos = new FileOutputStream(resultFile)) {
                                        resource.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        fos.flush();
                                    }
                                    CommonUtil.saveToAlbum(activity, resultFile.getAbsolutePath(), true);
                                } catch (Exception e) {
                                    DialogHelper.getInstance().close();
                                    if (listener != null) {
                                        listener.fail();
                                    }
                                    return;
                                }
                                DialogHelper.getInstance().close();
                                if (listener != null) {
                                    listener.success();
                                }
                            }
                        });
            }


        }
    }

    /**
     * Loads the composed picture as a Bitmap, scales it itself and sets the scaled copy on the
     * view. It then closes the dialog and reports success, even when resource turned out null.
     */
    public void loadVariableMallComposePic(final Activity activity, String templateUrl,
                                           HashMap<String, String> params, final ImageView imageView,
                                           final LoadMallComposePicListener listener) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        String url = CommonUtil.getMallComposePic(templateUrl, params);
        if (!TextUtils.isEmpty(url) && imageView != null && activity != null) {
            StringBuilder imageUrlBuilder = new StringBuilder(url);
            File file = GlideCacheUtil.getCachedFile(activity, imageUrlBuilder.toString());
            if (file == null || !file.exists()) {
                L.error("SDSDDSDD", "no cache" + url);
                Glide.with(activity)
                        .asBitmap()
                        .load(CommonUtil.getGlideUrl(imageUrlBuilder.toString()))
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                DialogHelper.getInstance().close();
                                if (listener != null) {
                                    listener.fail();
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    int w = resource.getWidth();
                                    int h = resource.getHeight();
                                    // scale the longer side to 217sp
                                    if (w >= h) {
                                        // dstW and dstH are equal, so both scale factors match and
                                        // the aspect ratio is kept. Example: a 1000×500 bitmap
                                        // with sp2px returning 651 gives a factor of 0.651 on both
                                        // axes and roughly a 651×325 result.
                                        float dstW = CommonUtil.sp2px(activity, 217);
                                        float beishu = dstW / w;
                                        float dstH = CommonUtil.sp2px(activity, 217);
                                        float beishu1 = dstH / w;
                                        Matrix matrix = new Matrix();
                                        matrix.setScale(beishu, beishu1);
                                        // createBitmap with a matrix returns a new scaled Bitmap.
                                        // The view receives that copy, not the bitmap Glide
                                        // delivered.
                                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);
                                        imageView.setImageBitmap(bitmap);
                                    } else {
                                        // Portrait case: the height is the divisor. Example: a
                                        // 400×800 bitmap with sp2px returning 651 gives a factor
                                        // of about 0.814 on both axes and roughly a 325×651
                                        // result.
                                        float dstW = CommonUtil.sp2px(activity, 217);
                                        float beishu = dstW / h;
                                        float dstH = CommonUtil.sp2px(activity, 217);
                                        float beishu1 = dstH / h;
                                        Matrix matrix = new Matrix();
                                        matrix.setScale(beishu, beishu1);
                                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);
                                        imageView.setImageBitmap(bitmap);
                                    }
                                }
                                DialogHelper.getInstance().close();
                                if (listener != null) {
                                    listener.success();
                                }
                            }
                        });
            } else {
                L.error("SDSDDSDD", "cache" + url);
                // The cached-file path scales with the same arithmetic as the network path above,
                // so both sources produce the same size for the same image.
                Glide.with(activity)
                        .asBitmap()
                        .load(file)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                DialogHelper.getInstance().close();
                                if (listener != null) {
                                    listener.fail();
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    int w = resource.getWidth();
                                    int h = resource.getHeight();
                                    if (w >= h) {
                                        float dstW = CommonUtil.sp2px(activity, 217);
                                        float beishu = dstW / w;
                                        float dstH = CommonUtil.sp2px(activity, 217);
                                        float beishu1 = dstH / w;
                                        Matrix matrix = new Matrix();
                                        matrix.setScale(beishu, beishu1);
                                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);
                                        imageView.setImageBitmap(bitmap);
                                    } else {
                                        float dstW = CommonUtil.sp2px(activity, 217);
                                        float beishu = dstW / h;
                                        float dstH = CommonUtil.sp2px(activity, 217);
                                        float beishu1 = dstH / h;
                                        Matrix matrix = new Matrix();
                                        matrix.setScale(beishu, beishu1);
                                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);
                                        imageView.setImageBitmap(bitmap);
                                    }
                                }
                                DialogHelper.getInstance().close();
                                if (listener != null) {
                                    listener.success();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Same scaling and listener handling as loadVariableMallComposePic, but for a plain url with
     * no template, no cache lookup and no fresh signature. Repeated calls may therefore be served
     * from Glide's caches.
     */
    public void loadVariableWaterPic(final Activity activity, String url, final ImageView imageView,
                                     final LoadMallComposePicListener listener) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null && activity != null) {
            StringBuilder imageUrlBuilder = new StringBuilder(url);
            Glide.with(activity)
                    .asBitmap()
                    .load(imageUrlBuilder.toString())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            DialogHelper.getInstance().close();
                            if (listener != null) {
                                listener.fail();
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                int w = resource.getWidth();
                                int h = resource.getHeight();
                                if (w >= h) {
                                    float dstW = CommonUtil.sp2px(activity, 217);
                                    float beishu = dstW / w;
                                    float dstH = CommonUtil.sp2px(activity, 217);
                                    float beishu1 = dstH / w;
                                    Matrix matrix = new Matrix();
                                    matrix.setScale(beishu, beishu1);
                                    Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);
                                    imageView.setImageBitmap(bitmap);
                                } else {
                                    float dstW = CommonUtil.sp2px(activity, 217);
                                    float beishu = dstW / h;
                                    float dstH = CommonUtil.sp2px(activity, 217);
                                    float beishu1 = dstH / h;
                                    Matrix matrix = new Matrix();
                                    matrix.setScale(beishu, beishu1);
                                    Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                            DialogHelper.getInstance().close();
                            if (listener != null) {
                                listener.success();
                            }
                        }
                    });
        }
    }

    /**
     * Activity helper that does no sLoadPic check. When sDecodeFormat is already ARGB_8888, no
     * format is set at all. Otherwise still images use sDecodeFormat, while GIF frames are forced
     * to ARGB_8888.
     */
    private void loadMaybeGifImg(Activity activity, ImageView imageView, String url) {
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (ImageLoadManager.sDecodeFormat == DecodeFormat.PREFER_ARGB_8888) {
            GlideApp.with(activity).load(url).placeholder(R.drawable.topic_item_default_bg).thumbnail(0.1f).into(imageView);
        } else {
            GlideApp.with(activity).load(url).placeholder(R.drawable.topic_item_default_bg).thumbnail(0.1f).format(ImageLoadManager.sDecodeFormat)
                    .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                    .into(imageView);
        }
    }

    /**
     * Fragment helper that does no checks of its own and forces ARGB_8888 for the whole request.
     */
    private void loadMaybeGifImg(Fragment fragment, ImageView imageView, String url) {
        GlideApp.with(fragment).load(url).placeholder(R.drawable.topic_item_default_bg)
                .thumbnail(0.1f).format(DecodeFormat.PREFER_ARGB_8888).into(imageView);
    }

    /**
     * override(400, 400) makes Glide decode at that fixed target size whatever the view's measured
     * size is. The url gets no suffix.
     */
    public void loadOriImg(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
            return;
        }
        RequestOptions options = new RequestOptions().override(400, 400);
        GlideApp.with(fragment).load(url).thumbnail(0.1f).apply(options).into(imageView);
    }

    /**
     * Activity counterpart of the fragment loader above; loadLocalWebP also routes through it and
     * relies on its grey fallback for empty urls.
     */
    public void loadOriImg(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
            return;
        }
        RequestOptions options = new RequestOptions().override(400, 400);
        GlideApp.with(activity).load(url).thumbnail(0.1f).apply(options).into(imageView);
    }

    /**
     * Reads the background url from the data bean. An empty background shows
     * topic_detail_bg_normal, and a null bean does nothing.
     */
    public void loadHeaderImg(Fragment fragment, ThemeTopicDetailBean.DataBean dataBean, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null || dataBean == null) {
            return;
        }
        if (TextUtils.isEmpty(dataBean.getBackground())) {
            imageView.setImageResource(R.drawable.topic_detail_bg_normal);
        } else {
            Glide.with(fragment).load(dataBean.getBackground()).thumbnail(0.1f).into(imageView);
        }
    }

    /**
     * Activity counterpart of the header loader above, with the same bean handling.
     */
    public void loadHeaderImg(Activity activity, ThemeTopicDetailBean.DataBean dataBean, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null || dataBean == null) {
            return;
        }
        if (TextUtils.isEmpty(dataBean.getBackground())) {
            imageView.setImageResource(R.drawable.topic_detail_bg_normal);
        } else {
            Glide.with(activity).load(dataBean.getBackground()).thumbnail(0.1f).into(imageView);
        }
    }

    /**
     * SECOND_GAME_COMPRESSION is added when missing, and default_d_radius_4 is shown while
     * loading; an empty url paints the grey fallback.
     */
    public void loadGameSecondImage(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
            return;
        }
        StringBuilder imageUrlBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            imageUrlBuilder.append(SECOND_GAME_COMPRESSION);
        }
        GlideApp.with(fragment).load(imageUrlBuilder.toString()).thumbnail(0.1f).format(sDecodeFormat)
                .placeholder(R.drawable.default_d_radius_4).into(imageView);
    }

    /**
     * With no suffix present, sImgType picks BANNER_COVER, BANNER_COVER_JPEG or BANNER_COVER_WEBP,
     * and any value other than 1 or 2 uses BANNER_COVER.
     */
    public void loadHomeBanner(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
            return;
        }
        StringBuilder imageUrlBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            if (sImgType == 0) {
                imageUrlBuilder.append(BANNER_COVER);
            } else if (sImgType == 1) {
                imageUrlBuilder.append(BANNER_COVER_JPEG);
            } else if (sImgType == 2) {
                imageUrlBuilder.append(BANNER_COVER_WEBP);
            } else {
                imageUrlBuilder.append(BANNER_COVER);
            }
        }
        GlideApp.with(activity).load(imageUrlBuilder.toString()).placeholder(R.drawable.topic_item_default_bg)
                .thumbnail(0.1f).format(sDecodeFormat).into(imageView);
    }

    /**
     * The liveness check comes after the url is built and runs only when the url is non-empty. An
     * empty url therefore paints the fallback even for a dead activity.
     */
    public void loadHomeTopicImage(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
            return;
        }
        if (!url.contains("?fop=imageView")) {
            url = url + HOME_TOPIC_COMPRESSION;
        }
        // Decodes at a fixed 498×279 target whatever the view's size is.
        RequestOptions options = new RequestOptions().override(498, 279);
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        GlideApp.with(activity).load(url).thumbnail(0.1f).apply(options).into(imageView);
    }

    /**
     * Cover loader whose failure listener can switch the app's SSL state. deviceType 0, 1 or 2
     * picks the suffix, and other values leave the url unchanged.
     */
    public void loadGameCover(int deviceType, Fragment fragment, String url, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder imageTitleUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                if (deviceType == 0) {
                    imageTitleUrlBuilder.append("?fop=imageView/2/w/720/f/webp");
                } else if (deviceType == 1) {
                    imageTitleUrlBuilder.append("?fop=imageView/2/w/420/f/webp");
                } else if (deviceType == 2) {
                    imageTitleUrlBuilder.append("?fop=imageView/2/w/300/f/webp");
                }
            }
            GlideApp.with(fragment).load(imageTitleUrlBuilder.toString()).thumbnail(0.1f).format(sDecodeFormat).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // e may be null. The empty-string fallback then skips the SSL branch, because
                    // isEmpty is tested first.
                    String errorStr = e != null ? e.toString() : "";
                    // SSL failure: switch SSL off and notify once it had already been closed before
                    if (!TextUtils.isEmpty(errorStr) && errorStr.contains(SslUtils.sTAG) && SslUtils.sNeedCloseSsl) {
                        SslUtils.sCloseSsl = true;
                        // The flag is read before closeSsl runs, so whether the event is posted
                        // depends on the state before this failure, not on what closeSsl sets.
                        boolean hadClosedSsl = SslUtils.sHadClosedSsl;
                        CommonUtil.closeSsl(fragment.getActivity());
                        if (hadClosedSsl) {
                            EventBus.getDefault().post(new CloseSslEvent());
                        }
                    }
                    // Returning false lets Glide continue with its normal failure handling for the
                    // view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).placeholder(R.drawable.default_d_radius_4).into(imageView);
        }
    }

    /**
     * Suffix chosen by sImgType from the SMALL_GAME_COVER variants, the same way loadHomeBanner
     * does. Failures run the same SSL handling as loadGameCover, with this activity passed to
     * closeSsl.
     */
    public void loadGameCoverSmall(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
            return;
        }
        StringBuilder imageUrlBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            if (sImgType == 0) {
                imageUrlBuilder.append(SMALL_GAME_COVER);
            } else if (sImgType == 1) {
                imageUrlBuilder.append(SMALL_GAME_COVER_JPEG);
            } else if (sImgType == 2) {
                imageUrlBuilder.append(SMALL_GAME_COVER_WEBP);
            } else {
                imageUrlBuilder.append(SMALL_GAME_COVER);
            }
        }

        GlideApp.with(activity).load(imageUrlBuilder.toString()).thumbnail(0.1f).format(sDecodeFormat).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                String errorStr = e != null ? e.toString() : "";
                if (!TextUtils.isEmpty(errorStr) && errorStr.contains(SslUtils.sTAG) && SslUtils.sNeedCloseSsl) {
                    SslUtils.sCloseSsl = true;
                    boolean hadClosedSsl = SslUtils.sHadClosedSsl;
                    CommonUtil.closeSsl(activity);
                    if (hadClosedSsl) {
                        EventBus.getDefault().post(new CloseSslEvent());
                    }
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).placeholder(R.drawable.default_d_radius_4).into(imageView);
    }

    /**
     * Loads the url as given with empty RequestOptions, so only the thumbnail pass and the app's
     * Glide defaults apply.
     */
    public void loadRealImg(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
            return;
        }
        RequestOptions options = new RequestOptions();
        GlideApp.with(activity).load(url).thumbnail(0.1f).apply(options).into(imageView);
    }

    /**
     * Activity counterpart of the fragment loader with SECOND_GAME_COMPRESSION and the
     * default_d_radius_4 placeholder.
     */
    public void loadGameSecondImage(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
            return;
        }
        StringBuilder imageTitleUrlBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            imageTitleUrlBuilder.append(SECOND_GAME_COMPRESSION);
        }
        GlideApp.with(activity).load(imageTitleUrlBuilder.toString()).thumbnail(0.1f).format(sDecodeFormat).placeholder(R.drawable.default_d_radius_4).into(imageView);
    }

    /**
     * No suffix, thumbnail or placeholder. An empty url returns and leaves the view's current
     * image in place.
     */
    public void loadNaviIcon(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GlideApp.with(fragment).load(url).into(imageView);
    }

    /**
     * success receives the result urls in the same order as the input list. fail can be called
     * once for each file that fails, and success then never follows, because the gathered count
     * cannot reach the list size. progress is only reported for files treated as video.
     */
    public interface UploadImageListener {
        void success(List<String> files);

        void fail(int status, String message);

        void progress(int progress);
    }

    /**
     * Skipped entirely while UserInfo.doAddToken is negative. Value 0 resets the trail to "_", and
     * any other value appends "_" plus the value. Example: from "_", calling with 9 then 10 gives
     * "__9" and then "__9_10".
     */
    public static void updateFromType(int value) {
        if (UserInfo.doAddToken < 0) {
            return;
        }
        if (value == 0) {
            ImageLoadManager.fromType = "_";
        } else {
            ImageLoadManager.fromType = fromType + "_" + String.valueOf(value);
        }
    }

    /**
     * Fragment variant applies sDecodeFormat. The url is used as given, and a dead fragment or a
     * null view loads nothing.
     */
    public void loadUrlImage3(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (fragment == null) {
                return;
            }

            Glide.with(fragment)
                    .load(url)
                    .format(sDecodeFormat)
                    .thumbnail(0.1f).into(imageView);
        }
    }

    /**
     * Activity variant, with no format setting, so the app's Glide default decode format applies
     * instead of sDecodeFormat.
     */
    public void loadUrlImage3(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (activity == null) {
                return;
            }

            Glide.with(activity)
                    .load(url)
                    .thumbnail(0.1f).into(imageView);
        }
    }

    /**
     * Activity counterpart of the fragment loadPageCard: same suffix, placeholder and GIF format
     * setting.
     */
    public void loadPageCard(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.page_default);
            return;
        }
        // RANK_COMPRESSION is appended only when missing. page_default is both the empty-url image
        // above and the loading placeholder below.
        StringBuilder infoImageBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            infoImageBuilder.append(RANK_COMPRESSION);
        }
        GlideApp.with(activity).load(infoImageBuilder.toString()).thumbnail(0.1f)
                .format(sDecodeFormat)
                .placeholder(R.drawable.page_default)
                .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                .into(imageView);
    }

    /**
     * The context must be an Activity. BANNER_COMPRESSION2 is added when missing. When
     * AppConfig.sOldBigImg is 1, Target.SIZE_ORIGINAL makes Glide decode at the source's full size
     * instead of the view's. The caller's listener sees every result.
     */
    public void loadUrlImage1(Context context, String url, ImageView imageView, int position, final RequestListener<Drawable> listener) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived((Activity) context)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        StringBuilder imageUrlBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            imageUrlBuilder.append(BANNER_COMPRESSION2);
        }
        if (!TextUtils.isEmpty(url) && imageView != null && context != null) {
            if (AppConfig.sOldBigImg == 1) {
                Glide.with(context).load(imageUrlBuilder.toString()).thumbnail(0.1f).override(Target.SIZE_ORIGINAL).addListener(listener).into(imageView);
            } else {
                Glide.with(context).load(imageUrlBuilder.toString()).thumbnail(0.1f).addListener(listener).into(imageView);
            }
        }
    }

    /**
     * Activity version that passes the package to getFuDaiImg. Empty urls paint the grey fallback,
     * and failed loads show bag_bag.
     */
    public void loadGameBoxImg(Activity activity, int gameId, int type, ImageView imageView, String gamePackage) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        String url = CommonUtil.getFuDaiImg(gameId, type, gamePackage);
        url = CommonUtil.checkUrl(url);
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            GlideApp.with(activity).load(url).thumbnail(0.1f).error(R.drawable.bag_bag)
                    .into(imageView);
        }
    }

    /**
     * Same as above, but calls the getFuDaiImg overload without a package name.
     */
    public void loadGameBoxImg(Activity activity, int gameId, int type, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        String url = CommonUtil.getFuDaiImg(gameId, type);
        url = CommonUtil.checkUrl(url);
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            GlideApp.with(activity).load(url).thumbnail(0.1f).error(R.drawable.bag_bag)
                    .into(imageView);
        }
    }

    /**
     * Loads the url as given with sDecodeFormat and a thumbnail pass, without a size override, so
     * Glide sizes it to the view.
     */
    public void loadOriBigImg(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
            return;
        }
        GlideApp.with(fragment).load(url).thumbnail(0.1f).format(sDecodeFormat).into(imageView);
    }

    /**
     * Activity counterpart of the fragment loader above.
     */
    public void loadOriBigImg(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
            return;
        }
        GlideApp.with(activity).load(url).thumbnail(0.1f).format(sDecodeFormat).into(imageView);
    }

    /**
     * Loads a Bitmap with BANNER_COMPRESSION added when missing, then resizes the view to full
     * screen width before showing it. An empty url shows default_drawable.
     */
    public void loadVideoCoverImg1(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.default_drawable);
            return;
        }
        StringBuilder infoImageBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            infoImageBuilder.append(BANNER_COMPRESSION);
        }
        GlideApp.with(activity)
                .asBitmap()
                .load(infoImageBuilder.toString())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            // The zero checks avoid dividing by a zero width in the height
                            // calculation below.
                            if (resource != null && resource.getWidth() != 0 && resource.getHeight() != 0) {
                                // The view's layout params must be RelativeLayout.LayoutParams.
                                // Otherwise the cast throws, the catch swallows it and the view
                                // stays as it was.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                if (params != null) {
                                    // full screen width, height keeps the bitmap's aspect ratio
                                    params.width = activity.getWindowManager().getDefaultDisplay().getWidth();
                                    // Example: a 1080-pixel-wide display and a 720×405 bitmap give
                                    // a height of (int)(1080 × 405 / 720) = 607.
                                    params.height = (int) ((float) params.width * resource.getHeight() / resource.getWidth());
                                    imageView.setLayoutParams(params);
                                    imageView.setImageBitmap(resource);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Sets the loaded drawable as the view's background rather than its image, so any View works.
     * position 0, 1 or 2 chooses the suffix, and other values load the url unchanged.
     */
    public void loadUrlBgImage(Context context, String url, int position, final View imageView) {
        if (!sLoadPic) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null || context == null) {
            return;
        }
        StringBuilder imageUrlBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            if (position == 0) {
                imageUrlBuilder.append(BANNER_COMPRESSION2);
            } else if (position == 1) {
                imageUrlBuilder.append("?fop=imageView/2/w/340/f/webp");
            } else if (position == 2) {
                imageUrlBuilder.append("?fop=imageView/2/w/220/f/webp");
            }
        }

        Glide.with(context).load(imageUrlBuilder.toString()).into(new CustomTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull final Drawable resource1, @Nullable Transition<? super Drawable> transition) {
                imageView.setBackground(resource1);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Adds DYNAMIC_ITEM_COMPRESSION when missing and blurs the decoded Bitmap with radius 25
     * through BlurBitmapUtil, using the fragment's activity.
     */
    public void loadImageGlideBlurry(final Fragment fragment, String url, final ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null && fragment != null) {
            StringBuilder imageUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                imageUrlBuilder.append(DYNAMIC_ITEM_COMPRESSION);
            }
            Glide.with(fragment).asBitmap()
                    .load(imageUrlBuilder.toString())
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (resource != null) {
                                imageView.setImageBitmap(BlurBitmapUtil.blurBitmap(fragment.getActivity(), resource, 25f));
                            }
                            // Returning true tells Glide the listener handled the result, so Glide
                            // does not overwrite the blurred bitmap with the unblurred one.
                            return true;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Same as the fragment version, but the caller sets the blur radius r.
     */
    public void loadImageGlideBlurry(Activity activity, String url, final ImageView imageView, final int r) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null && activity != null) {
            StringBuilder imageUrlBuilder = new StringBuilder(url);
            if (!url.contains("?fop=imageView")) {
                imageUrlBuilder.append(DYNAMIC_ITEM_COMPRESSION);
            }
            Glide.with(activity).asBitmap()
                    .load(imageUrlBuilder.toString())
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (resource != null) {
                                imageView.setImageBitmap(BlurBitmapUtil.blurBitmap(activity, resource, r));
                            }
                            return true;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Loads the url with no suffix; position does not change the request.
     */
    public void loadUrlImage(Fragment fragment, String url, ImageView imageView, int position) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null || fragment == null) {
            return;
        }
        StringBuilder imageUrlBuilder = new StringBuilder(url);
        Glide.with(fragment).load(imageUrlBuilder.toString()).thumbnail(0.1f).into(imageView);
    }

    /**
     * Starts one composed-image download per non-null ratio id and saves each result as a PNG on
     * its own thread. Success fires once the number of saves equals ratioIds.size(). fail fires at
     * most once across all failures, since hasFail guards it.
     */
    public void downloadWatermarkList(final Activity activity, String templateUrl, int goodsId,
                                      final List<Integer> ratioIds,
                                      ImageView bg, final LoadMallComposePicListener listener) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (ratioIds == null) {
            return;
        }

        // Shared by every callback started in this call. downList counts finished saves, hasFail
        // records whether fail was already reported, and hasDownLoad marks ratio ids whose save
        // has already started.
        final AtomicInteger downList = new AtomicInteger(0);
        final AtomicBoolean hasFail = new AtomicBoolean(false);
        final Map<Integer, Boolean> hasDownLoad = new HashMap<>();
        for (Integer ratioId : ratioIds) {
            if (ratioId == null) {
                continue;
            }
            // Each ratio id gets its own params map, so the url built for one id is not affected
            // by the next loop pass.
            final HashMap<String, String> params = new HashMap<>();
            params.put("watermarkGoodsId", String.valueOf(goodsId));
            params.put("ratioId", String.valueOf(ratioId));
            final String url = CommonUtil.getMallComposePic(templateUrl, params);
            if (!TextUtils.isEmpty(url) && bg != null && activity != null) {
                StringBuilder imageUrlBuilder = new StringBuilder(url);
                File file = GlideCacheUtil.getCachedFile(activity, imageUrlBuilder.toString());
                if (file == null || !file.exists()) {
                    L.error("SDSDDSDD", "no cache" + url);
                    Glide.with(activity)
                            .asBitmap()
                            .load(CommonUtil.getGlideUrl(imageUrlBuilder.toString()))
                            .signature(new ObjectKey(System.currentTimeMillis()))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    DialogHelper.getInstance().close();
                                    if (hasFail == null) {
                                        return;
                                    }
                                    // Only the first failure reaches the listener; later ones just
                                    // keep the flag set.
                                    if (listener != null && !hasFail.get()) {
                                        listener.fail();
                                    }
                                    hasFail.set(true);
                                }

                                @Override
                                public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (hasDownLoad == null || ratioIds == null) {
                                        return;
                                    }
                                    // A second onResourceReady for the same ratio id returns here,
                                    // so each id is saved at most once.
                                    if (hasDownLoad.containsKey(ratioId) && hasDownLoad.get(ratioId)) {
                                        return;
                                    }

                                    hasDownLoad.put(ratioId, true);
                                    // The PNG write and album save run on a new thread to keep
                                    // them off the thread delivering the Glide result. Listener
                                    // calls from here therefore arrive on that worker thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                File imageFile = new File(SDCardUtil.getSharePictureDir());
                                                // Appending the ratio id to the timestamp keeps
                                                // names apart when two ratios save in the same
                                                // millisecond. Example: time 1700 and ratio 3 give
                                                // "A13_mask_17003.PNG".
                                                File resultFile = new File(imageFile, "A13_mask_" + System.currentTimeMillis() + String.valueOf(ratioId) + ".PNG");
                                                if (resultFile.exists()) {
                                                    boolean deleteResult = resultFile.delete();
                                                    if (!deleteResult) {
                                                        L.error("delete fail" + resultFile.getAbsolutePath());
                                                    }
                                                }
                                                try (FileOutputStream fos = new FileOutputStream(resultFile)) {
                                                    resource.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                                    fos.flush();
                                                }
                                                CommonUtil.saveToAlbum(activity, resultFile.getAbsolutePath(), false);
                                            } catch (Exception e) {
                                                DialogHelper.getInstance().close();
                                                // getAndSet makes the check and the update of
                                                // hasFail one atomic step, so two worker threads
                                                // failing together report only once.
                                                if (!hasFail.getAndSet(true) && listener != null) {
                                                    listener.fail();
                                                }
                                                return;
                                            }
                                            // report success once every ratio has been saved
                                            if (ratioIds != null
                                                    && downList != null && ratioIds.size() == downList.addAndGet(1)) {
                                                if (listener != null) {
                                                    listener.success();
                                                }
                                                DialogHelper.getInstance().close();
                                            }
                                        }
                                    }).start();
                                }
                            });
                } else {
                    L.error("SDSDDSDD", "cache" + url);
                    Glide.with(activity)
                            .asBitmap()
                            .load(file)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // Same failure handling as the network branch: close the
                                    // dialog, report at most once, set the flag.
                                    DialogHelper.getInstance().close();
                                    if (hasFail == null) {
                                        return;
                                    }
                                    if (listener != null && !hasFail.get()) {
                                        listener.fail();
                                    }
                                    hasFail.set(true);
                                }

                                @Override
                                public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (hasDownLoad == null || ratioIds == null) {
                                        return;
                                    }
                                    // Cached-file branch with the same dedupe and save steps as
                                    // the network branch above.
                                    if (hasDownLoad.containsKey(ratioId) && hasDownLoad.get(ratioId)) {
                                        return;
                                    }

                                    hasDownLoad.put(ratioId, true);
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                File imageFile = new File(SDCardUtil.getSharePictureDir());
                                                File resultFile = new File(imageFile, "A13_mask_" + System.currentTimeMillis() + String.valueOf(ratioId) + ".PNG");
                                                if (resultFile.exists()) {
                                                    boolean deleteResult = resultFile.delete();
                                                    if (!deleteResult) {
                                                        L.error("delete fail" + resultFile.getAbsolutePath());
                                                    }
                                                }
                                                try (FileOutputStream fos = new FileOutputStream(resultFile)) {
                                                    resource.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                                    fos.flush();
                                                }
                                                CommonUtil.saveToAlbum(activity, resultFile.getAbsolutePath(), false);
                                            } catch (Exception e) {
                                                DialogHelper.getInstance().close();
                                                if (!hasFail.getAndSet(true) && listener != null) {
                                                    listener.fail();
                                                }
                                                return;
                                            }
                                            if (ratioIds != null
                                                    && downList != null && ratioIds.size() == downList.addAndGet(1)) {
                                                if (listener != null) {
                                                    listener.success();
                                                }
                                                DialogHelper.getInstance().close();
                                            }
                                        }
                                    }).start();
                                }
                            });
                }
            }
        }
    }

    /**
     * Wraps downloadWatermarkList in a runnable. The runnable first shows DialogHelper's dialog on
     * the UI thread, since runOnUiThread is needed when it is run from another thread. The
     * download callbacks close that dialog again.
     */
    public void wrapDownloadWatermarkList(final Activity activity, final String templateUrl, final int goodsId,
                                          final List<Integer> ratioIds,
                                          final ImageView bg, final LoadMallComposePicListener listener) {
        Runnable saveRunnable = new Runnable() {
            @Override
            public void run() {
                if (CommonUtil.isActivityLived(activity)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.getInstance().show(activity, 1, 200L);
                        }
                    });
                }
                ImageLoadManager.getInstance().downloadWatermarkList(activity,
                        templateUrl, goodsId, ratioIds, bg, listener);
            }
        };
        // runs now if storage access is already granted, otherwise after the permission request
        boolean result = CommonUtil.isGrantExternalRW(activity, saveRunnable);
        // Runs the save here only when isGrantExternalRW returned true.
        if (result) {
            saveRunnable.run();
        }
    }

    /**
     * Always appends its png suffix, even if the url already has one, and loads with no thumbnail.
     */
    public void loadUrlImageBlurry(Fragment fragment, String tailor, ImageView image) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (!TextUtils.isEmpty(tailor) && image != null && fragment != null) {
            tailor = tailor + "?fop=imageView/5/w/9999/g/20/f/png";
            Glide.with(fragment).load(tailor).into(image);
        }
    }

    /**
     * Same as loadUrlImageBlurry, differing only in the suffix's g value.
     */
    public void loadUrlImageBlurry50(Fragment fragment, String tailor, ImageView image) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (!TextUtils.isEmpty(tailor) && image != null && fragment != null) {
            tailor = tailor + "?fop=imageView/5/w/9999/g/50/f/png";
            Glide.with(fragment).load(tailor).into(image);
        }
    }

    /**
     * When h is at least four times w, the load waits for the view's size and crops from the
     * top-left corner. Otherwise it passes the url to loadMaybeGifImg, which adds the deviceType
     * suffix.
     */
    public void loadDynamicThumbnail(int deviceType, Fragment fragment, final String url, final ImageView imageView, final int w, final int h) {
        if (!sLoadPic) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        // Paints the grey fallback first, so the view shows it while a delayed or slow load is
        // pending.
        setDefaultBg(imageView);
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else if (w > 0 && h > 0 && h >= w * 4) {
            // very tall images: crop the top part to the view's aspect ratio once the view is laid out
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (w > 0 && h > 0 && h >= w * 4) {
                        if (imageView.getHeight() > 0 && imageView.getWidth() > 0) {
                            // Example: w=200, h=1000 and a view 300 wide by 450 high give height =
                            // (int)(200 × 450/300) = 300. The url becomes
                            // "url?fop=imageView/4/x/0/y/0/w/200/h/300", and loadMaybeGifImg then
                            // adds nothing, because the url now contains "?fop=imageView".
                            int height = (int) (w * ((float) imageView.getHeight() / imageView.getWidth()));
                            final StringBuilder imageUrlBuilder = new StringBuilder(url);
                            imageUrlBuilder.append("?fop=imageView/4/x/")
                                    .append(0).append("/y/").append(0)
                                    .append("/w/").append(w)
                                    .append("/h/").append(height);
                            loadMaybeGifImg(deviceType, fragment, imageView, imageUrlBuilder.toString());
                        }
                    }
                }
            });
        } else {
            loadMaybeGifImg(deviceType, fragment, imageView, url);
        }
    }

    /**
     * The url is used as given. An empty url paints the grey fallback, and a load shows a
     * thumbnail pass first.
     */
    public void loadDynamicCover(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            GlideApp.with(activity).load(url).thumbnail(0.1f).into(imageView);
        }
    }

    /**
     * Fragment counterpart of the activity loader above.
     */
    public void loadDynamicCover(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            GlideApp.with(fragment).load(url).thumbnail(0.1f).into(imageView);
        }
    }

    /**
     * View.post defers the work to after the call returns. The liveness check is repeated inside
     * because the fragment may be gone by then.
     */
    public void loadResId(Fragment fragment, int resId, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (CommonUtil.isFragmentLived(fragment) && imageView != null) {
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    if (CommonUtil.isFragmentLived(fragment) && imageView != null) {
                        int width = 0;
                        int height = 0;
                        // decode at two thirds of the laid-out view size
                        if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                            // Example: a 300×150 view gives (int)(300 × 0.66666) = 199 and
                            // (int)(150 × 0.66666) = 99. If the view has no size yet, both stay 0.
                            width = (int) (imageView.getWidth() * 0.66666);
                            height = (int) (imageView.getHeight() * 0.66666);
                        }
                        GlideApp.with(fragment).load(resId).thumbnail(0.1f)
                                .format(ImageLoadManager.sDecodeFormat).override(width, height).into(imageView);
                    }
                }
            });
        }
    }

    /**
     * Returns early for an empty url. The image loads as a Bitmap with BANNER_COMPRESSION added
     * when missing.
     */
    public void loadVideoCoverImg(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        StringBuilder infoImageBuilder = new StringBuilder(url);
        if (!url.contains("?fop=imageView")) {
            infoImageBuilder.append(BANNER_COMPRESSION);
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            GlideApp.with(activity).asBitmap().load(infoImageBuilder.toString())
                    .thumbnail(0.1f)
                    .into(imageView);
        }
    }

    /**
     * Marks stage 9 in the upload trail, then uploads the list as type 0, so every local file is
     * sent as TOPIC_IMAGE.
     */
    public void upLoadImage(List<String> list, UploadImageListener listener) {
        updateFromType(9);
        upLoadFileToFp(0, list, listener);
    }

    /**
     * Each file takes one of two paths. A url already on the network skips the token request and
     * goes straight to the executor. A local file first fetches an upload token and is then
     * queued. All paths share hashMap and imageUrls, and the one that fills the last index reports
     * success.
     */
    public void upLoadFileToFp(final int type, List<String> images, final UploadImageListener listener) {
        if (images == null || images.size() <= 0) {
            return;
        }
        final List<String> imageUrls = new ArrayList<>();
        final HashMap<Integer, String> hashMap = new HashMap<>();
        // Lists over 30 entries are logged.
        if (images.size() > 30) {
            A13SdkLogManager.getInstance().openLog(-1, 232323, "size:" + images.size());
        }
        if (UserInfo.doAddToken >= 0 && type == 3 && images.size() > 1) {
            A13SdkLogManager.getInstance().openLog(-1, 137447, "" + new Gson().toJson(images));
        }
        L.error("WEWEWE", "size" + images.size());
        updateFromType(10);
        // When doAddToken is 12 or more, the type, the current fromType trail and the whole list
        // are logged as JSON.
        if (UserInfo.doAddToken >= 12) {
            A13SdkLogManager.getInstance().openLog(-1, 122447,
                    "_" + type + "_" + fromType + "_" + new Gson().toJson(images));
        }
        for (int i = 0; i < images.size(); i++) {
            if (CommonUtil.isNetworkFile(images.get(i))) {
                final int finalI = i;
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            upImageToFilePicker(false, hashMap, finalI, images, imageUrls, "", listener);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                boolean video = false;
                HashMap<String, String> params = new HashMap<>();
                // Type 1 treats only index 0 as video, so only that file reports progress. Type 5
                // marks every file as video. Any type outside 0 to 5 sends no "type" parameter.
                if (type == 0) {
                    params.put("type", TOPIC_IMAGE);
                } else if (type == 1) {
                    if (i == 0) {
                        params.put("type", TOPIC_VIDEO);
                        video = true;
                    } else {
                        params.put("type", TOPIC_IMAGE);
                    }
                } else if (type == 2) {
                    params.put("type", TOPIC_AUDIO);
                } else if (type == 3) {
                    params.put("type", MATERIAL_IMAGE);
                } else if (type == 4) {
                    params.put("type", UPLOAD_LOG);
                } else if (type == 5) {
                    video = true;
                    params.put("type", TRPG_GAME_PACKAGE);
                }
                final boolean finalVideo = video;
                final int finalI = i;
                // The file's index and video flag are captured here, so the later callbacks write
                // to the right slot in hashMap.
                OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/filepicker/token", params, new ResultCallback<FilePickerBean>() {
                    @Override
                    public void onFailure(String info) {
                        // A token failure reports fail for this file only. Other files keep going,
                        // and success cannot fire, because this index is never filled.
                        listener.fail(-1, info);
                        if (AppConfig.sImageUploadFailLog == 1) {
                            info = info == null ? "" : info;
                            A13SdkLogManager.getInstance().openLog(0, 500111, ":01:" + info);
                        }
                    }

                    @Override
                    public void onResponse(final FilePickerBean bean) {
                        // A missing response or data body falls back to status -1 and a default
                        // message unless the server state carries its own code and message.
                        if (bean == null || bean.getData() == null) {
                            int status = -1;
                            String msg = "上传文件失败";
                            if (bean != null && bean.getState() != null && !TextUtils.isEmpty(bean.getState().getMessage())) {
                                msg = bean.getState().getMessage();
                                status = bean.getState().getCode();
                            }
                            listener.fail(status, msg);
                            if (AppConfig.sImageUploadFailLog == 1) {
                                A13SdkLogManager.getInstance().openLog(0, 500111, ":02:" + msg);
                            }
                            return;
                        }
                        // The token is handed to the executor step and used there for this single
                        // file's upload.
                        final String token = bean.getData().getToken();
                        singleThreadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    upImageToFilePicker(finalVideo, hashMap, finalI, images, imageUrls, token, listener);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * The whole step runs under the instance's lock, the same lock the upload success callback
     * takes. Writes to hashMap and the completion check therefore never interleave between
     * threads.
     */
    private void upImageToFilePicker(final boolean finalVideo, final HashMap<Integer, String> hashMap, final int finalI, final List<String> images, final List<String> imageUrls, final String token, final UploadImageListener listener) throws FileNotFoundException {
        synchronized (this) {
            String tempPath = images.get(finalI);
            // Drops any query string from the local path. Example: "/sdcard/a.jpg?w=1" becomes
            // "/sdcard/a.jpg". An index of 2 or less leaves the path unchanged.
            int index = tempPath.indexOf("?");
            if (index > 2) {
                tempPath = tempPath.substring(0, index);
            }
            final String filePath = tempPath;
            final File file = new File(filePath);
            if (CommonUtil.isNetworkFile(images.get(finalI))) {
                // already uploaded: keep the url without the compression suffix
                synchronized (this) {
                    // A network url is stored with the COMPRESSION2 suffix removed. Example:
                    // "h/a.png?fop=imageView/1/w/1080/q/50" becomes "h/a.png".
                    hashMap.put(finalI, images.get(finalI).replaceAll(COMPRESSION2, ""));
                    // Success fires only when every index has a value. The loop reads hashMap by
                    // index, so imageUrls follows the input order whatever order the uploads
                    // finished in.
                    if (hashMap.size() == images.size()) {
                        for (int j = 0; j < images.size(); j++) {
                            imageUrls.add(hashMap.get(j));
                        }
                        listener.success(imageUrls);
                    }
                }
            } else {
                // The upload call is posted to sHandler and so starts on the thread init ran on.
                // The executor step only prepares the file and returns.
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            client.upload(AppConfig.sApplication.getApplicationContext(), token, file,
                                    new FilePickerUploadResponseHandler() {
                                        @Override
                                        public void onSuccess(int statusCode, String response) {
                                            // Locks the same monitor as upImageToFilePicker, so
                                            // network-url results and upload results update
                                            // hashMap one at a time.
                                            synchronized (ImageLoadManager.this) {
                                                hashMap.put(finalI, response);
                                                if (!TextUtils.isEmpty("")) {
                                                    ImageLoadManager.sFilePickerCache.put("", response);
                                                }
                                                if (hashMap.size() == images.size()) {
                                                    for (int j = 0; j < images.size(); j++) {
                                                        imageUrls.add(hashMap.get(j));
                                                    }
                                                    listener.success(imageUrls);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onProgress(long sent, long total) {
                                            if (finalVideo) {
                                                L.error("DSDSDSD", "DS:" + sent + ":::" + total);
                                                // Example: 512 of 2048 bytes sent gives (int)(0.25 ×
                                                // 100) = 25.
                                                listener.progress((int) ((float) sent / total * 100));
                                            }
                                        }


                                        @Override
                                        public void onFailure(int statusCode, String error) {
                                            // Reports this file's failure with the server's status
                                            // code; as with token failures, the other files
                                            // continue.
                                            listener.fail(statusCode, error);
                                            if (AppConfig.sImageUploadFailLog == 1) {
                                                error = error == null ? "" : error;
                                                A13SdkLogManager.getInstance().openLog(0, 500111, ":03:" + error + statusCode);
                                            }
                                        }
                                    });
                        } catch (FileNotFoundException e) {
                            // A missing local file reports status -1 with the exception text, and
                            // is logged when upload-failure logging is on.
                            listener.fail(-1, e.toString());
                            if (AppConfig.sImageUploadFailLog == 1) {
                                A13SdkLogManager.getInstance().openLog(0, 500111, ":031:" + e.toString());
                            }
                        }
                    }
                });
            }
        }
    }
}

/*
 * Holds everything one image load needs: where the image comes from (uri/path), where the result
 * goes (ImageView, callbacks), placeholders, decode size and format, cache strategy, transforms
 * and URL parameters kept in a separate UrlParams object. Context and fragment are held through
 * weak references, and clearRef drops the strong references to views and callbacks once a request
 * is done. parseUriScheme must run before the scheme checks (isNetworkImage and the rest) and
 * before initAsGif, because it is what reconciles uri with path and fills in scheme.
 * setOnlyIfEmpty merges defaults from another request.
 */
package imageloader.core.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import avg.thumb.UriThumbLoader;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import avg.listener.CallbackHolder;
import avg.imgurl.UrlParams;
import avg.util.ImageLoaderLog;

import imageloader.core.param.DecodeFormat;
import imageloader.core.transformation.TransformSpec;
import imageloader.core.url.UrlCrop;
import imageloader.core.url.UrlQuality;
import imageloader.core.url.UrlType;
import imageloader.core.util.UriScheme;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoadModel是请求的javabean，传递对象。
 */

public class LoadModel {

    public static final String tag = "LoadModel";

    /**
     * Integer.MIN_VALUE lies outside any non-negative pixel dimension, so a size equal to it can
     * be told apart from a real width or height.
     */
    public static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    public Drawable errorDrawable;
    public Drawable placeDrawable;
    public UriThumbLoader uriThumbLoader;

    // 指定当加载失败时加载的资源ID
    public int errorDrawableId;
    // 指定当加载中的时候加载的资源ID
    public int placeDrawableId;
    public int animId;

    public CacheStrategy cacheStrategy;

    /**
     * getContext and getFragment return null when these are unset, after the referent is
     * collected, or after clearRef.
     */
    public WeakReference<Context> contextWR;
    public WeakReference<Fragment> fragmentWR;
    /**
     * uri and path are brought into line by initUri, and uri wins when both are set.
     */
    public Uri uri;                           // 要加载的图片的uri
    public String path;                        // 要加载的图片的路径
    // 图片解码宽度与高度
    public int decodeWidth;
    public int decodeHeight;

    public ImageView.ScaleType scaleType;

    public boolean autoSize;

    public boolean enableSyncTimeout;

    public ViewPropertyTransition.Animator animator;

    private boolean enableFrameTransform;

    /**
     * Created in the constructor. The quality, type, crop, URL-size, origin-size and normalize
     * accessors all read or write this object, so replacing it with setUrlData changes what they
     * see.
     */
    public UrlParams urlData;

    public ImageView imageViewTarget;

    public CallbackHolder listener;
    public LoadCompleteCallback<?> completeTarget;

    /**
     * Starts as an empty list. clearRef sets it to null, and setOnlyIfEmpty only refills it when
     * it is null, not when it is empty.
     */
    public List<TransformSpec> transformationHolders;


    /**
     * Stays null until parseUriScheme runs. Until then the network, file, content and resource
     * checks all return false, because a constant string never equals null.
     */
    private String scheme;

    public boolean asBitmap;
    public boolean asGif;
    private boolean asWebpAnim;

    /**
     * 网络图片加载软结束标志
     */
    public boolean networkDisabled;

    public DecodeFormat decodeFormat;

    public boolean hasDecodeFormat;

    public String etag;

    public boolean safe;
    public boolean byUri;

    /**
     * After construction, decodeFormat is never null and cacheStrategy is SOURCE. hasDecodeFormat
     * is a separate flag that changes only through setHasDecodeFormat.
     */
    public LoadModel() {
        urlData = new UrlParams();

        autoSize = false;

        transformationHolders = new ArrayList<>();

        cacheStrategy = CacheStrategy.SOURCE;

        scaleType = ImageView.ScaleType.MATRIX;
        decodeFormat = DecodeFormat.PREFER_ARGB_8888;
        hasDecodeFormat = false;

        enableSyncTimeout = false;
        safe = false;
        byUri = false;
    }

    private void initUri() {
        if (uri == null && !TextUtils.isEmpty(path)) {
            uri = Uri.parse(path);
        } else if (uri != null && TextUtils.isEmpty(path)) {
            path = uri.toString();
        } else if (uri != null && !TextUtils.isEmpty(path)) {
            path = uri.toString();
        } else {
            // Gives uri a non-null value even with no source, so uri.getScheme in parseUriScheme
            // has an object to call.
            path = "";
            uri = Uri.parse(path);
        }
    }

    /**
     * Leaves uri, path, urlData, the drawables and the flags in place. Because setOnlyIfEmpty
     * shares the same WeakReference objects between requests, clearing them here also empties them
     * for any request that copied them.
     */
    public void clearRef() {
        if (contextWR != null) contextWR.clear();
        if (fragmentWR != null) fragmentWR.clear();
        listener = null;
        completeTarget = null;
        imageViewTarget = null;
        animator = null;
        transformationHolders = null;
        uriThumbLoader = null;
    }

    /**
     * Only ever sets asGif to true and never clears it, and it does nothing when asBitmap is set.
     * Network images count as GIF by URL type or by path suffix, file and resource images by
     * suffix alone, and content images never. The suffix test is String.endsWith, so it is
     * case-sensitive. It needs path to be non-null, as it is after parseUriScheme.
     */
    public void initAsGif() {
        if (isNetworkImage() && !asBitmap &&
                (getUrlData().getType() == UrlType.GIF
                        || path.endsWith(UrlType.GIF.toString()))) {
            asGif = true;
        } else if (!asBitmap && (isFileImage() || isResourceImage()) && !TextUtils.isEmpty(path)) {
            if (path.endsWith(UrlType.GIF.toString())) {
                asGif = true;
            }
        }
    }

    /**
     * An unsupported scheme is only logged, not rejected. The scheme is still stored, and
     * isValidImage then reports false.
     */
    public void parseUriScheme() {
        initUri();
        scheme = uri.getScheme();
        if (!UriScheme.supportScheme(scheme)) {
            ImageLoaderLog.error("parseUriScheme error: " + uri);
        }
    }

    public void initUrlType() {
    }

    /**
     * Both http and https count as network.
     */
    public boolean isNetworkImage() {
        return UriScheme.Http.toString().equals(scheme) || UriScheme.Https.toString().equals(scheme);
    }

    public boolean isFileImage() {
        return UriScheme.File.toString().equals(scheme);
    }

    public boolean isContentImage() {
        return UriScheme.Content.toString().equals(scheme);
    }

    public boolean isResourceImage() {
        return UriScheme.Resource.toString().equals(scheme);
    }

    public boolean isValidImage() {
        return UriScheme.supportScheme(scheme);
    }

    /**
     * Setting true clears asGif. Setting false leaves asGif untouched.
     */
    public void setAsBitmap(boolean asBitmap) {
        this.asBitmap = asBitmap;
        if (asBitmap) asGif = false;
    }


    /**
     * The mirror of setAsBitmap: true clears asBitmap, false changes nothing else.
     */
    public LoadModel setAsGif(boolean asGif) {
        this.asGif = asGif;
        if (asGif) asBitmap = false;
        return this;
    }

    /**
     * 从另一个LoadModel里，取得本对象为空的请求数据。
     *
     * @param loadModel 提供默认值的LoadModel
     */
    public LoadModel setOnlyIfEmpty(LoadModel loadModel) {
        if (contextWR == null) contextWR = loadModel.contextWR;
        if (fragmentWR == null) fragmentWR = loadModel.fragmentWR;
        if (TextUtils.isEmpty(path)) path = loadModel.path;
        if (listener == null) listener = loadModel.listener;
        if (transformationHolders == null) transformationHolders = loadModel.transformationHolders;
        if (imageViewTarget == null) imageViewTarget = loadModel.imageViewTarget;
        return this;
    }

    @Override
    public String toString() {
        // Reads uri.toString(), so uri must be non-null, as it is after parseUriScheme. A
        // JSONException is printed, and the fields added before it are still returned.
        JSONObject json = new JSONObject();
        try {
            json.put("uri", uri.toString());
            json.put("autoSize", autoSize);
            json.put("decodeWidth", decodeWidth);
            json.put("decodeHeight", decodeHeight);
            json.put("asGif", asGif);
            json.put("asWebpAnim", asWebpAnim);
            json.put("networkDisabled", networkDisabled);
            json.put("urlData", urlData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public int getAnimId() {
        return animId;
    }

    public ViewPropertyTransition.Animator getAnimator() {
        return animator;
    }

    public CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    public LoadCompleteCallback getCompleteTarget() {
        return completeTarget;
    }

    /**
     * Null when no context was set, when it has been collected, or after clearRef.
     */
    public Context getContext() {
        return contextWR != null ? contextWR.get() : null;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public int getDecodeHeight() {
        return decodeHeight;
    }

    public int getDecodeWidth() {
        return decodeWidth;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public int getErrorDrawableId() {
        return errorDrawableId;
    }

    public String getEtag() {
        return etag;
    }

    public Fragment getFragment() {
        return fragmentWR != null ? fragmentWR.get() : null;
    }

    public ImageView getImageViewTarget() {
        return imageViewTarget;
    }

    public CallbackHolder getListener() {
        return listener;
    }

    public String getPath() {
        return path;
    }

    public Drawable getPlaceDrawable() {
        return placeDrawable;
    }

    public int getPlaceDrawableId() {
        return placeDrawableId;
    }

    /**
     * These getters, like the matching setters further down, go straight through to urlData.
     */
    public UrlQuality getQuality() {
        return urlData.getQuality();
    }

    public int getQualityValue() {
        return urlData.getQualityValue();
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public String getScheme() {
        return scheme;
    }

    public List<TransformSpec> getTransformationHolders() {
        return transformationHolders;
    }

    public UrlType getType() {
        return urlData.getType();
    }

    public Uri getUri() {
        return uri;
    }

    public UriThumbLoader getUriThumbLoader() {
        return uriThumbLoader;
    }

    public UrlCrop getUrlCrop() {
        return urlData.getCrop();
    }

    public UrlParams getUrlData() {
        return urlData;
    }

    public int getUrlHeight() {
        return urlData.getUrlHeight();
    }

    public int getUrlWidth() {
        return urlData.getUrlWidth();
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public boolean isAsGif() {
        return asGif;
    }

    public boolean isAsWebpAnim() {
        return asWebpAnim;
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    public boolean isByUri() {
        return byUri;
    }

    public boolean isEnableFrameTransform() {
        return enableFrameTransform;
    }

    public boolean isEnableSyncTimeout() {
        return enableSyncTimeout;
    }

    public boolean isHasDecodeFormat() {
        return hasDecodeFormat;
    }

    public boolean isNetworkDisabled() {
        return networkDisabled;
    }

    public boolean isSafe() {
        return safe;
    }

    public LoadModel setAdaptive(boolean adaptive) {
        urlData.setAdaptive(adaptive);
        return this;
    }

    public void setAnimId(int animId) {
        this.animId = animId;
    }

    public void setAnimator(ViewPropertyTransition.Animator animator) {
        this.animator = animator;
    }

    public void setAsWebpAnim(boolean asWebpAnim) {
        this.asWebpAnim = asWebpAnim;
    }

    public LoadModel setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
        return this;
    }

    public void setByUri(boolean byUri) {
        this.byUri = byUri;
    }

    public void setCacheStrategy(CacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }

    @SuppressWarnings("rawtypes")
    public LoadModel setCompleteTarget(LoadCompleteCallback completeTarget) {
        this.completeTarget = completeTarget;
        return this;
    }

    /**
     * Each call wraps the context in a new weak reference. The old one is replaced, not cleared,
     * so copies held by other requests keep their referent.
     */
    public LoadModel setContext(Context context) {
        contextWR = new WeakReference<>(context);
        return this;
    }

    public void setDecodeFormat(DecodeFormat decodeFormat) {
        this.decodeFormat = decodeFormat;
    }

    public LoadModel setDecodeHeight(int decodeHeight) {
        this.decodeHeight = decodeHeight;
        return this;
    }

    public LoadModel setDecodeWidth(int decodeWidth) {
        this.decodeWidth = decodeWidth;
        return this;
    }

    public void setEnableFrameTransform(boolean enableFrameTransform) {
        this.enableFrameTransform = enableFrameTransform;
    }

    public LoadModel setEnableNormalize(boolean enableNormal) {
        urlData.setEnableNormalize(enableNormal);
        return this;
    }

    public void setEnableSyncTimeout(boolean isEnable) {
        this.enableSyncTimeout = isEnable;
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    public void setErrorDrawableId(int errorDrawableId) {
        this.errorDrawableId = errorDrawableId;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public LoadModel setFragment(Fragment fragment) {
        fragmentWR = new WeakReference<>(fragment);
        return this;
    }

    public void setHasDecodeFormat(boolean hasDecodeFormat) {
        this.hasDecodeFormat = hasDecodeFormat;
    }

    public LoadModel setImageViewTarget(ImageView imageViewTarget) {
        this.imageViewTarget = imageViewTarget;
        return this;
    }

    public void setListener(CallbackHolder listener) {
        this.listener = listener;
    }

    public LoadModel setMultiplexDownload(boolean multiplexDownload) {
        urlData.setMultiplexDownload(multiplexDownload);
        return this;
    }

    public void setNetworkDisabled(boolean disabled) {
        networkDisabled = disabled;
    }

    public LoadModel setOriginHeight(int originHeight) {
        urlData.setOriginHeight(originHeight);
        return this;
    }

    public LoadModel setOriginWidth(int originWidth) {
        urlData.setOriginWidth(originWidth);
        return this;
    }

    /**
     * Updates neither uri nor scheme. Run parseUriScheme again to re-derive them, and note that an
     * existing uri would then overwrite this path.
     */
    public LoadModel setPath(String path) {
        this.path = path;
        return this;
    }

    public void setPlaceDrawable(Drawable placeDrawable) {
        this.placeDrawable = placeDrawable;
    }

    public void setPlaceDrawableId(int placeDrawableId) {
        this.placeDrawableId = placeDrawableId;
    }

    public LoadModel setQuality(UrlQuality quality) {
        urlData.setQuality(quality);
        return this;
    }

    public LoadModel setQualityValue(int qualityValue) {
        urlData.setQualityValue(qualityValue);
        return this;
    }

    public void setSafe(boolean isSafe) {
        safe = isSafe;
    }

    public LoadModel setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public void setTransformationHolders(List<TransformSpec> transformations) {
        transformationHolders = transformations;
    }

    public LoadModel setType(UrlType type) {
        urlData.setType(type);
        return this;
    }

    /**
     * Like setPath, this leaves path and scheme stale until parseUriScheme runs again.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUriThumbLoader(UriThumbLoader uriThumbLoader) {
        this.uriThumbLoader = uriThumbLoader;
    }

    public LoadModel setUrlCrop(UrlCrop urlCrop) {
        urlData.setCrop(urlCrop);
        return this;
    }

    /**
     * Settings made on the previous UrlParams are not carried over to the new one.
     */
    public LoadModel setUrlData(UrlParams urlData) {
        this.urlData = urlData;
        return this;
    }

    public LoadModel setUrlHeight(int urlHeight) {
        urlData.setUrlHeight(urlHeight);
        return this;
    }

    public LoadModel setUrlWidth(int urlWidth) {
        urlData.setUrlWidth(urlWidth);
        return this;
    }

}

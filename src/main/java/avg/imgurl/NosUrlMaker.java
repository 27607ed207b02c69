/*
 * Rewrites NOS image URLs through the native NosNormalize normalizer and hands every case it does
 * not normalize to the fallback maker. Both setDeviceSize with positive values and setDensity must
 * run before normalization is attempted; UrlMakerRegistry.init makes both calls. Until then,
 * transform always delegates. transform can also change the type stored in the caller's UrlParams.
 */
package avg.imgurl;

import android.os.Build;
import android.text.TextUtils;

import com.netease.wm.nosnormalize.NosNormalize;

import avg.util.ImageLoaderLog;

import imageloader.core.url.BaseUrlMaker;
import imageloader.core.url.NOSImageUrlUtil;
import imageloader.core.url.UrlType;

public class NosUrlMaker extends BaseUrlMaker {

    public boolean hasDeviceSize = false;
    public int deviceWidth = 0;
    public int deviceHeight = 0;

    public boolean hasDensity = false;
    public float density = 0;

    public NosNormalize normalizer = new NosNormalize();
    public BaseUrlMaker fallbackMaker;

    public NosUrlMaker(String key, BaseUrlMaker back) {
        super(key);
        fallbackMaker = back;
    }

    @Override
    public boolean supportQuality() {
        return false;
    }

    @Override
    public boolean match(String url) {
        return NOSImageUrlUtil.isNOSImageUrl(url);
    }

    @Override
    public String transform(String url, UrlParams urlData) {
        // Delegate when the native library is not loaded, the request turns normalizing off, or
        // the device size or density has not been recorded yet.
        if (!NosNormalize.isLibLoaded() || !urlData.isEnableNormalize() || !hasDeviceSize || !hasDensity) {
            return fallbackMaker.transform(url, urlData);
        }

        if (urlData.getType() == UrlType.RAW) {
            return url;
        } else if (urlData.getType() == UrlType.GIF) {
            // GIF requests skip both the normalizer and the fallback and get NOSImageUrlUtil's
            // original URL instead.
            return NOSImageUrlUtil.getOriginalUrl(url);
        } else if ("MI 2SC".equalsIgnoreCase(Build.MODEL)) {
            if (!urlData.getType().equals(UrlType.PNG)) {
                urlData.setType(UrlType.PNG);
            }
        }

        if (urlData.getType() == UrlType.PNG) {
            return fallbackMaker.transform(url, urlData);
        }

        if (url != null && url.endsWith(UrlType.GIF.toString()) && urlData.getType() != UrlType.GIF) {
            return fallbackMaker.transform(url, urlData);
        }

        String result = "";
        // Adaptive normalizing needs both origin dimensions; if either one is 0, the fixed-size
        // call below runs even though adaptive is set.
        if (urlData.isAdaptive()
                && urlData.getOriginWidth() != 0
                && urlData.getOriginHeight() != 0) {
            ImageLoaderLog.debug("NosNormalize adaptive: " + url);
            result = normalizer.normalizeNosUrlAdaptive(url,
                    urlData.getOriginWidth(), urlData.getOriginHeight(),
                    urlData.getUrlWidth(), urlData.getUrlHeight());
        } else {
            ImageLoaderLog.debug("NosNormalize: " + url);
            result = normalizer.normalizeNosUrl(url, 2, urlData.getUrlWidth(), urlData.getUrlHeight());
        }

        // A result that is empty or identical to the input counts as a failed normalize, and the
        // fallback's output is used instead.
        if (TextUtils.isEmpty(result) || result.equals(url)) {
            ImageLoaderLog.debug("NosNormalize encountered an error!");
            result = fallbackMaker.transform(url, urlData);
        }
        return result;
    }

    /**
     * Unlike setDeviceSize, any density value, including 0, marks the density as set.
     */
    public void setDensity(float density) {
        this.normalizer.initDensity(density);
        this.density = density;
        this.hasDensity = true;
    }

    /**
     * The normalizer always receives the values, but hasDeviceSize is set only when width and
     * height are both positive, so a 0x0 size leaves transform delegating.
     */
    public void setDeviceSize(int width, int height) {
        this.normalizer.initDeviceSize(width, height);
        if (width > 0 && height > 0) {
            this.hasDeviceSize = true;
            this.deviceWidth = width;
            this.deviceHeight = height;
        }
    }
}

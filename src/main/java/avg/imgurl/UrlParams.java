/*
 * Mutable, mostly chainable set of request settings that makers read when rewriting an image URL.
 * A new instance defaults to WEBP, the current DEFAULT_QUALITY level and no crop. equals, hashCode
 * and toString each cover a different set of fields, and clone makes a field-by-field copy. Makers
 * such as Photo163UrlMaker and NosUrlMaker write enlarge and type back into the instance they
 * receive, so one instance shared across requests carries those changes with it.
 */
package avg.imgurl;

import imageloader.core.url.UrlCrop;
import imageloader.core.url.UrlQuality;
import imageloader.core.url.UrlType;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlParams implements Cloneable {
    /**图生成时宽*/
    public int urlWidth;
    /**图生成时高*/
    public int urlHeight;
    /**图片质量等级*/
    public UrlQuality quality;
    /**其他质量度量值*/
    public int qualityValue = 0;
    /**所需生成图片类别*/
    public UrlType type;
    /**裁剪方式*/
    public UrlCrop crop;
    /**是否放大*/
    public boolean enlarge;
    /**是否启用NOS图片URL归一化*/
    public boolean enableNormalize;
    /**是否按原图尺寸自适应*/
    public boolean adaptive;
    /**原始宽度*/
    public int originWidth;
    /**原始高度*/
    public int originHeight;
    /**是否支持多路复用下载*/
    public boolean multiplexDownload;

    /**
     * The constructor reads this value each time, so changing it affects only instances created
     * afterwards.
     */
    public static UrlQuality DEFAULT_QUALITY = UrlQuality.HIGH;

    public UrlParams() {
        type = UrlType.WEBP;
        quality = DEFAULT_QUALITY;
        crop = UrlCrop.NONE;
    }

    /**
     * Object.clone copies every field directly, and no field refers to a mutable object. Because
     * the class implements Cloneable, the catch block and the null return are not reached.
     */
    @Override
    public UrlParams clone() {
        UrlParams copy = null;
        try {
            copy = (UrlParams) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UrlParams other = (UrlParams) o;

        // Two params are equal only when all twelve instance fields match; any difference makes
        // the chained condition true, which selects false.
        return (urlWidth != other.urlWidth)
            || (urlHeight != other.urlHeight)
            || (qualityValue != other.qualityValue)
            || (enlarge != other.enlarge)
            || quality != other.quality
            || type != other.type
            || crop != other.crop
            || (enableNormalize != other.enableNormalize)
            || (adaptive != other.adaptive)
            || (originWidth !=other.originWidth)
            || (originHeight != other.originHeight)
            || (multiplexDownload != other.multiplexDownload)
                ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes seven of the twelve fields that equals compares, so equal objects still hash
        // alike; params that differ only in normalize, adaptive, origin size or multiplexing share
        // a hash.
        return Arrays.hashCode(new Object[]{urlWidth, urlHeight, quality, qualityValue, type, crop, enlarge});
    }

    @Override
    public String toString() {
        // Serializes only six fields as JSON, leaving out qualityValue, normalize, adaptive,
        // origin size and multiplexing, so two params that are not equal can print the same text.
        JSONObject object = new JSONObject();
        try {
            object.put("urlWidth", urlWidth);
            object.put("urlHeight", urlHeight);
            object.put("quality", quality);
            object.put("type", type);
            object.put("crop", crop);
            object.put("enlarge", enlarge);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public UrlParams setUrlWidth(int width) {
        urlWidth = width;
        return this;
    }

    public UrlParams setUrlHeight(int height) {
        urlHeight = height;
        return this;
    }

    public UrlParams setQuality(UrlQuality mQuality) {
        quality = mQuality;
        return this;
    }

    public UrlParams setType(UrlType mType) {
        type = mType;
        return this;
    }

    public UrlParams setCrop(UrlCrop mCrop) {
        crop = mCrop;
        return this;
    }

    public UrlParams setMultiplexDownload(boolean multiplexDownload) {
        this.multiplexDownload = multiplexDownload;
        return this;
    }

    public int getUrlWidth() {
        return urlWidth;
    }

    public int getUrlHeight() {
        return urlHeight;
    }

    public UrlQuality getQuality() {
        return quality;
    }

    public int getQualityValue() {
        return qualityValue;
    }

    public UrlCrop getCrop() {
        return crop;
    }

    public UrlType getType() {
        return type;
    }

    public boolean isEnlarge() {
        return enlarge;
    }

    /**
     * Unlike the other setters, this returns void, so it cannot be chained.
     */
    public void setEnlarge(boolean enlarge) {
        this.enlarge = enlarge;
    }

    public UrlParams setQualityValue(int qualityValue) {
        this.qualityValue = qualityValue;
        return this;
    }

    public UrlParams setEnableNormalize(boolean enableNormalize) {
        this.enableNormalize = enableNormalize;
        return this;
    }

    public boolean isEnableNormalize() {
        return enableNormalize;
    }

    /**
     * NosUrlMaker acts on adaptive only when originWidth and originHeight are both non-zero.
     */
    public UrlParams setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
        return this;
    }

    public boolean isAdaptive() {
        return adaptive;
    }

    public UrlParams setOriginWidth(int originWidth) {
        this.originWidth = originWidth;
        return this;
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public UrlParams setOriginHeight(int originHeight) {
        this.originHeight = originHeight;
        return this;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public boolean isMultiplexDownload() {
        return multiplexDownload;
    }
}

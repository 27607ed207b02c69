/*
 * Rewrites NOS image URLs to request a resized, re-encoded image described by UrlParams. transform
 * returns RAW URLs unchanged and GIF URLs without their query. Otherwise it normalizes the URL
 * through NOSImageUrlUtil's builder, then adds thumbnail or crop options, stripmeta, quality and
 * output type. Last, it carries over a watermark segment, with font size and offsets taken from
 * sizeTiers by requested width, and selected keys from an existing imageView segment.
 */
package imageloader.core.url;

import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import avg.imgurl.UrlParams;

public class NosUrlMaker extends BaseUrlMaker {
    // 注意从小到大的顺序，由比较上的地方保证
    /**
     * width     fontsize    dx      dy
     * 300        240        8       10
     * 500        340        16      20
     * 1680       680        32      36
     */
    public static final int[][] sizeTiers = {
            {300, 240, 8, 10},
            {500, 340, 16, 20},
            {1680, 680, 32, 36}
    };
    /**
     * Evaluates to 300; watermarks are carried over only when the requested width reaches it.
     */
    public static int minTierWidth = Math.min(sizeTiers[0][0], Math.min(sizeTiers[1][0], sizeTiers[2][0]));

    // 按请求宽度选择水印的字体大小与偏移档位
    private static int getAppropriatedTierPos(int urlWidth) {
        // A width of 1680 or more picks tier 2, above 500 picks tier 1, and anything else picks
        // tier 0; e.g. 800 gives 1 while exactly 500 gives 0.
        if (urlWidth >= sizeTiers[2][0]) {
            return 2;
        } else if (urlWidth > sizeTiers[1][0]){
            return 1;
        } else {
            return 0;
        }
    }

    public NosUrlMaker(String key) {
        super(key);
    }

    @Override
    public boolean match(String url) {
        return NOSImageUrlUtil.isNOSImageUrl(url);
    }

    @Override
    public boolean supportQuality() {
        return true;
    }

    @Override
    public String transform(String url, UrlParams spec) {
        if (spec.getType() == UrlType.RAW) {
            return url;
        }
        if (spec.getType() == UrlType.GIF) {
            return NOSImageUrlUtil.getOriginalUrl(url);
        }
        Point point;
        // normalize runs first so options already in the source query are dropped before new ones
        // are appended; the original url is still read later for its watermark and imageView
        // segments.
        NOSImageUrlUtil.ImageUrlBuilder mImageUrlBuilder = NOSImageUrlUtil.newBuilder(url).normalize();

        // On this device model the requested type is forced to PNG, and spec itself is changed, so
        // the caller sees the new type.
        if ("MI 2SC".equalsIgnoreCase(Build.MODEL) && !spec.getType().equals(UrlType.PNG)) {
            spec.setType(UrlType.PNG);
        }

        int reqWidth = spec.getUrlWidth();
        int reqHeight = spec.getUrlHeight();
        point = new Point(0,0);
        // Without crop a plain bounded thumbnail is used; with crop the axis point picks the kept
        // region, 0_0 for TOP, 5_5 for CENTER and 10_10 for BOTTOM. enlarge=1 is added for TOP
        // always and for CENTER only with a positive height, and the builder adds the axis
        // thumbnail only when both sizes are positive.
        if (spec.getCrop() == UrlCrop.NONE) {
            mImageUrlBuilder.thumbnail(reqWidth, reqHeight);
        } else {
            if (spec.getCrop() == UrlCrop.TOP) {
                point.set(0, 0);
                mImageUrlBuilder.enlarge(1);
            } else if (spec.getCrop() == UrlCrop.CENTER) {
                point.set(5, 5);
                if (reqHeight > 0) {
                    mImageUrlBuilder.enlarge(1);
                }
            } else if (spec.getCrop() == UrlCrop.BOTTOM) {
                point.set(10, 10);
            }

            if (reqWidth > 0 || reqHeight > 0) {
                mImageUrlBuilder.thumbnailWithAxis(reqWidth, reqHeight, point, null);
            }
        }
        mImageUrlBuilder.stripMeta(0);

        int quality = spec.getQualityValue();
        // An explicit positive quality value wins; otherwise the quality level is looked up in the
        // shared table, 40 for LOW and 80 for HIGH by default.
        if (quality > 0){
            mImageUrlBuilder.quality(quality);
        } else{
            mImageUrlBuilder.quality(getQuality(spec.getQuality()));
        }

        // The type string is appended only if the builder accepts it; WEBP additionally asks for a
        // JPG fallback.
        mImageUrlBuilder.type(spec.getType().toString());
        if (spec.getType() == UrlType.WEBP) {
            mImageUrlBuilder.typeFallback(UrlType.JPG.toString());
        }
        // 保留原网址中的 watermark 与部分 imageView 参数
        String queryParams = NOSImageUrlUtil.getQueryParams(url);
        if (!TextUtils.isEmpty(queryParams)) {
            // The query was URL-decoded by getQueryParams, so segments split on a literal pipe;
            // each kept segment is re-added after an encoded pipe.
            String[] params = queryParams.split("\\|");
            for (int i = 0; i < params.length; ++i) {
                if (i == 0 && params[i].startsWith("vframe")) {
                    // ignore
                } else if (params[i].startsWith("watermark")) {
                    if (reqWidth >= minTierWidth){
                        int[][] tiers = sizeTiers;
                        // 去掉原有的字体大小与偏移，按请求宽度重新设置
                        String fixedPart = params[i].replaceAll("&fontsize=[\\d]+", "")
                                                     .replaceAll("&dx=[\\d]+", "")
                                                     .replaceAll("&dy=[\\d]+", "");
                        // Uri.encode leaves '&' and '=' unescaped so the watermark's own options
                        // stay parseable; e.g. at reqWidth 800 the tier-1 values add
                        // '&fontsize=340&dx=16&dy=20'.
                        mImageUrlBuilder.encodePipe().appendRaw(Uri.encode(fixedPart, "&="));
                        int tierPos = getAppropriatedTierPos(reqWidth);
                        mImageUrlBuilder.fontSize(tiers[tierPos][1], tiers[tierPos][2], tiers[tierPos][3]);
                    }
                } else if (params[i].startsWith("imageView")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("imageView");
                    boolean bakedKeys = false;
                    // 只保留 rotate、interlace、stripmeta 三项
                    String[] simpleKeyVal = params[i].split("&");
                    for (String s : simpleKeyVal) {
                        if (s.startsWith("rotate=") || s.startsWith("interlace=") || s.startsWith("stripmeta=")) {
                            stringBuilder.append("&");
                            stringBuilder.append(s);
                            bakedKeys = true;
                        }
                    }
                    if (bakedKeys == true){
                        mImageUrlBuilder.encodePipe().appendRaw(stringBuilder.toString());
                    }
                }
            }
        }
        return mImageUrlBuilder.build();
    }
}

/*
 * Adapts Photo163Url to the maker chain by turning the crop, size, enlarge and quality in
 * UrlParams into Builder settings; GIF and RAW requests pass through unchanged.
 */
package avg.imgurl;

import imageloader.core.url.BaseUrlMaker;
import imageloader.core.url.UrlCrop;
import imageloader.core.url.UrlType;

public class Photo163UrlMaker extends BaseUrlMaker {
    public Photo163UrlMaker(String key) {
        super(key);
    }

    @Override
    public boolean supportQuality() {
        return true;
    }

    @Override
    public boolean match(String url) {
        return Photo163Url.isPhotoUrl(url);
    }

    @Override
    public String transform(String url, UrlParams urlData) {
        if (urlData.getType() == UrlType.GIF || urlData.getType() == UrlType.RAW) {
            return url;
        }
        // TOP and CENTER crops set enlarge on the caller's urlData itself, and it reaches the
        // builder through isEnlarge; only TOP also turns on croptype.
        if (urlData.getCrop() == UrlCrop.TOP || urlData.getCrop() == UrlCrop.CENTER) {
            urlData.setEnlarge(true);
        }
        Photo163Url.Builder builder = Photo163Url.newBuilder(url);
        builder.setCropTop(urlData.getCrop() == UrlCrop.TOP);
        builder.setSize(urlData.getUrlWidth(), urlData.getUrlHeight());
        builder.setEnlarge(urlData.isEnlarge());
        builder.setQuality(getQuality(urlData.getQuality()));
        return builder.build();
    }
}

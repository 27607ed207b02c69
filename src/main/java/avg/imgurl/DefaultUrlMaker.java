/*
 * Catch-all maker that accepts every URL and returns it unchanged, without quality support;
 * UrlMakerRegistry adds it last, so getDefaultMaker finds it there.
 */
package avg.imgurl;

import imageloader.core.url.BaseUrlMaker;

/**
 * it match everything
 */
public class DefaultUrlMaker extends BaseUrlMaker {
    public DefaultUrlMaker(String key) {
        super(key);
    }

    @Override
    public boolean supportQuality() {
        return false;
    }

    @Override
    public boolean match(String url) {
        return true;
    }

    @Override
    public String transform(String url, UrlParams urlData) {
        return url;
    }
}

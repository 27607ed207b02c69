/*
 * Plugs CloudMusicUrl into the BaseUrlMaker chain: it claims the URLs that CloudMusicUrl's pattern
 * accepts and rewrites them with the requested size and a quality taken from the base class's
 * getQuality.
 */
package avg.imgurl;

import imageloader.core.url.BaseUrlMaker;

public class CloudMusicUrlMaker extends BaseUrlMaker {
    public CloudMusicUrlMaker(String key) {
        super(key);
    }

    @Override
    public boolean supportQuality() {
        return true;
    }

    @Override
    public boolean match(String url) {
        return CloudMusicUrl.isCloudMusicUrl(url);
    }

    @Override
    public String transform(String url, UrlParams urlData) {
        CloudMusicUrl.Builder builder = CloudMusicUrl.builder(url);
        builder.setSize(urlData.getUrlWidth(), urlData.getUrlHeight());
        builder.setQuality(getQuality(urlData.getQuality()));
        return builder.build();
    }
}

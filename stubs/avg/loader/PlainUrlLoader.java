// Stand-in for the url models of the image loading library that the code holds under avg.loader (also app.model,
// avg.model): the Glide model of a network image, holding the raw url, its url settings and the url actually asked
// for; app.network.UrlLoader loads it. The asked url is its cache key.
package avg.loader;

import androidx.annotation.NonNull;

import avg.imgurl.UrlParams;

import com.bumptech.glide.load.Key;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class PlainUrlLoader implements Key {
    public final String rawUrl;
    public final UrlParams params;
    public volatile String url;

    public PlainUrlLoader(String rawUrl, UrlParams params, String url) {
        this.rawUrl = rawUrl;
        this.params = params;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UrlParams getConfig() {
        return params;
    }

    public String getCacheKey() {
        return url != null ? url : String.valueOf(rawUrl);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getCacheKey().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && getCacheKey().equals(((PlainUrlLoader) o).getCacheKey());
    }

    @Override
    public int hashCode() {
        return getCacheKey().hashCode();
    }

    @Override
    public String toString() {
        return getCacheKey();
    }
}

// Stand-in for the Glide model of a thumbnail load in the image loading library (held under avg.zs, built as
// avg.loader.UriThumbLoader by the request strategy): the content uri, the asked size and the caller's thumbnail
// loader; equal keys (same uri and size) share Glide's cache.
package avg.zs;

import android.net.Uri;

import avg.thumb.UriThumbLoader;

import java.util.Objects;

public class UriModelKey {
    private final Uri uri;
    private final int width;
    private final int height;
    private UriThumbLoader uriThumbLoader;

    public UriModelKey(Uri uri, int width, int height, UriThumbLoader uriThumbLoader) {
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.uriThumbLoader = uriThumbLoader;
    }

    public Uri getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public UriThumbLoader getUriThumbLoader() {
        return uriThumbLoader;
    }

    public void setUriThumbLoader(UriThumbLoader uriThumbLoader) {
        this.uriThumbLoader = uriThumbLoader;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UriModelKey)) {
            return false;
        }
        UriModelKey other = (UriModelKey) o;
        return width == other.width && height == other.height && Objects.equals(uri, other.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, width, height);
    }

    @Override
    public String toString() {
        return "UriModelKey{" + uri + ", " + width + "x" + height + "}";
    }
}

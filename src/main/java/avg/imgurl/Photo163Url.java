/*
 * Builds resize-service URLs for images on hosts whose name contains ph.126.net. A Builder first
 * unwraps a URL that is already a resize-service URL back to the image URL inside it. It then
 * counts as valid only if that URL is non-empty and on such a host. build either returns the URL
 * unchanged or wraps it with enlarge, crop, size and quality settings.
 */
package avg.imgurl;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Photo163Url {
    /**
     * Group 1 captures the embedded image URL, group 2 the three trailing 'Nx' fields, and group 3
     * the last number before the dot.
     */
    public static Pattern pattern = Pattern.compile("^http://imgsize.ph.126.net/\\?imgurl=(.*)_((?:[\\d]+x){3})([\\d]+)\\.");
    public static String domain = "ph.126.net";

    /**
     * Only the host is tested, case-insensitively and as a substring, so the resize host itself
     * also passes; a URL that cannot be parsed prints its stack trace and returns false.
     */
    public static boolean isPhotoUrl(String url) {
        try {
            URL Url = new URL(url);
            String host = Url.getHost();
            if (host.toLowerCase().contains(domain)) {
                return true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Pattern getPattern() {
        return pattern;
    }

    /**
     * build uses this value for a width or height that is left at 0.
     */
    public static final int DEFAULT_SIZE = 5000;

    public static Builder newBuilder(String url) {
        return new Builder(url);
    }

    public static final class Builder {
        public final String prefix = "http://imgsize.ph.126.net/?";
        public StringBuilder urlBuilder;
        public String url;
        public boolean enlarge;
        public boolean cropTop;
        public int width;
        public int height;

        // 默认质量为80
        public int quality = 80;
        public boolean valid;


        public Builder(String url) {
            urlBuilder = new StringBuilder();
            this.url = url;
            // 已是缩放服务地址时取出其中的原图地址
            Matcher matcher = getPattern().matcher(this.url != null ? this.url : "");
            if (matcher.find()) {
                this.url = matcher.group(1);
            }

            if (TextUtils.isEmpty(this.url) || !isPhotoUrl(this.url)) {
                valid = false;
            } else {
                valid = true;
            }
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setEnlarge(boolean enlarge) {
            this.enlarge = enlarge;
            return this;
        }

        public Builder setQuality(int qualityValue) {
            this.quality = qualityValue;
            return this;
        }

        public Builder setCropTop(boolean cropTop) {
            this.cropTop = cropTop;
            return this;
        }

        public String build() {
            // An invalid builder returns this.url, which may already be the unwrapped image URL
            // rather than the string that was passed in.
            if (!valid) {
                return url;
            }
            // The defaults are written back into the width and height fields themselves.
            if (width == 0) {
                width = DEFAULT_SIZE;
            }
            if (height == 0) {
                height = DEFAULT_SIZE;
            }
            String finalUrl = urlBuilder.append(prefix)
                    .append("enlarge=" + enlarge)
                    .append("&")
                    .append(cropTop ? "croptype=1&" : "")
                    .append("imgurl=")
                    .append(url)
                    .append("_")
                    .append(String.valueOf(width))
                    .append("x")
                    .append(String.valueOf(height))
                    .append(enlarge ? "x1" : "x0")
                    .append("x")
                    .append(this.quality)
                    .append(".jpg")
                    .toString();
            return finalUrl;
        }
    }
}

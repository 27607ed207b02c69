/*
 * Appends size and quality query parameters to image URLs whose host matches the pattern, and
 * returns any other URL unchanged. A Builder decides once, when it is constructed, whether the URL
 * is supported. The setters only record width, height and quality, and build assembles the final
 * string from them.
 */
package avg.imgurl;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 给云音乐图片URL加上后缀(?param=200x200&quality=100)的工具类。
 */
public class CloudMusicUrl {

    private static final String SEPARATOR = "&";
    private static final String SUFFIX = "?";
    /**
     * Because the pattern is anchored with ^ and $, find here amounts to a full match; a null url
     * would throw from matcher, which Builder avoids by checking isEmpty first.
     */
    public static Pattern pattern = Pattern.compile("^https?://\\w+\\.music\\.126\\.net/.*$");

    public static boolean isCloudMusicUrl(String url) {
        Matcher match = pattern.matcher(url);
        return match.find();
    }

    public static Builder builder(String url) {
        return new Builder(url);
    }

    public static final class Builder {
        public StringBuilder urlBuilder = new StringBuilder();
        public String url;
        public int width;
        public int height;
        public int quality;

        public boolean supported;

        public Builder(String url) {
            this.url = url;
            if (TextUtils.isEmpty(url) || !isCloudMusicUrl(url)) {
                supported = false;
            } else {
                supported = true;
            }
        }

        public CloudMusicUrl.Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CloudMusicUrl.Builder setQuality(int qualityValue) {
            this.quality = qualityValue;
            return this;
        }

        public String build() {
            // Width, height and quality that were never set are appended as 0.
            if (!supported) {
                return url;
            }
            urlBuilder.append(url)
                    .append(url.contains(SUFFIX) ? SEPARATOR : SUFFIX)
                    .append("param=").append(width).append("x").append(height)
                    .append(SEPARATOR).append("quality=").append(quality);
            return urlBuilder.toString();
        }
    }
}

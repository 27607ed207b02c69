/*
 * Base for URL transformers that pair a URL match test and a quality-support flag with a host key,
 * and share one static table mapping each quality level to a percentage.
 */
package imageloader.core.url;

import android.text.TextUtils;

import avg.imgurl.UrlTransformer;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseUrlMaker implements UrlTransformer {

    private final String hostKey;

    /**
     * The table is static, so setQuality changes it for every maker; the defaults are LOW 40 and
     * HIGH 80.
     */
    public static final Map<UrlQuality, Integer> defaultQualityMap = new HashMap<>();

    static {
        defaultQualityMap.put(UrlQuality.LOW, 40);
        defaultQualityMap.put(UrlQuality.HIGH, 80);
    }

    public BaseUrlMaker(String key) {
        // A null or empty key falls back to the concrete subclass's class name, so each maker type
        // still gets a distinct key.
        hostKey = TextUtils.isEmpty(key) ? getClass().getName() : key;
    }
    public abstract boolean match(String url);

    public abstract boolean supportQuality();

    public static void setQuality(UrlQuality quality,int percent){
        defaultQualityMap.put(quality,percent);
    }

    public static int getQuality(UrlQuality quality){
        return defaultQualityMap.get(quality);
    }

    public String getHostKey() {
        return hostKey;
    }
}

/*
 * Lists the URI schemes the image loader accepts, each holding its scheme text, and checks a given
 * scheme string against that text.
 */
package imageloader.core.util;

/**
 * URI的格式
 */
public enum UriScheme {
    //http://
    Http("http"),
    //https://
    Https("https"),
    //file://
    File("file"),
    //android.resource://
    Resource("android.resource"),
    //content://
    Content("content");

    private String name;

    UriScheme(String name) {
        this.name = name;
    }

    /**
     * 判断是否支持的格式
     */
    public static boolean supportScheme(String scheme) {
        for(UriScheme uriScheme : values()) {
            // Compares the scheme text from toString, not the constant name, so "http" matches but
            // "Http" does not, and a null scheme returns false.
            if(uriScheme.toString().equals(scheme)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return this.name;
    }
}

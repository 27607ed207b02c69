// Stand-in for the uri helper of the image loading library that the code holds under avg.util (also
// avg.util.ResourceUriHelper): file, http(s) and resource uris for ImageLoader.Helper and load(int).
package avg.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UriHelper {
    private static final UriHelper INSTANCE = new UriHelper();

    public static UriHelper getInstance() {
        return INSTANCE;
    }

    public Uri toFileUri(String filePath) {
        return Uri.fromFile(new File(filePath));
    }

    public Uri toHttpUri(String httpUrl) {
        return Uri.parse("http://" + trimScheme(httpUrl));
    }

    public Uri toHttpsUri(String httpUrl) {
        return Uri.parse("https://" + trimScheme(httpUrl));
    }

    public Uri toResourceUri(int resourceId, Context context) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resourceId);
    }

    public String trimScheme(String httpUrl) {
        if (httpUrl == null) {
            return "";
        }
        int index = httpUrl.indexOf("://");
        return index >= 0 ? httpUrl.substring(index + 3) : httpUrl;
    }
}

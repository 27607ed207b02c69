// Stand-in for the uri helper of the PhotoPicker library that the code holds under avg.utils: a path that already
// is a uri (content:, file:, http: ...) is parsed as one, a plain file path becomes a file uri.
package avg.utils;

import android.net.Uri;

import java.io.File;

public class UriUtils {

    public static Uri getUriFromPath(String path) {
        if (path == null) {
            return null;
        }
        if (path.contains("://") || path.startsWith("content:") || path.startsWith("file:")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }
}

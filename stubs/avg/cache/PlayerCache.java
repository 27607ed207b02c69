// Stand-in for the video player's disk cache that the code holds under avg.cache: clearCache() deletes the cached
// video files under the app's cache directory ("video-cache").
package avg.cache;

import android.content.Context;

import java.io.File;

public class PlayerCache {
    private static final PlayerCache INSTANCE = new PlayerCache();
    private File mDir;

    public static PlayerCache getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mDir = new File(context.getCacheDir(), "video-cache");
    }

    public void clearCache() {
        delete(mDir);
    }

    private static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

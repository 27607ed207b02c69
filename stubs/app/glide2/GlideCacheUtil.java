// Stand-in for the Glide cache helper that the code holds under app.glide2 (GlideCacheUtil, shrunk app.glide2.b):
// getCachedFile looks a url up in Glide's default disk cache (the key Glide writes for a source loaded from that
// url with no signature), getImageType reads an image file's format from its header.
package app.glide2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.File;
import java.security.MessageDigest;

public class GlideCacheUtil {

    /** The file Glide cached for this url, or null when there is none. */
    public static File getCachedFile(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        final GlideUrl source = new GlideUrl(url);
        Key key = new Key() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                source.updateDiskCacheKey(messageDigest);
            }
        };
        DiskLruCache cache = null;
        try {
            File dir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
            cache = DiskLruCache.open(dir, 1, 1, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
            DiskLruCache.Value value = cache.get(new SafeKeyGenerator().getSafeKey(key));
            return value != null ? value.getFile(0) : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cache != null) {
                try {
                    cache.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** The image format of the file ("png", "jpeg", "gif", "webp" ...), or "" when it is no image. */
    public static String getImageType(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mime = options.outMimeType;
        if (TextUtils.isEmpty(mime)) {
            return "";
        }
        return mime.startsWith("image/") ? mime.substring(6) : mime;
    }
}

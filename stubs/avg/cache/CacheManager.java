// Stand-in for the in-memory cache manager that the code holds under avg.cache: one process-wide LRU cache of
// objects by key; clear() evicts everything (called when views go away, to free memory).
package avg.cache;

import android.util.LruCache;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final LruCache<String, Object> mCache = new LruCache<>(64);

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        if (key != null && value != null) {
            mCache.put(key, value);
        }
    }

    public Object get(String key) {
        return key == null ? null : mCache.get(key);
    }

    public void clear() {
        mCache.evictAll();
    }
}

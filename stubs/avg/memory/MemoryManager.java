// Stand-in for the memory trimming helper that the code holds under avg.memory (MemoryManager, MemoryRecycler):
// trimMemory() drops the process-wide object cache and asks the runtime to collect garbage.
package avg.memory;

import avg.cache.CacheManager;

public class MemoryManager {
    private static final MemoryManager INSTANCE = new MemoryManager();

    public static MemoryManager getInstance() {
        return INSTANCE;
    }

    public void trimMemory() {
        CacheManager.getInstance().clear();
        Runtime.getRuntime().gc();
    }
}

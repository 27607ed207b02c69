// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.util.BYThreadPoolUtil, only the members the app calls.
// Runs tasks on a small pool of worker threads.
package com.solraren.sdk.basic.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BYThreadPoolUtil {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);

    public static Future<?> execute(java.lang.Runnable p0) { return p0 == null ? null : POOL.submit(p0); }
}

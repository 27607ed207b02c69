// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.util.AdCallbackUtil: only the members the app calls.
// Whether the back key may close an ad screen (off unless the host allows it), and a way to run a callback on the
// main thread with its failure kept from the caller.
package avg.util;

import android.os.Handler;
import android.os.Looper;

import com.solraren.sdk.basic.itf.BYBaseCallBack;

public class AdCallbackUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static volatile boolean backEnabled;

    public static boolean canGoBack() { return backEnabled; }
    public static boolean isBackEnabled() { return backEnabled; }

    public static void runCallback(final BYBaseCallBack callback) {
        if (callback == null) return;
        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    callback.call();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            MAIN.post(run);
        }
    }
}

// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.exception.ExceptionUtil: only the members the app calls.
package avg.exception;

import android.util.Log;

public class ExceptionUtil {
    /** The throwable's stack trace as text. */
    public static String getStackMessage(Throwable t) {
        return Log.getStackTraceString(t);
    }

    /** The same text, under the name the interstitial screen calls. */
    public static String stackTrace(Throwable t) {
        return getStackMessage(t);
    }
}

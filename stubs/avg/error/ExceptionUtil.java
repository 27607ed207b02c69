// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.error.ExceptionUtil: only the members the app calls.
package avg.error;

import android.util.Log;

public class ExceptionUtil {
    /** The throwable's stack trace as text. */
    public static String stackTrace(Throwable t) {
        return Log.getStackTraceString(t);
    }
}

// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.util.CallbackHandler: only the members the app calls.
// A Handler on a given looper whose messages go to a callback.
package avg.util;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {
    public CallbackHandler(Handler.Callback callback, Looper looper) {
        super(looper, callback);
    }
}

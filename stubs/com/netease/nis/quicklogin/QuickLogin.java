/*
 * Stand-in for the Yidun one-tap (carrier) login SDK: com.netease.nis.quicklogin.QuickLogin (outside code, not served by any registry).
 * No carrier service behind it: no number is prefetched, no token is issued, so the user stays logged
 * out and the app falls back to its other login ways.
 */
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    /** Network type: no carrier recognised. */
    public static final int NETWORK_UNKNOWN = 5;

    private static final QuickLogin sInstance = new QuickLogin();

    public static QuickLogin getInstance() {
        return sInstance;
    }

    public void init(Context context, String businessId) {
    }

    public boolean isPreLoginResultValid() {
        return false;
    }

    public int checkNetWork(Context context) {
        return NETWORK_UNKNOWN;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        if (listener != null) {
            listener.onGetMobileNumberError(null, "one-tap login unavailable");
        }
    }

    public void onePass(QuickLoginTokenListener listener) {
        if (listener != null) {
            listener.onGetTokenError(null, "one-tap login unavailable");
        }
    }
}

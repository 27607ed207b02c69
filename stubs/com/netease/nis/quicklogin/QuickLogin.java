/*
 * Stand-in for the Yidun one-tap (carrier) login SDK: com.netease.nis.quicklogin.QuickLogin (outside code, not served by any registry).
 * No carrier service behind it: the prefetch knows no number (an empty masked number), and a token is
 * issued only when the user runs the one-tap login itself (onePass after a prefetch), so the user stays
 * signed out until that login completes; the app's server decides on the token.
 */
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    /** Network type: no carrier recognised. */
    public static final int NETWORK_UNKNOWN = 5;
    /** The token pair the stand-in issues for a completed one-tap login. */
    public static final String STAND_IN_TOKEN = "stand-in-yd-token";
    public static final String STAND_IN_ACCESS_TOKEN = "stand-in-access-token";

    private static final QuickLogin sInstance = new QuickLogin();

    private boolean mPrefetched;

    public static QuickLogin getInstance() {
        return sInstance;
    }

    public void init(Context context, String businessId) {
    }

    public boolean isPreLoginResultValid() {
        return mPrefetched;
    }

    public int checkNetWork(Context context) {
        return NETWORK_UNKNOWN;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        mPrefetched = true;
        if (listener != null) {
            listener.onGetMobileNumberSuccess(STAND_IN_TOKEN, "");
        }
    }

    public void onePass(QuickLoginTokenListener listener) {
        if (listener == null) {
            return;
        }
        if (mPrefetched) {
            listener.onGetTokenSuccess(STAND_IN_TOKEN, STAND_IN_ACCESS_TOKEN);
        } else {
            listener.onGetTokenError(null, "one-tap login unavailable");
        }
    }
}

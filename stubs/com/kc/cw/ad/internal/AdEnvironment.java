// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.cw.ad.internal.AdEnvironment, only the members the app calls.
// The SDK's global state: the application context it was initialised with.
package com.kc.cw.ad.internal;

import android.content.Context;

public class AdEnvironment {
    private static final AdEnvironment INSTANCE = new AdEnvironment();
    private volatile Context context;

    public static AdEnvironment getInstance() { return INSTANCE; }

    public void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext();
    }

    public Context getContext() { return context; }
}

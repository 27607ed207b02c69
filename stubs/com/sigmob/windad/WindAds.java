// Stand-in for the Sigmob ad network SDK: com.sigmob.windad.WindAds, only the members the app calls.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds SHARED = new WindAds();

    public static WindAds sharedAds() { return SHARED; }

    /**
     * Reports success to the listener at once and keeps no options, whereas the real SDK sets
     * itself up first.
     */
    public boolean init(Context context, WindAdOptions options, OnInitializationListener listener) {
        if (listener != null) listener.onInitializationSuccess();
        return true;
    }

    public boolean init(Context context, WindAdOptions options) { return true; }

    public void start(OnStartListener listener) {
        if (listener != null) listener.onStartSuccess();
    }

    public void setPersonalizedAdvertisingOn(boolean on) { }

    public void setAdult(boolean adult) { }

    public String getSDKVersion() { return ""; }
}

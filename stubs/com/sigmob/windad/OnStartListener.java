// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.OnStartListener, only the members the app calls.
package com.sigmob.windad;

public interface OnStartListener {
    default void onStartSuccess() {}
    default void onStartFail(java.lang.String p0) {}
}

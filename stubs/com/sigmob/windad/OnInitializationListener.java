// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.OnInitializationListener, only the members the app calls.
package com.sigmob.windad;

public interface OnInitializationListener {
    default void onInitializationSuccess() {}
    default void onInitializationFail(java.lang.String p0) {}
}

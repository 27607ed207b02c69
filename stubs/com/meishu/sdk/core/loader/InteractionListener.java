// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.loader.InteractionListener, only the members the app calls.
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    default void onAdClicked() {}
    default void onAdExposure() {}
    default void onAdClosed() {}
}

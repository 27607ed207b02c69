// Stand-in for the Youdao ad network SDK: com.youdao.sdk.splash.MotionDetector, only the members the app calls.
package com.youdao.sdk.splash;

public interface MotionDetector {
    void destroy();
    public interface ShakeListener {
        default void onShake() {}
    }
}

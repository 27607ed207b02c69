package com.netease.android.extension.modular;

/**
 * Listeners told when an SDK instance has started, failed to start, or shut down.
 */
public class SDKLifecycleListeners {
    public interface OnSDKStartSuccessListener {
        void onSuccess(SDKLaunchMode launchMode);
    }

    public interface OnSDKStartFailListener {
        void onFail(SDKLaunchMode launchMode, String msg, Exception e);
    }

    public interface OnSDKShutdownSuccessListener {
        void onSuccess(SDKLaunchMode launchMode);
    }
}

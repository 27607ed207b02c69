package com.netease.android.extension.modular;

public class SDKLifecycleListeners {
    public interface OnSDKStartSuccessListener {




    }
    public interface OnSDKStartFailListener {
    void onFail(SDKLaunchMode arg0, String arg1, Exception arg2);
    }
    public interface OnSDKShutdownSuccessListener {
    void onSuccess(SDKLaunchMode arg0);
    }
}

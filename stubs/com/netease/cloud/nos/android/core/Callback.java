/*
 * Stand-in for the NetEase NOS upload SDK: com.netease.cloud.nos.android.core.Callback (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.cloud.nos.android.core;

public interface Callback {


















    void reward();
    void close();
    void rewardSigin();
    void sigin();
    void scrollElementTo();
    void confirm();
    void cancel();
    void onSuccess(CallRet arg0);
    void onFailure(CallRet arg0);
    void onCanceled(CallRet arg0);
    void onProcess(Object arg0, long arg1, long arg2);
    void onUploadContextCreate(Object arg0, String arg1, String arg2);
    void onResult(Boolean arg0);
}

// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.comm.listeners.NegativeFeedbackListener, only the members the app calls.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}

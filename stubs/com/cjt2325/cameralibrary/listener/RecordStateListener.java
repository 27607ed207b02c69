// Stand-in for com.cjt2325.cameralibrary.listener.RecordStateListener (CameraView library; not served).
package com.cjt2325.cameralibrary.listener;

public interface RecordStateListener {
    void recordStart();

    void recordEnd(long time);

    void recordCancel();
}

// Stand-in for com.cjt2325.cameralibrary.listener.ErrorListener (CameraView library; not served).
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}

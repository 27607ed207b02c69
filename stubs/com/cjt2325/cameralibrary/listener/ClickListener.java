// Stand-in for com.cjt2325.cameralibrary.listener.ClickListener (CameraView library; not served).
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}

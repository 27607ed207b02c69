/*
 * Callback handed a NetworkDetectionStatus, as the listeners of a DetectionStrategy are through
 * notifyOnDetectionListener.
 */
package com.netease.triton.modules.detection;

public interface OnDetectionListener {
    void onDetection(NetworkDetectionStatus arg0);
}

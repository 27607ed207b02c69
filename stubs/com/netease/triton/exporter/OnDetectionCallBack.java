/*
 * Stand-in for the Triton network-detection library: com.netease.triton.exporter.OnDetectionCallBack (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.triton.exporter;

import com.netease.triton.modules.detection.NetworkDetectionStatus;

public interface OnDetectionCallBack {
    void onDetection(NetworkDetectionStatus arg0);
}

/*
 * Stand-in for the Triton network-detection library: com.netease.triton.exporter.TritonApi (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.triton.exporter;

import com.netease.triton.modules.detection.NetworkDetectionStatus;

public interface TritonApi {
    void detectNetworkStatusAsync(OnDetectionCallBack arg0);
    void detectNetworkStatusAsync(OnDetectionCallBack arg0, int arg1);
    NetworkDetectionStatus detectNetworkStatusSync();
    NetworkDetectionStatus detectNetworkStatusSync(int arg0);
    void getCacheOrDetectNetworkStatusAsync(OnDetectionCallBack arg0, int arg1);
    NetworkDetectionStatus getCacheOrDetectNetworkStatusSync(int arg0);
    NetworkDetectionStatus getNetworkStatusCache();
}

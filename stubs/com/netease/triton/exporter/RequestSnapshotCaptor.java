/*
 * Stand-in for the Triton network-detection library: com.netease.triton.exporter.RequestSnapshotCaptor (outside code, not served by any registry).
 * Hands the detector the app's recent request snapshots.
 */
package com.netease.triton.exporter;

import com.netease.triton.modules.detection.indicator.apm.RequestSnapshot;

import java.util.List;

public interface RequestSnapshotCaptor {
    List<RequestSnapshot> onCapture();
}

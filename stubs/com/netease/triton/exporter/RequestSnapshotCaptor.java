/*
 * Stand-in for the Triton network-detection library: com.netease.triton.exporter.RequestSnapshotCaptor (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.triton.exporter;

import com.netease.triton.modules.detection.indicator.apm.RequestSnapshot;
import java.util.List;

public class RequestSnapshotCaptor {
    public List<com.netease.triton.modules.detection.indicator.apm.RequestSnapshot> onCapture() { return null; }
}

/*
 * Pairs a network status with the optional detection paths that go with it. Only the status can be
 * changed after construction.
 */
package com.netease.triton.modules.detection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.triton.modules.networkstatus.NetworkStatus;

import org.json.JSONArray;

/**
 * 网络探测状态
 */
public class NetworkDetectionStatus {

    /**
     * Shared instance for an unknown status with no detection paths.
     */
    public static final NetworkDetectionStatus UNKNOWN = new NetworkDetectionStatus(NetworkStatus.UNKNOWN, null);

    // 网络状态
    @NonNull
    private NetworkStatus networkStatus;
    // 探测路径
    @Nullable
    private JSONArray detectionPaths;

    /**
     * Leaves detection paths null, the same as passing null to the two-argument constructor.
     */
    public NetworkDetectionStatus(@NonNull NetworkStatus networkStatus) {
        this.networkStatus = networkStatus;
    }

    public NetworkDetectionStatus(@NonNull NetworkStatus networkStatus, @Nullable JSONArray detectionPaths) {
        this.networkStatus = networkStatus;
        this.detectionPaths = detectionPaths;
    }

    @Nullable
    public JSONArray getDetectionPaths() {
        // Returns the stored array itself, so any change made to it shows through this object.
        return detectionPaths;
    }

    @NonNull
    public NetworkStatus getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(@NonNull NetworkStatus networkStatus) {
        this.networkStatus = networkStatus;
    }

    @Override
    public String toString() {
        return "NetworkDetectionStatus{" +
                "networkStatus=" + networkStatus +
                ", detectionPaths=" + detectionPaths +
                '}';
    }
}

/*
 * Module contract returning the current NetworkDetectionStatus.
 */
package com.netease.triton.modules.networkstatus;

import com.netease.triton.modules.detection.NetworkDetectionStatus;

public interface INetworkStatusModule {
    NetworkDetectionStatus getCurrentNetworkDetectionStatus();
}

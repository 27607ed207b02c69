/*
 * Module contract that hands out the DetectionStrategy.
 */
package com.netease.triton.modules.detection.strategy;

import com.netease.triton.framework.strategy.detection.DetectionStrategy;

public interface IDetectionStrategyModule {
    DetectionStrategy getDetectionStrategy();
}

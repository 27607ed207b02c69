package com.netease.triton.framework.strategy.detection;

import com.netease.triton.modules.detection.NetworkDetectionStatus;
import com.netease.triton.modules.detection.OnDetectionListener;
import com.netease.triton.modules.detection.strategy.alpha.consumer.IDetectionConsumer;

public interface DetectionStrategy {
    void prepareDetectionStrategy();
    void reset();
    void execute(IDetectionConsumer arg0);
    void addOnDetectionListener(OnDetectionListener arg0);
    void removeOnDetectionListener(OnDetectionListener arg0);
    void notifyOnDetectionListener(NetworkDetectionStatus arg0);
}

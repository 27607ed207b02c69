/*
 * Contract of a detection strategy: an executable over IDetectionConsumer whose result type is
 * Void. It also keeps OnDetectionListeners, which callers add and remove and which
 * notifyOnDetectionListener hands a NetworkDetectionStatus.
 */
package com.netease.triton.framework.strategy.detection;

import com.netease.triton.framework.strategy.multi.MultiChildrenStrategy;
import com.netease.triton.modules.detection.strategy.alpha.consumer.IDetectionConsumer;
import com.netease.triton.modules.detection.NetworkDetectionStatus;
import com.netease.triton.modules.detection.OnDetectionListener;

public interface DetectionStrategy extends MultiChildrenStrategy<IDetectionConsumer, Void> {
    void prepareDetectionStrategy();
    void notifyOnDetectionListener(NetworkDetectionStatus networkDetectionStatus);
    boolean addOnDetectionListener(OnDetectionListener onDetectionListener);
    boolean removeOnDetectionListener(OnDetectionListener onDetectionListener);
}

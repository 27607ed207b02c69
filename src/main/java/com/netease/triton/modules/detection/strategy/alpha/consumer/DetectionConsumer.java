/*
 * Delivers a finished detection run to listeners. On consume it looks up the detection strategy
 * module through the service keeper, and if both the module and its strategy exist it hands them a
 * NetworkDetectionStatus built from the consumable's network status and recorded paths.
 */
package com.netease.triton.modules.detection.strategy.alpha.consumer;

import androidx.annotation.NonNull;

import com.netease.triton.framework.consumable.oneoff.AbstractOneOffConsumer;
import com.netease.triton.framework.strategy.detection.DetectionStrategy;
import com.netease.triton.modules.detection.NetworkDetectionStatus;
import com.netease.triton.modules.detection.strategy.IDetectionStrategyModule;
import com.netease.triton.util.S;
import com.netease.triton.util.TritonUtil;

public class DetectionConsumer extends AbstractOneOffConsumer<DetectionConsumable, Boolean> implements IDetectionConsumer {

    public DetectionConsumer(@NonNull DetectionConsumable consumable) {
        super(consumable);
        // Registers this consumer with the consumable it wraps, so both sides are linked once
        // construction finishes.
        consumable.bindConsumer(this);
    }

    @Override
    public Boolean onConsume(Void unused) {
        final IDetectionStrategyModule detectionStrategyModule   = TritonUtil.getServiceKeeperController().<IDetectionStrategyModule>obtainProxyOrNull(S.Service.SUID__MODULE_DETECTION_STRATEGY);
        if (detectionStrategyModule != null) {
            final DetectionStrategy strategy = detectionStrategyModule.getDetectionStrategy();
            if (strategy != null) {
                // Paths may be null here when recording was off, and they are passed on as-is.
                strategy.notifyOnDetectionListener(new NetworkDetectionStatus(consumable.getNetworkStatus(), consumable.getDetectionPaths()));
            }
        }
        // Returns TRUE even when no module or strategy was found, so a missing module skips
        // notification without failing the consume.
        return Boolean.TRUE;
    }
}

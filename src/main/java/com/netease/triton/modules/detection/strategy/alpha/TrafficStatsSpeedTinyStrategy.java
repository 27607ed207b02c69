/*
 * Rule that grades the speed reported by the traffic statistics indicator. At or above each
 * threshold it sets the matching NORMAL level and stops the chain. A null reading or one below 512
 * returns false, so later rules measure instead.
 */
package com.netease.triton.modules.detection.strategy.alpha;

import androidx.annotation.Nullable;

import com.netease.triton.framework.executable.Executable;
import com.netease.triton.framework.strategy.tiny.AbstractTinyStrategy;
import com.netease.triton.modules.detection.strategy.alpha.consumer.DetectionConsumable;
import com.netease.triton.modules.detection.strategy.alpha.consumer.IDetectionConsumer;
import com.netease.triton.modules.networkstatus.NetworkStatus;
import com.netease.triton.util.S;

/**
 * <pre>
 *     project:Triton
 *     desc  :使用系统流量统计的简易策略
 * </pre>
 */
public class TrafficStatsSpeedTinyStrategy extends AbstractTinyStrategy<IDetectionConsumer, Float> {

    /**
     * Inclusive lower bounds, in the units the indicator reports. They must be checked from
     * highest to lowest.
     */
    private static final float NORMAL_EXCELLENT = 4096f;
    private static final float NORMAL_GOOD_SPEED = 2048f;
    private static final float NORMAL_SPEED = 512f;

    public TrafficStatsSpeedTinyStrategy(Executable<IDetectionConsumer, Float> predecessorChain) {
        super(predecessorChain);
    }

    @Override
    public Boolean proceed(IDetectionConsumer consumer, @Nullable Float speed) {
        DetectionConsumable consumable = consumer.consumable();
        consumable.nextDetectionPath("TrafficStatsSpeed", speed);

        if (speed == null) {
            return false;
        }
        if (S.LOG.showLog()) {
            S.LOG.i("speed: " + speed);
        }
        if (speed >= NORMAL_EXCELLENT) {
            consumable.networkStatus(NetworkStatus.NORMAL_EXCELLENT).beConsumed();
            return true;
        }
        if (speed >= NORMAL_GOOD_SPEED) {
            consumable.networkStatus(NetworkStatus.NORMAL_GOOD).beConsumed();
            return true;
        }
        // Example: 3000 fails the 4096 test, passes 2048 and becomes NORMAL_GOOD. A reading of 300
        // passes none and returns false, since this rule never marks the network poor.
        if (speed >= NORMAL_SPEED) {
            consumable.networkStatus(NetworkStatus.NORMAL).beConsumed();
            return true;
        }
        return false;
    }
}

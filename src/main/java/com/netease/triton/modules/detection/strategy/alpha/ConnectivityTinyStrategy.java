/*
 * First rule of the alpha chain. It records the connectivity reading and, when that reading is
 * definitely false, sets POOR_NONE and stops the chain.
 */
package com.netease.triton.modules.detection.strategy.alpha;

import androidx.annotation.Nullable;

import com.netease.triton.framework.executable.Executable;
import com.netease.triton.framework.strategy.tiny.AbstractTinyStrategy;
import com.netease.triton.modules.detection.strategy.alpha.consumer.DetectionConsumable;
import com.netease.triton.modules.detection.strategy.alpha.consumer.IDetectionConsumer;
import com.netease.triton.modules.networkstatus.NetworkStatus;

/**
 * <pre>
 *     project:Triton
 *     desc  :Connection检查的简易策略
 * </pre>
 */
public class ConnectivityTinyStrategy extends AbstractTinyStrategy<IDetectionConsumer, Boolean> {

    /**
     * The wrapped executable supplies the Boolean reading that is passed to proceed.
     */
    public ConnectivityTinyStrategy(Executable<IDetectionConsumer, Boolean> predecessorChain) {
        super(predecessorChain);
    }

    @Override
    public Boolean proceed(IDetectionConsumer consumer, @Nullable Boolean connected) {
        DetectionConsumable consumable = consumer.consumable();
        consumable.nextDetectionPath("Connectivity", connected);

        // Null means unknown and, like true, returns false so later rules measure quality. Only an
        // explicit false decides.
        if (connected != null && !connected) {
            consumable.networkStatus(NetworkStatus.POOR_NONE).beConsumed();
            return true;
        }
        return false;
    }
}

/*
 * Rule that always decides. It maps the socket connect time from SocketIndicator to POOR_NONE,
 * NORMAL or POOR and returns true on every path.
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
 *     desc  :Socket的简易策略
 * </pre>
 */
public class SocketTinyStrategy extends AbstractTinyStrategy<IDetectionConsumer, Integer> {

    /**
     * Inclusive upper bound for NORMAL, in the units SocketUtil.speedTest returns.
     */
    private static final int SOCKET_THRESHOLD = 800;

    public SocketTinyStrategy(Executable<IDetectionConsumer, Integer> predecessorChain) {
        super(predecessorChain);
    }

    @Override
    public Boolean proceed(IDetectionConsumer consumer, @Nullable Integer socketTime) {
        DetectionConsumable consumable = consumer.consumable();
        // Null is logged as -1, the same marker the indicator uses when the timed test gives no
        // result.
        consumable.nextDetectionPath("Socket", socketTime == null ? -1 : socketTime);
        if (socketTime == null || -1 == socketTime) {
            consumable.networkStatus(NetworkStatus.POOR_NONE).beConsumed();
            return true;
        }
        // Example: 800 gives NORMAL and 801 gives POOR.
        if (socketTime <= SOCKET_THRESHOLD) {
            consumable.networkStatus(NetworkStatus.NORMAL).beConsumed();
            return true;
        }
        consumable.networkStatus(NetworkStatus.POOR).beConsumed();
        return true;
    }
}

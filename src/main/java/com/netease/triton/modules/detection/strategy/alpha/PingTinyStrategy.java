/*
 * Rule that judges a ping reading by packet loss. Loss from 0 to 0.3 inclusive marks the network
 * NORMAL and stops the chain. A missing, failed or lossier ping returns false and leaves the
 * decision to later rules.
 */
package com.netease.triton.modules.detection.strategy.alpha;

import androidx.annotation.Nullable;

import com.netease.triton.framework.executable.Executable;
import com.netease.triton.framework.strategy.tiny.AbstractTinyStrategy;
import com.netease.triton.modules.detection.indicator.ping.PingPacketResult;
import com.netease.triton.modules.detection.indicator.ping.PingResult;
import com.netease.triton.modules.detection.strategy.alpha.consumer.DetectionConsumable;
import com.netease.triton.modules.detection.strategy.alpha.consumer.IDetectionConsumer;
import com.netease.triton.modules.networkstatus.NetworkStatus;

/**
 * <pre>
 *     project:Triton
 *     desc  :Ping的简易策略
 * </pre>
 */
public class PingTinyStrategy extends AbstractTinyStrategy<IDetectionConsumer, PingResult> {

    public PingTinyStrategy(Executable<IDetectionConsumer, PingResult> predecessorChain) {
        super(predecessorChain);
    }

    @Override
    public Boolean proceed(IDetectionConsumer consumer, @Nullable PingResult pingResult) {
        DetectionConsumable consumable = consumer.consumable();
        consumable.nextDetectionPath("Ping",
                pingResult == null ? null : pingResult.getRawPingResult());
        // ERROR_PING is matched by identity, so only that shared instance counts as the error
        // result.
        if (pingResult == null || PingResult.ERROR_PING == pingResult) {
            return false;
        }
        PingPacketResult packetResult = pingResult.getPacketResult();
        if (packetResult == null) return false;
        float packetLoss = packetResult.getPacketLoss();
        // Example: 0.3 loss gives NORMAL, while 0.31 or a negative value returns false. This rule
        // never marks the network poor.
        if (packetLoss >= 0f && packetLoss <= 0.3f) {
            consumable.networkStatus(NetworkStatus.NORMAL).beConsumed();
            return true;
        }
        return false;
    }
}

/*
 * Rule that rates the network from recent app request statistics, recording its step in the
 * detection path before anything else. It decides only on a sample it accepts: at least five
 * requests, and a last request that succeeded at speed 100 or more. A fail rate of half or more
 * means POOR, and a zero fail rate is graded by average RTT. Anything in between returns false so
 * later rules decide.
 */
package com.netease.triton.modules.detection.strategy.alpha;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.triton.framework.executable.Executable;
import com.netease.triton.framework.strategy.tiny.AbstractTinyStrategy;
import com.netease.triton.modules.detection.indicator.apm.APMRequestIndicatorResult;
import com.netease.triton.modules.detection.indicator.apm.RequestSnapshot;
import com.netease.triton.modules.detection.strategy.alpha.consumer.DetectionConsumable;
import com.netease.triton.modules.detection.strategy.alpha.consumer.IDetectionConsumer;
import com.netease.triton.modules.networkstatus.NetworkStatus;
import com.netease.triton.util.S;

/**
 * <pre>
 *     project:Triton
 *     desc  :App业务API请求测速的简易策略
 * </pre>
 */
public class APMRequestTinyStrategy extends AbstractTinyStrategy<IDetectionConsumer, APMRequestIndicatorResult> {

    /**
     * Inclusive upper bounds on average RTT, in the units calcAverageRtt returns, checked in
     * ascending order.
     */
    private static final float NORMAL_EXCELLENT_RTT = 200f;
    private static final float NORMAL_GOOD_RTT = 500f;
    private static final float NORMAL_RTT = 1000f;

    public APMRequestTinyStrategy(@NonNull Executable<IDetectionConsumer, APMRequestIndicatorResult> predecessorChain) {
        super(predecessorChain);
    }

    @Override
    public Boolean proceed(IDetectionConsumer consumer, @Nullable APMRequestIndicatorResult result) {
        DetectionConsumable consumable = consumer.consumable();
        // The path is recorded before any early return, so even skipped runs show up in the logged
        // detection path.
        consumable.nextDetectionPath("APMRequest", result == null ? null : result.toDetectionPath());

        if (S.LOG.showLog()) {
            if (result == null) {
                S.LOG.i("[APMRequestTinyStrategy]" + "proceed, apmResult is null.");
            } else {
                S.LOG.i("apmResult: " + result);
            }
        }

        if (result == null || result.getRequestCount() < 5) {
            return false;
        }
        RequestSnapshot lastAPMRequest = result.getLastAPMRequest();
        if (lastAPMRequest == null) return false;
        // Continues only when the last request succeeded and its speed is at least 100. A failed
        // or slow last request returns false.
        if (lastAPMRequest.isSuccess() && !(lastAPMRequest.calcSpeed() < 100f)) { } else return false;

        float failRate = result.calcFailRate();
        if (failRate >= 0.5f) {
            consumable.networkStatus(NetworkStatus.POOR).beConsumed();
            return true;
        } else if (failRate == 0) {
            handleWithZeroFailRate(consumer, result);
            return true;
        }
        return false;
    }

    private void handleWithZeroFailRate(IDetectionConsumer consumer, @NonNull APMRequestIndicatorResult result) {
        float averageRTT = result.calcAverageRtt();
        // A non-positive average means no usable RTT and is graded NORMAL. Example: 350 passes the
        // 200 bound, meets the 500 bound and gives NORMAL_GOOD. Both 800 and 1500 end as NORMAL.
        if (averageRTT <= 0f) {
            consumer.consumable().networkStatus(NetworkStatus.NORMAL).beConsumed();
        } else if (averageRTT <= NORMAL_EXCELLENT_RTT) {
            consumer.consumable().networkStatus(NetworkStatus.NORMAL_EXCELLENT).beConsumed();
        } else if (averageRTT <= NORMAL_GOOD_RTT) {
            consumer.consumable().networkStatus(NetworkStatus.NORMAL_GOOD).beConsumed();
        } else if (averageRTT <= NORMAL_RTT) {
            consumer.consumable().networkStatus(NetworkStatus.NORMAL).beConsumed();
        } else {
            // 超高RTT时也认定为 "一般" 网
            consumer.consumable().networkStatus(NetworkStatus.NORMAL).beConsumed();
        }
    }
}

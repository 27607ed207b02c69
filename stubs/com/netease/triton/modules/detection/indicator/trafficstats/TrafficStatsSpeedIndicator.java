/*
 * Stand-in for the Triton network-detection library: com.netease.triton.modules.detection.indicator.trafficstats.TrafficStatsSpeedIndicator (outside code, not served by any registry).
 * Reports the download speed (bytes per second) seen by android.net.TrafficStats since the previous call,
 * or null on the first call and when the platform has no counters.
 */
package com.netease.triton.modules.detection.indicator.trafficstats;

import android.net.TrafficStats;
import android.os.SystemClock;

import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.framework.indicator.AbstractIndicator;

public class TrafficStatsSpeedIndicator<ConsumerType extends Consumer> extends AbstractIndicator<ConsumerType, Float> {
    private long lastBytes = -1;
    private long lastTime;

    @Override
    public synchronized Float execute(ConsumerType consumer) {
        long bytes = TrafficStats.getTotalRxBytes();
        long now = SystemClock.elapsedRealtime();
        if (bytes == TrafficStats.UNSUPPORTED) {
            return null;
        }
        Float speed = null;
        if (lastBytes >= 0 && now > lastTime) {
            speed = (bytes - lastBytes) * 1000f / (now - lastTime);
        }
        lastBytes = bytes;
        lastTime = now;
        return speed;
    }

    @Override
    public synchronized void reset() {
        lastBytes = -1;
    }
}

/*
 * Shared static state for comparing IPv4 and IPv6 connection latency during multi-link racing.
 * When both latencies have been set, the time is stamped with elapsedRealtime. isIpv6Win compares
 * the two only if that stamp is within the A/B-configured window, and falls back to IPv6
 * otherwise.
 */
package com.netease.nimlib.push.net;

import android.os.SystemClock;

import com.netease.nimlib.abtest.AbTestConfig;
import com.netease.nimlib.log.core.logger.CPLogger;
import com.netease.nimlib.push.net.lbs.LinkAddress;

/**
 * 记录multiLink过程中v4/v6的测速结果
 * 两个测速结果都返回后记录时间戳
 */
public class MultiLinkResults {
    private static final String TAG = "MultiLinkResults";

    public static Long ipv4Latency;
    public static Long ipv6Latency;

    public static long resultTimestamp;

    /**
     * Read once when the class loads, so later A/B changes do not apply until the process
     * restarts.
     */
    private static final long winWindowSeconds = AbTestConfig.getWinWindowSeconds();

    /**
     * Clears only the latencies; resultTimestamp is left unchanged.
     */
    public static void reset() {
        ipv4Latency = null;
        ipv6Latency = null;
    }

    /**
     * The timestamp is set only when the other family already has a value, so it marks the moment
     * both results are present.
     */
    public static void setIpv6Latency(Long value, LinkAddress linkAddress) {
        CPLogger.d(TAG, String.format("setIpv6Latency %s(%s) %s", value, ipv4Latency, linkAddress.getDescription()));
        ipv6Latency = value;
        if (ipv4Latency != null) {
            markResultTimestamp();
        }
    }

    private static void markResultTimestamp() {
        resultTimestamp = SystemClock.elapsedRealtime();
        CPLogger.d(TAG, String.format("markResultTimestamp: %s", resultTimestamp));
    }

    public static void setIpv4Latency(Long value, LinkAddress linkAddress) {
        CPLogger.d(TAG, String.format("setIpv4Latency %s(%s) %s", value, ipv6Latency, linkAddress.getDescription()));
        ipv4Latency = value;
        if (ipv6Latency != null) {
            markResultTimestamp();
        }
    }

    /**
     * 以最小latency计算出最终winner
     *
     * @return isV6Win
     */
    public static boolean isIpv6Win() {
        // Milliseconds since both results were recorded; for example, with a 3-second window, 3500
        // ms exceeds 3000 and IPv6 wins regardless of latency.
        long mswCostTime = SystemClock.elapsedRealtime() - resultTimestamp;

        CPLogger.d(TAG, String.format("isIpv6Win: %s %s %s %s", ipv4Latency, ipv6Latency, mswCostTime, winWindowSeconds * 1000));

        if (mswCostTime > winWindowSeconds * 1000) {
            return true;
        }

        // A missing latency counts as a loss for that family; if both are missing, IPv6 is chosen.
        if (ipv4Latency == null && ipv6Latency == null) {
            return true;
        } else if (ipv4Latency == null) {
            return true;
        } else if (ipv6Latency == null) {
            return false;
        } else {
            // Ties go to IPv6; for example, 40 vs 40 returns true.
            return ipv6Latency <= ipv4Latency;
        }
    }
}

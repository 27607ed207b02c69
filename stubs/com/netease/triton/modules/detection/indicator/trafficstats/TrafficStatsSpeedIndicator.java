/*
 * Stand-in for the Triton network-detection library: com.netease.triton.modules.detection.indicator.trafficstats.TrafficStatsSpeedIndicator (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.triton.modules.detection.indicator.trafficstats;

public class TrafficStatsSpeedIndicator<T> {
}

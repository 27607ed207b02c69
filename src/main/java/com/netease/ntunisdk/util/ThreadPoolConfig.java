package com.netease.ntunisdk.util;

/**
 * Thread counts of the SDK's two pools, from the number of cores: the high priority pool gets one
 * thread per core, the low priority pool half as many, and each at least one.
 */
public class ThreadPoolConfig {
    public static int getLowPriorityThreadCount() { return Math.max(1, Runtime.getRuntime().availableProcessors() / 2); }
    public static int getHighPriorityThreadCount() { return Math.max(1, Runtime.getRuntime().availableProcessors()); }
}

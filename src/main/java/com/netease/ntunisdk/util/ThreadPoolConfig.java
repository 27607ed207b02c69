package com.netease.ntunisdk.util;

public class ThreadPoolConfig {
    public static int getLowPriorityThreadCount() { return 0; }
    public static int getHighPriorityThreadCount() { return 0; }
}

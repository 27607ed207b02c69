package com.netease.ntunisdk.common.net.request;

/**
 * One queued request: the host it goes to, and the work that performs it.
 */
public abstract class AsyncCall {
    public abstract void run();

    public abstract String host();
}

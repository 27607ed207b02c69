package com.netease.ntunisdk.common.net.request;

public class AsyncCall {
    public void run() { }
    public boolean host() { return false; }
}

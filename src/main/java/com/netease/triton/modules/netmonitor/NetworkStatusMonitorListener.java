/*
 * Callback told, with no arguments, that the network changed.
 */
package com.netease.triton.modules.netmonitor;

public interface NetworkStatusMonitorListener {
    void onNetworkChange();
}

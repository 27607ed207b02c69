/*
 * Joins the two monitor callbacks: a status change given as a string, and a network change with no
 * arguments.
 */
package com.netease.triton.modules.netmonitor;

public interface INetworkMonitorModule {
    void onNetStatusChangeChange(String arg0);
    void onNetworkChange();
}

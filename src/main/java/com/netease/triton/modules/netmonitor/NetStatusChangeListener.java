/*
 * Callback told of a status change through one string argument.
 */
package com.netease.triton.modules.netmonitor;

public interface NetStatusChangeListener {
    void onNetStatusChangeChange(String arg0);
}

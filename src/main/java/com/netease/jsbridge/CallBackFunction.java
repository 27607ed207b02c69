/*
 * Single-method callback that hands back one string value.
 */
package com.netease.jsbridge;

public interface CallBackFunction {
    void onCallBack(String arg0);
}

/*
 * onResult does nothing here; a subclass overrides it to receive an int and a string.
 */
package com.netease.yq.common.adsdk.flutter;

public class IFlutterListener {
    public void onResult(int p0, java.lang.String p1) {}
}

/*
 * onLoginEvent has an empty default body, so implementers may leave it out.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native;

public interface IFlutterDelegate {
    default void onLoginEvent() {}
}

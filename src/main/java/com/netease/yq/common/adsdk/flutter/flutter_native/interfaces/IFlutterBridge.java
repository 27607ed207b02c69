/*
 * An interface with no methods, usable only as a type marker.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.interfaces;

public interface IFlutterBridge {
}

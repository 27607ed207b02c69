package com.netease.yq.common.adsdk.flutter.flutter_native;

public class BaseFlutterFragment {
}

package com.netease.yq.common.adsdk.flutter.flutter_native;

import io.flutter.embedding.android.FlutterFragment;

/**
 * The Flutter fragment the ad SDK's Flutter pages are hosted in; FlutterNativeManager.createFragment
 * builds it on an engine cached by id.
 */
public class BaseFlutterFragment extends FlutterFragment {
}

// Stand-in for io.flutter.plugins.GeneratedPluginRegistrant, which the Flutter tool generates into an app: registers
// the app's Flutter plugins with each new FlutterEngine. The plugins are looked up by name, so this file compiles
// without the app.
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    private static final String[] PLUGINS = {
            "com.netease.loft.flutter.base_native_common_plugin.BaseNativeCommonPlugin",
            "com.netease.yq.common.adsdk.flutter.YQAdNativeChannelHandler",
    };

    public static void registerWith(FlutterEngine flutterEngine) {
        for (String name : PLUGINS) {
            try {
                flutterEngine.getPlugins().add((FlutterPlugin) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                Log.e(TAG, "Error registering plugin " + name, e);
            }
        }
    }
}

/*
 * Creates a new FlutterEngine on each call and starts its default Dart entrypoint right away, so
 * the returned engine is already running. Nothing is cached, and the caller owns the engine and
 * its release.
 */
package com.netease.avg.a13.common.flutter;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterTools {
    public static FlutterEngine getFlutterEngine(Context context) {
        // Instantiate a FlutterEngine.
        FlutterEngine flutterEngine = new FlutterEngine(context);

        // Start executing Dart code to pre-warm the FlutterEngine.
        flutterEngine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
        );

        return flutterEngine;
    }
}

// Stand-in for io.flutter.embedding.engine.renderer.FlutterUiDisplayListener (Flutter embedding): told when Flutter
// UI starts and stops being drawn (never here, since no frames render).
package io.flutter.embedding.engine.renderer;

public interface FlutterUiDisplayListener {
    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}

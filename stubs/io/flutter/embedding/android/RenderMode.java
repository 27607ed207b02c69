// Stand-in for io.flutter.embedding.android.RenderMode (Flutter embedding): how a FlutterView would draw.
package io.flutter.embedding.android;

public enum RenderMode {
    surface, texture, image
}

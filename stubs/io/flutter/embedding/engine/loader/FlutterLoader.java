// Stand-in for io.flutter.embedding.engine.loader.FlutterLoader (Flutter embedding): finds the Flutter assets; no
// native library or Dart snapshot is loaded here.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    private static final String DEFAULT_FLUTTER_ASSETS_DIR = "flutter_assets";

    public String findAppBundlePath() {
        return DEFAULT_FLUTTER_ASSETS_DIR;
    }

    public String getLookupKeyForAsset(String asset) {
        return DEFAULT_FLUTTER_ASSETS_DIR + "/" + asset;
    }
}

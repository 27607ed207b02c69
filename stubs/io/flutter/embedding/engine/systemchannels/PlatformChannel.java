// Stand-in for io.flutter.embedding.engine.systemchannels.PlatformChannel (Flutter embedding): holds the handler for
// the platform requests Dart makes (clipboard, system UI, sounds...). No Dart runs, so the handler is only kept.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.List;

public class PlatformChannel {
    private final DartExecutor dartExecutor;
    private PlatformMessageHandler platformMessageHandler;

    /**
     * The executor is only stored and no channel is opened, so nothing here ever calls the
     * handler; Flutter's PlatformChannel instead sets up a "flutter/platform" MethodChannel with a
     * JSON method codec on the executor and routes the calls arriving there to the handler.
     */
    public PlatformChannel(DartExecutor dartExecutor) {
        this.dartExecutor = dartExecutor;
    }

    public void setPlatformMessageHandler(PlatformMessageHandler platformMessageHandler) {
        this.platformMessageHandler = platformMessageHandler;
    }

    public PlatformMessageHandler getPlatformMessageHandler() {
        return platformMessageHandler;
    }

    public interface PlatformMessageHandler {
        void playSystemSound(SoundType soundType);

        void vibrateHapticFeedback(HapticFeedbackType feedbackType);

        void setPreferredOrientations(int androidOrientation);

        void setApplicationSwitcherDescription(AppSwitcherDescription description);

        void showSystemOverlays(List<SystemUiOverlay> overlays);

        void showSystemUiMode(SystemUiMode mode);

        void setSystemUiChangeListener();

        void restoreSystemUiOverlays();

        void setSystemUiOverlayStyle(SystemChromeStyle systemUiOverlayStyle);

        default void setFrameworkHandlesBack(boolean frameworkHandlesBack) {
        }

        void popSystemNavigator();

        CharSequence getClipboardData(ClipboardContentFormat format);

        void setClipboardData(String text);

        boolean clipboardHasStrings();

        void share(String text);
    }

    public enum SoundType {
        CLICK, ALERT
    }

    public enum HapticFeedbackType {
        STANDARD, LIGHT_IMPACT, MEDIUM_IMPACT, HEAVY_IMPACT, SELECTION_CLICK
    }

    public enum SystemUiOverlay {
        TOP_OVERLAYS, BOTTOM_OVERLAYS
    }

    public enum SystemUiMode {
        LEAN_BACK, IMMERSIVE, IMMERSIVE_STICKY, EDGE_TO_EDGE
    }

    public enum ClipboardContentFormat {
        PLAIN_TEXT
    }

    public enum Brightness {
        LIGHT, DARK
    }

    public static class AppSwitcherDescription {
        public final int color;
        public final String label;

        public AppSwitcherDescription(int color, String label) {
            this.color = color;
            this.label = label;
        }
    }

    public static class SystemChromeStyle {
        public final Integer statusBarColor;
        public final Brightness statusBarIconBrightness;
        public final Boolean systemStatusBarContrastEnforced;
        public final Integer systemNavigationBarColor;
        public final Brightness systemNavigationBarIconBrightness;
        public final Integer systemNavigationBarDividerColor;
        public final Boolean systemNavigationBarContrastEnforced;

        public SystemChromeStyle(Integer statusBarColor, Brightness statusBarIconBrightness,
                                 Boolean systemStatusBarContrastEnforced, Integer systemNavigationBarColor,
                                 Brightness systemNavigationBarIconBrightness, Integer systemNavigationBarDividerColor,
                                 Boolean systemNavigationBarContrastEnforced) {
            this.statusBarColor = statusBarColor;
            this.statusBarIconBrightness = statusBarIconBrightness;
            this.systemStatusBarContrastEnforced = systemStatusBarContrastEnforced;
            this.systemNavigationBarColor = systemNavigationBarColor;
            this.systemNavigationBarIconBrightness = systemNavigationBarIconBrightness;
            this.systemNavigationBarDividerColor = systemNavigationBarDividerColor;
            this.systemNavigationBarContrastEnforced = systemNavigationBarContrastEnforced;
        }
    }
}

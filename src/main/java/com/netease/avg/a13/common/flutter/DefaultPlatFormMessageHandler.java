/*
 * Answers Flutter's platform-channel requests for the app, acting only on clipboard requests
 * through ClipboardUtil and the global application context. Sound, haptics, navigation pop,
 * orientation, system UI, overlay style and share requests are accepted and ignored. Back handling
 * is passed to the interface's default behaviour.
 */
package com.netease.avg.a13.common.flutter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.util.ClipboardUtil;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.util.List;

class DefaultPlatFormMessageHandler implements PlatformChannel.PlatformMessageHandler {
    public DefaultPlatFormMessageHandler() {
    }

    @Override
    public void playSystemSound(@NonNull PlatformChannel.SoundType soundType) {

    }

    @Override
    public void vibrateHapticFeedback(@NonNull PlatformChannel.HapticFeedbackType feedbackType) {

    }

    /**
     * With this body empty, a pop request from Flutter does not close the screen.
     */
    @Override
    public void popSystemNavigator() {

    }

    @Override
    public void setPreferredOrientations(int androidOrientation) {

    }

    @Override
    public void setApplicationSwitcherDescription(@NonNull PlatformChannel.AppSwitcherDescription description) {

    }

    @Override
    public void showSystemOverlays(@NonNull List<PlatformChannel.SystemUiOverlay> overlays) {

    }

    @Override
    public void showSystemUiMode(@NonNull PlatformChannel.SystemUiMode mode) {

    }

    @Override
    public void restoreSystemUiOverlays() {

    }

    @Override
    public void setSystemUiChangeListener() {

    }

    @Override
    public void setClipboardData(@NonNull String text) {
        ClipboardUtil.setClipboard(AppConfig.sApplication, text);
    }

    @Override
    @Nullable
    public CharSequence getClipboardData(@Nullable PlatformChannel.ClipboardContentFormat format) {
        // The requested format is ignored, so the clipboard text is returned whatever format was
        // asked for.
        return ClipboardUtil.getText(AppConfig.sApplication);
    }

    @Override
    public boolean clipboardHasStrings() {
        // TextUtils.isEmpty treats null and an empty string alike, so a missing clip and an empty
        // text both report false.
        return !TextUtils.isEmpty(ClipboardUtil.getText(AppConfig.sApplication));
    }

    @Override
    public void share(@NonNull String text) {

    }

    @Override
    public void setSystemUiOverlayStyle(@NonNull PlatformChannel.SystemChromeStyle systemUiOverlayStyle) {

    }

    @Override
    public void setFrameworkHandlesBack(boolean frameworkHandlesBack) {
        PlatformChannel.PlatformMessageHandler.super.setFrameworkHandlesBack(frameworkHandlesBack);
    }
}

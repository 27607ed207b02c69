/*
 * Handles Flutter platform-channel requests for engines created by FlutterEngineManager, which
 * installs one shared instance on each of them. Only the three clipboard calls do work, each
 * through AndroidHelper with the application context; system UI, orientation, sound, haptic, share
 * and navigation requests are accepted and dropped.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.communication

import android.text.TextUtils

import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.ContextHelper

import io.flutter.embedding.engine.systemchannels.PlatformChannel

class DefaultPlatFormMessageHandler : PlatformChannel.PlatformMessageHandler {
    /**
     * Empty bodies here and below: the request is acknowledged with no change to system state.
     */
    override fun showSystemOverlays(overlays: List<PlatformChannel.SystemUiOverlay>) {

    }

    override fun restoreSystemUiOverlays() {

    }

    override fun setPreferredOrientations(androidOrientation: Int) {

    }

    override fun showSystemUiMode(mode: PlatformChannel.SystemUiMode) {

    }

    override fun popSystemNavigator() {

    }

    override fun vibrateHapticFeedback(feedbackType: PlatformChannel.HapticFeedbackType) {

    }

    override fun playSystemSound(soundType: PlatformChannel.SoundType) {

    }

    override fun share(text: String) {

    }

    override fun setSystemUiOverlayStyle(systemUiOverlayStyle: PlatformChannel.SystemChromeStyle) {

    }

    /**
     * The requested format is ignored; whatever AndroidHelper reads from the clipboard is returned
     * as is.
     */
    override fun getClipboardData(format: PlatformChannel.ClipboardContentFormat?): CharSequence? {
        return AndroidHelper.getClipboardData(ContextHelper.getAppContext())
    }

    /**
     * Both null and empty clipboard text count as having no strings.
     */
    override fun clipboardHasStrings(): Boolean {
        return !TextUtils.isEmpty(AndroidHelper.getClipboardData(ContextHelper.getAppContext()))
    }

    override fun setClipboardData(text: String) {
        AndroidHelper.copy2Clipboard(ContextHelper.getAppContext(), text)
    }

    override fun setApplicationSwitcherDescription(description: PlatformChannel.AppSwitcherDescription) {

    }

    override fun setSystemUiChangeListener() {

    }

    /**
     * Delegates to the interface's default implementation.
     */
    override fun setFrameworkHandlesBack(frameworkHandlesBack: Boolean) {
        super.setFrameworkHandlesBack(frameworkHandlesBack)
    }
}

// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.widget.VideoPlayListener: only the members the app calls.
// What the video player tells a reward or interstitial screen. Each screen overrides the events it hears, under
// its own names: onCompletion, onPause and onResume hand on to onComplete, onPaused and onResumed unless overridden.
package avg.widget;

import com.melsaro.sdk.util.ADError;

public interface VideoPlayListener {
    default void onPrepared() { }

    void start();

    /** Playback went on; duration is the video's length (ms). */
    default void onProgress(long duration) { }

    /** Playback went on; position is how far it has got (ms). */
    default void onPositionChanged(long position) { }

    default void onCompletion() { onComplete(); }

    default void onComplete() { }

    default void onPause() { onPaused(); }

    default void onPaused() { }

    default void onResume() { onResumed(); }

    default void onResumed() { }

    default void onBufferingStart() { }

    default void onBufferingEnd() { }

    default void onStop() { }

    void onError(ADError adError);
}

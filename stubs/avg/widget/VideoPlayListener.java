// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.widget.VideoPlayListener: only the members the app calls.
// What the video player tells an interstitial screen.
package avg.widget;

import com.melsaro.sdk.util.ADError;

public interface VideoPlayListener {
    void onPrepared();

    void start();

    /** Playback went on; duration is the video's length (ms). */
    void onProgress(long duration);

    void onCompletion();

    void onPause();

    void onResume();

    void onStop();

    void onError(ADError adError);
}

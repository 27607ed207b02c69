// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.video.VideoPlayListener: only the members the app calls.
// What the video player tells a reward screen.
package avg.video;

import com.melsaro.sdk.util.ADError;

public interface VideoPlayListener {
    void start();

    void onPaused();

    void onResumed();

    void onComplete();

    void onBufferingStart();

    void onBufferingEnd();

    void onPositionChanged(long position);

    void onError(ADError error);
}

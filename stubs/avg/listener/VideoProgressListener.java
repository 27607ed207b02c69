// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.listener.VideoProgressListener: only the members the app calls.
// The playback position, as a percentage and in ms of the duration.
package avg.listener;

public interface VideoProgressListener {
    void onProgress(int videoPercent, long videoPos, long videoDuration);
}

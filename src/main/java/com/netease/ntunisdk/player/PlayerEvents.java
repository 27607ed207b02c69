/*
 * Groups the callback interface for a video player's preparation, progress, buffering, info,
 * errors, seeking, start, pause, completion and release.
 */
package com.netease.ntunisdk.player;

public class PlayerEvents {
    public interface VideoEventListener {
    void onPrepared();
    void onProgress(int arg0);
    /**
     * onInfo and onError return a boolean, unlike the other callbacks.
     */
    boolean onInfo(int arg0, int arg1);
    void onBuffering();
    boolean onError(int arg0, int arg1);
    void onSeekComplete();
    void onRelease();
    void onStart();
    void onCompletion();
    void onPause();
    }
}

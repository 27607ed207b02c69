// Stand-in for the Youdao ad network SDK: com.youdao.sdk.other.MediaPlayerListener, only the members the app calls.
package com.youdao.sdk.other;

public interface MediaPlayerListener {
    void onLoadingChanged(boolean p0);
    void onCompletion(android.media.MediaPlayer p0);
    void onError(android.media.MediaPlayer p0, int p1, int p2);
    void onVideoSizeChanged(android.media.MediaPlayer p0, int p1, int p2);
    void onStateChanged(int p0);
    void onBufferingUpdate(android.media.MediaPlayer p0, int p1);
    void onPrepared(android.media.MediaPlayer p0);
}

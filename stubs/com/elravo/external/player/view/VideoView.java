// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.player.view.VideoView, only the members the app calls.
package com.elravo.external.player.view;

import android.net.Uri;
import com.elravo.external.player.IMediaPlayer;

/**
 * Getters answer zero or false and the player calls do nothing, so this stub plays no video,
 * unlike the SDK's real player view.
 */
public class VideoView extends android.widget.FrameLayout {
    public VideoView(android.content.Context p0) { super(p0); }
    public VideoView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public VideoView(android.content.Context p0, android.util.AttributeSet p1, int p2) { super(p0, p1, p2); }
    public int getCurrentBufferPercent() { return 0; }
    public long getCurrentPosition() { return 0L; }
    public long getDuration() { return 0L; }
    public boolean isPlaying() { return false; }
    public void pause() {  }
    public void release() {  }
    public void seekTo(long to) {  }
    public void setAspectRatio(int aspectRatio) {  }
    public void setMute(boolean mute) {  }
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {  }
    public void setOnErrorListener(IMediaPlayer.OnErrorListener errorListener) {  }
    public void setOnInfoListener(IMediaPlayer.OnInfoListener infoListener) {  }
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener preparedListener) {  }
    public void setVideoPath(String path) {  }
    public void setVideoURI(Uri videoUri) {  }
    public void setVolume(float leftVolume, float rightVolume) {  }
    public void start() {  }
    public void stop() {  }
}

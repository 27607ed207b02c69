/*
 * A VideoView that can switch into a picture-only mode, where every playback override returns
 * early or reports idle values instead of reaching the parent player. In that mode queries give 0
 * or false and commands and listener setters do nothing. The exception is setOnPreparedListener,
 * which posts an onPrepared call with a null player. The flag is checked on each call, so
 * setPicMode must come before setting listeners or a video source if those are to be skipped;
 * anything already passed to the parent stays in place.
 */
package com.netease.ntunisdk.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.elravo.common.ThreadManager;
import com.elravo.external.player.IMediaPlayer;
import com.elravo.external.player.view.VideoView;

public class SdkVideoView extends VideoView {

    // When set, the view shows a picture only and all playback calls are ignored.
    public boolean picMode;


    public SdkVideoView(Context context) {
        super(context);
        init();
    }

    public SdkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SdkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Empty. Each constructor calls it after the parent constructor, so setup shared by all three
     * belongs here.
     */
    public final void init() {

    }

    public void setPicMode(boolean picMode) {
        this.picMode = picMode;
    }

    @Override
    public int getCurrentBufferPercent() {
        // Reports zero in picture mode, as if nothing were buffered.
        if (picMode) {
            return 0;
        }
        return super.getCurrentBufferPercent();
    }

    @Override
    public long getCurrentPosition() {
        // Position and duration are both 0 in picture mode, so a progress value computed as
        // position divided by duration must guard against dividing by zero.
        if (picMode) {
            return 0L;
        }
        return super.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (picMode) {
            return 0L;
        }
        return super.getDuration();
    }

    @Override
    public boolean isPlaying() {
        // Returning false lets callers that poll isPlaying treat the picture as never playing.
        if (picMode) {
            return false;
        }
        return super.isPlaying();
    }

    @Override
    public void pause() {
        if (picMode) {
            return;
        }
        super.pause();
    }

    @Override
    public void release() {
        // Release is skipped as well, so a player the parent set up before picture mode was
        // switched on is not freed by this call.
        if (picMode) {
            return;
        }
        super.release();
    }

    @Override
    public void seekTo(long to) {
        // Seeks are dropped along with the other commands, and getCurrentPosition stays 0
        // afterwards.
        if (picMode) {
            return;
        }
        super.seekTo(to);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        if (picMode) {
            return;
        }
        super.setAspectRatio(aspectRatio);
    }

    @Override
    public void setMute(boolean mute) {
        if (picMode) {
            return;
        }
        super.setMute(mute);
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
        if (picMode) {
            return;
        }
        super.setOnCompletionListener(completionListener);
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener errorListener) {
        if (picMode) {
            return;
        }
        super.setOnErrorListener(errorListener);
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener infoListener) {
        if (picMode) {
            return;
        }
        super.setOnInfoListener(infoListener);
    }

    @Override
    public void setOnPreparedListener(final IMediaPlayer.OnPreparedListener preparedListener) {
        if (picMode) {

            // In picture mode report "prepared" right away, as there is nothing to load.
            ThreadManager.post(2, new Runnable() {
                @Override
                public void run() {
                    // A null listener is checked for here, whereas the normal path hands it to the
                    // parent unchecked.
                    if (preparedListener != null) {
                        // The listener receives no player object in picture mode, so it must not
                        // use its argument.
                        preparedListener.onPrepared(null);
                    }
                }
            });

            return;
        }
        super.setOnPreparedListener(preparedListener);
    }

    @Override
    public void setVideoPath(String path) {
        if (picMode) {
            return;
        }
        super.setVideoPath(path);
    }

    @Override
    public void setVideoURI(Uri videoUri) {
        if (picMode) {
            return;
        }
        super.setVideoURI(videoUri);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (picMode) {
            return;
        }
        super.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void start() {
        if (picMode) {
            return;
        }
        super.start();
    }

    @Override
    public void stop() {
        if (picMode) {
            return;
        }
        super.stop();
    }
}

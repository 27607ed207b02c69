/*
 * Keeps at most one MediaPlayer at a time. playUrl releases the old one, builds a new one and
 * prepares it asynchronously; it starts on prepare, releases itself on completion or error, and
 * then posts a message to the caller's handler. play and pause act on whatever player is current.
 * Messages are only sent once setHandler has been called.
 */
package com.netease.avg.a13.recording.waveview;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

/**
 * Plays one voice clip at a time for A13AudioPlayManager. The handler set by the caller gets
 * message 0 when a clip ends and 5 when it cannot be played, so the caller can reset its icon.
 */
public class AudioPlayer {
    public static final int MSG_COMPLETE = 0;
    public static final int MSG_ERROR = 5;

    private final Activity mContext;
    /**
     * When null, completion and error messages are dropped.
     */
    private Handler mHandler;
    /**
     * Null when idle; every terminal path goes through release, which nulls it.
     */
    private MediaPlayer mMediaPlayer;

    public AudioPlayer(Activity context) {
        mContext = context;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Stops what plays now and starts the url once it is prepared.
     */
    public void playUrl(Activity context, String url) {
        try {
            // Releasing first stops and frees any clip still playing, so two clips never overlap.
            release();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starting here rather than after prepareAsync is needed because the player is
                    // only ready once this callback fires.
                    mp.start();
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released before the handler is told, so the caller sees no
                    // current player when it reacts.
                    release();
                    sendMessage(MSG_COMPLETE);
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    release();
                    sendMessage(MSG_ERROR);
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener and send MSG_COMPLETE.
                    return true;
                }
            });
            mMediaPlayer.setDataSource(url);
            // Returns at once; a bad url or a network failure arrives later through onError.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Synchronous failures, such as setDataSource rejecting the url, become the same
            // MSG_ERROR as later errors.
            sendMessage(MSG_ERROR);
        }
    }

    public void play() {
        try {
            // Only resumes a paused player; before prepare or after release there is no player, so
            // nothing happens.
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        } catch (Exception e) {
            sendMessage(MSG_ERROR);
        }
    }

    public void pause() {
        try {
            // Pausing when nothing plays is a no-op, and failures here are dropped without a
            // message.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        } catch (Exception e) {
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (Exception e) {
            }
            // The field is cleared even if release threw, so the next playUrl starts clean.
            mMediaPlayer = null;
        }
    }

    private void sendMessage(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }
}

/*
 * Keeps at most one MediaPlayer in a static field, guarded by the class lock that both the static
 * and the instance methods take. setMediaData comes first, then setOnCompletionListener binds the
 * button; start, pause and stop drive playback. A failed prepare leaves no player, so the later
 * calls do nothing.
 */
package com.netease.avg.a13.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

/**
 * Plays one voice clip at a time (a role's audio); the play button shows selected while playing.
 */
public class MediaPlayerManager {

    private static final MediaPlayerManager sInstance = new MediaPlayerManager();
    private static MediaPlayer sPlayer;
    private static ImageView sPlayStatus;

    public static MediaPlayerManager getInstance() {
        return sInstance;
    }

    /** Prepares url for playing (blocking; call it off the main thread). */
    public static synchronized void setMediaData(Context context, String url) {
        // Releasing first means an empty url or a failed prepare leaves no player, and the
        // previous clip never keeps playing.
        release();
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            sPlayer = new MediaPlayer();
            sPlayer.setDataSource(url);
            sPlayer.prepare();
        } catch (Exception e) {
            release();
        }
    }

    /** The view whose selected state follows the playing state; unselected when the clip ends. */
    public static synchronized void setOnCompletionListener(final ImageView playStatus) {
        sPlayStatus = playStatus;
        // Only the current player gets the listener, so this must follow setMediaData; a later
        // setMediaData makes a new player without it.
        if (sPlayer != null) {
            sPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    setPlaying(false);
                }
            });
        }
    }

    private static void setPlaying(final boolean playing) {
        // view.post hands setSelected to the view's UI thread, whatever thread calls this; a null
        // view means nothing to update.
        final View view = sPlayStatus;
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setSelected(playing);
                }
            });
        }
    }

    public void start() {
        synchronized (MediaPlayerManager.class) {
            if (sPlayer != null) {
                sPlayer.start();
                setPlaying(true);
            }
        }
    }

    public void pause() {
        synchronized (MediaPlayerManager.class) {
            if (sPlayer != null && sPlayer.isPlaying()) {
                sPlayer.pause();
            }
            // The button is unselected even when nothing was playing.
            setPlaying(false);
        }
    }

    public boolean isPlaying() {
        synchronized (MediaPlayerManager.class) {
            return sPlayer != null && sPlayer.isPlaying();
        }
    }

    public static synchronized void stop() {
        if (sPlayer != null) {
            try {
                // MediaPlayer.stop throws in some states, for example when it was never started;
                // ignoring that lets release still run.
                sPlayer.stop();
            } catch (Exception ignored) {
            }
        }
        setPlaying(false);
        release();
    }

    private static void release() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }
}

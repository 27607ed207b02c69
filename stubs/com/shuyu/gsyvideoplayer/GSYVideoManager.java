// Stand-in for com.shuyu.gsyvideoplayer.GSYVideoManager (GSYVideoPlayer; not served): the single media player shared by
// all player views, handed on to android.media.MediaPlayer. Only one video plays at a time; a new one releases the
// previous one.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;

public class GSYVideoManager {
    private static final String TAG = "GSYVideoManager";
    private static GSYVideoManager sInstance;

    private MediaPlayer mediaPlayer;
    private StandardGSYVideoPlayer listener;
    private Surface surface;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public StandardGSYVideoPlayer listener() {
        return listener;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Starts preparing url for player; the player is told of prepared, completion and errors. */
    public void prepare(final StandardGSYVideoPlayer player, String url, Map<String, String> headers, boolean looping) {
        releaseMediaPlayer();
        listener = player;
        // This stub always builds an android.media.MediaPlayer, whereas the library picks its
        // player through a player factory whose default is ijkplayer.
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        try {
            Context context = player.getContext();
            mp.setDataSource(context, Uri.parse(url), headers);
            mp.setLooping(looping);
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer m) {
                    if (m != mediaPlayer) {
                        return;
                    }
                    m.start();
                    player.onPrepared();
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    if (m == mediaPlayer) {
                        player.onAutoCompletion();
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer m, int what, int extra) {
                    if (m == mediaPlayer) {
                        player.onError(what, extra);
                    }
                    return true;
                }
            });
            mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer m, int percent) {
                    if (m == mediaPlayer) {
                        player.onBufferingUpdate(percent);
                    }
                }
            });
            mp.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "prepare failed: " + url, e);
            player.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (RuntimeException e) {
                Log.w(TAG, "setSurface failed", e);
            }
        }
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (RuntimeException e) {
                Log.w(TAG, "pause failed", e);
            }
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (RuntimeException e) {
                Log.w(TAG, "start failed", e);
            }
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer mp = mediaPlayer;
            mediaPlayer = null;
            try {
                mp.release();
            } catch (RuntimeException e) {
                Log.w(TAG, "release failed", e);
            }
        }
    }

    /** Stops and releases the playing video and resets its view. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        StandardGSYVideoPlayer player = manager.listener;
        manager.listener = null;
        manager.releaseMediaPlayer();
        if (player != null) {
            player.onCompletion();
        }
    }

    public static void onPause() {
        StandardGSYVideoPlayer player = instance().listener;
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        StandardGSYVideoPlayer player = instance().listener;
        if (player != null) {
            player.onVideoResume();
        }
    }
}

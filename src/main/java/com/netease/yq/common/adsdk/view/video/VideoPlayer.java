/*
 * Wraps one NELivePlayer made in the constructor and installs its own listeners on it. They update
 * mState, then pass each event to whichever caller listener is set at that moment, so listeners
 * can be set or replaced at any time. The call order is bindView (subclass attaches the output
 * surface), then setFilePath, then play once onPrepared has come. Because the player is created
 * only in the constructor, an instance cannot play again after release.
 */
package com.netease.yq.common.adsdk.view.video;

import android.widget.FrameLayout;

import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.yq.common.adsdk.tools.log.AdLog;

/**
 * 广告视频播放器的公共部分：包一层 NELivePlayer，记录播放状态，转发准备、完成、出错与信息回调。
 * 子类负责把画面接到 SurfaceView 或 TextureView 上（bindView）。
 */
public abstract class VideoPlayer {
    private static final String TAG = "VideoPlayer";

    public enum State {
        IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, ERROR, END
    }

    public interface OnPreparedListener {
        void onPrepared(VideoPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(VideoPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(VideoPlayer player);
    }

    /**
     * Created once in the constructor and never replaced. Subclasses hand it their display or
     * surface.
     */
    protected NELivePlayer mMediaPlayer;
    /**
     * Set by subclasses in bindView.
     */
    protected FrameLayout mParent;
    protected State mState = State.IDLE;
    /**
     * Remembers the last setMute value so it can be applied again once the source is prepared.
     */
    protected boolean mMute;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private NELivePlayer.OnInfoListener onInfoListener;
    /**
     * Receives the player's raw error codes. onErrorListener only gets this wrapper.
     */
    private NELivePlayer.OnErrorListener onMediaErrorListener;

    public VideoPlayer() {
        mMediaPlayer = NELivePlayer.create();
        mMediaPlayer.setOnPreparedListener(new NELivePlayer.OnPreparedListener() {
            @Override
            public void onPrepared(NELivePlayer player) {
                mState = State.PREPARED;
                // Re-applies the remembered mute value to the newly prepared source.
                mMediaPlayer.setMute(mMute);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(VideoPlayer.this);
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new NELivePlayer.OnCompletionListener() {
            @Override
            public void onCompletion(NELivePlayer player) {
                mState = State.COMPLETED;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(VideoPlayer.this);
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new NELivePlayer.OnErrorListener() {
            @Override
            public boolean onError(NELivePlayer player, int what, int extra) {
                mState = State.ERROR;
                AdLog.e(TAG, "onError what=" + what + " extra=" + extra);
                // Both error listeners are told. The error counts as handled if either one returns
                // true.
                boolean handled = onMediaErrorListener != null && onMediaErrorListener.onError(player, what, extra);
                if (onErrorListener != null) {
                    // onErrorListener is the left side of the ||, so it always runs, even when the
                    // media listener has already handled the error.
                    handled = onErrorListener.onError(VideoPlayer.this) || handled;
                }
                return handled;
            }
        });
        mMediaPlayer.setOnInfoListener(new NELivePlayer.OnInfoListener() {
            @Override
            public boolean onInfo(NELivePlayer player, int what, int extra) {
                // Unhandled when no info listener is set.
                return onInfoListener != null && onInfoListener.onInfo(player, what, extra);
            }
        });
    }

    /** Adds the video surface to parent at position. */
    public abstract void bindView(FrameLayout parent, int position);

    /** Sets the source and starts preparing; onPrepared follows. */
    public void setFilePath(String path) throws Exception {
        // If setDataSource throws, the state and preparation stay as they were and the exception
        // reaches the caller.
        mMediaPlayer.setDataSource(path);
        mState = State.INITIALIZED;
        mMediaPlayer.prepareAsync();
        mState = State.PREPARING;
    }

    public void play() {
        // Sets STARTED without checking the current state.
        mMediaPlayer.start();
        mState = State.STARTED;
    }

    public void pause() {
        // Pausing works only from STARTED, and in any other state this does nothing.
        if (mState == State.STARTED) {
            mMediaPlayer.pause();
            mState = State.PAUSED;
        }
    }

    public void reset() {
        mMediaPlayer.reset();
        // Back to IDLE, so setFilePath is needed again before play.
        mState = State.IDLE;
    }

    public void release() {
        mMediaPlayer.release();
        // END is final: no method here creates a new player.
        mState = State.END;
    }

    public void setMute(boolean mute) {
        mMute = mute;
        mMediaPlayer.setMute(mute);
    }

    public void setLooping(boolean looping) {
        // true becomes -1 and false becomes 0 for the player's setLooping.
        mMediaPlayer.setLooping(looping ? -1 : 0);
    }

    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    public State getState() {
        return mState;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(NELivePlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnMediaErrorListener(NELivePlayer.OnErrorListener listener) {
        onMediaErrorListener = listener;
    }
}

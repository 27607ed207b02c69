/*
 * A tap switches between startPlay and stopPlay. The MediaPlayer and the playing view are static
 * and shared by every bar, so starting one bar stops the other and releases its player first.
 * While a clip plays, a main-thread runnable lowers the shown seconds once a second. Stopping or
 * finishing cancels that runnable and shows the full length again. bindData keeps a recycled bar
 * in step with its new clip.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;

/**
 * The voice bar of a dynamic: shows the clip length and plays or stops the clip on a tap, counting
 * the seconds down while it plays. Only one bar plays at a time.
 */
public class VoicePlayLineView1 extends LinearLayout {
    /**
     * Shared by all instances; stopPlay releases sMediaPlayer only from the view stored here.
     */
    private static VoicePlayLineView1 sPlayingView;
    private static MediaPlayer sMediaPlayer;

    private TextView mDurationText;
    private ImageView mPlayIcon;
    private int mId;
    private String mUrl;
    private long mDuration;
    /**
     * Seconds shown during playback, counted down from mDuration by the tick.
     */
    private long mLeft;
    private boolean mPlaying;
    private boolean mScrollNoStop;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            // Example: a 3-second clip shows 2, 1 and 0 on the following ticks and stops
            // rescheduling at 0; the count never drops below 0.
            mLeft = Math.max(0, mLeft - 1);
            showDuration(mLeft);
            if (mLeft > 0) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public VoicePlayLineView1(Context context) {
        this(context, null);
    }

    public VoicePlayLineView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.voice_play_line_view_layout, this);
        mDurationText = findViewById(R.id.voice_time);
        mPlayIcon = findViewById(R.id.voice_play);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlaying) {
                    stopPlay();
                } else {
                    startPlay();
                }
            }
        });
    }

    /**
     * @param id       id of the dynamic the clip belongs to
     * @param url      the clip
     * @param duration its length in seconds
     */
    public void bindData(int id, String url, long duration) {
        // A recycled bar bound to a different dynamic or url stops first, so the old clip does not
        // keep playing under the new row. Rebinding the same clip while it plays leaves the
        // countdown on screen.
        if (mPlaying && (mId != id || !TextUtils.equals(mUrl, url))) {
            stopPlay();
        }
        mId = id;
        mUrl = url;
        mDuration = duration;
        if (!mPlaying) {
            showDuration(duration);
        }
    }

    /**
     * With true, the clip keeps playing while the list scrolls the bar out of sight.
     */
    public void setScrollNoStop(boolean scrollNoStop) {
        mScrollNoStop = scrollNoStop;
    }

    /**
     * Stops playing and shows the full length again.
     */
    public void resetStatus() {
        stopPlay();
    }

    private void showDuration(long seconds) {
        if (mDurationText != null) {
            mDurationText.setText(seconds + "\"");
        }
    }

    private void startPlay() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // Stops the other bar so its icon and countdown reset along with the shared player.
        if (sPlayingView != null && sPlayingView != this) {
            sPlayingView.stopPlay();
        }
        releasePlayer();
        try {
            sMediaPlayer = new MediaPlayer();
            sMediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            sMediaPlayer.setDataSource(mUrl);
            // prepareAsync returns at once and playback begins only here, so the countdown below
            // can start before the sound does.
            sMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            sMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                }
            });
            sMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad url or a failed player setup ends here, and nothing is marked as playing.
            releasePlayer();
            return;
        }
        sPlayingView = this;
        mPlaying = true;
        mLeft = mDuration;
        if (mPlayIcon != null) {
            mPlayIcon.setSelected(true);
        }
        mHandler.postDelayed(mTickRunnable, 1000);
    }

    private void stopPlay() {
        mHandler.removeCallbacks(mTickRunnable);
        // A bar that does not own the player only resets its own state and leaves the shared
        // player alone.
        if (sPlayingView == this) {
            releasePlayer();
            sPlayingView = null;
        }
        mPlaying = false;
        if (mPlayIcon != null) {
            mPlayIcon.setSelected(false);
        }
        showDuration(mDuration);
    }

    private static void releasePlayer() {
        if (sMediaPlayer != null) {
            try {
                sMediaPlayer.stop();
            } catch (Exception e) {
            }
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window stops playback unless setScrollNoStop(true) asked to keep it going.
        if (!mScrollNoStop) {
            stopPlay();
        }
    }
}

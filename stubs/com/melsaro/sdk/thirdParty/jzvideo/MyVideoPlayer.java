// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer (the SDK's ad video player), only the members the app calls.
// Plays an ad's video (AdModel.videoUrl) in an android.widget.VideoView, with a cover image r (the ad's first
// image) shown when the video has stopped. x sets it up for a reward screen, E for an interstitial (which starts
// at once); K mutes or unmutes; O stops and lets go of the video. Listeners hear start, progress (every 500 ms),
// completion, pause/resume and errors; the cache-complete callback runs once the video is ready to play.
package com.melsaro.sdk.thirdParty.jzvideo;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import avg.interaction.AdInteractionHelper;
import avg.listener.VideoProgressListener;

import com.bumptech.glide.Glide;
import com.melsaro.sdk.core.AdInfoSource;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.util.ADError;
import com.solraren.sdk.basic.itf.BYBaseCallBack;

public class MyVideoPlayer extends FrameLayout {
    /** The cover shown over the stopped video. */
    public ImageView r;
    private final VideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdModel ad;
    private boolean muted;
    private boolean started;
    private boolean paused;
    private MediaPlayer mediaPlayer;
    private avg.widget.VideoPlayListener rewardListener;
    private avg.widget.VideoPlayListener interstitialListener;
    private VideoProgressListener progressListener;
    private BYBaseCallBack cacheCompleteListener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !videoView.isPlaying()) return;
            long pos = videoView.getCurrentPosition();
            long duration = videoView.getDuration();
            int percent = duration > 0 ? (int) (pos * 100 / duration) : 0;
            if (progressListener != null) progressListener.onProgress(percent, pos, duration);
            if (rewardListener != null) rewardListener.onPositionChanged(pos);
            if (interstitialListener != null) interstitialListener.onProgress(duration);
            handler.postDelayed(this, 500);
        }
    };

    public MyVideoPlayer(android.content.Context p0) { this(p0, null); }
    public MyVideoPlayer(android.content.Context p0, android.util.AttributeSet p1) {
        super(p0, p1);
        videoView = new VideoView(p0);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        r = new ImageView(p0);
        r.setScaleType(ImageView.ScaleType.CENTER_CROP);
        r.setVisibility(View.GONE);
        addView(r, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                applyVolume();
                if (interstitialListener != null) interstitialListener.onPrepared();
                if (cacheCompleteListener != null) cacheCompleteListener.call();
                if (!paused) play();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(ticker);
                if (rewardListener != null) rewardListener.onComplete();
                if (interstitialListener != null) interstitialListener.onCompletion();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(new ADError(302, "video play error, what = " + what + ", extra = " + extra));
                return true;
            }
        });
    }

    /** Binds the player to the screen it plays in. */
    public void y(Activity p0) { }

    /** Sets the player up for a reward screen; startVideo plays it. */
    public void x(Activity activity, AdInfoSource source, AdModel ad, boolean muted, avg.widget.VideoPlayListener listener, View.OnTouchListener touchListener) {
        this.ad = ad;
        this.muted = muted;
        this.rewardListener = listener;
        setUp(touchListener);
    }

    /** Sets the player up for an interstitial and plays it. */
    public void E(AdInteractionHelper helper, AdInfoSource source, AdModel ad, boolean muted, avg.widget.VideoPlayListener listener, View.OnTouchListener touchListener) {
        this.ad = ad;
        this.muted = muted;
        this.interstitialListener = listener;
        setUp(touchListener);
        startVideo();
    }

    private void setUp(View.OnTouchListener touchListener) {
        if (touchListener != null) {
            videoView.setOnTouchListener(touchListener);
        }
        if (ad != null && ad.imageUrls != null && !ad.imageUrls.isEmpty()) {
            Glide.with(getContext()).load(ad.imageUrls.get(0)).into(r);
        }
    }

    public void setCacheCompleteListener(BYBaseCallBack p0) { cacheCompleteListener = p0; }

    public void setVideoProgressListener(VideoProgressListener listener) { progressListener = listener; }

    /** Mutes (true) or unmutes (false) the video. */
    public void K(boolean p0) {
        muted = p0;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void startVideo() {
        if (ad == null || TextUtils.isEmpty(ad.videoUrl)) {
            fail(new ADError(303, "no video url"));
            return;
        }
        synchronized (Jzvd.class) {
            Jzvd.current = this;
        }
        r.setVisibility(View.GONE);
        paused = false;
        videoView.setVideoURI(Uri.parse(ad.videoUrl));
    }

    private void play() {
        synchronized (Jzvd.class) {
            // Resume positions here live only in the in-memory map of this stub and are lost with
            // the process, whereas JZVideo keeps saved progress in SharedPreferences.
            Long saved = Jzvd.SAVED_PROGRESS.get(ad.videoUrl);
            if (saved != null) videoView.seekTo(saved.intValue());
        }
        videoView.start();
        if (!started) {
            started = true;
            if (rewardListener != null) rewardListener.start();
            if (interstitialListener != null) interstitialListener.start();
        }
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    void pauseVideo() {
        paused = true;
        if (videoView.isPlaying()) {
            synchronized (Jzvd.class) {
                Jzvd.SAVED_PROGRESS.put(ad.videoUrl, (long) videoView.getCurrentPosition());
            }
            videoView.pause();
        }
        handler.removeCallbacks(ticker);
        if (rewardListener != null) rewardListener.onPaused();
        if (interstitialListener != null) interstitialListener.onPause();
    }

    void resumeVideo() {
        if (!paused) return;
        paused = false;
        if (mediaPlayer != null) play();
        if (rewardListener != null) rewardListener.onResumed();
        if (interstitialListener != null) interstitialListener.onResume();
    }

    private void fail(ADError error) {
        handler.removeCallbacks(ticker);
        if (rewardListener != null) rewardListener.onError(error);
        if (interstitialListener != null) interstitialListener.onError(error);
    }

    /** Stops the video and lets it go. */
    public void O() {
        handler.removeCallbacks(ticker);
        videoView.stopPlayback();
        mediaPlayer = null;
        synchronized (Jzvd.class) {
            if (Jzvd.current == this) Jzvd.current = null;
        }
        if (interstitialListener != null) interstitialListener.onStop();
    }
}

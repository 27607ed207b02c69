/*
 * Runs a full-screen rewarded video ad. initAd starts a load timeout, reads the ad model and
 * volume flag from the launching intent, binds views and hands playback to the video player with
 * an event listener. Static listener and callback fields carry show, exposure, click, cache,
 * completion, reward, close and error events out of the activity. A Timer thread posts one-second
 * ticks to a main-looper handler, which counts down until the first unpaused progress report
 * cancels it, or finishes with an error when it runs out. Progress reports drive the countdown
 * text, the ring, the skip area and the early close button, and completion swaps in the end card
 * and grants the reward. The paused flag, set from the lifecycle and from the close dialog,
 * freezes both the timeout and progress handling.
 */
package com.melsaro.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import avg.anim.AnimatorBuilder;
import avg.interaction.AdInteractionHelper;
import avg.util.AdCallbackUtil;
import avg.util.AdLogger;
import avg.util.CallbackHandler;
import avg.util.InteractionBinder;
import avg.widget.ClickManager;
import avg.widget.VideoPlayListener;
import avg.listener.CloseCallback;
import avg.listener.VideoProgressListener;
import avg.image.ImageLoadListener;
import avg.image.ImageLoader;
import avg.imagetarget.ImageTarget;
import avg.exception.ExceptionUtil;
import avg.config.AdConfig;
import avg.dialog.CloseDialog;

import com.solraren.sdk.R;
import com.solraren.sdk.basic.device.BYDisplay;
import com.solraren.sdk.basic.itf.BYAbsCallBack;
import com.solraren.sdk.basic.itf.BYBaseCallBack;
import com.solraren.sdk.basic.util.BYStringUtil;
import com.melsaro.sdk.core.AdInfoSource;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.model.DownloadParams;
import com.melsaro.sdk.core.rewardvideo.RewardVideoADListener;
import com.melsaro.sdk.core.widget.MyCircleProgress;
import com.melsaro.sdk.downloads.DownloadManager;
import com.melsaro.sdk.thirdParty.animator.Techniques;
import com.melsaro.sdk.thirdParty.glide.load.DataSource;
import com.melsaro.sdk.thirdParty.glide.load.engine.GlideException;
import com.melsaro.sdk.thirdParty.jzvideo.Jzvd;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;
import com.melsaro.sdk.util.ADError;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseRewardActivity extends Activity {

    /**
     * Created in initAd; binds the root layout's click area once playback starts and is released
     * when the end card appears.
     */
    private InteractionBinder rewardHelper;
    /**
     * These are static, so one value is shared by every instance and outlives the activity;
     * onDestroy clears only startCallback.
     */
    public static AdInfoSource adManager;
    public static RewardVideoADListener rewardListener;
    public static BYBaseCallBack startCallback;
    public static BYBaseCallBack closeCallback;

    public static long lastTime = 0L;
    private Timer timeOutTimer;
    private TimerTask timeOutTask;
    /**
     * Seconds left in the video, recomputed on each unpaused progress report for the countdown
     * text.
     */
    private long remainingSeconds;
    /**
     * Timeout countdown in whole seconds; initAd replaces the default of 15 with the configured
     * video timeout divided by 1000, and each timer tick decrements it.
     */
    private int waitSeconds = 15;

    /**
     * Extra values sent with every click to the interaction helper; touch handlers set fromAction
     * to 2 before each call, and onDestroy clears the map.
     */
    protected HashMap<String, Integer> clickParams = new HashMap<>();

    // 每秒倒计时一次，超时则关闭并回调错误
    private final Handler.Callback timeOutCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            try {
                int what = msg.what;
                // Only what 1, the value startTimeoutTimer posts, is handled; returning true marks
                // every message as handled.
                if (what == 1) {
                    if (!paused) {
                        // Ticks that arrive while paused don't count, so time behind the close
                        // dialog or in the background never ends the load. Example: a 15000 ms
                        // config gives 15, so after 15 unpaused ticks about a second apart the
                        // activity fails with code 318.
                        waitSeconds--;
                        AdLogger.debug("timeOut waitSec == " + waitSeconds);
                        if (waitSeconds <= 0) {
                            // The timer is stopped before finishing so it posts no further ticks
                            // that would report the error again.
                            cancelTimeout();
                            ADError error = new ADError(318, "激励视频加载超时,waitSec = " + waitSeconds);
                            finishWithError(error);
                        }
                    } else {
                        AdLogger.warn("视频已暂停，倒计时同步暂停");
                    }
                }
            } catch (Throwable t) {
            }
            return true;
        }
    };

    /**
     * The TimerTask runs on the Timer's own thread and posts here; the handler is built on the
     * main looper, so the countdown and finish run on the UI thread.
     */
    private final Handler handler = new CallbackHandler(timeOutCallback, Looper.getMainLooper());

    AdModel adData;
    boolean volumeOn;
    AdInteractionHelper adInteraction;
    boolean videoStarted;
    /**
     * Makes the skip area slide in only on the first progress report past 100 ms.
     */
    boolean firstProgress = true;
    /**
     * Set by pauseVideo and cleared by resumeVideo; while it is true, timeout ticks and progress
     * reports are skipped.
     */
    boolean paused = false;
    /**
     * These keep onADExposure and onReward to at most one call per activity instance, even if
     * start or completion fire again.
     */
    boolean exposureReported = false;
    boolean rewarded = false;

    RelativeLayout rootLayout, endRoot, volumeLayout, skipLayout, infoLayout;
    MyCircleProgress progressRing;
    MyVideoPlayer videoPlayer;
    LinearLayout downloadLayout;
    ImageView logoImage, secondaryLogo, coverImage, endIcon, volumeButton, closeButton, leftCloseButton;
    TextView sourceText, secondarySource,countdownText,titleText, detailText, endTitle, endDetail;
    Button actionButton, sectionButton;

    /**
     * 封装错误的逻辑，因为至少有3中错误需要关闭
     *
     * @param error 错误信息
     */
    private void finishWithError(ADError error) {
        // Reports the error through the interaction helper, then finishes; both sit in one try, so
        // finish runs only if the report returns normally.
        try {
            AdInteractionHelper.notifyError(adManager, rewardListener, error);
            finish();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // 下载六要素展示
    private synchronized void setupDownloadView() {
        // Builds the parameters for the download info row inside downloadLayout, with wrap-content
        // size and a 3 dp top margin, and hands them to the download manager with the ad model.
        // The player's start callback calls it; synchronized stops two calls from building the row
        // at the same time.
        try {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, BYDisplay.dp2px(3), 0, 0);
            DownloadParams params = new DownloadParams();
            params.container = downloadLayout;
            params.layoutParams = layoutParams;
            params.clickCallback = new BYAbsCallBack<Integer>() {
                @Override
                public void invoke(Integer progress) {
                    AdLogger.debug("[BaseRewardActivity ] 点击了下载六要素");
                }
            };
            // Touches on the download row count as ad clicks only when the whole ad area is
            // clickable, tagged fromAction 2 like the other touch handlers.
            if (adData.fullAreaClickable) {
                params.touchListener = new ClickManager.TouchListener() {
                    @Override
                    public void onTouched(View view, MotionEvent event) {
                        try {
                            if (clickParams != null) {
                                clickParams.put("fromAction", 2);
                            }
                            adInteraction.handleClick(clickParams, event, adData, view, rewardListener);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                };
            }

            DownloadManager.showDownloadInfo(adData,params);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    //点击区域
    private void bindClickArea() {
        // Hooks the root layout into the binder with the shared touch listener; the callback
        // passes a reported click on to onADClicked. It runs once playback starts, and showEndCard
        // releases the binder.
        try {
            if (rewardHelper != null) {
                rewardHelper.bind(adInteraction, adData, rootLayout, touchListener, new BYBaseCallBack() {
                    @Override
                    public void call() {
                        if (rewardListener != null) {
                            rewardListener.onADClicked();
                        }
                    }
                });
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void closeAd() {
        // Notifies closeCallback, then onADClose; finish sits in its own try, so the activity
        // still closes when a callback throws.
        try {
            if (closeCallback != null) closeCallback.call();
            if (rewardListener != null) rewardListener.onADClose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            this.finish();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        // Looks up the end card, source, logo, close and download views, then fills text and
        // images from adData. An empty title, description or icon URL hides both the in-video and
        // end-card view for it, while an empty source leaves the text as it is.
        try {
            endRoot = (RelativeLayout) findViewById(R.id.rl_rev_end);
            endTitle = (TextView) findViewById(R.id.tv_rev_title);
            endDetail = (TextView) findViewById(R.id.tv_rev_detail);
            endIcon = (ImageView) findViewById(R.id.iv_rev_end_icon);
            sectionButton = (Button) findViewById(R.id.btn_rev_section);
            sourceText = (TextView) findViewById(R.id.tv_rev_source);
            logoImage = (ImageView) findViewById(R.id.iv_rev_logo);
            closeButton = (ImageView) findViewById(R.id.iv_arp_close);
            leftCloseButton = (ImageView) findViewById(R.id.iv_arp_close_left);
            secondaryLogo = (ImageView) findViewById(R.id.iv_rsi_logo);
            secondarySource = (TextView) findViewById(R.id.tv_rsi_source);
            downloadLayout = (LinearLayout) findViewById(R.id.ll_rde_download);
            rootLayout = (RelativeLayout) findViewById(R.id.rl_reward_root);
            if (adData != null) {
                String iconUrl = adData.iconUrl;
                String logoUrl = adData.logoUrl;
                String title = adData.title;
                String description = adData.description;
                String adSource = adData.adSource;
                if (BYStringUtil.isEmpty(title)) {
                    titleText.setVisibility(View.GONE);
                    endTitle.setVisibility(View.GONE);
                } else {
                    titleText.setText(title);
                    endTitle.setText(title);
                }
                if (BYStringUtil.isEmpty(description)) {
                    detailText.setVisibility(View.GONE);
                    endDetail.setVisibility(View.GONE);
                } else {
                    detailText.setText(description);
                    endDetail.setText(description);
                }
                if (!BYStringUtil.isEmpty(adSource)) {
                    sourceText.setText(adSource);
                    secondarySource.setText(adSource);
                }
                if (BYStringUtil.isEmpty(iconUrl)) {
                    coverImage.setVisibility(View.GONE);
                    endIcon.setVisibility(View.GONE);
                } else {
                    try {
                        ImageLoader.with(this).load(iconUrl).into(coverImage);
                        ImageLoader.with(this).load(iconUrl).into(endIcon);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                // Both logo views are made visible first; each hides only itself if its own load
                // fails and shows itself again when ready.
                if (!BYStringUtil.isEmpty(logoUrl)) {
                    try {
                        logoImage.setVisibility(View.VISIBLE);
                        secondaryLogo.setVisibility(View.VISIBLE);
                        ImageLoader.with(this).load(logoUrl).listener(new ImageLoadListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                                if (logoImage != null) {
                                    logoImage.setVisibility(View.GONE);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target,
                                    DataSource dataSource, boolean isFirstResource) {
                                if (logoImage != null) {
                                    logoImage.setVisibility(View.VISIBLE);
                                }
                                return false;
                            }
                        }).into(logoImage);
                        ImageLoader.with(this).load(logoUrl).listener(new ImageLoadListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                                if (secondaryLogo != null) {
                                    secondaryLogo.setVisibility(View.GONE);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target,
                                    DataSource dataSource, boolean isFirstResource) {
                                if (secondaryLogo != null) {
                                    secondaryLogo.setVisibility(View.VISIBLE);
                                }
                                return false;
                            }
                        }).into(secondaryLogo);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                // Interaction type 2 gets download labels on both buttons; every other value gets
                // detail labels.
                if (adData.interactionType == 2) {
                    actionButton.setText("下载");
                    sectionButton.setText("立即下载");
                } else {
                    actionButton.setText("详情");
                    sectionButton.setText("查看详情");
                }
            }
            if (adInteraction != null) {
                adInteraction.bindRootView(rootLayout);
            }
            actionButton.setOnTouchListener(touchListener);
            sectionButton.setOnTouchListener(touchListener);
            // The skip area and end card count as ad clicks only when the ad allows full-area
            // clicks; the two buttons always do.
            if (adData.fullAreaClickable) {
                skipLayout.setOnTouchListener(touchListener);
                endRoot.setOnTouchListener(touchListener);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void pauseVideo() {
        // Clears the player's saved progress, pauses playback and sets paused, which freezes the
        // timeout and progress handling until resumeVideo.
        try {
            Jzvd.clearSavedProgress(this, null);
            Jzvd.goOnPlayOnPause();
            paused = true;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void resumeVideo() {
        // Resumes the player and clears paused, so ticks and progress reports count again.
        try {
            Jzvd.goOnPlayOnResume();
            paused = false;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void showEndCard() {
        // Runs on completion. It stops the timeout, grants the reward unless it was already
        // granted or no listener is set, releases the click binder, hides the playback controls,
        // and shows the right close button and the end card. The section button then pulses
        // without end, because repeat -1 loops and each cycle lasts 1200 ms.
        try {
            cancelTimeout();
            if (rewardListener != null && !rewarded) {
                rewardListener.onReward();
                rewarded = true;
            } else {
                AdLogger.warn("showEnd() listener = " + rewardListener + "  or hasRewarded");
            }
            if (rewardHelper != null) {
                rewardHelper.release();
            }
            closeButton.setVisibility(View.VISIBLE);
            leftCloseButton.setVisibility(View.GONE);
            skipLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
            videoPlayer.O();
            videoPlayer.r.setVisibility(View.VISIBLE);
            endRoot.setVisibility(View.VISIBLE);
            AnimatorBuilder.with(Techniques.Pulse)
                    .repeat(-1)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .duration(1200)
                    .playOn(sectionButton);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void startTimeoutTimer() {
        // Reuses an existing Timer and task, or creates them; the task posts what 1 to the handler
        // every second after a one-second delay.
        try {
            AdLogger.debug("startTimeOutCounting");
            if (this.timeOutTimer == null) timeOutTimer = new Timer();
            if (this.timeOutTask == null) {
                this.timeOutTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                };
            }
            timeOutTimer.schedule(timeOutTask, 1000, 1000);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void cancelTimeout() {
        // Cancels and purges the timer and drops both references, because a cancelled Timer or an
        // already scheduled TimerTask can't be scheduled again; repeated calls find nothing left
        // to cancel.
        try {
            if (timeOutTimer != null) {
                timeOutTimer.cancel();
                timeOutTimer.purge();
                timeOutTimer = null;
            }
            if (timeOutTask != null) {
                timeOutTask.cancel();
                timeOutTask = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void updateVolumeIcon() {
        // Shows the off icon when volumeOn is false and the on icon otherwise.
        try {
            volumeButton.setBackgroundResource(!volumeOn ? R.drawable.mery_ic_express_volume_off : R.drawable.mery_ic_express_volume_on);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void resetProgress() {
        // Sets the ring's colours and puts it at 0 before playback; progress reports then set it
        // to the video percentage.
        try {
            progressRing.setBackGroundColor(ContextCompat.getColor(this, R.color.mery_dark_gray));
            progressRing.setRingBackgroundColor(ContextCompat.getColor(this, R.color.mery_light_gray));
            progressRing.setProgressColor(ContextCompat.getColor(this, R.color.mery_white));
            progressRing.setProgress(0);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void initAd() {
        try {
            if (rewardListener != null) {
                rewardListener.onADShow();
                AdLogger.info("listener == " + rewardListener.toString());
            }
            int timeout = AdConfig.getInstance().getVideoTimeout();
            // The timeout starts before the intent is read, so a slow player still fails after the
            // configured time; a timeout under 1000 ms gives 0 seconds and starts no timer at all.
            waitSeconds = timeout / 1000;
            if (waitSeconds > 0) {
                startTimeoutTimer();
            }
            Intent intent = getIntent();
            // The ad model and volume flag come from the intent extras data and volumeEnable, with
            // volume on by default; adData and adInteraction must be set before bindViews, which
            // reads both.
            adData = (AdModel) intent.getSerializableExtra("data");
            volumeOn = intent.getBooleanExtra("volumeEnable", true);
            adInteraction = new AdInteractionHelper(this);
            rewardHelper = new InteractionBinder(this);
            bindViews();
            // Controls stay hidden until playback. start shows info and volume, progress shows
            // skip and the left close, and the end card shows the right close.
            closeButton.setVisibility(View.GONE);
            leftCloseButton.setVisibility(View.GONE);
            skipLayout.setVisibility(View.INVISIBLE);
            infoLayout.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
            resetProgress();
            updateVolumeIcon();
            volumeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player gets the volume state from before the flip, and the icon then
                    // follows the new state.
                    videoPlayer.K(volumeOn);
                    volumeOn = !volumeOn;
                    updateVolumeIcon();
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdLogger.warn("onADClose ，RewardVideoADListener = " + rewardListener);
                    closeAd();
                }
            });

            leftCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left close asks first. The video pauses while the dialog shows, cancel
                    // closes the ad, and continue resumes playback.
                    CloseDialog closeDialog = new CloseDialog(BaseRewardActivity.this, new CloseCallback() {
                        @Override
                        public void cancel() {
                            AdLogger.warn("closeViewLeft onADClose ，RewardVideoADListener = " + rewardListener);
                            closeAd();
                        }

                        @Override
                        public void onContinue() {
                            resumeVideo();
                        }
                    });
                    closeDialog.show();
                    pauseVideo();
                }
            });
            videoPlayer.setCacheCompleteListener(new BYBaseCallBack() {
                @Override
                public void call() {
                    try {
                        if (rewardListener != null) {
                            rewardListener.onVideoCached();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
            // start reports exposure once, runs startCallback, builds the download row and click
            // area, and reveals info and volume; completion reports onVideoComplete and then shows
            // the end card; a player error finishes with that error.
            videoPlayer.x(this, adManager, adData, !volumeOn, new VideoPlayListener() {
                @Override
                public void start() {
                    if (rewardListener != null && !exposureReported) {
                        rewardListener.onADExposure();
                        exposureReported = true;
                    }
                    if (startCallback != null) {
                        startCallback.call();
                    }
                    setupDownloadView();
                    bindClickArea();
                    videoStarted = true;
                    infoLayout.setVisibility(View.VISIBLE);
                    volumeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPaused() {
                }

                @Override
                public void onResumed() {
                }

                @Override
                public void onComplete() {
                    if (rewardListener != null) {
                        rewardListener.onVideoComplete();
                    } else {
                        AdLogger.warn("complete() listener = null");
                    }
                    showEndCard();

                }

                @Override
                public void onBufferingEnd() {
                }

                @Override
                public void onBufferingStart() {
                }

                @Override
                public void onPositionChanged(long position) {
                }

                @Override
                public void onError(ADError error) {
                    finishWithError(error);
                }
            }, touchListener);
            // The first unpaused progress report cancels the load timeout because playback has
            // begun; later calls find nothing to cancel.
            videoPlayer.setVideoProgressListener(new VideoProgressListener() {
                @Override
                public void onProgress(int videoPercent, long videoPos, long videoDuration) {
                    if (!paused) {
                        cancelTimeout();
                        // Integer division plus one rounds the remaining time up. Duration 30000
                        // and position 12500 give 17 + 1 = 18, and at the very end it shows 1.
                        remainingSeconds = (videoDuration - videoPos) / 1000 + 1;
                        AdLogger.debug("剩余时间 == " + remainingSeconds);
                        if (remainingSeconds >= 0) {
                            countdownText.setText(remainingSeconds + "");
                        }
                        // The skip area appears once playback passes 100 ms, sliding in over 800
                        // ms only the first time.
                        if (videoPos > 100) {
                            skipLayout.setVisibility(View.VISIBLE);
                            if (firstProgress) {
                                AnimatorBuilder.with(Techniques.SlideInUp).duration(800)
                                        .playOn(skipLayout);
                                firstProgress = false;
                            }
                        }
                        // Multiplying by 1000L makes the product long, giving milliseconds with no
                        // int overflow; with a delay of 5, the left close shows once the position
                        // passes 5000 ms.
                        if (videoPos > adData.closeDelaySeconds * 1000L) {
                            leftCloseButton.setVisibility(View.VISIBLE);
                        }
                        progressRing.setProgress(videoPercent);
                    } else {
                        AdLogger.warn("视频已暂停，倒计时同步暂停");
                    }
                }
            });
            videoPlayer.startVideo();
        } catch (Throwable t) {
            t.printStackTrace();
            // Any failure during setup finishes with code 316 and the stack message.
            ADError error = new ADError(316, "try catch Throwable:" + ExceptionUtil.getStackMessage(t));
            finishWithError(error);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back works only when AdCallbackUtil.canGoBack returns true; otherwise the press is
            // ignored.
            if (AdCallbackUtil.canGoBack()) {
                super.onBackPressed();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears startCallback, the click parameters and the timeout, and releases the click
        // manager; super.onDestroy sits in finally, so it runs even if a step throws.
        try {
            startCallback = null;
            if (videoPlayer != null) {
                videoPlayer.O();
            }
            if (clickParams != null) {
                clickParams.clear();
            }
            cancelTimeout();
            ClickManager.getInstance().release();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        // Lifecycle pause and resume drive pauseVideo and resumeVideo, so time in the background
        // counts toward neither the timeout nor progress handling.
        super.onPause();
        pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeVideo();
    }

    /**
     * Shared by the buttons, the skip area, the end card and the root binder, and also passed into
     * the player setup. It tags fromAction 2, forwards each touch event to the interaction helper
     * and returns true so the view consumes it.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                if (clickParams != null) {
                    clickParams.put("fromAction", 2);
                }
                if (adInteraction != null) {
                    adInteraction.handleClick(clickParams, event, adData, v, rewardListener);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return true;
        }
    };
}

/*
 * Controls a full-screen launch video ad. The constructor wires the volume and skip controls.
 * showAdv reads the AdInfo from the VideoAdv, fills the hint and name views and schedules exposure
 * tracking, then binds a muted player to the container and posts the video URL to VideoHandler,
 * which plays the cached file or gives up with autoLogin(0). When the player is prepared it starts
 * the progress bar and calls autoLogin with the clip length, capped at 5000 ms. Touch and shake
 * clicks share the same tracking and then go through VideoAdClickProcess. mVideoPlayer is the one
 * player shared by all of these; destroy and onStop release it.
 */
package com.netease.yq.common.adsdk.controller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam;
import com.netease.yq.common.adsdk.ad.document.ExtraData;
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil;
import com.netease.yq.common.adsdk.log.AdCoreLog;
import com.netease.yq.common.adsdk.log.AdEventType;
import com.netease.yq.common.adsdk.model.VideoAdv;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.hook.BaseAdClickProcess;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.log.SplashLog;
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils;
import com.netease.yq.common.adsdk.tools.utils.VideoFeatureUtil;
import com.netease.yq.common.adsdk.track.AdCrashTools;
import com.netease.yq.common.adsdk.track.AdNewTracker;
import com.netease.yq.common.adsdk.track.AdTracker;
import com.netease.yq.common.adsdk.track.ColdBootUtils;
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView;
import com.netease.yq.common.adsdk.view.video.AdvSurfaceViewVideoPlayer;
import com.netease.yq.common.adsdk.view.video.AdvTextureViewVideoPlayer;
import com.netease.yq.common.adsdk.view.video.IVideoTracker;
import com.netease.yq.common.adsdk.view.video.VideoPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放视频广告的view展示类
 */
public class VideoCTRAdvViewController extends BaseAdvViewController implements ShakeCallback {
    public static final String TAG = "VideoCTRAdvViewController";

    /**
     * Message codes for VideoHandler. MSG_PLAY_VIDEO carries the video URL in msg.obj.
     */
    private static final int MSG_PLAY_VIDEO = 1;
    private static final int MSG_STOP_VIDEO = 2;
    private static final int MSG_RELEASE_PLAYER = 4;

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * constructs this controller. That thread needs a Looper.
     */
    private VideoHandler mHandler = new VideoHandler();
    /**
     * Created lazily by getSurfaceVideoPlayer or getTextureVideoPlayer and set back to null after
     * release. The next getVideoPlayer() call then builds a new player and registers its listeners
     * again.
     */
    private VideoPlayer mVideoPlayer;
    private VideoAdv videoAdv;
    private VideoAdvView advView;
    private AdInfo adInfo;
    private ImageView volume;    // 声音开关按钮
    private AdvVerticalProgressView progressView;    // 进度条
    //标识当前声音开关 true：开
    private boolean soundEnabled = false;


    /**
     * Runs player work as queued messages, so playback setup happens after showAdv has returned
     * rather than inside it.
     */
    public class VideoHandler extends Handler {
        private VideoHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY_VIDEO:
                    // Stays -1 when showAdv has not yet set adInfo. It is only used in the failure
                    // logs.
                    int adSource = -1;
                    if (adInfo != null) {
                        adSource = adInfo.getAdSource();
                    }
                    String videoUrl = (String) msg.obj;
                    try {
                        //判断缓存的视频文件是否存在
                        String cacheFilePath = AdvCacheUtils.getVideoCacheFilePath(videoUrl);
                        File file = new File(cacheFilePath);
                        if (file.exists()) {
                            SplashLog.i(TAG, "视频文件存在，开始播放，length:" + file.length());
                            // Only points the player at the cached file. play() itself is called
                            // from the prepared listener set up in getSurfaceVideoPlayer or
                            // getTextureVideoPlayer.
                            getVideoPlayer().setFilePath(AdvCacheUtils.getVideoCacheFilePath(videoUrl));
                        } else {
                            SplashLog.e(TAG, "播放失败 adSource:" + adSource + " 找不到视频文件:" + file.getAbsolutePath());
                            autoLogin(0);               //如果文件丢失，直接进入主界面，不再尝试播放
                        }
                    } catch (Exception ex) {
                        // Any exception while resolving or checking the cache path ends the ad the
                        // same way as a missing file.
                        SplashLog.e(TAG, "播放失败 adSource:" + adSource + " exception:" + ex);
                        autoLogin(0);
                    }
                    break;
                case MSG_STOP_VIDEO:
                    stopVideo();
                    break;
                // Releases and drops the player, so a later getVideoPlayer() call creates a fresh
                // one.
                case MSG_RELEASE_PLAYER:
                    if (mVideoPlayer != null) {
                        mVideoPlayer.release();
                        mVideoPlayer = null;
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * The URL is handled later on the handler's Looper. Failures while queuing are only
         * logged, and in that case the ad never starts playing.
         */
        public void sendPlayMessage(String message) {
            try {
                sendMessage(obtainMessage(MSG_PLAY_VIDEO, message));
            } catch (Exception e) {
                AdCrashTools.logException("VideoCTRAdvViewController-sendPlayMessage", e);
            }
        }

    }

    public VideoCTRAdvViewController(final Activity activity, final VideoAdvView adView, final VideoAdv video) {
        super(activity);
        videoAdv = video;
        this.advView = adView;
        // Assumes the video container's parent is a RelativeLayout; the cast throws otherwise. The
        // progress bar and the skip image are looked up from the root view, not from this parent.
        RelativeLayout videoContainer = (RelativeLayout) adView.getVideoContainer().getParent();
        progressView = videoContainer.getRootView().findViewById(R.id.progress);
        progressView.setCountDownListener(new AdvVerticalProgressView.CountDownListener() {
            @Override
            public void onCountDownEnd() {

            }
        });
        // The button stays hidden until showAdv checks isHasAudio.
        volume = videoContainer.findViewById(R.id.btn_volume);
        volume.setVisibility(View.GONE);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Toggles mute on the current player and swaps the icon. The state starts as off because
        // showAdv mutes the player and the sound-off icon is set below.
        volume.setOnClickListener(view -> {
            if (audioManager != null) {
                if (soundEnabled) {
                    getVideoPlayer().setMute(true);
                    volume.setImageResource(R.drawable.yq_ad_launcher_icon_sound_off);
                } else {
                    volume.setImageResource(R.drawable.yq_ad_launcher_icon_sound_on);
                    getVideoPlayer().setMute(false);
                }
                soundEnabled = !soundEnabled;
            }
        });
        volume.setImageResource(R.drawable.yq_ad_launcher_icon_sound_off);
        // Skip control: stops the progress animation, calls autoLogin(0), pauses playback, then
        // records the z3-1 and 313 skip events.
        videoContainer.getRootView().findViewById(R.id.image_top_progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressView.cancelAnim();
                autoLogin(0);
                getVideoPlayer().pause();
                AdTracker.trackEventMap("z3-1", null);
                AdNewTracker.track313(adInfo);
            }
        });
    }

    /**
     * Builds the SurfaceView-based player on first use and registers its callbacks. Error, media
     * error and completion all end in autoLogin(0).
     */
    private VideoPlayer getSurfaceVideoPlayer() {
        if (mVideoPlayer == null) {
            AdvSurfaceViewVideoPlayer surfaceViewVideoPlayer = new AdvSurfaceViewVideoPlayer();
            mVideoPlayer = surfaceViewVideoPlayer;
            surfaceViewVideoPlayer.setLooping(false);
            surfaceViewVideoPlayer.setOnErrorListener(player -> {
                stopVideo();
                autoLogin(0);
                return true;
            });
            surfaceViewVideoPlayer.setOnPreparedListener(player -> {
                // Asks for a layout pass on the container before starting, then lays out the
                // player's view once playback has begun.
                advView.getVideoContainer().requestLayout();
                surfaceViewVideoPlayer.play();
                surfaceViewVideoPlayer.layout();
                // Caps the countdown at 5000 ms. For example, a 3200 ms clip gives 3200 and a
                // 15000 ms clip gives 5000. The value is cast to int for onPrepare.
                long duration = surfaceViewVideoPlayer.getDuration() < 5000 ? surfaceViewVideoPlayer.getDuration() : 5000;
                onPrepare((int) duration);
            });
            surfaceViewVideoPlayer.setIsFullScreen(true);

            surfaceViewVideoPlayer.setOnInfoListener((player, what, extra) -> {
                handleInfo(what);
                // Returning false reports the info or error event as not consumed by this
                // listener.
                return false;
            });

            surfaceViewVideoPlayer.setOnMediaErrorListener((player, what, extra) -> {
                handleError(what);
                return false;
            });

            surfaceViewVideoPlayer.setOnCompletionListener(player -> {
                autoLogin(0);
            });
        }
        return mVideoPlayer;
    }

    /**
     * Set in the constructor. The volume click only toggles mute when it is non-null.
     */
    private AudioManager audioManager;

    /**
     * Chooses the player type on every call. Both getters return the existing mVideoPlayer when
     * one is set, so whichever type was created first stays in use until it is released.
     */
    private VideoPlayer getVideoPlayer() {
        if (VideoFeatureUtil.needsLegacyVideoPlayer()) {
            return getSurfaceVideoPlayer();
        } else {
            return getTextureVideoPlayer();
        }
    }

    private void handleInfo(int what) {
    }

    /**
     * Media errors pause playback and call autoLogin(0) instead of retrying.
     */
    private void handleError(int what) {
        getVideoPlayer().pause();
        autoLogin(0);
    }

    /**
     * The progress bar only starts while the activity is alive. autoLogin(duration) runs either
     * way, so the timed call still happens after the host is finishing.
     */
    private void onPrepare(int duration) {
        if (!AndroidHelper.isActivityFinishingOrDestroyed(context)) {
            progressView.startProgress(duration);
        }
        autoLogin(duration);
    }

    private void stopVideo() {
        // Skips the reset once the player reports State.END. Exceptions from reset are logged and
        // swallowed.
        if (getVideoPlayer() != null && getVideoPlayer().getState() != VideoPlayer.State.END) {
            try {
                getVideoPlayer().reset();
            } catch (Exception e) {
                AdCrashTools.logException("VideoCTRAdvViewController-stopVideo", e);
            }
        }
    }

    /**
     * Cancels the progress animation first, then stops and releases the player. Pending delayed
     * exposure callbacks are removed. Clearing mHandler last keeps a queued MSG_PLAY_VIDEO from
     * calling getVideoPlayer() and building a new player after the release.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (progressView != null) {
            progressView.cancelAnim();
        }
        if (mVideoPlayer != null) {
            stopVideo();
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        if (delayExposureHandler != null) {
            delayExposureHandler.removeCallbacksAndMessages(null);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * TextureView-based counterpart of getSurfaceVideoPlayer with the same prepare flow.
     * Completion here only logs, so leaving the ad relies on the autoLogin(duration) call made in
     * onPrepare or on the error paths. It also forwards playback quartiles to the AdInfo.
     */
    public VideoPlayer getTextureVideoPlayer() {
        if (mVideoPlayer == null) {
            AdvTextureViewVideoPlayer textureViewVideoPlayer = new AdvTextureViewVideoPlayer();
            mVideoPlayer = textureViewVideoPlayer;
            textureViewVideoPlayer.setLooping(false);
            textureViewVideoPlayer.setOnErrorListener(new VideoPlayer.OnErrorListener() {
                @Override
                public boolean onError(VideoPlayer videoPlayer) {
                    stopVideo();
                    autoLogin(0);
                    return true;
                }
            });
            textureViewVideoPlayer.setOnPreparedListener(new VideoPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(VideoPlayer videoPlayer) {
                    textureViewVideoPlayer.play();
                    // Called right after play(), before onPrepare starts the countdown, to adjust
                    // the video's crop to the container.
                    textureViewVideoPlayer.checkCrop();
                    long duration = textureViewVideoPlayer.getDuration() < 5000 ? textureViewVideoPlayer.getDuration() : 5000;
                    onPrepare((int) duration);
                }
            });

            textureViewVideoPlayer.setOnInfoListener(new NELivePlayer.OnInfoListener() {
                @Override
                public boolean onInfo(NELivePlayer nelivePlayer, int i, int i1) {
                    handleInfo(i);
                    return false;
                }
            });

            textureViewVideoPlayer.setOnMediaErrorListener(new NELivePlayer.OnErrorListener() {
                @Override
                public boolean onError(NELivePlayer nelivePlayer, int i, int i1) {
                    handleError(i);
                    AdLog.d(TAG, "onError");
                    return false;
                }
            });

            textureViewVideoPlayer.setOnCompletionListener(new VideoPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(VideoPlayer videoPlayer) {

                    AdLog.d(TAG, "onComplete");
                }
            });

            // Each playback milestone reported by the player is forwarded to the matching AdInfo
            // video tracking method.
            textureViewVideoPlayer.setVideoTracker(new IVideoTracker() {
                @Override
                public void onPlay1Div4() {
                    AdLog.d(TAG, "onPlay1Div4");
                    videoAdv.getAdInfo().videoPlayOnFirstQuartile();
                }

                @Override
                public void onPlay2Div4() {
                    AdLog.d(TAG, "onPlay2Div4");
                    videoAdv.getAdInfo().videoPlayOnMidPoint();
                }

                @Override
                public void onPlay3Div4() {
                    AdLog.d(TAG, "onPlay3Div4");
                    videoAdv.getAdInfo().videoPlayOnThirdQuartile();
                }

                @Override
                public void onPlayEnd() {
                    AdLog.d(TAG, "onPlay4Div4");
                    videoAdv.getAdInfo().videoPlayOnComplete();
                }

                @Override
                public void onPlayStart() {
                    AdLog.d(TAG, "onPlayStart");
                    videoAdv.getAdInfo().videoPlayOnStart();
                }
            });
        }
        return mVideoPlayer;
    }

    /**
     * Shake-triggered click. It does nothing until showAdv has set adInfo. Otherwise it sends the
     * same ad-2, 316 and core-log click records as gotoLinkListener, then runs the click flow
     * without touch metrics.
     */
    @Override
    public void onShaken() {
        if (adInfo == null) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ad_source", "" + adInfo.getAdSource());
        paramsMap.put("slotId", adInfo.getSlotId());
        paramsMap.put("adCategory", "STARTUP");
        paramsMap.put("location", "1");
        paramsMap.put("req_id", AdTrackerUtil.getReqId());
        paramsMap.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
        paramsMap.put("ext",
                AdTrackerUtil.genExtForBoot(isBackToFore, adInfo));
        AdTracker.trackEventMap("ad-2", paramsMap);
        //可用性监控
        AdNewTracker.track316(adInfo);
        if (advView != null) {
            advView.onClickAdCallback();
        }
        AdCoreLog.i(adInfo.getAdModuleType(), adInfo.getAdSubModule(), AdEventType.Click
                , adInfo.getLocalReqId(), 200, "广告点击成功", adInfo.getAdInfoJsonStr());
        // The click process holds this controller only weakly and can call autoLogin(-1) on it
        // through cancelAutoJump.
        new VideoAdClickProcess(context, adInfo, null, this).doClick();
    }

    /**
     * Releases the player without clearing mHandler. A later play message would therefore create a
     * new player through getVideoPlayer().
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /**
     * Order matters: the player must be bound to the container and muted before the play message
     * is queued. Missing VideoAdv or AdInfo data ends the ad with autoLogin(0) before any tracking
     * is scheduled.
     */
    @Override
    public void showAdv() {
        super.showAdv();
        // Passes the same -1 that cancelAutoJump uses, before any other step.
        autoLogin(-1);
        if (videoAdv == null) {
            autoLogin(0);
            return;
        }
        adInfo = videoAdv.getAdInfo();
        if (adInfo == null) {
            autoLogin(0);
            return;
        }

        // Shows the ad hint only when getShowAdFlag() returns 1. The source name is shown only
        // when it is non-empty.
        if (adInfo.getAdItem() != null && adInfo.getAdItem().getExtraData() != null) {
            ExtraData ad = adInfo.getAdItem().getExtraData();
            boolean isShowHint = ad.getShowAdFlag() == 1;
            boolean isShowName = !TextUtils.isEmpty(ad.getAd_source_name());
            advView.getAdHint().setVisibility(isShowHint ? View.VISIBLE : View.GONE);
            advView.getAdMasterName().setText(ad.getAd_source_name());
            advView.getAdMasterName().setVisibility(isShowName ? View.VISIBLE : View.GONE);
        }

        // Runs once when the main queue next goes idle; returning false removes the idle handler
        // afterwards. The ad-1, 311/312, cold-boot and exposure records are therefore sent after
        // pending UI work.
        Looper.myQueue().addIdleHandler(() -> {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("ad_source", "" + adInfo.getAdSource());
            paramsMap.put("slotId", adInfo.getSlotId());
            paramsMap.put("adCategory", "STARTUP");
            paramsMap.put("location", "1");
            paramsMap.put("req_id", AdTrackerUtil.getReqId());
            paramsMap.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
            paramsMap.put("costtime", AdTrackerUtil.genExtForBoot(isBackToFore));
            AdTracker.trackEventMap("ad-1", paramsMap);
            // 可用性监控
            AdNewTracker.track311_312(adInfo);
            ColdBootUtils.onTrackOnAdShow();
            AdCoreLog.i(adInfo.getAdModuleType(), adInfo.getAdSubModule(), AdEventType.Exposure,
                    adInfo.getLocalReqId(), 200, "广告曝光", adInfo.getAdInfoJsonStr());
            return false;
        });
        // Exceptions from addShow or from scheduling the delayed exposure are only logged, so the
        // video still plays.
        try {
            videoAdv.addShow();
            // The interval is in seconds. For example, 3 posts the task after 3000 ms and reports
            // costtime "3000". Zero or negative values schedule nothing.
            if (adInfo.getDelayExposureInterval() > 0) {
                delayExposureHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checks foreground state when the task fires, so the delayed exposure and
                        // ad-47 are skipped if the app is in the background by then.
                        if (YQAdSdk.inForeground) {
                            adInfo.trackDelayExposure();
                            Map<String, String> paramsMap = new HashMap<>();
                            paramsMap.put("ad_source", "" + adInfo.getAdSource());
                            paramsMap.put("slotId", adInfo.getSlotId());
                            paramsMap.put("adCategory", "STARTUP");
                            paramsMap.put("location", "1");
                            paramsMap.put("req_id", AdTrackerUtil.getReqId());
                            paramsMap.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
                            paramsMap.put("costtime", "" + adInfo.getDelayExposureInterval() * 1000);// 延时曝光毫秒数
                            AdTracker.trackEventMap("ad-47", paramsMap);
                        }
                    }
                }, adInfo.getDelayExposureInterval() * 1000);
            }
        } catch (Exception e) {
            AdLog.e("showAdv", "show: " + e);
        }
        // Without a landing URL the detail view is hidden and neither it nor the app logo gets a
        // click listener.
        if (TextUtils.isEmpty(videoAdv.getUrl())) {
            advView.getViewDetail().setVisibility(View.GONE);
        } else {
            advView.getViewDetail().setVisibility(View.VISIBLE);
            advView.getAppLogo().setOnTouchListener(gotoLinkListener);
            advView.getViewDetail().setOnTouchListener(gotoLinkListener);
        }
        //视频容器高度撑满父布局
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) advView.getVideoContainer().getLayoutParams();
        // Sets only the height; the width is left as the layout defines it.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        advView.getVideoContainer().setLayoutParams(params);

        getVideoPlayer().bindView(advView.getVideoContainer(), 0);
        getVideoPlayer().setMute(true);
        mHandler.sendPlayMessage(videoAdv.getVideoUrl());

        // The volume button is shown only for videos flagged as having audio.
        if (videoAdv.isHasAudio()) {
            volume.setVisibility(View.VISIBLE);
        } else {
            volume.setVisibility(View.GONE);
        }
    }

    /**
     * Overrides only to pass through to the base class unchanged.
     */
    @Override
    public void autoLogin(int delayMillis) {
        super.autoLogin(delayMillis);
    }

    /**
     * Views and the click callback that the hosting screen supplies to this controller.
     */
    public interface VideoAdvView {
        FrameLayout getVideoContainer();

        TextView getAdHint();

        TextView getAdMasterName();

        RelativeLayout getAppLogo();

        View getViewDetail();

        void onClickAdCallback();
    }

    /**
     * Click flow with a weak reference to the controller, so a long-running click does not keep a
     * destroyed page alive. The HTML5, app-launch and deeplink-start outcomes cancel the auto
     * jump. onOpenDeeplink and onOpenDownload do not.
     */
    public static class VideoAdClickProcess extends BaseAdClickProcess {
        private final WeakReference<BaseAdvViewController> pageControllerWR;

        public VideoAdClickProcess(Context context, AdInfo adInfo, AdMonitorParam adMonitorParam
                , BaseAdvViewController pageController) {
            super(context, adInfo, adMonitorParam);
            this.pageControllerWR = new WeakReference<>(pageController);
        }

        @Override
        public void cancelAutoJump() {
            BaseAdvViewController pageController = this.pageControllerWR.get();
            if (pageController != null) {
                // Passes -1, the same value showAdv uses before it starts the ad.
                pageController.autoLogin(-1);
            }
        }

        @Override
        public void onOpenHtml5(AdInfo adInfo, String url) {
            cancelAutoJump();
        }

        /**
         * Opens the URL through the controller with a Bundle that marks the page as an ad and
         * carries the ad and flight ids, then cancels the auto jump. Nothing happens if the
         * controller has been collected.
         */
        @Override
        public void doOpenHtml5(AdInfo adInfo, String url) {
            BaseAdvViewController pageController = this.pageControllerWR.get();
            if (pageController != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("advertise", true);
                bundle.putString("adId", adInfo.getId());
                bundle.putString("flightId", adInfo.getFlightId());
                pageController.clickActionUrl(url, bundle);
                onOpenHtml5(adInfo, url);
            }
        }

        @Override
        public void onOpenAppLauncher(AdInfo adInfo, String packageName) {
            cancelAutoJump();
        }

        /**
         * Cancels the auto jump before recording ad-81 with deeplink details built by genExtForDp.
         */
        @Override
        public void onOpenDeeplinkStart(AdInfo adInfo) {
            cancelAutoJump();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("adCategory", "STARTUP");
            paramsMap.put("location", "1");
            paramsMap.put("req_id", AdTrackerUtil.getReqId());
            paramsMap.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
            paramsMap.put("ext", AdTrackerUtil.genExtForDp(adInfo, adInfo.getDeeplink()));
            paramsMap.put("ad_source", "" + adInfo.getAdSource());
            AdTracker.trackEventMap("ad-81", paramsMap);
        }

        /**
         * Records ad-34 with the same deeplink details as ad-81. Unlike onOpenDeeplinkStart, it
         * does not touch the auto jump.
         */
        @Override
        public void onOpenDeeplink(AdInfo adInfo) {
            // 点击成功
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("adCategory", "STARTUP");
            paramsMap.put("location", "1");
            paramsMap.put("ad_source", "" + adInfo.getAdSource());
            paramsMap.put("req_id", AdTrackerUtil.getReqId());
            paramsMap.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
            paramsMap.put("ext",
                    AdTrackerUtil.genExtForDp(adInfo, adInfo.getDeeplink()));
            AdTracker.trackEventMap("ad-34", paramsMap);
        }

        @Override
        public void onOpenDownload(AdInfo adInfo) {
        }
    }

    public AdOnClickEventListener getGotoLinkListener() {
        return gotoLinkListener;
    }

    /**
     * Touch listener attached in showAdv to the app logo and the detail view. It records the
     * click, calls onClickAdCallback, then returns the result of doClick with the view size and
     * the down and up touch coordinates truncated to int.
     */
    private AdOnClickEventListener gotoLinkListener = new AdOnClickEventListener() {
        @Override
        public boolean onClick(View v, MotionEvent event) {
            // Reads AdInfo from videoAdv on each touch instead of using the adInfo field. It
            // assumes getAdInfo() returns non-null here, because the listener is only attached
            // after showAdv has checked that.
            AdInfo adInfo = videoAdv.getAdInfo();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("ad_source", "" + adInfo.getAdSource());
            paramsMap.put("slotId", adInfo.getSlotId());
            paramsMap.put("adCategory", "STARTUP");
            paramsMap.put("location", "1");
            paramsMap.put("req_id", AdTrackerUtil.getReqId());
            paramsMap.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
            paramsMap.put("ext",
                    AdTrackerUtil.genExtForBoot(isBackToFore, adInfo));
            AdTracker.trackEventMap("ad-2", paramsMap);
            AdNewTracker.track316(adInfo);
            //广告点击监测
            AdCoreLog.i(adInfo.getAdModuleType(), adInfo.getAdSubModule(), AdEventType.Click
                    , adInfo.getLocalReqId(), 200, "广告点击成功", adInfo.getAdInfoJsonStr());
            if (advView != null) {
                advView.onClickAdCallback();
            }
            return new VideoAdClickProcess(context, adInfo, AdMonitorParam.newClickBuilder()
                    .setViewWidth(v.getWidth()).setViewHeight(v.getHeight())
                    .setDownX((int) downX).setDownY((int) downY)
                    .setUpX((int) upX).setUpY((int) upY).build()
                    , VideoCTRAdvViewController.this).doClick();
        }
    };

    public VideoAdv getVideoAdv() {
        return videoAdv;
    }
}

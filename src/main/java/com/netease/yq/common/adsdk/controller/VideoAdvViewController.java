/*
 * Drives a video splash ad. The constructor wires the host's volume, skip and progress views.
 * showAdv fills the ad labels, schedules exposure tracking, binds a lazily built player to the
 * host container and posts the video URL to a handler, which plays the URL's cached file or calls
 * autoLogin(0) when that fails. When the player is prepared it starts playing, starts the progress
 * view and passes autoLogin the clip length capped at 5000 ms. Taps and shakes share the same
 * click tracking and hand off to VideoAdClickProcess, whose HTML5, app-launcher and deeplink-start
 * callbacks call autoLogin(-1) on the controller.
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
import com.netease.yq.common.adsdk.track.AdCrashTools;
import com.netease.yq.common.adsdk.track.AdNewTracker;
import com.netease.yq.common.adsdk.track.AdTracker;
import com.netease.yq.common.adsdk.track.ColdBootUtils;
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView;
import com.netease.yq.common.adsdk.view.video.AdvTextureViewVideoPlayer;
import com.netease.yq.common.adsdk.view.video.IVideoTracker;
import com.netease.yq.common.adsdk.view.video.VideoPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Implements ShakeCallback so that a shake goes through the same click tracking and click process
 * as a tap, via onShaken.
 */
public class VideoAdvViewController extends BaseAdvViewController implements ShakeCallback {

    public static final String TAG = "VideoAdvViewController";
    private AudioManager audioManager;
    private AdvVerticalProgressView progressView;
    /**
     * Created with the no-argument Handler constructor during field initialization, so it is tied
     * to the looper of the thread that constructs the controller, and that thread must have a
     * looper.
     */
    private VideoHandler mHandler = new VideoHandler();
    private static final int MSG_PLAY_VIDEO = 1;
    /**
     * Message code for releasing the player and clearing the field on the handler's thread; it
     * shares the handler with MSG_PLAY_VIDEO.
     */
    private static final int MSG_RELEASE_PLAYER = 4;

    /**
     * Views and callback supplied by the host screen; onClickAdCallback runs both on a tap through
     * gotoLinkListener and on a shake.
     */
    public interface VideoAdvView {
        void onClickAdCallback();

        TextView getAdMasterName();

        TextView getAdHint();

        FrameLayout getVideoContainer();

        View getViewDetail();

        RelativeLayout getAppLogo();
    }

    private VideoPlayer mVideoPlayer;
    private VideoAdv videoAdv;
    private VideoAdvView advView;

    private ImageView volume;
    /**
     * Starts false, matching the player muted in showAdv and the sound-off icon set in the
     * constructor; each volume tap flips it.
     */
    private boolean soundEnabled = false;
    /**
     * Set only in showAdv from videoAdv; until then onShaken ignores shakes and the play handler
     * logs adSource as -1.
     */
    private AdInfo adInfo;

    public VideoAdvViewController(Activity context, VideoAdvView advView, VideoAdv videoAdv) {
        super(context);
        this.videoAdv = videoAdv;
        this.advView = advView;
        // The video container's parent must be a RelativeLayout or this cast fails; the volume
        // button is looked up inside it, while the progress view and skip target are looked up
        // from the root view.
        RelativeLayout bFrame = (RelativeLayout) advView.getVideoContainer().getParent();
        progressView = bFrame.getRootView().findViewById(R.id.progress);
        progressView.setCountDownListener(new AdvVerticalProgressView.CountDownListener() {
            @Override
            public void onCountDownEnd() {
            }
        });

        volume = bFrame.findViewById(R.id.btn_volume);
        volume.setVisibility(View.GONE);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Toggles the player's mute and swaps the icon to match; the tap does nothing if no audio
        // service was returned.
        volume.setOnClickListener(v -> {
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

        // Skipping cancels the countdown animation, calls autoLogin(0) and pauses playback before
        // recording the skip events.
        View skipClick = bFrame.getRootView().findViewById(R.id.image_top_progress);
        skipClick.setOnClickListener(new View.OnClickListener() {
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
     * Runs on the looper bound at construction; MSG_PLAY_VIDEO carries the video URL in msg.obj.
     */
    public class VideoHandler extends Handler {
        private VideoHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY_VIDEO:
                    int adSource = -1;
                    if (adInfo != null) {
                        adSource = adInfo.getAdSource();
                    }
                    String url = (String) msg.obj;
                    try {
                        // Plays only the locally cached file for the URL; a missing file, or any
                        // exception from the path lookup or setFilePath, falls back to
                        // autoLogin(0).
                        File file = new File(AdvCacheUtils.getVideoCacheFilePath(url));
                        if (file.exists()) {
                            SplashLog.i(TAG, "视频文件存在，开始播放，length:" + file.length());
                            getVideoPlayer().setFilePath(AdvCacheUtils.getVideoCacheFilePath(url));
                        } else {
                            SplashLog.e(TAG, "播放失败 adSource:" + adSource + " 找不到视频文件:" + file.getAbsolutePath());
                            autoLogin(0);
                        }
                    } catch (Exception e) {
                        SplashLog.e(TAG, "播放失败 adSource:" + adSource + " exception:" + e);
                        autoLogin(0);
                    }
                    break;
                case MSG_RELEASE_PLAYER:
                    // Nulling the field after release means the next getVideoPlayer call builds a
                    // new player.
                    if (mVideoPlayer != null) {
                        mVideoPlayer.release();
                        mVideoPlayer = null;
                    }
                    break;
            }
        }

        /**
         * Exceptions while posting are sent to the crash log instead of reaching showAdv.
         */
        public void sendPlayMessage(String url) {
            try {
                sendMessage(obtainMessage(VideoAdvViewController.MSG_PLAY_VIDEO, url));
            } catch (Exception e) {
                AdCrashTools.logException("VideoAdvViewController-sendPlayMessage", e);
            }
        }
    }

    /**
     * The error code is not used; any media error pauses playback and calls autoLogin(0).
     */
    private void handleError(int error) {
        getVideoPlayer().pause();
        autoLogin(0);
    }

    private void handleInfo(int arg1) {
    }

    /**
     * The progress animation starts only while the host activity is alive, but autoLogin receives
     * the duration in either case.
     */
    private void onPrepare(int totalTime) {
        if (!AndroidHelper.isActivityFinishingOrDestroyed(context)) {
            progressView.startProgress(totalTime);
        }
        autoLogin(totalTime);
    }

    /**
     * Resets the player unless it is already in END state; reset failures are logged and swallowed
     * so callers carry on.
     */
    private void stopVideo() {
        if (getVideoPlayer() != null && getVideoPlayer().getState() != VideoPlayer.State.END) {
            try {
                getVideoPlayer().reset();
            } catch (Exception e) {
                AdCrashTools.logException("VideoAdvViewController-stopVideo", e);
            }
        }
    }

    /**
     * Cancels the countdown, stops and releases the player with any exception ignored, and clears
     * the delayed-exposure handler.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (progressView != null) {
            progressView.cancelAnim();
        }
        if (mVideoPlayer != null) {
            try {
                stopVideo();
                mVideoPlayer.release();
            } catch (Exception e) {
            }
            mVideoPlayer = null;
        }
        if (delayExposureHandler != null) {
            delayExposureHandler.removeCallbacksAndMessages(null);
            delayExposureHandler = null;
        }
        // Removing pending messages matters here: a queued MSG_PLAY_VIDEO would otherwise call
        // getVideoPlayer and build a new player after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the player once and caches it in mVideoPlayer. After destroy, onStop or
     * MSG_RELEASE_PLAYER clears the field, the next call builds a fresh player with the same
     * listeners. Playback starts from the prepared callback, not from setFilePath.
     */
    public VideoPlayer getTextureVideoPlayer() {
        if (mVideoPlayer == null) {
            AdvTextureViewVideoPlayer videoPlayer = new AdvTextureViewVideoPlayer();
            videoPlayer.setLooping(false);
            // Player-level errors reset the player and call autoLogin(0).
            videoPlayer.setOnErrorListener(new VideoPlayer.OnErrorListener() {
                @Override
                public boolean onError(VideoPlayer player) {
                    stopVideo();
                    autoLogin(0);
                    return true;
                }
            });
            videoPlayer.setOnPreparedListener(new VideoPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(VideoPlayer player) {
                    videoPlayer.play();
                    videoPlayer.checkCrop();
                    // Caps the countdown at 5000 ms: a 3200 ms clip gives 3200, a 12000 ms clip
                    // gives 5000.
                    long totalTime = videoPlayer.getDuration() < 5000 ? videoPlayer.getDuration() : 5000;
                    onPrepare((int) totalTime);
                }
            });
            videoPlayer.setOnInfoListener(new NELivePlayer.OnInfoListener() {
                @Override
                public boolean onInfo(NELivePlayer neLivePlayer, int arg1, int arg2) {
                    handleInfo(arg1);
                    return false;
                }
            });
            // Media errors from NELivePlayer go through handleError.
            videoPlayer.setOnMediaErrorListener(new NELivePlayer.OnErrorListener() {
                @Override
                public boolean onError(NELivePlayer neLivePlayer, int arg1, int arg2) {
                    handleError(arg1);
                    AdLog.d(TAG, "onError");
                    return false;
                }
            });
            videoPlayer.setOnCompletionListener(new VideoPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(VideoPlayer player) {
                    AdLog.d(TAG, "onComplete");
                }
            });

            // Forwards start, quartile and end events to the ad's tracking methods, reading
            // videoAdv's ad info at the time of each event.
            videoPlayer.setVideoTracker(new IVideoTracker() {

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

            mVideoPlayer = videoPlayer;
        }
        return mVideoPlayer;
    }

    /**
     * Same tracking, host callback and click process as gotoLinkListener, but without
     * click-position data; a shake before showAdv has set adInfo is ignored.
     */
    @Override
    public void onShaken() {
        if (adInfo == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ad_source", "" + adInfo.getAdSource());
        map.put("slotId", adInfo.getSlotId());
        map.put("adCategory", "STARTUP");
        map.put("location", "1");
        map.put("req_id", AdTrackerUtil.getReqId());
        map.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
        map.put("ext", AdTrackerUtil.genExtForBoot(isBackToFore, adInfo));
        AdTracker.trackEventMap("ad-2", map);
        AdNewTracker.track316(adInfo);
        if (advView != null) {
            advView.onClickAdCallback();
        }
        AdCoreLog.i(adInfo.getAdModuleType(), adInfo.getAdSubModule(), AdEventType.Click, adInfo.getLocalReqId(), 200, "广告点击成功", adInfo.getAdInfoJsonStr());
        VideoAdClickProcess videoAdClickProcess = new VideoAdClickProcess(context, adInfo, null, this);
        videoAdClickProcess.doClick();
    }

    /**
     * Reaches the controller only through a weak reference, so a pending click flow does not keep
     * it alive; once it is collected, page opening and cancelAutoJump do nothing.
     */
    public static class VideoAdClickProcess extends BaseAdClickProcess {

        private final WeakReference<BaseAdvViewController> pageControllerWR;

        public VideoAdClickProcess(Context context, AdInfo ad, AdMonitorParam monitorParam, BaseAdvViewController pageController) {
            super(context, ad, monitorParam);
            pageControllerWR = new WeakReference<>(pageController);
        }

        @Override
        public void doOpenHtml5(AdInfo ad, String actionUrl) {
            BaseAdvViewController baseAdvViewController = pageControllerWR.get();
            if (baseAdvViewController != null) {
                // The page is opened through the controller with the advertise flag, ad id and
                // flight id, and then onOpenHtml5 cancels the auto-jump.
                Bundle args = new Bundle();
                args.putBoolean("advertise", true);
                args.putString("adId", ad.getId());
                args.putString("flightId", ad.getFlightId());
                baseAdvViewController.clickActionUrl(actionUrl, args);
                onOpenHtml5(ad, actionUrl);
            }
        }

        @Override
        public void onOpenDownload(AdInfo ad) {
        }

        @Override
        public void onOpenHtml5(AdInfo ad, String actionUrl) {
            cancelAutoJump();
        }

        /**
         * Cancels by passing -1 to autoLogin, the same value showAdv passes before its checks.
         */
        @Override
        public void cancelAutoJump() {
            BaseAdvViewController baseAdvViewController = pageControllerWR.get();
            if (baseAdvViewController != null) {
                baseAdvViewController.autoLogin(-1);
            }
        }

        @Override
        public void onOpenAppLauncher(AdInfo ad, String appLauncher) {
            cancelAutoJump();
        }

        /**
         * Cancels the auto-jump before recording the deeplink start; onOpenDeeplink only records
         * and does not cancel.
         */
        @Override
        public void onOpenDeeplinkStart(final AdInfo ad) {
            cancelAutoJump();
            HashMap<String, String> params = new HashMap<>();
            params.put("adCategory", "STARTUP");
            params.put("location", "1");
            params.put("req_id", AdTrackerUtil.getReqId());
            params.put("req_uid", ad.getAdItem() != null ? ad.getAdItem().getReqUid() : "");
            params.put("ext", AdTrackerUtil.genExtForDp(ad, ad.getDeeplink()));
            params.put("ad_source", "" + ad.getAdSource());
            AdTracker.trackEventMap("ad-81", params);
        }

        @Override
        public void onOpenDeeplink(AdInfo ad) {
            HashMap<String, String> map = new HashMap<>();
            map.put("adCategory", "STARTUP");
            map.put("location", "1");
            map.put("ad_source", ad.getAdSource() + "");
            map.put("req_id", AdTrackerUtil.getReqId());
            map.put("req_uid", ad.getAdItem() != null ? ad.getAdItem().getReqUid() : "");
            map.put("ext", AdTrackerUtil.genExtForDp(ad, ad.getDeeplink()));
            AdTracker.trackEventMap("ad-34", map);
        }
    }

    /**
     * Releases the player when the host stops; unlike destroy it does not reset first or clear the
     * handlers.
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
     * If videoAdv or its ad info is missing, this ends with autoLogin(0) and nothing more is
     * shown.
     */
    @Override
    public void showAdv() {
        super.showAdv();
        // Called with -1 before any checks; later paths pass 0 on failure or the capped clip
        // length once the player is prepared.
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
        if (adInfo.getAdItem() != null) {
            if (adInfo.getAdItem().getExtraData() != null) {
                ExtraData extraData = adInfo.getAdItem().getExtraData();
                // The hint shows only when showAdFlag is exactly 1, and the source name only when
                // it is non-empty.
                boolean showHint = extraData.getShowAdFlag() == 1;
                boolean showMasterName = !TextUtils.isEmpty(extraData.getAd_source_name());
                advView.getAdHint().setVisibility(showHint ? View.VISIBLE : View.GONE);
                advView.getAdMasterName().setText(extraData.getAd_source_name());
                advView.getAdMasterName().setVisibility(showMasterName ? View.VISIBLE : View.GONE);
            }
        }
        // Exposure tracking waits until this thread's message queue has no pending work; returning
        // false removes the idle handler after one run.
        Looper.myQueue().addIdleHandler(() -> {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ad_source", "" + adInfo.getAdSource());
            map.put("slotId", adInfo.getSlotId());
            map.put("adCategory", "STARTUP");
            map.put("location", "1");
            map.put("req_id", AdTrackerUtil.getReqId());
            map.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
            map.put("costtime", AdTrackerUtil.genExtForBoot(isBackToFore));
            AdTracker.trackEventMap("ad-1", map);
            AdNewTracker.track311_312(adInfo);
            ColdBootUtils.onTrackOnAdShow();
            AdCoreLog.i(adInfo.getAdModuleType(), adInfo.getAdSubModule(), AdEventType.Exposure, adInfo.getLocalReqId(), 200, "广告曝光", adInfo.getAdInfoJsonStr());
            return false; // false立即释放
        });

        try {
            this.videoAdv.addShow();
            // 广告延迟曝光
            if (adInfo.getDelayExposureInterval() > 0) {
                delayExposureHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (YQAdSdk.inForeground) {
                            adInfo.trackDelayExposure();
                            HashMap<String, String> params = new HashMap<>();
                            params.put("ad_source", "" + adInfo.getAdSource());
                            params.put("slotId", adInfo.getSlotId());
                            params.put("adCategory", "STARTUP");
                            params.put("location", "1");
                            params.put("req_id", AdTrackerUtil.getReqId());
                            params.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
                            params.put("costtime", adInfo.getDelayExposureInterval() * 1000 + ""); //ms
                            AdTracker.trackEventMap("ad-47", params);
                        }
                    }
                }, adInfo.getDelayExposureInterval() * 1000);//ms
            }
        } catch (Exception e) {
            // Failures in addShow or in scheduling are logged, and the rest of setup still runs.
            SplashLog.e("showAdv", "show: " + e);
        }

        // 隐藏查看详情位
        if (TextUtils.isEmpty(videoAdv.getUrl())) {
            advView.getViewDetail().setVisibility(View.GONE);
        } else {
            advView.getViewDetail().setVisibility(View.VISIBLE);
        }

        // 播放器适配全屏
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) advView.getVideoContainer().getLayoutParams();
        // Forces the video container to fill the parent's height before the player is bound to it.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        advView.getVideoContainer().setLayoutParams(layoutParams);
        getVideoPlayer().bindView(advView.getVideoContainer(), 0);
        // Playback begins muted, matching soundEnabled false and the sound-off icon.
        getVideoPlayer().setMute(true);
        SplashLog.i(TAG, "send video play message");
        // Posted rather than run directly, so the file lookup and setFilePath happen on a later
        // pass of the handler's looper.
        mHandler.sendPlayMessage(videoAdv.getVideoUrl());
        // The volume button appears only for ads that have audio.
        if (videoAdv.isHasAudio()) {
            volume.setVisibility(View.VISIBLE);
        } else {
            volume.setVisibility(View.GONE);
        }
    }

    /**
     * Never returns null, because getTextureVideoPlayer builds a player when none exists.
     */
    private VideoPlayer getVideoPlayer() {
        return getTextureVideoPlayer();
    }

    @Override
    public void autoLogin(int time) {
        super.autoLogin(time);
    }

    public AdOnClickEventListener getGotoLinkListener() {
        return gotoLinkListener;
    }

    /**
     * Records the click, calls the host callback and runs VideoAdClickProcess with the view size
     * and the down and up coordinates from downX, downY, upX and upY, cut to int. It returns
     * doClick's result and reads the ad info from videoAdv on each tap.
     */
    private AdOnClickEventListener gotoLinkListener = new AdOnClickEventListener() {
        @Override
        public boolean onClick(View view, MotionEvent event) {
            AdInfo adInfo = videoAdv.getAdInfo();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ad_source", "" + adInfo.getAdSource());
            map.put("slotId", adInfo.getSlotId());
            map.put("adCategory", "STARTUP");
            map.put("location", "1");
            map.put("req_id", AdTrackerUtil.getReqId());
            map.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
            map.put("ext", AdTrackerUtil.genExtForBoot(isBackToFore, adInfo));
            AdTracker.trackEventMap("ad-2", map);
            AdNewTracker.track316(adInfo);
            if (advView != null) {
                advView.onClickAdCallback();
            }
            AdCoreLog.i(adInfo.getAdModuleType(), adInfo.getAdSubModule(), AdEventType.Click, adInfo.getLocalReqId(), 200, "广告点击成功", adInfo.getAdInfoJsonStr());
            VideoAdClickProcess videoAdClickProcess = new VideoAdClickProcess(context, adInfo, AdMonitorParam.newClickBuilder()
                    .setViewWidth(view.getWidth())
                    .setViewHeight(view.getHeight())
                    .setDownX((int) downX).setDownY((int) downY)
                    .setUpX((int) upX).setUpY((int) upY)
                    .build(), VideoAdvViewController.this);
            return videoAdClickProcess.doClick();
        }
    };

    public VideoAdv getVideoAdv() {
        return videoAdv;
    }
}

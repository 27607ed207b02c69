package com.netease.yq.common.adsdk.fragment;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.controller.BaseAdvViewController;
import com.netease.yq.common.adsdk.manager.SplashAdFragmentManager;
import com.netease.yq.common.adsdk.model.VideoAdv;
import com.netease.yq.common.adsdk.tools.log.AdLog;

/**
 * Base of the splash ad fragments. It leaves the splash through SplashAdFragmentManager, either at
 * once (goNext) or after a delay (autoLogin), and at most once per fragment.
 */
public class BaseAdvFragment extends Fragment {

    /**
     * Main-thread handler for the delayed jump and the subclasses' own delayed work.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The controller of the ad view shown by the subclass, if any.
     */
    public BaseAdvViewController advViewController;

    protected boolean isBackToForeFlag = false;

    private boolean jumped = false;

    private final Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            goNext();
        }
    };

    public void updateIsBackToFore(boolean isBackToFore) {
        this.isBackToForeFlag = isBackToFore;
    }

    public boolean getIsBackToForeFlag() {
        return isBackToForeFlag;
    }

    /**
     * Leaves the splash after delay ms; 0 or less leaves at once. A later call replaces a pending one.
     */
    public void autoLogin(int delay) {
        handler.removeCallbacks(jumpRunnable);
        if (delay <= 0) {
            goNext();
        } else {
            handler.postDelayed(jumpRunnable, delay);
        }
    }

    /**
     * Leaves the splash once; later calls do nothing.
     */
    public void goNext() {
        handler.removeCallbacks(jumpRunnable);
        if (jumped) {
            return;
        }
        jumped = true;
        onStopObserving();
        AdLog.d("【广告展示】goNext isBackToFore= " + isBackToForeFlag);
        SplashAdFragmentManager.getInstance().goNext();
    }

    /**
     * Wraps a video ad info for the video fragments; null gives an empty VideoAdv.
     */
    public VideoAdv getVideoAdv(AdInfo adInfo) {
        VideoAdv videoAdv = new VideoAdv();
        if (adInfo != null) {
            videoAdv.setAd(true);
            videoAdv.setAdInfo(adInfo);
            videoAdv.setVideoUrl(adInfo.getVideoURL());
            videoAdv.setImage(adInfo.getCoverUrl());
            videoAdv.setDesc(adInfo.getDesc());
            videoAdv.setUrl(adInfo.getActionUrl());
            videoAdv.setShowTime(adInfo.getMinShowSec());
        }
        return videoAdv;
    }

    /**
     * Removes the ad view the subclass added; the base has none.
     */
    public void removeAdView() {
    }

    /**
     * Stops the observers (shake and the like) the subclass started; the base has none.
     */
    public void onStopObserving() {
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(jumpRunnable);
        super.onDestroyView();
    }
}

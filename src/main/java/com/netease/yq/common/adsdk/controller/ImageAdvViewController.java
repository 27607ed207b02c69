/*
 * Adds a shared image-ad layout to the base controller through the ImageAdvView interface, which
 * supplies the widgets. showAdv locates the progress bar under the root view and starts it one
 * second later. It also wires the skip area so that a tap stops the bar, jumps onward at once and,
 * if getAdInfo returns an ad, reports the close. That report depends on a subclass, because
 * getAdInfo returns null here. ShakeCallback is declared but left for subclasses.
 */
package com.netease.yq.common.adsdk.controller;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.AdInfoConvertTools;
import com.netease.yq.common.adsdk.ad.document.MMATracking;
import com.netease.yq.common.adsdk.manager.AdConfigManager;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.track.AdNewTracker;
import com.netease.yq.common.adsdk.track.AdTracker;
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView;

public abstract class ImageAdvViewController extends BaseAdvViewController implements ShakeCallback {
    public ImageAdvView imageAdvView;
    public AdvVerticalProgressView progressView;

    public ImageAdvViewController() {
    }

    public ImageAdvViewController(Activity activity, ImageAdvView imageAdvView) {
        super(activity);
        this.imageAdvView = imageAdvView;
    }

    @Override
    public void showAdv() {
        initView();
    }

    private void initView() {
        // imageAdvView must be set before showAdv, either through the constructor or
        // setImageAdvView, or this lookup has no view to search.
        progressView = imageAdvView.getRootView().findViewById(R.id.progress);
        progressView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The check runs when the delayed task fires, so a page closed within that second
                // never starts the bar. The bar starts 1000 ms late and runs for the configured
                // time, which lines up with the extra 1000 ms that SDKImageAdvVC adds to its
                // auto-jump delay.
                if (!AndroidHelper.isActivityFinishingOrDestroyed(context)) {
                    // 初始化定时器
                    progressView.startProgress(AdConfigManager.getInstance().getSpreadContinueSecondData());
                }
            }
        }, 1000);

        // 跳过
        imageAdvView.getRootView().findViewById(R.id.image_top_layout).setOnClickListener(v -> {
            progressView.cancelAnim();
            // A delay of 0 still goes through the handler, so goNext runs on the next main-loop
            // pass and not inside this click.
            autoLogin(0);
            AdInfo ad = getAdInfo();
            if (ad != null) {
                AdInfoConvertTools.trackCloseAd(ad, MMATracking.getEventTrackMonitorByAdSource(ad.getAdSource()));
                AdTracker.trackEventMap("z3-1", null);
                AdNewTracker.track313(ad);
            }
        });
    }

    @Override
    public void destroy() {
        // Only the progress animation is stopped here. SDKImageAdvVC's destroy calls this and then
        // clears its own exposure handler.
        if (progressView != null) {
            progressView.cancelAnim();
        }
    }

    public AdInfo getAdInfo() {
        // Returning null turns off close tracking on skip, so subclasses that hold an ad must
        // override this.
        return null;
    }

    public interface ImageAdvView {
        RelativeLayout getAppLogo();

        TextView getAdMasterName();

        TextView getAdHint();

        View getRootView();

        ImageView getImageIV();

        BaseAdvViewController getController();

        /**
         * Called by SDKImageAdvVC on every tap or shake that counts as an ad click, before the
         * click process runs.
         */
        void onClickAdCallback();
    }

    public void setImageAdvView(ImageAdvView imageAdvView) {
        this.imageAdvView = imageAdvView;
    }
}

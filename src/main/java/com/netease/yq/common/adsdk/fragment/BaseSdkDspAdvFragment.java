/*
 * Ties a GovShakeDspListenerController to the fragment lifecycle for third-party DSP ads, so that
 * shake and click reports reach it. The controller is built in onCreate from parentAdInfo,
 * observes between onResume and onPause or onStopObserving, and uploads its shake data once in
 * onDestroy before being dropped. markAdClicked forwards a click to it and, three seconds later,
 * records a successful jump if the app has left the foreground. parentAdInfo must be assigned
 * before onCreate for the controller to receive it.
 */
package com.netease.yq.common.adsdk.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.controller.GovShakeDspListenerController;
import com.netease.yq.common.adsdk.tools.analysis.AdSplashAnalysisDataHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;

/**
 * 增加第三方DSP处理，补充逻辑：和摇一摇的上报相关
 */
public class BaseSdkDspAdvFragment extends BaseAdvFragment {

    /**
     * Null before onCreate and after onDestroy, so every use is null-checked.
     */
    private GovShakeDspListenerController govShakeController;

    /**
     * Read only once, in onCreate, so a value assigned after that never reaches the controller.
     */
    public AdInfo parentAdInfo;

    public BaseSdkDspAdvFragment() {
    }

    /**
     * Runs show once the container is laid out, so the ad is shown into a container that has a
     * size; before that it is posted to the container.
     */
    public void showAdViewWithChecking(View container, Runnable show) {
        // A zero width or height means no layout has been done yet. The posted runnable is not
        // checked again.
        if (container.getWidth() > 0 && container.getHeight() > 0) {
            show.run();
        } else {
            container.post(show);
        }
    }

    /**
     * Does nothing before onCreate or after onDestroy. The shake actions are refreshed before the
     * click is marked, so the click report carries them.
     */
    public void markAdClicked() {
        if (govShakeController != null) {
            govShakeController.updateAdInfoShakeActions();

            govShakeController.markAdClicked();

            // With no handler, the click is still marked but no jump check is scheduled.
            if (handler != null) {
                // 3秒后仍在后台，视为跳转成功
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("【元气广告】", "检测前后台：" + YQAdSdk.inForeground);
                        // The flag is read when the delayed runnable runs, not at click time.
                        if (!YQAdSdk.inForeground) {
                            AdSplashAnalysisDataHelper.markJumpSuccess();
                        }
                    }
                }, 3000);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built on every onCreate from the current activity.
        govShakeController = new GovShakeDspListenerController(getActivity());
        if (parentAdInfo != null) {
            govShakeController.setAdInfo(parentAdInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AdLog.d("TAG", "[hook] Fragment上报 govShakeController.uploadShakeData()");
        if (govShakeController != null) {
            // Setting the field to null afterwards ensures that the upload happens only once per
            // controller.
            govShakeController.uploadShakeData();
            govShakeController = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (govShakeController != null) {
            govShakeController.stopObserving();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (govShakeController != null) {
            govShakeController.startObserving();
        }
    }

    @Override
    public void onStopObserving() {
        super.onStopObserving();
        if (govShakeController != null) {
            govShakeController.stopObserving();
        }
    }
}

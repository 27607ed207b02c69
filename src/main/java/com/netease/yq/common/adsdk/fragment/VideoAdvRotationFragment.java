/*
 * Builds a video splash ad that the user triggers by rotating the device, with a progress view
 * that follows the rotation. onCreateView wraps the layout's views in a
 * VideoAdvViewController.VideoAdvView adapter and hands it to the controller, shown always with
 * the 62.5dp countdown. When ad info exists, it creates a GovFusionRotationController that reports
 * completion to the video controller and rotation progress to AdRotateProgressView. onResume
 * starts that controller observing, and onPause and onStopObserving stop it.
 */
package com.netease.yq.common.adsdk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.controller.GovFusionRotationController;
import com.netease.yq.common.adsdk.controller.OnRotateProgressCallback;
import com.netease.yq.common.adsdk.controller.VideoAdvViewController;
import com.netease.yq.common.adsdk.model.VideoAdv;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.view.AdRotateProgressView;
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView;

/**
 * 旋转视频广告页面
 */
public class VideoAdvRotationFragment extends BaseSdkDspAdvFragment {
    /**
     * Set only in the constructor; null-checked before its AdInfo is read.
     */
    private VideoAdv videoAdv;
    //陀螺仪旋转控制器
    private GovFusionRotationController rotationController;

    /**
     * Needed for platform recreation; it passes null to getVideoAdv.
     */
    public VideoAdvRotationFragment() { this(null); }

    /**
     * 构造器
     */
    public VideoAdvRotationFragment(AdInfo advData) {
        this.videoAdv = getVideoAdv(advData);
    }

    /**
     * 静态构造器
     * @return VideoAdvRotationFragment
     */
    public static VideoAdvRotationFragment newInstance(AdInfo adInfo,
                                               boolean isBackToFore) {
        // As in the other video fragment, the flag is kept in the arguments bundle so it survives
        // recreation, and parentAdInfo is set on the base class field.
        VideoAdvRotationFragment f = new VideoAdvRotationFragment(adInfo);
        Bundle args = new Bundle();
        args.putBoolean("isBackToFore",isBackToFore);
        f.parentAdInfo = adInfo;
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The view is returned unattached; the fragment manager adds it to the container.
        final View view = inflater.inflate(R.layout.yq_ad_fragment_video_adv_rotation, container, false);
        // videoView容器
        final FrameLayout videoContainer = view.findViewById(R.id.video_container);
        // 监测视图
        final View viewDetail = view.findViewById(R.id.adv_view_detail);
        // 广告位resId
        final RelativeLayout appLogo = view.findViewById(R.id.app_logo);
        // "广告"字样
        final TextView adHintTv = view.findViewById(R.id.ad_hint);
        // 播放完成之后出现的主title
        final TextView adMasterNameTv = view.findViewById(R.id.ad_master_name);

        // 倒计时进度
        final AdvVerticalProgressView progressView = view.findViewById(R.id.progress);
        // 顶部倒计时父容器
        final ViewGroup imageTopProgress = view.findViewById(R.id.image_top_progress);
        //旋转引导进度
        final AdRotateProgressView rotateAdView = view.findViewById(R.id.rotate_guide_anim);
        //旋转提示文字
        final TextView rotateBtn = view.findViewById(R.id.rotate_notice);

            //视频广告视图
            VideoAdvViewController.VideoAdvView videoAdvView = new VideoAdvViewController.VideoAdvView() {
                // These getters return the views found above, giving the controller this layout's
                // views.
                @Override
                public FrameLayout getVideoContainer() {
                    return videoContainer;
                }

                @Override
                public RelativeLayout getAppLogo() {
                    return appLogo;
                }

                @Override
                public View getViewDetail() {
                    return viewDetail;
                }

                @Override
                public TextView getAdHint() {
                    return adHintTv;
                }

                @Override
                public TextView getAdMasterName() {
                    return adMasterNameTv;
                }

                // Clicks detected by the controller are recorded through the base class.
                @Override
                public void onClickAdCallback() {

                    //点击事件
                    markAdClicked();
                }
            };
            // Created regardless of whether videoAdv is null, and stored as the inherited
            // advViewController.
            final VideoAdvViewController videoAdvViewController = new VideoAdvViewController(getActivity(),videoAdvView,videoAdv);

            advViewController = videoAdvViewController;
        // Only the logo setting is read here: a nonFullScreen value of 2 hides the app logo.
        if(this.videoAdv != null && this.videoAdv.getAdInfo() != null) {
            AdInfo info = this.videoAdv.getAdInfo();
            //1：视频广告全屏。2：视频广告非全屏，即顶端显示品牌信息。
            int showSponsorLogo = 1;
            if (info.getAdItem().getExtraData() != null) {
                showSponsorLogo = info.getAdItem().getExtraData().getNonFullScreen();
            }
            if (showSponsorLogo == 2) {
                appLogo.setVisibility(View.GONE);
            }
        }

            //顶部的倒计时设置
        ViewGroup.LayoutParams layoutParams = imageTopProgress.getLayoutParams();
        // The countdown is always shown, unlike the other video fragment, which asks a tester or
        // the config first.
        progressView.setVisibility(View.VISIBLE);
        layoutParams.width = AndroidHelper.dip2px(62.5F);
        imageTopProgress.setLayoutParams(layoutParams);

        // Without ad info the rotation controller is never created, so the lifecycle methods skip
        // it and no rotation is sensed.
        if (videoAdv != null && videoAdv.getAdInfo() != null) {
            AdInfo info = videoAdv.getAdInfo();

            //旋转提示文案
            if(info != null && !TextUtils.isEmpty(info.getSubTitle())) {
                rotateBtn.setText(info.getSubTitle());
            }

            //创建旋转控制器
            rotationController = new GovFusionRotationController(getActivity());
            // 设置摇晃或旋转的感应拦截角度
            if (info != null && info.getExtraData() != null && info.getExtraData().getSwing_angle() > 0) rotationController.setSwingAngleThreshold(info.getExtraData().getSwing_angle());
            //点击回调（重用摇一摇）
            rotationController.setShakeCallback(videoAdvViewController);
            // The controller reports rotation as a percentage, which drives the guide progress
            // view; a finished rotation goes to the shake callback set just above.
            rotationController.setRotateCallback(new OnRotateProgressCallback() {
                @Override
                public void onRotateProgress(int percent) {
                    rotateAdView.updateProgress(percent);
                }
            });
        }

        // Sets the back-to-foreground flag before showAdv; a missing arguments bundle counts as
        // false.
        videoAdvViewController.setBackToFore((getArguments() != null) ? getArguments().getBoolean("isBackToFore") : false);
        videoAdvViewController.showAdv();

        return view;
    }

    // 生命周期
    @Override
    public void onPause() {
        // Stops rotation sensing while the fragment is paused.
        super.onPause();
        if (rotationController != null) {
            rotationController.stopObserving();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts, or restarts, rotation sensing each time the fragment resumes.
        if (rotationController != null) {
            rotationController.startObserving();
        }
    }

    @Override
    public void onStopObserving() {
        super.onStopObserving();
        // Also stops rotation sensing when observing ends.
        if (rotationController != null) {
            rotationController.stopObserving();
        }
    }
}

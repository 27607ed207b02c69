/*
 * Shows a splash image ad that the user triggers by rotating the phone. Image visibility and scale
 * type follow nonFullScreen and boot_img_x_mode, as in the plain image fragment. A
 * GovFusionRotationController is built in each onCreateView. It reports rotation progress to
 * AdRotateProgressView and hands a completed gesture to the SDKImageAdvVC, its shake callback. The
 * countdown is always shown, and touch listeners on the image and logo are cleared so that only
 * rotation acts on the ad. Rotation sensing starts in onResume and stops in onPause and
 * onStopObserving.
 */
package com.netease.yq.common.adsdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.controller.BaseAdvViewController;
import com.netease.yq.common.adsdk.controller.GovFusionRotationController;
import com.netease.yq.common.adsdk.controller.ImageAdvViewController;
import com.netease.yq.common.adsdk.controller.OnRotateProgressCallback;
import com.netease.yq.common.adsdk.controller.SDKImageAdvVC;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.log.AdType;
import com.netease.yq.common.adsdk.tools.utils.AdImageViewUtils;
import com.netease.yq.common.adsdk.track.AdCrashTools;
import com.netease.yq.common.adsdk.view.AdRotateProgressView;
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView;

/**
 * 旋转广告样式：通过旋转手机触发广告跳转。
 */
public class ImageAdvRotationFragment extends BaseSdkDspAdvFragment {

    /**
     * Typed as SDKImageAdvVC, so newInstance accepts only that controller type.
     */
    private SDKImageAdvVC imageAdvViewController = null;
    /**
     * Created in onCreateView. The lifecycle methods null-check it because onResume, onPause or
     * onStopObserving may run while it is still unset.
     */
    private GovFusionRotationController rotationController = null;
    private AdInfo adInfo;

    /**
     * Stores isBackToFore in the arguments and on the controller, and copies the controller's
     * AdInfo into parentAdInfo. A null controller leads to a default SDKImageAdvVC in onAttach.
     */
    public static ImageAdvRotationFragment newInstance(SDKImageAdvVC controller, boolean isBackToFore) {
        ImageAdvRotationFragment fragment = new ImageAdvRotationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBackToFore", isBackToFore);
        fragment.setArguments(bundle);
        if (controller != null) {
            fragment.parentAdInfo = controller.getAdInfo();
            controller.setBackToFore(isBackToFore);
        }
        fragment.setImageAdvViewController(controller);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fallback for a fragment recreated without newInstance, so init runs before onCreateView
        // uses the controller.
        if (imageAdvViewController == null) {
            setImageAdvViewController(new SDKImageAdvVC());
        }
        imageAdvViewController.init(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.yq_ad_fragment_image_adv_rotation, container, false);

        final ImageView advImage = root.findViewById(R.id.adv_image);
        final ImageView backgroundImage = root.findViewById(R.id.adv_image_background);
        final ImageView advImageAboveLogo = root.findViewById(R.id.adv_image_above_logo);
        final RelativeLayout appLogo = root.findViewById(R.id.app_logo);
        final TextView adHint = root.findViewById(R.id.ad_hint);
        final TextView adMasterName = root.findViewById(R.id.ad_master_name);
        final AdvVerticalProgressView progressView = root.findViewById(R.id.progress);
        final ViewGroup imageTopLayout = root.findViewById(R.id.image_top_layout);
        final AdRotateProgressView rotateView = root.findViewById(R.id.rotate_guide_anim);
        final TextView rotateTvNotice = root.findViewById(R.id.rotate_notice);

        // Assigns the field directly, so advViewController is not changed here.
        if (imageAdvViewController == null) {
            imageAdvViewController = new SDKImageAdvVC();
        }
        adInfo = imageAdvViewController.getAdInfo();

        // 默认加载全屏图，logo放置在底部
        int nonFullScreen = 1;
        // 默认加载模式为居中裁剪
        int bootImgXMode = 1;
        // Only the layout and scale fields are read; lock_click_area has no effect in this
        // fragment.
        if (adInfo != null && adInfo.getAdItem() != null && adInfo.getAdItem().getExtraData() != null) {
            nonFullScreen = adInfo.getAdItem().getExtraData().getNonFullScreen();
            bootImgXMode = adInfo.getAdItem().getExtraData().getBoot_img_x_mode();
        }
        // 0 shows advImage with the logo, 1 shows advImageAboveLogo with the logo, and 2 shows
        // advImage alone. Any other value keeps the layout's visibilities.
        if (nonFullScreen == 0) {
            advImageAboveLogo.setVisibility(View.GONE);
            advImage.setVisibility(View.VISIBLE);
            appLogo.setVisibility(View.VISIBLE);
        } else if (nonFullScreen == 1) {
            advImageAboveLogo.setVisibility(View.VISIBLE);
            advImage.setVisibility(View.GONE);
            appLogo.setVisibility(View.VISIBLE);
        } else if (nonFullScreen == 2) {
            advImageAboveLogo.setVisibility(View.GONE);
            advImage.setVisibility(View.VISIBLE);
            appLogo.setVisibility(View.GONE);
        }
        // 0 stretches the image, 1 crops it centred; other values keep the layout's scale type.
        if (bootImgXMode == 0) {
            advImage.setScaleType(ImageView.ScaleType.FIT_XY);
            advImageAboveLogo.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (bootImgXMode == 1) {
            advImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            advImageAboveLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // 引导文案
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getSubTitle())) {
            rotateTvNotice.setText(adInfo.getSubTitle());
        }
        // The swing angle comes from adInfo's own extra data, not the ad item's. It overrides the
        // controller's threshold only when positive.
        rotationController = new GovFusionRotationController(getActivity());
        if (adInfo != null && adInfo.getExtraData() != null &&
                adInfo.getExtraData().getSwing_angle() > 0) {
            // 配置摇动角度阈值
            rotationController.setSwingAngleThreshold(adInfo.getExtraData().getSwing_angle());
        }
        // The SDKImageAdvVC receives the completed rotation gesture.
        rotationController.setShakeCallback(imageAdvViewController);
        // Each progress value goes straight to the rotate guide view, so the guide follows the
        // phone's movement.
        rotationController.setRotateCallback(new OnRotateProgressCallback() {
            @Override
            public void onRotateProgress(int progress) {
                rotateView.updateProgress(progress);
            }
        });

        // 始终显示倒计时
        ViewGroup.LayoutParams layoutParams = imageTopLayout.getLayoutParams();
        // Unlike the plain image fragment, this one checks neither the tester nor the server flag:
        // the countdown is always visible, at the 64.5 dp width.
        progressView.setVisibility(View.VISIBLE);
        layoutParams.width = AndroidHelper.dip2px(64.5f);
        imageTopLayout.setLayoutParams(layoutParams);

        // getImageIV returns whichever image view is visible, so the controller uses the one
        // chosen by nonFullScreen. getController returns the base class's advViewController.
        ImageAdvViewController.ImageAdvView imageAdvView = new ImageAdvViewController.ImageAdvView() {
            @Override
            public ImageView getImageIV() {
                if (advImage.getVisibility() == View.VISIBLE) {
                    return advImage;
                } else {
                    return advImageAboveLogo;
                }
            }

            @Override
            public View getRootView() {
                return root;
            }

            @Override
            public RelativeLayout getAppLogo() {
                return appLogo;
            }

            @Override
            public TextView getAdHint() {
                return adHint;
            }

            @Override
            public TextView getAdMasterName() {
                return adMasterName;
            }

            @Override
            public BaseAdvViewController getController() {
                return advViewController;
            }

            @Override
            public void onClickAdCallback() {
                markAdClicked();
            }
        };
        // 加载模糊背景图
        if (adInfo != null) {
            // The blurred full-screen background uses the same resource URL as the ad.
            AdImageViewUtils.INSTANCE.loadBlurAdImage(backgroundImage, AdType.DSP, adInfo.getResUrl(),
                    AndroidHelper.getScreenWidthPixels(), AndroidHelper.getScreenHeightPixels());
        }

        if (imageAdvViewController != null) {
            imageAdvViewController.setImageAdvView(imageAdvView);
            try {
                // A VerifyError is logged under its own tag so the fragment still returns its
                // view.
                imageAdvViewController.showAdv();
            } catch (VerifyError e) {
                AdCrashTools.logException("SDKImageRotationAdvVC", e);
            }

            // 移除广告图与logo的触摸事件
            imageAdvView.getAppLogo().setOnTouchListener(null);
            imageAdvView.getImageIV().setOnTouchListener(null);
        }

        return root;
    }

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
        // Rotation sensing restarts on every resume, so it is active only while the fragment is in
        // the foreground.
        super.onResume();
        if (rotationController != null) {
            rotationController.startObserving();
        }
    }

    @Override
    public void onStopObserving() {
        // Stops sensing when the base class stops observing, on top of any pause.
        super.onStopObserving();
        if (rotationController != null) {
            rotationController.stopObserving();
        }
    }

    /**
     * newInstance and the onAttach fallback set the controller. It also updates the base class's
     * advViewController, which getController returns.
     */
    private void setImageAdvViewController(SDKImageAdvVC controller) {
        imageAdvViewController = controller;
        advViewController = controller;
    }

}

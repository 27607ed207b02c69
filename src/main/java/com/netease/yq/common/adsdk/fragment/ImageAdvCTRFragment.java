/*
 * Shows a DSP image ad with slide-up and shake guide animations, configured from the ad's extra
 * data. newInstance passes the controller and its AdInfo in, onAttach supplies an SDKImageCTRAdvVC
 * if none was given and initialises it, and onCreateView builds and binds the views, then calls
 * showAdv. Taps on the close area and the two guides, and slides past the threshold, are routed to
 * the controller's goto-link listener; clicks reported by the view go to markAdClicked. A separate
 * shake controller, created only when extra data exists, observes only while the fragment is
 * resumed. The touch callbacks cast the controller to SDKImageCTRAdvVC, so they rely on it being
 * that type.
 */
package com.netease.yq.common.adsdk.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.controller.BaseAdvViewController;
import com.netease.yq.common.adsdk.controller.BaseShakeController;
import com.netease.yq.common.adsdk.controller.GovShakeController;
import com.netease.yq.common.adsdk.controller.ImageAdvViewController;
import com.netease.yq.common.adsdk.controller.SDKImageCTRAdvVC;
import com.netease.yq.common.adsdk.manager.AdConfigManager;
import com.netease.yq.common.adsdk.tester.SplashAdCountDownTester;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.log.AdType;
import com.netease.yq.common.adsdk.tools.utils.AdImageViewUtils;
import com.netease.yq.common.adsdk.track.AdCrashTools;
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView;
import com.netease.yq.common.adsdk.view.layout.SlideRelativeLayout;
import com.netease.yq.common.adsdk.view.layout.TouchEventDetectHelper;

public class ImageAdvCTRFragment extends BaseSdkDspAdvFragment {
    /**
     * The same object is also stored in the base advViewController by setImageAdvViewController.
     */
    private ImageAdvViewController imageAdvViewController;
    /**
     * Taken from the controller in onCreateView and used for layout options, shake settings and
     * the background image.
     */
    private AdInfo adInfo;
    private SplashAdCountDownTester splashAdCountDownTester;
    /**
     * Stays null when the ad has no extra data, so each lifecycle override checks it.
     */
    private BaseShakeController shakeController;

    public ImageAdvCTRFragment() {
    }

    /**
     * The isBackToFore flag goes both into the arguments and directly to the controller.
     * parentAdInfo is copied from the controller here so that the base onCreate can give it to its
     * DSP controller. With a null controller, neither happens, and onAttach creates a fallback.
     */
    public static ImageAdvCTRFragment newInstance(ImageAdvViewController imageAdvViewController, boolean isBackToFore) {
        ImageAdvCTRFragment fragment = new ImageAdvCTRFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBackToFore", isBackToFore);
        fragment.setArguments(bundle);
        if (imageAdvViewController != null) {
            fragment.parentAdInfo = imageAdvViewController.getAdInfo();
            imageAdvViewController.setBackToFore(isBackToFore);
        }
        fragment.setImageAdvViewController(imageAdvViewController);
        return fragment;
    }

    /**
     * Both fields must point at the same controller, because getController in the bound view
     * returns the base field.
     */
    public void setImageAdvViewController(ImageAdvViewController imageAdvViewController) {
        this.imageAdvViewController = imageAdvViewController;
        this.advViewController = imageAdvViewController;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This fallback is used only when newInstance was given null or another path skipped the
        // setter.
        if (imageAdvViewController == null) {
            setImageAdvViewController(new SDKImageCTRAdvVC());
        }
        imageAdvViewController.init(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.yq_ad_fragment_image_adv_ctr, container, false);
        final SlideRelativeLayout slideRelativeLayout = rootView.findViewById(R.id.rl_layout);
        final ImageView imageViewBackground = rootView.findViewById(R.id.adv_image_background);
        final ImageView imageView = rootView.findViewById(R.id.adv_image);
        final ImageView imageViewAboveLogo = rootView.findViewById(R.id.adv_image_above_logo);
        final RelativeLayout rl_app_logo = rootView.findViewById(R.id.app_logo);
        final TextView adHintTv = rootView.findViewById(R.id.ad_hint);
        final TextView adMasterNameTv = rootView.findViewById(R.id.ad_master_name);
        final View dividerBottom = rootView.findViewById(R.id.divider_bottom);
        final AdvVerticalProgressView progressView = rootView.findViewById(R.id.progress);
        final ViewGroup imageTopLayout = rootView.findViewById(R.id.image_top_layout);
        final View bottomGroup = rootView.findViewById(R.id.bottom_group);
        final LottieAnimationView shakeGuideView = rootView.findViewById(R.id.shake_guide_anim);
        ViewGroup.LayoutParams shakeGuideViewParams = shakeGuideView.getLayoutParams();
        // If the screen is 1080 px and dip2px(54) returns 162, adWidth is 1080 - 324 = 756, and
        // the shake guide is 756 by 756*184/864 = 161.
        int adWidth = AndroidHelper.getScreenWidthPixels() - 2 * AndroidHelper.dip2px(54);
        shakeGuideViewParams.width = adWidth;
        shakeGuideViewParams.height = adWidth * 184 / 864;
        shakeGuideView.setLayoutParams(shakeGuideViewParams);
        final LottieAnimationView slideUpGuideView = rootView.findViewById(R.id.slide_up_guide_anim);
        ViewGroup.LayoutParams slideUpGuideViewParams = slideUpGuideView.getLayoutParams();
        // With adWidth 756 this is 756*600/864 = 525, the width used in the ratio note below.
        slideUpGuideViewParams.width = adWidth * 600 / 864;
        // The height keeps a 600:360 ratio, so 525 gives 525*360/600 = 315.
        slideUpGuideViewParams.height = slideUpGuideViewParams.width * 360 / 600;
        slideUpGuideView.setLayoutParams(slideUpGuideViewParams);

        // Reached only if onAttach did not run with a controller set. Unlike the setter, this
        // assigns only this field.
        if (imageAdvViewController == null) {
            imageAdvViewController = new SDKImageCTRAdvVC();
        }
        adInfo = imageAdvViewController.getAdInfo();

        // Without extra data, these defaults apply: image above the logo, centre crop, and the
        // slide threshold left as it is.
        int nonFullScreen = 1;
        int boot_img_x_mode = 1;
        int upslide_range = 0;
        if (adInfo != null && adInfo.getAdItem() != null && adInfo.getAdItem().getExtraData() != null) {
            nonFullScreen = adInfo.getAdItem().getExtraData().getNonFullScreen();
            boot_img_x_mode = adInfo.getAdItem().getExtraData().getBoot_img_x_mode();
            upslide_range = adInfo.getAdItem().getExtraData().getUpslide_range();
        }

        // Values other than 0, 1 and 2 leave the visibilities from the layout file.
        switch (nonFullScreen) {
            case 0:
                imageViewAboveLogo.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                rl_app_logo.setVisibility(View.VISIBLE);
                break;
            case 1:
                imageViewAboveLogo.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                rl_app_logo.setVisibility(View.VISIBLE);
                break;
            case 2:
                imageViewAboveLogo.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                rl_app_logo.setVisibility(View.GONE);

                dividerBottom.setVisibility(View.VISIBLE);
                break;
        }

        // Values other than 0 and 1 keep the scale types from the layout file.
        switch (boot_img_x_mode) {
            case 0:
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViewAboveLogo.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 1:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViewAboveLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            default:
                break;
        }

        slideUpGuideView.setVisibility(View.VISIBLE);

        // A range of zero or less keeps the layout's own threshold.
        if (upslide_range > 0) {
            slideRelativeLayout.updateSlideUpThreshold(AndroidHelper.dip2px(upslide_range));
        }
        slideRelativeLayout.setEnableSlide(true);
        slideRelativeLayout.setTouchEventCallback(new TouchEventDetectHelper.TouchEventCallback() {
            @Override
            public void onClickEvent(MotionEvent ev) {
                // The three regions are tested independently, so a tap inside more than one of
                // them fires each matching action in order.
                View imageTopView = slideRelativeLayout.findViewById(R.id.image_top_layout);
                Rect hitRect = new Rect();
                imageTopView.getHitRect(hitRect);
                if (hitRect.contains((int) ev.getX(), (int) ev.getY())) {
                    imageTopView.performClick();
                }

                // 引导动画位于bottomGroup内，需叠加父布局偏移
                Rect bottomRect = new Rect();
                Rect bottomViewRect = new Rect();
                bottomGroup.getHitRect(bottomRect);
                slideUpGuideView.getHitRect(bottomViewRect);
                // For example, with bottomGroup's top at 1800 and the guide's top at 40 inside it,
                // the guide's top in this layout is 1840.
                hitRect.left = bottomRect.left + bottomViewRect.left;
                hitRect.top = bottomRect.top + bottomViewRect.top;
                hitRect.right = bottomRect.left + bottomViewRect.right;
                hitRect.bottom = bottomRect.top + bottomViewRect.bottom;
                if (hitRect.contains((int) ev.getX(), (int) ev.getY())) {
                    ((SDKImageCTRAdvVC) imageAdvViewController).getGotoLinkListener().onClick(slideUpGuideView, ev);
                }

                // This reuses bottomRect and overwrites bottomViewRect and hitRect with the shake
                // guide's box in the same way.
                shakeGuideView.getHitRect(bottomViewRect);
                hitRect.left = bottomRect.left + bottomViewRect.left;
                hitRect.top = bottomRect.top + bottomViewRect.top;
                hitRect.right = bottomRect.left + bottomViewRect.right;
                hitRect.bottom = bottomRect.top + bottomViewRect.bottom;
                if (hitRect.contains((int) ev.getX(), (int) ev.getY())) {
                    ((SDKImageCTRAdvVC) imageAdvViewController).getGotoLinkListener().onClick(shakeGuideView, ev);
                }
            }

            // A slide past the threshold is passed to the listener together with the activity, the
            // layout and the event.
            @Override
            public void onSlideUpEvent(MotionEvent ev) {
                ((SDKImageCTRAdvVC) imageAdvViewController).getGotoLinkListener().doClickBySlide(getActivity(), slideRelativeLayout, ev);
            }

            // Moving state is not used here.
            @Override
            public void onMovingEvent(boolean moving) {
            }
        });
        slideUpGuideView.playAnimation();
        slideUpGuideView.setRepeatCount(LottieDrawable.INFINITE);

        // The shake controller is created only when extra data exists. The shake guide below is
        // shown either way.
        if (adInfo != null && adInfo.getAdItem() != null && adInfo.getAdItem().getExtraData() != null) {
            int speed = adInfo.getAdItem().getExtraData().getRock_speed();
            int count = adInfo.getAdItem().getExtraData().getRock_count();
            int angle = adInfo.getAdItem().getExtraData().getRock_angle();

            AdLog.d("[摇一摇]2 speed:" + speed + " angle:" + angle + " count:" + count);

            shakeController = new GovShakeController(getActivity());
            // This local variable shadows the field but refers to the same object, cast so that
            // the rock settings can be set.
            GovShakeController shakeController = (GovShakeController) this.shakeController;
            shakeController.setRockSpeed(speed);
            shakeController.setRockCount(count);
            shakeController.setRockAngle(angle);

            // Detected shakes are reported to the image ad controller.
            shakeController.setShakeCallback(imageAdvViewController);
        }
        shakeGuideView.setVisibility(View.VISIBLE);
        shakeGuideView.playAnimation();
        shakeGuideView.setRepeatCount(LottieDrawable.INFINITE);

        splashAdCountDownTester = new SplashAdCountDownTester();
        ViewGroup.LayoutParams layoutParams = imageTopLayout.getLayoutParams();
        // A countdown setting from the tester takes priority. Otherwise only a config value of 1
        // shows the countdown, and any other value hides it. The top layout is widened from 52 to
        // 64.5 dp to fit the progress view.
        if (splashAdCountDownTester.hasShowCountDown()) {
            if (splashAdCountDownTester.isShowCountDown()) {
                progressView.setVisibility(View.VISIBLE);
                layoutParams.width = AndroidHelper.dip2px(64.5f);
            } else {
                progressView.setVisibility(View.GONE);
                layoutParams.width = AndroidHelper.dip2px(52);
            }
        } else {
            if (AdConfigManager.getInstance().getShowCountdown() == 1) {
                progressView.setVisibility(View.VISIBLE);
                layoutParams.width = AndroidHelper.dip2px(64.5f);
            } else {
                progressView.setVisibility(View.GONE);
                layoutParams.width = AndroidHelper.dip2px(52);
            }
        }
        imageTopLayout.setLayoutParams(layoutParams);

        // Must be set before showAdv below, which displays the ad through these views.
        imageAdvViewController.setImageAdvView(new ImageAdvViewController.ImageAdvView() {
            @Override
            public BaseAdvViewController getController() {
                return advViewController;
            }

            @Override
            public ImageView getImageIV() {
                // Returns whichever image view the nonFullScreen switch made visible. With mode 1,
                // imageView is gone, so imageViewAboveLogo is returned.
                return imageView.getVisibility() == View.VISIBLE ? imageView : imageViewAboveLogo;
            }

            @Override
            public View getRootView() {
                return rootView;
            }

            @Override
            public RelativeLayout getAppLogo() {
                return rl_app_logo;
            }

            @Override
            public TextView getAdHint() {
                return adHintTv;
            }

            @Override
            public TextView getAdMasterName() {
                return adMasterNameTv;
            }

            @Override
            public void onClickAdCallback() {
                // Routes view clicks into the base class's shake click marking and jump check.
                markAdClicked();
            }
        });
        // The blurred background is loaded at full screen size from the ad's resource URL.
        if (adInfo != null) {
            AdImageViewUtils.INSTANCE.loadBlurAdImage(imageViewBackground, AdType.DSP, adInfo.getResUrl(), AndroidHelper.getScreenWidthPixels(), AndroidHelper.getScreenHeightPixels());
        }
        // Only a VerifyError is caught and logged, so the root view is still returned. Other
        // exceptions propagate out of onCreateView.
        try {
            imageAdvViewController.showAdv();
        } catch (VerifyError e) {
            AdCrashTools.logException("SDKImageCTRAdv", e);
        }
        return rootView;
    }

    /**
     * The base class pauses its DSP controller first, then this pauses the shake controller, so
     * both stop observing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (shakeController != null) {
            shakeController.stopObserving();
        }
    }

    /**
     * Both controllers resume observing. The shake controller resumes only if extra data created
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shakeController != null) {
            shakeController.startObserving();
        }
    }

    @Override
    public void onStopObserving() {
        super.onStopObserving();
        if (shakeController != null) {
            shakeController.stopObserving();
        }
    }
}

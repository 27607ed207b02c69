/*
 * Builds the splash image ad screen. It inflates the layout and reads the ad's extra data to
 * choose the image view, scale type and interaction mode: a normal tap, a jump button, slide up,
 * or shake. It then passes its views to the image ad controller through an ImageAdvView adapter
 * and calls showAdv. The controller comes from newInstance, or from a default SDKImageAdvVC
 * created in onAttach or onCreateView. A shake controller exists only in shake mode; it starts in
 * onResume and stops in onPause and onStopObserving.
 */
package com.netease.yq.common.adsdk.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.netease.yq.common.adsdk.controller.SDKImageAdvVC;
import com.netease.yq.common.adsdk.manager.AdConfigManager;
import com.netease.yq.common.adsdk.manager.SplashAdButtonAnimManager;
import com.netease.yq.common.adsdk.tester.SplashAdCountDownTester;
import com.netease.yq.common.adsdk.tester.SplashSlideAnimTester;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.log.AdType;
import com.netease.yq.common.adsdk.tools.utils.AdImageViewUtils;
import com.netease.yq.common.adsdk.track.AdCrashTools;
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView;
import com.netease.yq.common.adsdk.view.layout.SlideRelativeLayout;
import com.netease.yq.common.adsdk.view.layout.TouchEventDetectHelper;

public class ImageAdvFragment extends BaseSdkDspAdvFragment {

    /**
     * Normally set through setImageAdvViewController, which also stores it in the base class's
     * advViewController. That shared field is what the adapter's getController returns.
     */
    private ImageAdvViewController imageAdvViewController;
    /**
     * Stays null unless lock_click_area is 3, so every lifecycle method null-checks it before
     * starting or stopping observation.
     */
    private BaseShakeController shakeController;
    private AdInfo adInfo;
    private SplashAdButtonAnimManager buttonAnimManager;
    private SplashAdCountDownTester splashAdCountDownTester;
    private SplashSlideAnimTester splashSlideAnimTester;

    /**
     * Stores isBackToFore both in the fragment arguments and on the controller, and copies the
     * controller's AdInfo into the base field parentAdInfo. A null controller is accepted;
     * onAttach then installs a default SDKImageAdvVC.
     */
    public static ImageAdvFragment newInstance(ImageAdvViewController controller, boolean isBackToFore) {
        ImageAdvFragment fragment = new ImageAdvFragment();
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
        // Covers a fragment recreated without newInstance. init runs here, before onCreateView
        // passes views to the controller and calls showAdv.
        if (imageAdvViewController == null) setImageAdvViewController(new SDKImageAdvVC());
        imageAdvViewController.init(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.yq_ad_fragment_image_adv, container, false);
        final SlideRelativeLayout slideRelativeLayout = root.findViewById(R.id.rl_layout);
        final ImageView advImage = root.findViewById(R.id.adv_image);
        final ImageView backgroundImage = root.findViewById(R.id.adv_image_background);
        final ImageView advImageAboveLogo = root.findViewById(R.id.adv_image_above_logo);
        final RelativeLayout appLogo = root.findViewById(R.id.app_logo);
        final TextView adHint = root.findViewById(R.id.ad_hint);
        final TextView adMasterName = root.findViewById(R.id.ad_master_name);
        final TextView mainTitleTv = root.findViewById(R.id.ad_main_title);
        final AdvVerticalProgressView progressView = root.findViewById(R.id.progress);
        final ViewGroup imageTopLayout = root.findViewById(R.id.image_top_layout);
        final TextView jumpButton = root.findViewById(R.id.jump_btn);
        final View jumpButtonLayout = root.findViewById(R.id.jump_btn_layout);
        final View slideLayout = root.findViewById(R.id.slide_layout);
        final TextView slideTvNotice = root.findViewById(R.id.slide_up_notice);
        final LottieAnimationView slideGuideAnim = root.findViewById(R.id.slide_up_guide_anim);
        final LottieAnimationView slideGuideAnimB = root.findViewById(R.id.slide_up_guide_anim_b);
        final View shakeLayout = root.findViewById(R.id.shake_layout);
        final TextView shakeTvNotice = root.findViewById(R.id.shake_notice);
        final LottieAnimationView shakeGuideAnim = root.findViewById(R.id.shake_guide_anim);
        buttonAnimManager = new SplashAdButtonAnimManager((LottieAnimationView) root.findViewById(R.id.lottie_background));

        // Second fallback. Unlike onAttach, it assigns the field directly instead of going through
        // setImageAdvViewController.
        if (imageAdvViewController == null) imageAdvViewController = new SDKImageAdvVC();
        adInfo = imageAdvViewController.getAdInfo();

        // 默认加载全屏图，logo放置在底部
        int nonFullScreen = 1;
        // 默认加载模式为居中裁剪
        int bootImgXMode = 1;
        // These flags come from lock_click_area: 1 sets isClickNoJump, 2 sets clickAreaMode (slide
        // up), and 3 sets isShake. Because all three tests read the same value, at most one flag
        // is set. Any other value, or missing extra data, leaves all three at 0, which means a
        // normal tap.
        int upslideRange = 0;
        int isClickNoJump = 0;
        int clickAreaMode = 0;
        int isShake = 0;
        if (adInfo != null && adInfo.getAdItem() != null && adInfo.getAdItem().getExtraData() != null) {
            nonFullScreen = adInfo.getAdItem().getExtraData().getNonFullScreen();
            bootImgXMode = adInfo.getAdItem().getExtraData().getBoot_img_x_mode();
            if (adInfo.getAdItem().getExtraData().getLock_click_area() == 1) {
                isClickNoJump = 1;
            }
            if (adInfo.getAdItem().getExtraData().getLock_click_area() == 2) {
                clickAreaMode = 1;
            }
            if (adInfo.getAdItem().getExtraData().getLock_click_area() == 3) {
                isShake = 1;
            }
            // 主标题只在普通点击模式下显示
            if (isClickNoJump == 0 && clickAreaMode == 0 && isShake == 0
                    && !TextUtils.isEmpty(adInfo.getMainTitle())) {
                mainTitleTv.setVisibility(View.VISIBLE);
                mainTitleTv.setText(adInfo.getMainTitle());
            }
            // upslide_range is a dp value. It is used only in slide mode, and only when it is
            // positive.
            upslideRange = adInfo.getAdItem().getExtraData().getUpslide_range();
        }
        // nonFullScreen 0 shows advImage with the logo, 1 (the default) shows advImageAboveLogo
        // with the logo, and 2 shows advImage without the logo. Any other value leaves the
        // visibilities from the layout unchanged.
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
        // 0 stretches the image to fill, 1 (the default) crops it centred. Other values keep the
        // scale type set in the layout.
        if (bootImgXMode == 0) {
            advImage.setScaleType(ImageView.ScaleType.FIT_XY);
            advImageAboveLogo.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (bootImgXMode == 1) {
            advImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            advImageAboveLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Jump button mode. The label is the main title, or the string resource when the title is
        // empty. The button's touch listener is attached only after showAdv further down.
        if (isClickNoJump != 0) { // 点击按钮跳转
            jumpButtonLayout.setVisibility(View.VISIBLE);
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getMainTitle())) {
                jumpButton.setText(adInfo.getMainTitle());
            } else {
                jumpButton.setText(ContextHelper.getString(R.string.yq_ad_click_area_jump));
            }
        } else if (clickAreaMode != 0) { // 向上滑动
            // The tester decides which of the two Lottie guide animations is shown; the other
            // stays hidden.
            splashSlideAnimTester = new SplashSlideAnimTester();
            final LottieAnimationView slideAnim =
                    splashSlideAnimTester.isShowGestureSlide() ? slideGuideAnimB : slideGuideAnim;
            slideAnim.setVisibility(View.VISIBLE);
            slideLayout.setVisibility(View.VISIBLE);
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getSubTitle()))
                slideTvNotice.setText(adInfo.getSubTitle());

            // Positive values override the layout's slide threshold. For example, upslide_range 80
            // passes dip2px(80), the pixel size of 80 dp.
            if (upslideRange > 0)
                slideRelativeLayout.updateSlideUpThreshold(AndroidHelper.dip2px(upslideRange));
            slideRelativeLayout.setEnableSlide(true);
            // With sliding enabled, the layout reports taps, moves and slide-ups through this
            // callback instead of normal clicks.
            slideRelativeLayout.setTouchEventCallback(new TouchEventDetectHelper.TouchEventCallback() {
                @Override
                public void onClickEvent(MotionEvent event) {
                    View topLayout = slideRelativeLayout.findViewById(R.id.image_top_layout);
                    Rect r = new Rect();
                    topLayout.getHitRect(r);
                    if (r.contains((int) event.getX(), (int) event.getY())) {
                        topLayout.performClick();
                    }
                }

                @Override
                public void onMovingEvent(boolean slideDown) {

                }

                // A slide-up opens the ad link through the controller's goto-link listener. The
                // cast requires the controller to be an SDKImageAdvVC.
                @Override
                public void onSlideUpEvent(MotionEvent event) {
                    ((SDKImageAdvVC) imageAdvViewController).getGotoLinkListener().doClickBySlide(getActivity(),
                            slideRelativeLayout, event);
                }
            });
            // The repeat count is set right after playback starts, so the guide loops for as long
            // as the view is shown.
            slideAnim.playAnimation();
            slideAnim.setRepeatCount(LottieDrawable.INFINITE);
        } else if (isShake != 0) { // 摇一摇
            // isShake is 1 only when adInfo, its item and its extra data were all non-null, so
            // these reads have data to work with.
            int speedX = adInfo.getAdItem().getExtraData().getRock_speed();
            int countX = adInfo.getAdItem().getExtraData().getRock_count();
            int angleX = adInfo.getAdItem().getExtraData().getRock_angle();
            AdLog.d("[摇一摇]1 speed:" + speedX + " angle:" + angleX + " count:" + countX);

            shakeGuideAnim.setVisibility(View.VISIBLE);
            shakeLayout.setVisibility(View.VISIBLE);
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getSubTitle()))
                shakeTvNotice.setText(adInfo.getSubTitle());

            // Speed, count and angle from the ad configure the shake detector. The image
            // controller is registered as its callback, so a detected shake is handled there.
            // Observation begins in onResume.
            GovShakeController govShakeController = new GovShakeController(getActivity());
            shakeController = govShakeController;
            govShakeController.setRockSpeed(speedX);
            govShakeController.setRockCount(countX);
            govShakeController.setRockAngle(angleX);
            shakeController.setShakeCallback(this.imageAdvViewController);

            shakeGuideAnim.playAnimation();
            shakeGuideAnim.setRepeatCount(LottieDrawable.INFINITE);
        }

        // 倒计时文案显示
        splashAdCountDownTester = new SplashAdCountDownTester();
        // The top layout is 64.5 dp wide when the countdown progress view is shown and 52 dp when
        // it is hidden.
        ViewGroup.LayoutParams layoutParams = imageTopLayout.getLayoutParams();
        // 本地实验配置优先，否则使用服务端下发的广告配置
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

        // Adapter through which the controller reaches this fragment's views. getImageIV returns
        // whichever image view the nonFullScreen branch made visible; for example, nonFullScreen 1
        // yields advImageAboveLogo.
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
                // Returns the base-class field set by setImageAdvViewController, not the local
                // imageAdvViewController.
                return advViewController;
            }

            @Override
            public void onClickAdCallback() {
                // Lets the base fragment record that the ad was clicked.
                markAdClicked();
            }
        };
        // 加载模糊背景图
        if (adInfo != null) {
            // The blurred background is loaded from the same resource URL as the ad, sized to the
            // full screen in pixels.
            AdImageViewUtils.INSTANCE.loadBlurAdImage(backgroundImage, AdType.DSP, adInfo.getResUrl(),
                    AndroidHelper.getScreenWidthPixels(), AndroidHelper.getScreenHeightPixels());
        }

        if (imageAdvViewController != null) {
            imageAdvViewController.setImageAdvView(imageAdvView);
            // A VerifyError from showAdv is logged rather than thrown, so the fragment still
            // returns its view.
            try {
                imageAdvViewController.showAdv();
            } catch (VerifyError e) {
                AdCrashTools.logException("SDKImageAdv", e);
            }

            // 仅绑定跳转按钮的点击事件
            if (isClickNoJump != 0) {
                // This runs after showAdv, so any touch listeners on the image and logo are
                // removed, and only the jump button opens the link.
                imageAdvView.getAppLogo().setOnTouchListener(null);
                imageAdvView.getImageIV().setOnTouchListener(null);
                jumpButton.setOnTouchListener(((SDKImageAdvVC) imageAdvViewController).getGotoLinkListener());
            }
            if (isShake != 0) {
                // In shake mode, taps on the image and logo do nothing; only a detected shake acts
                // on the ad.
                imageAdvView.getAppLogo().setOnTouchListener(null);
                imageAdvView.getImageIV().setOnTouchListener(null);
            }
        }
        // 播放按钮的动画
        buttonAnimManager.playAnim();
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shakeController != null) {
            shakeController.stopObserving();
        }
    }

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

    /**
     * Keeps this field and the base class's advViewController pointing at the same controller.
     */
    public void setImageAdvViewController(ImageAdvViewController imageAdvViewController) {
        this.imageAdvViewController = imageAdvViewController;
        advViewController = imageAdvViewController;
    }

}

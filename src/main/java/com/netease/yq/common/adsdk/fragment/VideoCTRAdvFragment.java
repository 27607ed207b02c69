/*
 * Builds and runs the full-screen CTR video splash ad page, which can be opened by a slide-up
 * gesture, a tap on the guide areas, or a device shake. onCreateView inflates the layout and sizes
 * the two Lottie guide animations from the screen width. It applies per-ad extra data
 * (non-full-screen mode, slide-up range, shake thresholds) and hands the views to a
 * VideoCTRAdvViewController, which shows the ad and handles clicks. The shake controller is
 * created there, and later lifecycle callbacks only start or stop it, skipping it when it was
 * never created.
 */
package com.netease.yq.common.adsdk.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.controller.BaseShakeController;
import com.netease.yq.common.adsdk.controller.GovShakeController;
import com.netease.yq.common.adsdk.controller.VideoCTRAdvViewController;
import com.netease.yq.common.adsdk.manager.AdConfigManager;
import com.netease.yq.common.adsdk.model.VideoAdv;
import com.netease.yq.common.adsdk.tester.SplashAdCountDownTester;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView;
import com.netease.yq.common.adsdk.view.layout.SlideRelativeLayout;
import com.netease.yq.common.adsdk.view.layout.TouchEventDetectHelper;

/**
 * CTR广告fragment
 */
public class VideoCTRAdvFragment extends BaseSdkDspAdvFragment {
    private VideoAdv videoAdv;
    private SplashAdCountDownTester splashAdCountDownTester;
    private BaseShakeController shakeController;
    /**
     * The constructor already resolves videoAdv from parentAdInfo, and the flag goes into the
     * arguments bundle so onCreateView can read it later. The parentAdInfo field is also assigned
     * directly.
     */
    public static VideoCTRAdvFragment newInstance(AdInfo parentAdInfo, boolean isBackToFore) {
        VideoCTRAdvFragment fragment = new VideoCTRAdvFragment(parentAdInfo);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBackToFore", isBackToFore);
        fragment.parentAdInfo = parentAdInfo;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No-argument form used when the platform recreates the fragment; videoAdv is then computed
     * from a null AdInfo.
     */
    public VideoCTRAdvFragment() {
        this(null);
    }

    public VideoCTRAdvFragment(AdInfo adInfo) {
        super();
        videoAdv = getVideoAdv(adInfo);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.yq_ad_fragment_video_adv_ctr, container, false);
        SlideRelativeLayout slideRelativeLayout = contentView.findViewById(R.id.rl_layout);
        FrameLayout videoContainer = contentView.findViewById(R.id.video_container);
        // 广告详情按钮
        View viewDetail = contentView.findViewById(R.id.adv_view_detail);
        // app内广告标识
        RelativeLayout appLogo = contentView.findViewById(R.id.app_logo);
        // 广告标识
        TextView adHintTv = contentView.findViewById(R.id.ad_hint);
        // 广告主标识
        TextView adMasterNameTv = contentView.findViewById(R.id.ad_master_name);

        // APP外底部分割线
        View dividerBottom = contentView.findViewById(R.id.divider_bottom);

        AdvVerticalProgressView progressView = contentView.findViewById(R.id.progress);
        ViewGroup imageTopProgress = contentView.findViewById(R.id.image_top_progress);
        View bottomGroup = contentView.findViewById(R.id.bottom_group);

        /**
         * 摇一摇字样动画
         */
        final LottieAnimationView shakeGuideView = contentView.findViewById(R.id.shake_guide_anim);
        LayoutParams shakeParams = shakeGuideView.getLayoutParams();
        // Leaves a 54dp margin on each side and keeps an 864:184 ratio, e.g. a 1080px screen at
        // density 3 gives 1080 - 2*162 = 756px wide and 756*184/864 = 161px high.
        shakeParams.width = AndroidHelper.getScreenWidthPixels() - AndroidHelper.dip2px(54) * 2;
        shakeParams.height = shakeParams.width * 184 / 864;
        shakeGuideView.setLayoutParams(shakeParams);

        /**
         * 上滑字样动画
         */
        final LottieAnimationView slideUpGuideView = contentView.findViewById(R.id.slide_up_guide_anim);
        LayoutParams slideParams = slideUpGuideView.getLayoutParams();
        // The width is sized from the shake animation width and the height keeps a 600:360 ratio.
        // Multiplying before dividing keeps integer precision, e.g. 756*600/864 = 525.
        slideParams.width = shakeParams.width * 600 / 864;
        slideParams.height = slideParams.width * 360 / 600;
        slideUpGuideView.setLayoutParams(slideParams);
        // Zero keeps the layout's default slide-up threshold, because only a positive value is
        // applied below.
        int slideUpDp = 0;
        if (null != videoAdv && null != videoAdv.getAdInfo()) {
            AdInfo adInfo = videoAdv.getAdInfo();
            // Defaults to 1 when there is no extra data; only the value 2 hides the in-app logo
            // and shows the bottom divider.
            int nonFullScreen = 1;
            if (null != adInfo.getAdItem().getExtraData()) {
                nonFullScreen = adInfo.getAdItem().getExtraData().getNonFullScreen();
                // 上滑区域更新
                slideUpDp = adInfo.getAdItem().getExtraData().getUpslide_range();
            }
            if (nonFullScreen == 2) {
                appLogo.setVisibility(View.GONE);
                dividerBottom.setVisibility(View.VISIBLE);
            }
        }
        splashAdCountDownTester = new SplashAdCountDownTester();
        LayoutParams layoutParams = imageTopProgress.getLayoutParams();
        // A value set on the tester takes precedence; otherwise the remote config value 1 turns
        // the countdown on. The top group is widened from 52dp to 62.5dp to make room for the
        // progress view.
        if (splashAdCountDownTester.hasShowCountDown() ? splashAdCountDownTester.isShowCountDown() : AdConfigManager.getInstance().getShowCountdown() == 1) {
            progressView.setVisibility(View.VISIBLE);
            layoutParams.width = AndroidHelper.dip2px(62.5f);
        } else {
            progressView.setVisibility(View.GONE);
            layoutParams.width = AndroidHelper.dip2px(52f);
        }
        imageTopProgress.setLayoutParams(layoutParams);

        // Adapter that gives the controller the views found above and routes its click callback to
        // markAdClicked on this fragment.
        VideoCTRAdvViewController.VideoAdvView videoCTRAdvView = new VideoCTRAdvViewController.VideoAdvView() {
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

            @Override
            public void onClickAdCallback() {
                VideoCTRAdvFragment.this.markAdClicked();
            }
        };

        final VideoCTRAdvViewController videoAdvViewController = new VideoCTRAdvViewController(getActivity(), videoCTRAdvView, videoAdv);
        // Stored in the base-class field so the base fragment can reach the same controller.
        advViewController = videoAdvViewController;
        // A missing arguments bundle is treated as not returning from background.
        videoAdvViewController.setBackToFore(null == getArguments() ? false : getArguments().getBoolean("isBackToFore"));
        videoAdvViewController.showAdv();

        slideUpGuideView.setVisibility(View.VISIBLE);

        if (slideUpDp > 0) {
           // The range arrives in dp and is converted to pixels before being applied.
           slideRelativeLayout.updateSlideUpThreshold(AndroidHelper.dip2px(slideUpDp));
        }
        slideRelativeLayout.setEnableSlide(true);

        slideRelativeLayout.setTouchEventCallback(new TouchEventDetectHelper.TouchEventCallback() {

            @Override
            public void onSlideUpEvent(MotionEvent event) {
                videoAdvViewController.getGotoLinkListener().doClickBySlide(getActivity(), slideRelativeLayout, event);
            }

            // Taps reported by the layout are dispatched by hand: each target's hit rect is tested
            // against the tap point. The checks are independent, so a tap inside overlapping areas
            // triggers every matching action.
            @Override
            public void onClickEvent(MotionEvent event) {
                Rect rect = new Rect();
                View view = slideRelativeLayout.findViewById(R.id.image_top_progress);
                view.getHitRect(rect);
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    view.performClick();
                }
                view = slideRelativeLayout.findViewById(R.id.btn_volume);
                view.getHitRect(rect);
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    view.performClick();
                }
                // 可滑动扩大区域：上滑按钮
                Rect yRect = new Rect();
                Rect xRect = new Rect();
                bottomGroup.getHitRect(yRect);
                slideUpGuideView.getHitRect(xRect);
                // The guide view's hit rect is shifted by bottomGroup's left and top offsets,
                // which treats it as relative to bottomGroup. For example, a bottomGroup top of
                // 1500 and a guide rect spanning 20..335 give 1520..1835.
                rect.left = yRect.left + xRect.left;
                rect.top = yRect.top + xRect.top;
                rect.right = yRect.left + xRect.right;
                rect.bottom = yRect.top + xRect.bottom;
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    videoAdvViewController.getGotoLinkListener().onClick(slideUpGuideView, event);
                }
                // Reuses xRect and the same offset for the shake guide, so a tap on it also counts
                // as an ad click.
                shakeGuideView.getHitRect(xRect);
                rect.left = yRect.left + xRect.left;
                rect.top = yRect.top + xRect.top;
                rect.right = yRect.left + xRect.right;
                rect.bottom = yRect.top + xRect.bottom;
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    videoAdvViewController.getGotoLinkListener().onClick(shakeGuideView, event);
                }
            }

            // No handling is needed for move state here.
            @Override
            public void onMovingEvent(boolean isMoving) {

            }
        });

        slideUpGuideView.playAnimation();
        // Setting the repeat count after play still takes effect, so the animation loops for as
        // long as the view lives.
        slideUpGuideView.setRepeatCount(LottieDrawable.INFINITE);


        final AdInfo adInfo = null != videoAdv ? videoAdv.getAdInfo() : null;
        // The shake guide is shown even when no shake controller is created below.
        shakeGuideView.setVisibility(View.VISIBLE);
        // Shake detection exists only when the ad carries extra data; otherwise shakeController
        // stays null and the lifecycle methods below skip it.
        if (null != adInfo && null != adInfo.getAdItem() && null != adInfo.getAdItem().getExtraData()) {
            int rockSpeed = adInfo.getAdItem().getExtraData().getRock_speed();
            int rockCount = adInfo.getAdItem().getExtraData().getRock_count();
            int rockAngle = adInfo.getAdItem().getExtraData().getRock_angle();
            AdLog.d("[摇一摇]4 speed:" + rockSpeed + " angle:" + rockAngle + " count:"+rockCount);
            shakeController = new GovShakeController(getActivity());
            GovShakeController castController = (GovShakeController) shakeController;
            // Speed, count and angle come from the server per ad and set how strong and how
            // repeated a shake must be before it triggers.
            castController.setRockSpeed(rockSpeed);
            castController.setRockCount(rockCount);
            castController.setRockAngle(rockAngle);
            // The view controller receives detected shakes and treats them as the ad interaction.
            shakeController.setShakeCallback(videoAdvViewController);
        }

        shakeGuideView.playAnimation();
        shakeGuideView.setRepeatCount(LottieDrawable.INFINITE);
        return contentView;
    }

    /**
     * Shake observing is paired with onResume, so the sensor runs only while the fragment is
     * resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != shakeController) {
            shakeController.stopObserving();
        }
    }

    /**
     * onCreateView runs before the first onResume, so a controller created there starts observing
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != shakeController) {
            shakeController.startObserving();
        }
    }

    /**
     * The base hook for stopping observation also stops shake detection, independently of the
     * pause/resume pair.
     */
    @Override
    public void onStopObserving() {
        super.onStopObserving();
        if (null != shakeController) {
            shakeController.stopObserving();
        }
    }
}

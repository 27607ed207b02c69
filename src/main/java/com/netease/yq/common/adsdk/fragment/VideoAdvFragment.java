/*
 * Builds a full-screen video splash ad and picks one way for the user to trigger it, based on the
 * ad's extra data: a jump button, an upward slide, a shake, or plain taps on the ad views.
 * onCreateView inflates the layout and wraps its child views in a
 * VideoAdvViewController.VideoAdvView adapter, which the controller reads them through. It then
 * stores the controller in the inherited advViewController, sizes the countdown area, starts the
 * ad with showAdv and wires the chosen interaction. A shake controller created in that step is
 * shared with the lifecycle methods, which start observing on resume and stop on pause or on
 * onStopObserving.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.controller.BaseShakeController;
import com.netease.yq.common.adsdk.controller.GovShakeController;
import com.netease.yq.common.adsdk.controller.VideoAdvViewController;
import com.netease.yq.common.adsdk.manager.AdConfigManager;
import com.netease.yq.common.adsdk.manager.SplashAdButtonAnimManager;
import com.netease.yq.common.adsdk.model.VideoAdv;
import com.netease.yq.common.adsdk.tester.SplashAdCountDownTester;
import com.netease.yq.common.adsdk.tester.SplashSlideAnimTester;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView;
import com.netease.yq.common.adsdk.view.layout.SlideRelativeLayout;
import com.netease.yq.common.adsdk.view.layout.TouchEventDetectHelper;

/**
 * Ad data arrives through the constructor, and the back-to-foreground flag arrives through the
 * arguments bundle set in newInstance.
 */
public class VideoAdvFragment extends BaseSdkDspAdvFragment {

    /**
     * Set only in the constructor from getVideoAdv; onCreateView checks it for null before reading
     * its AdInfo for the layout options.
     */
    private VideoAdv videoAdv;

    private SplashAdButtonAnimManager buttonAnimManager;
    /**
     * Stays null unless the ad asks for the shake interaction, which is why every lifecycle method
     * null-checks it before use.
     */
    private BaseShakeController shakeController;
    private SplashAdCountDownTester splashAdCountDownTester;
    private SplashSlideAnimTester splashSlideAnimTester;

    /**
     * Android recreates fragments through the public no-argument constructor, so this one is
     * needed; it passes null, leaving videoAdv to whatever getVideoAdv returns for null.
     */
    public VideoAdvFragment() { this(null); }

    public VideoAdvFragment(AdInfo adInfo) {
        videoAdv = getVideoAdv(adInfo);
    }

    /**
     * The isBackToFore flag goes into the arguments bundle rather than a field, so it is still
     * there if the platform recreates the fragment; parentAdInfo is set directly on the base class
     * field.
     */
    public static VideoAdvFragment newInstance(AdInfo adInfo,
                                               boolean isBackToFore) {
        VideoAdvFragment f = new VideoAdvFragment(adInfo);
        Bundle args = new Bundle();
        args.putBoolean("isBackToFore",isBackToFore);
        f.parentAdInfo = adInfo;
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.yq_ad_fragment_video_adv, container, false);
        final SlideRelativeLayout rlLayout = view.findViewById(R.id.rl_layout);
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
        //主标题
        final TextView mainTitle = view.findViewById(R.id.ad_main_title);
        // 倒计时进度
        final AdvVerticalProgressView progressView = view.findViewById(R.id.progress);
        // 顶部倒计时父容器
        final ViewGroup imageTopProgress = view.findViewById(R.id.image_top_progress);
        // 跳转按钮
        final TextView jumpBtn = view.findViewById(R.id.jump_btn);
        //跳转按钮容器
        final View jumpBtnLayout = view.findViewById(R.id.jump_btn_layout);
        //上滑容器
        final View slideLayout = view.findViewById(R.id.slide_layout);
        //上滑提示文字
        final TextView slideUpNotice = view.findViewById(R.id.slide_up_notice);
        //上滑播放动画
        final LottieAnimationView slideUpGuideAnim = view.findViewById(R.id.slide_up_guide_anim);
        // Alternate slide-up animation; the slide branch picks it or the default one from
        // SplashSlideAnimTester.
        final LottieAnimationView slideUpGuideAnimB = view.findViewById(R.id.slide_up_guide_anim_b);
        //摇一摇根容器
        final View shakeLayout = view.findViewById(R.id.shake_layout);
        //摇一摇提示文字
        final TextView shakeNotice = view.findViewById(R.id.shake_notice);
        //摇一摇动画
        final LottieAnimationView shakeGuideAnim = view.findViewById(R.id.shake_guide_anim);
        //创建按钮动画管理器
        buttonAnimManager = new SplashAdButtonAnimManager((LottieAnimationView) view.findViewById(R.id.lottie_background));

            //视频广告视图
            VideoAdvViewController.VideoAdvView videoAdvView = new VideoAdvViewController.VideoAdvView() {
                // Each adapter method returns a view found above, so the controller works on this
                // fragment's layout without knowing its ids.
                @Override
                public FrameLayout getVideoContainer() {
                    return videoContainer;
                }
                // 广告位
                @Override
                public RelativeLayout getAppLogo() {
                    return appLogo;
                }
                // 点击查看详情
                @Override
                public View getViewDetail() {
                    return viewDetail;
                }
                // ad图标
                @Override
                public TextView getAdHint() {
                    return adHintTv;
                }
                // 播放完成之后的masterTittle
                @Override
                public TextView getAdMasterName() {
                    return adMasterNameTv;
                }

                // Clicks the controller detects are reported back here so the base class can
                // record them through markAdClicked.
                @Override
                public void onClickAdCallback() {

                    //点击事件
                    markAdClicked();
                }
            };
            // Built before videoAdv is checked for null, so the controller receives it as is.
            final VideoAdvViewController videoAdvViewController = new VideoAdvViewController(getActivity(),videoAdvView,videoAdv);

            // Stored in the inherited field so the base class can reach the controller.
            advViewController = videoAdvViewController;


        // 默认展示
        int showSponsorLogo = 1;
        // Each click-type flag is 1 or 0, derived from lock_click_area: 1 selects jump, 2 slide-up
        // and 3 shake. Any other value leaves all three at 0, so only tap handling remains.
        // showSponsorLogo starts at 1, which keeps the app logo visible.
        int clickTypeJump = 0; //默认不为跳转类型
        int clickTypeSlideUp = 0; //默认不为滑动类型
        int slideUpAreaPercent = 0;
        int clickTypeShake = 0;//默认不为摇一摇类型

        if(videoAdv != null && videoAdv.getAdInfo() != null) {
            //获取广告信息
            AdInfo info = videoAdv.getAdInfo();
            // Without extra data, every flag keeps its default and the ad uses plain tap handling
            // with the logo shown.
            if (info.getAdItem().getExtraData() != null) {
                //1：视频广告全屏。2：视频广告非全屏，即顶端显示品牌信息。
                showSponsorLogo = info.getAdItem().getExtraData().getNonFullScreen();//全屏判断
                //点击类型是否为跳转，lock_click_area为1则为跳转
                clickTypeJump = (info.getAdItem().getExtraData().getLock_click_area() == 1) ? 1 : 0;
                //点击类型是否为上滑
                clickTypeSlideUp = (info.getAdItem().getExtraData().getLock_click_area() == 2) ? 1 : 0;
                //受力范围，默认为0
                slideUpAreaPercent = info.getAdItem().getExtraData().getUpslide_range();
                //点击类型是否为摇一摇
                clickTypeShake = (info.getAdItem().getExtraData().getLock_click_area() == 3) ? 1 : 0;

            }

            String title = info.getMainTitle();
            // The main title is shown in the body only when no interaction mode is active; in jump
            // mode it becomes the button label instead.
            if(clickTypeJump == 0 && clickTypeSlideUp == 0 && clickTypeShake == 0 && !TextUtils.isEmpty(title)) {
                mainTitle.setVisibility(View.VISIBLE);
                mainTitle.setText(title);
            }
            // A nonFullScreen value of 2 hides the app logo; 1 or any other value keeps it.
            if (showSponsorLogo == 2) {
                appLogo.setVisibility(View.GONE);
            }

            //跳转类型
            if (clickTypeJump != 0) {
                // Example: lock_click_area 1 with an empty main title shows the button labelled
                // with the yq_ad_click_area_jump string.
                jumpBtnLayout.setVisibility(View.VISIBLE);
                //存在主标题为优先显示
                if (!TextUtils.isEmpty(info.getMainTitle()))
                    jumpBtn.setText(info.getMainTitle());
                else
                    jumpBtn.setText(ContextHelper.getString(R.string.yq_ad_click_area_jump));
            }

        }



        //创建倒计时tester，计算展示倒计时
         splashAdCountDownTester = new SplashAdCountDownTester();

        //顶部倒计时的大小修改
        ViewGroup.LayoutParams layoutParams = imageTopProgress.getLayoutParams();
            //判断是否进行过倒计时设置
        boolean isShowCountDown =  false;
        // A decision already stored by the tester wins; otherwise the global config decides, and
        // only showCountdown == 1 turns it on. For example, with no tester value and a config
        // value of 0, the progress view is hidden and the top container is 52dp wide.
        if (splashAdCountDownTester.hasShowCountDown()) {
            isShowCountDown = splashAdCountDownTester.isShowCountDown();
        } else  {
            int showCountdown = AdConfigManager.getInstance().getShowCountdown();
            isShowCountDown = (showCountdown == 1);
        }
        // The container is widened from 52dp to 62.5dp to make room for the visible progress view.
        if (isShowCountDown) {
            progressView.setVisibility(View.VISIBLE);
            layoutParams.width = AndroidHelper.dip2px(62.5F);
        } else {
            progressView.setVisibility(View.GONE);
            layoutParams.width = AndroidHelper.dip2px(52);
        }
        // Reassigning the params makes the view re-layout with the new width.
        imageTopProgress.setLayoutParams(layoutParams);

        //判断是否是第一次显示
            videoAdvViewController.setBackToFore((getArguments() != null) ? getArguments().getBoolean("isBackToFore") : false);
            // setBackToFore runs first so that showAdv sees the flag; a missing arguments bundle
            // counts as false.
            videoAdvViewController.showAdv();

            //跳转
            if (clickTypeJump != 0) {
                // Removing the touch listeners from the logo and detail views leaves the jump
                // button as the only view that opens the link.
                videoAdvView.getAppLogo().setOnTouchListener(null);
                videoAdvView.getViewDetail().setOnTouchListener(null);

                // The button uses the controller's link listener directly as its touch listener.
                jumpBtn.setOnTouchListener(videoAdvViewController.getGotoLinkListener());
            } else if(clickTypeSlideUp != 0) {
                // The tester is created only in slide mode and is consulted once, to pick which
                // guide animation to show.
                splashSlideAnimTester = new SplashSlideAnimTester();
                //根据tester选择播放的上滑动画
                final LottieAnimationView slideUpAnim = splashSlideAnimTester.isShowGestureSlide() ? slideUpGuideAnimB : slideUpGuideAnim;
                TouchEventDetectHelper.TouchEventCallback touchEventCallback;
                    slideUpAnim.setVisibility(View.VISIBLE);
                    slideLayout.setVisibility(View.VISIBLE);
                    AdInfo info = videoAdv.getAdInfo();
                    //判断是否存在subTitle
                    if(info != null && !TextUtils.isEmpty(info.getSubTitle())) {
                        slideUpNotice.setText(info.getSubTitle());
                    }
                    //增加点击，上滑的areaPercent，即上滑从底部多少高度开始计算
                    if (slideUpAreaPercent > 0) {
                        // The percent value is passed through dip2px as a dp length, so 100
                        // becomes dip2px(100) pixels; 0 or a negative value keeps the layout's
                        // default threshold.
                        rlLayout.updateSlideUpThreshold(AndroidHelper.dip2px(slideUpAreaPercent));
                    }
                    // Slide detection is enabled here, and this callback then receives the
                    // layout's slide and click events.
                    rlLayout.setEnableSlide(true);
                    touchEventCallback = new TouchEventDetectHelper.TouchEventCallback() {
                        @Override
                        public void onSlideUpEvent(MotionEvent event) {
                            // The slide event and the layout are passed on so the link listener
                            // can handle the gesture as a click.
                            videoAdvViewController.getGotoLinkListener().doClickBySlide(getActivity(),rlLayout,event);
                        }

                        @Override
                        public void onClickEvent(MotionEvent event) {
                            // Taps seen by the slide layout are routed by hand: each target's hit
                            // rect is in the layout's coordinates and is compared with the event
                            // position, and a hit calls performClick. The countdown area and the
                            // volume button are checked independently, and the same Rect is
                            // reused.
                            View imageTopView = rlLayout.findViewById(R.id.image_top_progress);
                            Rect rect = new Rect();
                            imageTopView.getHitRect(rect);
                            if (rect.contains((int) event.getX(),(int)event.getY())) {
                                imageTopView.performClick();
                            }
                            View videoView = rlLayout.findViewById(R.id.btn_volume);
                            videoView.getHitRect(rect);
                            if (rect.contains((int) event.getX(),(int)event.getY())) {
                                videoView.performClick();
                            }
                        }

                        // Drag progress is ignored; only completed slides and taps matter here.
                        @Override
                        public void onMovingEvent(boolean isMoving) {
                        }
                    };
                //设置触摸回调
                rlLayout.setTouchEventCallback(touchEventCallback);

                //播放上滑动画
                slideUpAnim.playAnimation();
                // 循环播放
                slideUpAnim.setRepeatCount(-1);
            } else if (clickTypeShake != 0) {
                // As in jump mode, the logo and detail views lose their touch listeners, so
                // shaking is the way to trigger the ad.
                videoAdvView.getAppLogo().setOnTouchListener(null);
                videoAdvView.getViewDetail().setOnTouchListener(null);

                AdInfo info = videoAdv.getAdInfo();

                //摇一摇参数
                //速度
                int rockSpeed = info.getAdItem().getExtraData().getRock_speed();
                //总摇晃次数
                int rockCount = (info.getAdItem().getExtraData().getRock_count());
                //角度
                int rockAngle = (info.getAdItem().getExtraData().getRock_angle());
                // Logs the three shake parameters copied from the extra data before they are
                // handed to the controller.
                AdLog.d("[摇一摇]3 speed:" + rockSpeed + " angle:"+ rockAngle+ " count:"+ rockCount);

                //播放摇一摇动画
                shakeGuideAnim.setVisibility(View.VISIBLE);
                // The subtitle, when present, replaces the layout's default shake hint text.
                shakeLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(info.getSubTitle())) {
                    shakeNotice.setText(info.getSubTitle());
                }

                // 摇晃控制器
                shakeController = new GovShakeController(getActivity());
                //摇晃速度
                ((GovShakeController) shakeController).setRockSpeed(rockSpeed);
                //摇晃次数
                ((GovShakeController) shakeController).setRockCount(rockCount);
                //摇晃角度
                ((GovShakeController) shakeController).setRockAngle(rockAngle);
                // The video controller is the shake callback, so a detected shake is handled by
                // the same controller that handles clicks. Observation is not started here;
                // onResume, which runs after onCreateView, starts it.
                shakeController.setShakeCallback(videoAdvViewController);
                // Repeat count -1 makes the guide animation loop until the view goes away.
                shakeGuideAnim.playAnimation();
                // 循环播放
                shakeGuideAnim.setRepeatCount(-1);
            }

            //启动动画
            buttonAnimManager.playAnim();

        // Returns the view with the ad started and any interaction wired; the button background
        // animation was started just before.
        return view;
    }

    // 生命周期
    @Override
    public void onPause() {
        // Stops shake sensing while the fragment is paused.
        super.onPause();
        if (shakeController != null) {
            shakeController.stopObserving();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts, or restarts, shake sensing each time the fragment resumes, including the first
        // time after onCreateView.
        if (shakeController != null) {
            shakeController.startObserving();
        }
    }

    @Override
    public void onStopObserving() {
        // Besides the base class handling, the shake sensing is also stopped when observing ends.
        super.onStopObserving();
        if (shakeController != null) {
            shakeController.stopObserving();
        }
    }
}

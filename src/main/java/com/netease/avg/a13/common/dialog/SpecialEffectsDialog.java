/*
 * Shows a full-screen dialog with a transparent background that plays a gift animation, a card
 * upgrade effect, or the gift followed by the upgrade, depending on the show type passed in.
 * onCreate finds the gift animation source in a map keyed by type, whose built-in defaults are
 * replaced by AppConfig.sPagRes when present, and picks a duration for that type. When no PAG
 * source exists and AppConfig.sUseWebpAni allows it, onCreate falls back to an animated webp from
 * the gift bean. Every timed step is posted to one Handler created in onCreate, and dismiss clears
 * all pending posts on it. The upgrade effect pairs a PAG overlay with a chained card fade, scale
 * and caption reveal that textScan starts.
 */
package com.netease.avg.a13.common.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import avg.imageloader.FrescoLoader;
import avg.dialog.LoadingDialog2;
import com.facebook.drawee.controller.BaseControllerListener;
import androidx.annotation.Nullable;
import avg.imageloader.FrescoLoader.ImageInfo;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.OneCardBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.common.A13AnimationDrawable;
import com.netease.avg.a13.common.view.MiddleRoleCardView;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PAGFileDownloader;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public class SpecialEffectsDialog extends Dialog {

    /**
     * Every constructor casts the context to Activity, so passing any other Context fails with
     * ClassCastException; the activity supplies the display size and loads the view animations.
     */
    private Activity mActivity;
    private ImageView mCardTop;
    private ImageView mCardBottom;
    /**
     * Selects the flow in onCreate: 1 plays the gift and then dismisses, 2 plays only the upgrade
     * effect, 3 plays the gift and then the upgrade effect; any other value starts no animation.
     */
    private int mShowType = 1;
    private RelativeLayout mRlParentLayout;
    private MiddleRoleCardView mCardBg;
    private View mUpGrade;
    private PAGImageView mPagImageView;
    private PAGImageView mUpgradePagImg;
    private SimpleDraweeView mSendGiftWebp;
    private OneCardBean.DataBean mBean;
    /**
     * Key into giftPagMap and into the delay switch in onCreate; a type with no map entry gives a
     * null source, and a type outside 1 to 9 leaves mDelayTime at 0.
     */
    private int mGiftType = 1;
    /**
     * Handed to ToastUtil by the dismiss listener, so it appears however the dialog closes.
     */
    private String mToast;
    private RoleDetailBean.DataBean.RoleGiftListBean mGiftBean;
    /**
     * Built in loadWebpImage and posted with a one-second delay, so the loading dialog only
     * appears when the webp is slow to arrive.
     */
    private Runnable mShowDialogRunnable;
    private Runnable mMissDialogRunnable;
    /**
     * Null until onCreate runs; routing every timed step through this one Handler lets dismiss
     * cancel them all with a single call.
     */
    private Handler mHandler;
    private LoadingDialog2 loadingDialog;
    /**
     * Fades the card background from transparent to opaque over 950 ms; its end listener starts
     * the scale and caption animations, so it is built in onCreate before textScan can fire.
     */
    private ObjectAnimator mObjectAnimatorA;

    public SpecialEffectsDialog(@NonNull Context context) {
        super(context);
        mActivity = (Activity) context;
    }

    /**
     * Upgrade-only form: sets show type 2 with the card to display, while gift type stays 1 and no
     * toast text is set.
     */
    public SpecialEffectsDialog(@NonNull Context context, OneCardBean.DataBean bean) {
        super(context);
        mActivity = (Activity) context;
        mBean = bean;
        mShowType = 2;
    }

    /**
     * Non-empty only when onCreate falls back to the gift bean's animated webp; whether it is
     * empty picks the PAG or the webp branch for show types 1 and 3.
     */
    private String mWebpImg;

    public SpecialEffectsDialog(@NonNull Context context, OneCardBean.DataBean bean, int showType, int giftType, String toast, RoleDetailBean.DataBean.RoleGiftListBean giftBean) {
        super(context);
        mActivity = (Activity) context;
        mBean = bean;
        mShowType = showType;
        mGiftType = giftType;
        mToast = toast;
        mGiftBean = giftBean;
    }

    /**
     * Loads an autoplaying webp into the given view, shows a loading dialog if it takes over a
     * second, then waits mDelayTime before the follow-up for the type: 1 dismisses, 3 reveals the
     * upgrade effect. It relies on mHandler, so it only does its timed work after onCreate.
     */
    private void loadWebpImage(SimpleDraweeView simpleDraweeView, String url, final int type) {
        try {
            loadingDialog = new LoadingDialog2(mActivity);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(true);
            mShowDialogRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        loadingDialog.show();
                        loadingDialog.setMessage("加载中...");
                    } catch (Exception e) {

                    }
                }
            };
            mMissDialogRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {

                    }
                }
            };
            // The loading dialog appears only if the image has not been set within 1000 ms;
            // onFinalImageSet removes this post when the image arrives first.
            if (mHandler != null && mShowDialogRunnable != null) {
                mHandler.removeCallbacks(mShowDialogRunnable);
                mHandler.postDelayed(mShowDialogRunnable, 1000);
            }
            DraweeController mDraweeController = FrescoLoader.newControllerBuilder().setUri(url).setAutoPlayAnimations(true).setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id, @Nullable final ImageInfo imageInfo,
                                            @Nullable final Animatable animatable) {
                    // A late image after the dialog has closed starts no timers and touches no
                    // views.
                    if (mHandler == null || !isShowing()) {
                        return;
                    }
                    // Removing the show post covers an image that arrives within the second;
                    // posting the dismiss covers one that arrives after the loading dialog is
                    // already up.
                    if (mHandler != null && mShowDialogRunnable != null && mMissDialogRunnable != null) {
                        mHandler.removeCallbacks(mShowDialogRunnable);
                        mHandler.post(mMissDialogRunnable);
                    }
                    if (mHandler != null) {
                        // The timer starts only once the image is set, so loading time does not
                        // eat into the animation; with a webp duration of 3000, the dismiss or
                        // upgrade step runs 3 s after the first frame.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (type == 1) {
                                        dismiss();
                                    } else if (type == 3) {
                                        if (mUpGrade != null) {
                                            mUpGrade.setVisibility(View.VISIBLE);
                                            renderUpgradeEffect(mUpgradePagUrl);
                                            textScan();
                                            mSendGiftWebp.setVisibility(View.GONE);
                                        }
                                    }
                                    CommonUtil.releaseImageViewResouce(mSendGiftWebp);
                                } catch (Exception e) {

                                }
                            }
                        }, mDelayTime);
                    }
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // A failed load takes the same path as a success, so the loading dialog is
                    // still cleared and the dialog still dismisses or moves on to the upgrade
                    // after mDelayTime.
                    onFinalImageSet(id, null, null);

                }

                @Override
                public void onRelease(String id) {

                }
            }).setOldController(simpleDraweeView.getController()).build();
            simpleDraweeView.setController(mDraweeController);
        } catch (Exception e) {

        }
    }

    /**
     * Milliseconds the gift animation gets before the follow-up step; set per gift type in
     * onCreate or taken from the webp duration.
     */
    private int mDelayTime = 0;

    /**
     * A null token makes removeCallbacksAndMessages drop every pending post: the auto-dismiss, the
     * upgrade follow-up, textScan's start and the loading dialog posts. Frame animation resources
     * held by A13AnimationDrawable are released as well.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        A13AnimationDrawable.release();
    }

    /**
     * Gift type to PAG source, filled in onCreate with the nine defaults below and then
     * overwritten by position from AppConfig.sPagRes.
     */
    private Map<Integer, String> giftPagMap = new HashMap<>();
    /**
     * Default PAG sources for gift types 1 to 9, kept for any type the remote config does not
     * supply.
     */
    private String mGiftPag1 = "https://files.example/file/68ae7afccb9ce770bbcdba22lbj6hqSg06";
    private String mGiftPag2 = "https://files.example/file/68ae7b25e54f0d60615579426w8Qfz3J06";
    private String mGiftPag3 = "https://files.example/file/68ae7b3ebba63efc2fdfd75bHvgSiYwB06";
    private String mGiftPag4 = "https://files.example/file/68ae7b763adfdc332b076345qhvV0czd06";
    private String mGiftPag5 = "https://files.example/file/68ae7baad9aadfb769bedad7NqEDvN0606";
    private String mGiftPag6 = "https://files.example/file/68ae7bd25a29910a1450820d2ckT9xxq06";
    private String mGiftPag7 = "https://files.example/file/68ae7bf4708cf9ff9bf40a2deLUhzqvQ06";
    private String mGiftPag8 = "https://files.example/file/68ae7c151381b8ed797ff11et17zwsOX06";
    private String mGiftPag9 = "https://files.example/file/68ae7c3db8659d0f58fc11dafYjqpOz406";
    /**
     * Default PAG source for the upgrade effect; onCreate replaces it when the config supplies a
     * non-empty one.
     */
    private String mUpgradePagUrl = "https://files.example/file/68ae7a926dd7132916ed477c4fOiHz4r06";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.upgrade_card_texiao_layout);
        // Sizing the window to the full display makes the transparent overlay cover the whole
        // screen.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getHeight();
        getWindow().setAttributes(layoutParams);
        // Bound to the thread running onCreate; every later post, including the PAG load
        // callbacks, runs there.
        mHandler = new Handler();
        mRlParentLayout = findViewById(R.id.rl_upgrade_card_layout);
        mCardBg = findViewById(R.id.card_bg);
        mCardTop = findViewById(R.id.header_img);
        mCardBottom = findViewById(R.id.bottom_img);
        mPagImageView = findViewById(R.id.pag_send_gift);
        mUpgradePagImg = findViewById(R.id.upgrade_pag_img);
        mSendGiftWebp = findViewById(R.id.send_git_webp);
        mUpGrade = findViewById(R.id.up_grade);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Fires on every close path, including outside touch, back and the timed dismiss,
                // and also drops the loading dialog posts.
                ToastUtil.getInstance().toast(mToast);
                if (mHandler != null && mShowDialogRunnable != null && mMissDialogRunnable != null) {
                    mHandler.removeCallbacks(mShowDialogRunnable);
                    mHandler.removeCallbacks(mMissDialogRunnable);
                }
            }
        });
        // Defaults go in first, then config entries overwrite by position: config gift index 0
        // becomes type 1, so a list of 3 replaces types 1 to 3 and keeps the defaults for 4 to 9,
        // while a list longer than 9 adds keys above 9.
        giftPagMap.put(1, mGiftPag1);
        giftPagMap.put(2, mGiftPag2);
        giftPagMap.put(3, mGiftPag3);
        giftPagMap.put(4, mGiftPag4);
        giftPagMap.put(5, mGiftPag5);
        giftPagMap.put(6, mGiftPag6);
        giftPagMap.put(7, mGiftPag7);
        giftPagMap.put(8, mGiftPag8);
        giftPagMap.put(9, mGiftPag9);
        if (AppConfig.sPagRes != null
                && AppConfig.sPagRes.getGifts() != null) {
            for (int i = 0; i < AppConfig.sPagRes.getGifts().size(); i++) {
                giftPagMap.put(i + 1, AppConfig.sPagRes.getGifts().get(i));
            }
        }
        if (AppConfig.sPagRes != null
                && !TextUtils.isEmpty(AppConfig.sPagRes.getCardUpgradeAction())) {
            mUpgradePagUrl = AppConfig.sPagRes.getCardUpgradeAction();
        }
        if (mBean != null) {
            // Card art is bound before any animation runs; without a bean the card view keeps its
            // layout defaults.
            mCardBg.bindView(mBean.getPainting(), mBean.getDecoration(), mBean.getDecorationMoving(), mBean.getIsPopular(), mBean.getFrame(), mBean.getCornerTag(), mBean.getIsLimit());
        }
        // Tapping the upgrade overlay or anywhere on the root layout closes the dialog at once,
        // and dismiss cancels any pending steps.
        mUpgradePagImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRlParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mObjectAnimatorA = ObjectAnimator.ofFloat(mCardBg, "alpha", 0f, 1f);
        mObjectAnimatorA.setDuration(950);
        mObjectAnimatorA.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chain: after the fade, card_scale_ani scales the card and holds its final state
                // with fillAfter; when that ends, the top and bottom captions become visible and
                // fade in with one shared animation.
                if (mActivity != null && mCardBg != null) {
                    Animation an = AnimationUtils.loadAnimation(mActivity, R.anim.card_scale_ani);
                    an.setFillAfter(true);
                    an.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (mActivity != null && mCardTop != null && mCardBottom != null) {
                                Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.card_text_alph_ani);
                                anim.setFillAfter(true);
                                mCardTop.setVisibility(View.VISIBLE);
                                mCardBottom.setVisibility(View.VISIBLE);
                                mCardTop.startAnimation(anim);
                                mCardBottom.startAnimation(anim);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    mCardBg.startAnimation(an);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // A transparent window background leaves only the effect views drawn over the activity.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        String pngUrl = giftPagMap.get(mGiftType);
        // Time in ms given to each gift type before dismiss or the upgrade step; a type not listed
        // leaves 0, so the follow-up is posted with no delay.
        switch (mGiftType) {
            case 1:
                mDelayTime = 1400;
                break;
            case 2:
                mDelayTime = 2000;
                break;
            case 3:
                mDelayTime = 2000;
                break;
            case 4:
                mDelayTime = 1640;
                break;
            case 5:
                mDelayTime = 4000;
                break;
            case 6:
                mDelayTime = 2400;
                break;
            case 7:
                mDelayTime = 2400;
                break;
            case 8:
                mDelayTime = 3000;
                break;
            case 9:
                mDelayTime = 3000;
                break;
        }
        try {
            // Type 9 gets a portrait height derived from the screen width: 1080 px wide gives
            // (int)(1080 × 1.77777) = 1919 px; widths of 200 or less keep the layout height.
            if (mGiftType == 9 && ClientInfoManager.mWidth > 200) {
                // 设置长宽比
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mPagImageView.getLayoutParams();
                if (layoutParams1 != null) {
                    layoutParams1.height = (int) (ClientInfoManager.mWidth * 1.77777f);
                    mPagImageView.setLayoutParams(layoutParams1);
                }
            }
        } catch (Exception e) {

        }
        // The fallback needs all of: no PAG source for the type, AppConfig.sUseWebpAni of at least
        // 1, and a non-empty webp URL on the gift bean; the bean's duration then replaces the
        // delay from the switch.
        if (TextUtils.isEmpty(pngUrl) && AppConfig.sUseWebpAni >= 1) {// 没取到pag文件
            // 尝试使用webp
            if (mGiftBean != null
                    && mGiftBean.getAdAni() != null
                    && !TextUtils.isEmpty(mGiftBean.getAdAni().getUrl())) {
                L.error("kkk", "use_webp_ani");
                mWebpImg = mGiftBean.getAdAni().getUrl();
                // 动画时间
                mDelayTime = mGiftBean.getAdAni().getDuration();
            }
        }
        switch (mShowType) {
            case 1:
                // On the PAG path the auto-dismiss is posted right away with mDelayTime; the webp
                // path arms its timer inside loadWebpImage once the image is set.
                if (TextUtils.isEmpty(mWebpImg)) {
                    mSendGiftWebp.setVisibility(View.GONE);
                    renderSpecial(pngUrl);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dismiss();
                            } catch (Exception e) {

                            }
                        }
                    }, mDelayTime);
                } else {
                    mPagImageView.setVisibility(View.INVISIBLE);
                    mSendGiftWebp.setVisibility(View.VISIBLE);
                    loadWebpImage(mSendGiftWebp, mWebpImg, mShowType);
                }
                mUpGrade.setVisibility(View.GONE);
                break;
            case 2:
                // Upgrade only: the PAG overlay starts now and the card fade follows one second
                // later through textScan.
                mUpGrade.setVisibility(View.VISIBLE);
                renderUpgradeEffect(mUpgradePagUrl);
                textScan();
                break;
            case 3:
                // Same split as show type 1, but the follow-up reveals the upgrade effect instead
                // of dismissing; the upgrade container is hidden below and only shown when that
                // timer fires.
                if (TextUtils.isEmpty(mWebpImg)) {
                    mSendGiftWebp.setVisibility(View.GONE);
                    renderSpecial(pngUrl);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mUpGrade != null) {
                                    mUpGrade.setVisibility(View.VISIBLE);
                                    renderUpgradeEffect(mUpgradePagUrl);
                                    textScan();
                                    mSendGiftWebp.setVisibility(View.GONE);
                                    mPagImageView.setVisibility(View.INVISIBLE);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }, mDelayTime);
                } else {
                    mPagImageView.setVisibility(View.INVISIBLE);
                    mSendGiftWebp.setVisibility(View.VISIBLE);
                    loadWebpImage(mSendGiftWebp, mWebpImg, mShowType);
                }
                mUpGrade.setVisibility(View.GONE);
                break;
        }
    }

    private void textScan() {
        // Starts the card fade one second after the call; because it is posted through mHandler, a
        // dismiss before then cancels it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mObjectAnimatorA != null) {
                        mObjectAnimatorA.start();
                    }
                } catch (Exception e) {

                }
            }
        }, 1000);
    }

    /**
     * Shows the gift PAG view and plays the file once after PAGFileDownloader delivers it, and the
     * view hides itself when playback ends; a null file leaves the view visible but empty.
     */
    private void renderSpecial(String filePath) {
        mPagImageView.setVisibility(View.VISIBLE);
        PAGFileDownloader.loadPAGFile(mPagImageView, filePath,
                new PAGFile.LoadListener() {
                    @Override
                    public void onLoad(final PAGFile pagFile) {
                        if (mHandler != null) {
                            // Playback calls are posted to mHandler so the view is only touched on
                            // the Handler's thread, whichever thread delivers the load callback.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pagFile != null) {
                                        mPagImageView.setPath(pagFile.path());
                                        mPagImageView.setScaleMode(1);
                                        // A repeat count of 1 plays the file a single time, so
                                        // onAnimationEnd fires and hides the view afterward.
                                        mPagImageView.setRepeatCount(1);
                                        mPagImageView.play();
                                    }
                                }
                            });
                        }
                    }
                });
        mPagImageView.addListener(new PAGImageView.PAGImageViewListener() {
            @Override
            public void onAnimationStart(PAGImageView pagImageView) {
            }

            @Override
            public void onAnimationEnd(PAGImageView pagImageView) {
                mPagImageView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(PAGImageView pagImageView) {
            }

            @Override
            public void onAnimationRepeat(PAGImageView pagImageView) {
            }

            @Override
            public void onAnimationUpdate(PAGImageView pagImageView) {
            }
        });
    }

    /**
     * Same load, post, play and hide sequence as renderSpecial, applied to the upgrade overlay; in
     * show type 3 it runs only after the gift's delay has passed.
     */
    private void renderUpgradeEffect(String upgradePagUrl) {
        mUpgradePagImg.setVisibility(View.VISIBLE);
        PAGFileDownloader.loadPAGFile(mUpgradePagImg, upgradePagUrl,
                new PAGFile.LoadListener() {
                    @Override
                    public void onLoad(final PAGFile pagFile) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pagFile != null) {
                                        mUpgradePagImg.setPath(pagFile.path());
                                        mUpgradePagImg.setScaleMode(1);
                                        mUpgradePagImg.setRepeatCount(1);
                                        mUpgradePagImg.play();
                                    }
                                }
                            });
                        }
                    }
                });
        mUpgradePagImg.addListener(new PAGImageView.PAGImageViewListener() {
            @Override
            public void onAnimationStart(PAGImageView pagImageView) {
            }

            @Override
            public void onAnimationEnd(PAGImageView pagImageView) {
                mUpgradePagImg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(PAGImageView pagImageView) {
            }

            @Override
            public void onAnimationRepeat(PAGImageView pagImageView) {
            }

            @Override
            public void onAnimationUpdate(PAGImageView pagImageView) {
            }
        });
    }

    /**
     * 播放帧动画动画
     */
    private void doSpecialAni(final ImageView imageView, int type) {
        A13AnimationDrawable.animateRawManuallyFromXML(type, imageView, new Runnable() {
                    @Override
                    public void run() {
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.releaseImageViewResouce(imageView);
                    }
                });
    }
}

/*
 * Loads one native ad with the AnyThink SDK, shows it in a card, and lets the user close it by
 * picking a feedback reason. Construction inflates the layout and calls loadScreenAd to request an
 * ad. Its load callback posts mAdShowRunnable, which keeps calling showScreenAd until the SDK
 * reports a ready ad. showScreenAd then renders the ad, either as an express template or through
 * bindSelfRenderView, and calls prepare. The ad-choice icon opens a popup where refreshFeedBack
 * keeps at most one reason selected; confirming posts that reason together with the network name
 * recorded on impression, then hides the ad panel. A static counter copied into each view
 * alternates placements between views, and detaching destroys the ad so that reattaching loads a
 * new one.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.dlopt.api.ATAppDownloadListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CloseFeedbackBean;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Created only from code through the single Context constructor, so this view cannot be inflated
 * from XML attributes.
 */
public class GameTopOnCheckInItemView extends RelativeLayout {

    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    private TextView mReasonDirectClose;
    private TextView mReasonNotInterest;
    private TextView mReasonConfirm;
    /**
     * Built anew on each showPopWindow call and dismissed by the confirm button or an outside
     * touch.
     */
    private PopupWindow mFeedbackWindow;
    /**
     * Display name of the ad network, set in onAdImpressed. It stays null until the first
     * impression, is shown in the source label and is sent as the feedback source.
     */
    private String mCloseSource;
    /**
     * Reason code 1 to 5 chosen in refreshFeedBack. It keeps its last value after a reason is
     * toggled off, but the confirm button is disabled in that state.
     */
    private int mCloseReason;
    private TextView mAdPlatformSource;
    private ImageView mTopArrow;
    private ImageView mBottomArrow;
    private static final String TAG = "TopOnCheckIn";
    RelativeLayout mAdContainer;
    ImageView mAdChoiceIv;
    ATNative mATNative;
    NativeAd mNativeAd;
    /**
     * Shared by all instances and incremented after each construction, so the views created 0th,
     * 1st, 2nd get 0, 1, 2 and alternate placements by parity.
     */
    private static int sInstanceCount;
    ATNativePrepareInfo mNativePrepareInfo;
    /**
     * Stop flag for mAdShowRunnable; set once a ready ad is taken and cleared only on detach.
     */
    private boolean hasShowed = false;
    /**
     * True only between a detach that destroyed a live ad and the next attach, which reloads.
     */
    private boolean mAdReleased;
    /**
     * This view's copy of sInstanceCount, taken at construction and used by showScreenAd to pick
     * the placement and scenario.
     */
    private int mInstanceCount;
    ATNativeView aTNativeView;
    View selfRenderView;
    /**
     * At most one of these five flags is true at a time, because refreshFeedBack clears the other
     * four on every tap.
     */
    private boolean selectReasonSame;
    private boolean selectReasonShit;
    private boolean selectReasonUnlike;
    private boolean selectReasonDirectClose;
    private boolean selectReasonNotInterest;

    public GameTopOnCheckInItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Does nothing; the ad binds itself through the load callback started in init.
     */
    public void bindView() {

    }

    /**
     * The count is copied before loadScreenAd and incremented after it, so loadScreenAd sees the
     * same parity as mInstanceCount. For example, the first view gets 0, which is even, so it uses
     * the second placement id.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.game_topon_ad_checkin_item_layout, this);
        aTNativeView = view.findViewById(R.id.dynamic_content_native_ad_view);
        selfRenderView = view.findViewById(R.id.dynamic_content_native_selfrender_view);
        mAdContainer = view.findViewById(R.id.dynamic_content_ad_container);
        mAdChoiceIv = view.findViewById(R.id.iv_ad_choice);
        mInstanceCount = sInstanceCount;
        loadScreenAd(context);
        sInstanceCount++;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Release happens only if an ad was taken. Clearing hasShowed lets mAdShowRunnable show a
        // fresh ad after the reload in onAttachedToWindow.
        if (mNativeAd != null) {
            mNativeAd.destory();
            mNativeAd = null;
            hasShowed = false;
            mAdReleased = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // loadScreenAd reuses the existing mATNative, because it builds one only when the field is
        // null. So the placement picked at first load stays and only a new request is made.
        if (mAdReleased) {
            mAdReleased = false;
            loadScreenAd(getContext());
        }
    }


    /**
     * Fills the self-render layout from the ad material and records each view it shows in
     * nativePrepareInfo and in a click list. showScreenAd then passes both to renderAdContainer
     * and prepare.
     */
    private void bindSelfRenderView(final Context context, final ATNativeMaterial mAd, View selfRenderView, ATNativePrepareInfo nativePrepareInfo) {
        int p = UIUtils.dp2Px(5);
        selfRenderView.setPadding(p, p, p, p);

        TextView cta = (TextView) selfRenderView.findViewById(R.id.native_ad_title);
        FrameLayout adIconView = (FrameLayout) selfRenderView.findViewById(R.id.native_ad_image);
        FrameLayout mainImageView = (FrameLayout) selfRenderView.findViewById(R.id.native_ad_content_image_area);
        TextView installTv = (TextView) selfRenderView.findViewById(R.id.text_install);
        mAdPlatformSource = (TextView) selfRenderView.findViewById(R.id.ad_source);
        // Fills the source label only if an impression has already named the network; otherwise
        // onAdImpressed sets it later through post.
        if (!TextUtils.isEmpty(mCloseSource)) {
            mAdPlatformSource.setText(mCloseSource + " · ");
        }

        // The ad-choice icon opens the feedback popup anchored at itself; the container passed
        // here is the panel that confirming hides.
        mAdChoiceIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopWindow(mAdChoiceIv, mAdContainer);
            }
        });

        // Null guard only; showScreenAd always passes a fresh ATNativePrepareExInfo.
        if (nativePrepareInfo == null) {
            nativePrepareInfo = new ATNativePrepareInfo();
        }

        // Only views that are actually filled and visible are added, and the list is handed to
        // nativePrepareInfo at the end.
        List<View> clickViewList = new ArrayList<>();

        //ctaView
        {
            String callToActionText = mAd.getCallToActionText();
            if (!TextUtils.isEmpty(callToActionText)) {
                installTv.setText(callToActionText);
                nativePrepareInfo.setCtaView(installTv);
                clickViewList.add(installTv);
                installTv.setVisibility(View.VISIBLE);
            } else {
                installTv.setVisibility(View.GONE);
            }
        }

        //title
        {
            String adTitle = mAd.getTitle();
            if (!TextUtils.isEmpty(adTitle)) {
                cta.setText(adTitle);
                nativePrepareInfo.setTitleView(cta);
                clickViewList.add(cta);
                cta.setVisibility(View.VISIBLE);
            } else {
                cta.setVisibility(View.GONE);
            }
        }

        //adIconView
        {
            View adLogoView = mAd.getAdIconView();
            String iconImageUrl = mAd.getIconImageUrl();
            // Clearing first keeps repeated binds from stacking icons in the slot.
            adIconView.removeAllViews();
            final RoundImageView customIconView = new RoundImageView(context);
            customIconView.setRadius(UIUtils.dp2Px(30));
            // Prefers the icon view the ad network supplies, falls back to loading the icon URL
            // into a 30dp round image, and otherwise hides the slot.
            if (adLogoView != null) {
                adIconView.addView(adLogoView);
                nativePrepareInfo.setIconView(adLogoView);
                clickViewList.add(adLogoView);
                adIconView.setVisibility(VISIBLE);
            } else if (!TextUtils.isEmpty(iconImageUrl)) {
                adIconView.addView(customIconView);
                ImageLoadManager.getInstance().loadBoxCover(2, (Activity) context, iconImageUrl, customIconView);
                nativePrepareInfo.setIconView(customIconView);
                ImageLoadManager.getInstance().loadBoxCover(2, (Activity) context, iconImageUrl, customIconView);
                clickViewList.add(customIconView);
                adIconView.setVisibility(VISIBLE);
            } else {
                //No icon view and no icon url: keep the icon slot's space but hide it
                adIconView.setVisibility(View.INVISIBLE);
            }
        }


        //mainImageView
        {
            // The SDK's media view for the main slot, or null when it has none; non-null views get
            // 4dp rounded corners by outline clipping.
            final View videoView = mAd.getAdMediaView(mainImageView);
            int mainHeight = mAd.getMainImageHeight();
            int mainWidth = mAd.getMainImageWidth();
            if (videoView != null) {
                videoView.setClipToOutline(true);
                videoView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(),
                                view.getHeight(), UIUtils.dp2Px(4));
                    }
                });
            }

            int contentViewMaxWidth = UIUtils.dp2Px(213);
            FrameLayout.LayoutParams mainImageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Wide images are scaled to 213dp width with the height kept in proportion,
            // multiplying before dividing so integer math keeps precision. At density 3, 1280x720
            // gives width 639 and height 720*639/1280 = 359.
            if (mainWidth > 0 && mainHeight > 0 && mainWidth > mainHeight) {//横版广告
                int autoScaledHeight = mainHeight * contentViewMaxWidth / mainWidth;
                mainImageLayoutParams.width = contentViewMaxWidth;
                mainImageLayoutParams.height = autoScaledHeight;

            } else {//竖版图片
                // Tall or unknown sizes fill the width (-1 is MATCH_PARENT) at 9/16 of 213dp; at
                // density 3 that is 639*9/16 = 359 px.
                mainImageLayoutParams.width = -1;
                mainImageLayoutParams.height = contentViewMaxWidth * 9 / 16;
            }


            mainImageView.removeAllViews();
            if (videoView != null) {
                // The SDK view may still sit in a previous parent, and addView throws
                // IllegalStateException for a view that already has a parent.
                if (videoView.getParent() != null) {
                    ((ViewGroup) videoView.getParent()).removeView(videoView);
                }

                mainImageLayoutParams.gravity = Gravity.CENTER;
                videoView.setLayoutParams(mainImageLayoutParams);
                mainImageView.addView(videoView, mainImageLayoutParams);

                clickViewList.add(videoView);
                mainImageView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(mAd.getMainImageUrl())) {
                //main image
                final ATNativeImageView mainImageTemp = new ATNativeImageView(context);
                // Without a media view, the main image URL is shown in an ATNativeImageView and
                // registered as the main image view.
                mainImageTemp.setImage(mAd.getMainImageUrl());
                mainImageTemp.setLayoutParams(mainImageLayoutParams);
                mainImageView.addView(mainImageTemp, mainImageLayoutParams);
                nativePrepareInfo.setMainImageView(mainImageTemp);
                clickViewList.add(mainImageTemp);

                mainImageView.setVisibility(View.VISIBLE);
            } else {
                // With neither video nor image URL the slot is collapsed, so the card shrinks to
                // icon, title and button.
                mainImageView.removeAllViews();
                mainImageView.setVisibility(View.GONE);
            }

        }
        nativePrepareInfo.setClickViewList(clickViewList);


        // For the extended prepare info an empty creative click list is set, so no view is
        // registered as a creative click area.
        if (nativePrepareInfo instanceof ATNativePrepareExInfo) {
            List<View> creativeClickViewList = new ArrayList<>();
            ((ATNativePrepareExInfo) nativePrepareInfo).setCreativeClickViewList(creativeClickViewList);
        }
    }


    /**
     * Serializes the reason and source to JSON with Gson and posts it asynchronously. A state code
     * of 200000 is silent, any other returned state shows its message as a toast, and a network
     * failure shows nothing.
     */
    private void closeFeedback(int closeReason, String closeSource) {
        Gson gson = new Gson();
        CloseFeedbackBean closeFeedbackBean = new CloseFeedbackBean();
        closeFeedbackBean.setCloseReason(closeReason);
        closeFeedbackBean.setSource(closeSource);
        String bean = gson.toJson(closeFeedbackBean);
        OkHttpManager.getInstance().postAsyn("http://api.example/portal-api/ad-close-feedback", bean, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {

                } else if (baseBean != null && baseBean.getState() != null) {
                    ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Resets all five reasons to the unselected style and disables confirm, then toggles the
     * tapped index. For example, tapping index 1 selects it, enables confirm and sets mCloseReason
     * to 2; tapping it again only clears the flag, so everything stays reset. Indexes 0 to 4 map
     * to reasons 1 to 5, and any other index leaves all five unselected.
     */
    private void refreshFeedBack(int feedbackType) {
        mReasonSame.setTextColor(Color.parseColor("#000000"));
        mReasonSame.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonShit.setTextColor(Color.parseColor("#000000"));
        mReasonShit.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonUnlike.setTextColor(Color.parseColor("#000000"));
        mReasonUnlike.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonDirectClose.setTextColor(Color.parseColor("#000000"));
        mReasonDirectClose.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonNotInterest.setTextColor(Color.parseColor("#000000"));
        mReasonNotInterest.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);

        mReasonConfirm.setTextColor(Color.parseColor("#D3D3D3"));
        mReasonConfirm.setText("确定");
        mReasonConfirm.setBackgroundResource(R.drawable.search_result_product_tag_bg);
        mReasonConfirm.setEnabled(false);
        switch (feedbackType) {
            case 0:
                if (selectReasonSame) {
                    selectReasonSame = false;
                } else {
                    selectReasonSame = true;
                    mReasonSame.setTextColor(Color.parseColor("#F9627D"));
                    mReasonSame.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 1;
                }
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 1:
                if (selectReasonShit) {
                    selectReasonShit = false;
                } else {
                    selectReasonShit = true;
                    mReasonShit.setTextColor(Color.parseColor("#F9627D"));
                    mReasonShit.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);

                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 2;
                }
                selectReasonSame = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 2:
                if (selectReasonUnlike) {
                    selectReasonUnlike = false;
                } else {
                    selectReasonUnlike = true;
                    mReasonUnlike.setTextColor(Color.parseColor("#F9627D"));
                    mReasonUnlike.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);

                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 3;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 3:
                if (selectReasonDirectClose) {
                    selectReasonDirectClose = false;
                } else {
                    selectReasonDirectClose = true;
                    mReasonDirectClose.setTextColor(Color.parseColor("#F9627D"));
                    mReasonDirectClose.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);

                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 4;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonNotInterest = false;
                break;
            case 4:
                if (selectReasonNotInterest) {
                    selectReasonNotInterest = false;
                } else {
                    selectReasonNotInterest = true;
                    mReasonNotInterest.setTextColor(Color.parseColor("#F9627D"));
                    mReasonNotInterest.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);

                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 5;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                break;
        }
    }

    /**
     * Inflates a new feedback view on every call and rebinds the reason fields to it, so earlier
     * popups hold stale views. The selection flags are reset so each popup starts with nothing
     * chosen.
     */
    private void showPopWindow(View anchor, View adPanel) {
        View feedbackView = LayoutInflater.from(getContext()).
                inflate(R.layout.topnon_ad_feedback_layout, null);
        mReasonSame = feedbackView.findViewById(R.id.close_reason_same);
        mReasonShit = feedbackView.findViewById(R.id.close_reason_shit);
        mReasonUnlike = feedbackView.findViewById(R.id.close_reason_unlike);
        mReasonDirectClose = feedbackView.findViewById(R.id.close_reason_close_direct);
        mReasonNotInterest = feedbackView.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = feedbackView.findViewById(R.id.close_reason_confirm);
        mTopArrow = feedbackView.findViewById(R.id.top_arrow);
        mBottomArrow = feedbackView.findViewById(R.id.bottom_arrow);
        selectReasonSame = false;
        selectReasonShit = false;
        selectReasonUnlike = false;
        selectReasonDirectClose = false;
        selectReasonNotInterest = false;

        mReasonSame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFeedBack(0);
            }
        });
        mReasonShit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFeedBack(1);
            }
        });
        mReasonUnlike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFeedBack(2);
            }
        });
        mReasonDirectClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFeedBack(3);
            }
        });
        mReasonNotInterest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFeedBack(4);
            }
        });
        // Confirm sends the feedback, hides the ad panel that was passed in, and dismisses the
        // popup, whose dismiss listener removes the dim.
        mReasonConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFeedback(mCloseReason, mCloseSource);
                if (adPanel != null) {
                    adPanel.setVisibility(GONE);
                }
                if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                    mFeedbackWindow.dismiss();
                }
            }
        });

        // Focusable with a transparent background drawable, so a touch outside dismisses the popup
        // and the back key closes it.
        mFeedbackWindow = new PopupWindow(feedbackView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0);
        mFeedbackWindow.setBackgroundDrawable(dw);
        // The dim goes onto the window's root overlay before the popup shows and is cleared in
        // onDismiss.
        applyDim(0.6f);
        int location[] = new int[2];
        anchor.getLocationOnScreen(location);
        // y is the top edge of the anchor in screen coordinates.
        int y = location[1];
        int screenHeight = UIUtils.getScreenHeight();
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        // If more than 190dp remain below the anchor's top, the popup drops below with the top
        // arrow; otherwise it shows 220dp higher with the bottom arrow. At density 3 on a 2400 px
        // screen, an anchor at y 2000 leaves 400 px, under 570, so it shows above.
        if (screenHeight - y > UIUtils.dp2Px(190)) {
            mTopArrow.setVisibility(VISIBLE);
            mBottomArrow.setVisibility(INVISIBLE);
            mFeedbackWindow.showAsDropDown(anchor, 0, 0, Gravity.BOTTOM);
        } else {
            mTopArrow.setVisibility(INVISIBLE);
            mBottomArrow.setVisibility(VISIBLE);
            mFeedbackWindow.showAsDropDown(anchor, 0, -UIUtils.dp2Px(220), Gravity.TOP);
        }

    }


    /**
     * Polls until the loaded ad is ready, then shows it once. hasShowed is set only inside
     * showScreenAd when checkAdStatus reports ready, so until then this re-posts itself every 1000
     * ms. It is cleared only when the ad is released on detach, so a view shows one ad while attached.
     */
    private Runnable mAdShowRunnable = new Runnable() {
        @Override
        public void run() {
            if (hasShowed) {
                return;
            }
            showScreenAd(aTNativeView, selfRenderView);
            postDelayed(mAdShowRunnable, 1000);
        }
    };

    /**
     * Picks the same placement as loadScreenAd but from mInstanceCount, records the scenario
     * entry, then takes and renders the ad only if the SDK reports one ready. The scenario is
     * recorded on every poll, before the status check.
     */
    private void showScreenAd(ATNativeView aTNativeView, View selfRenderView) {
        String placementId;
        String scenario = "";
        // Placement and scenario depend on the network type and channel. They alternate between
        // two ids by the parity of the shared instance count taken when this view was created, and the second id
        // also uses the second scenario. Other network types use the test card placement with an
        // empty scenario.
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            scenario = "YOUR_SCENARIO_ID_1";
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                //打开华为vivo 关闭广告对应key
                if (mInstanceCount % 2 == 1) {
                    // For example, mInstanceCount 1 is odd and uses the first id with the first
                    // scenario, while 0 uses the second id with the second scenario.
                    placementId = PlacementIdUtil.COMMENT_AD_ID1_VIVO_HUAWEI;
                } else {
                    placementId = PlacementIdUtil.COMMENT_AD_ID2_VIVO_HUAWEI;
                    scenario = "YOUR_SCENARIO_ID_2";
                }
            } else {
                //原评论广告
                if (mInstanceCount % 2 == 1) {
                    placementId = PlacementIdUtil.COMMENT_AD_ID1;
                } else {
                    placementId = PlacementIdUtil.COMMENT_AD_ID2;
                    scenario = "YOUR_SCENARIO_ID_2";
                }
            }

        } else {
            placementId = PlacementIdUtil.TEST_CONTENT_CARD_ID;
        }
        ATNative.entryAdScenario(placementId, scenario);

        if (mATNative.checkAdStatus().isReady()) {
            // Set before the null check, so the polling runnable stops even if getNativeAd returns
            // null.
            hasShowed = true;
            NativeAd nativeAd = mATNative.getNativeAd();
            if (nativeAd != null) {
                // The previous ad is destroyed before it is replaced, so only one native ad is
                // live per view.
                if (mNativeAd != null) {
                    mNativeAd.destory();
                }
                mNativeAd = nativeAd;
                nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        L.info(TAG, "native ad onAdImpressed:\n" + entity.toString());
                        // Maps the ad network id from the impression info to a display name; any
                        // id not listed gets the generic label.
                        switch (entity.getNetworkFirmId()) {
                            case 6:
                                mCloseSource = "Mintegral";
                                break;
                            case 8:
                                mCloseSource = "腾讯广告（GDT）";
                                break;
                            case 13:
                                mCloseSource = "Vungle";
                                break;
                            case 15:
                                mCloseSource = "穿山甲（CSJ）";
                                break;
                            case 22:
                                mCloseSource = "百度";
                                break;
                            case 28:
                                mCloseSource = "快手";
                                break;
                            case 39:
                                mCloseSource = "Huawei";
                                break;
                            case 50:
                                mCloseSource = "Pangle";
                                break;
                            case 69:
                                mCloseSource = "TapTap";
                                break;
                            default:
                                mCloseSource = "其他";
                                break;
                        }
                        // The label update is posted to this view's message queue so it runs on
                        // the UI thread, and it is skipped if the label has not been bound yet.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(mCloseSource) && mAdPlatformSource != null) {
                                    mAdPlatformSource.setText(mCloseSource + " · ");
                                }
                            }
                        });

                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView view) {
                        L.info(TAG, "native ad onAdVideoStart");
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        L.info(TAG, "native ad onAdClicked:\n" + entity.toString());
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView view) {
                        L.info(TAG, "native ad onAdVideoEnd");
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView view, int progress) {
                        L.info(TAG, "native ad onAdVideoProgress:" + progress);

                    }

                    @Override
                    public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo entity, boolean isSuccess) {
                        L.info(TAG, "onDeeplinkCallback:" + entity.toString()
                                + "--status:" + isSuccess);
                    }

                });
                // The network's own close button destroys the ad but leaves mNativeAd set, so
                // onDetachedFromWindow later destroys it again and marks it released.
                mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {

                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                        L.info(TAG, "native ad onAdCloseButtonClick");
                        if (mNativeAd != null) {
                            mNativeAd.destory();
                        }
                    }
                });

                // Download and install callbacks for app ads only log progress.
                mNativeAd.setAdDownloadListener(new ATAppDownloadListener() {
                    @Override
                    public void onDownloadStart(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadStart: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadUpdate(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadUpdate: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadPause(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadPause: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadFail(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadFail: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadFinish(ATAdInfo entity, long totalBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadFinish: totalBytes: " + totalBytes + "\nfileName:" + fileName + "\nappName:" + appName);

                    }

                    @Override
                    public void onInstalled(ATAdInfo entity, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + entity.toString() + "\nonInstalled:" + "\nfileName:" + fileName + "\nappName:" + appName);
                    }
                });


                // Clears the previous render before the new ad is drawn into the same container.
                aTNativeView.removeAllViews();


                mNativePrepareInfo = null;

                // Express ads render themselves into the container. Self-render ads first fill
                // selfRenderView through bindSelfRenderView, which is then passed as the custom
                // layout, and their ad-choice view is shifted 100dp left. Any exception here is
                // caught and dropped, and prepare below still runs.
                try {
                    mNativePrepareInfo = new ATNativePrepareExInfo();
                    L.info(TAG, "mNativeAd.isNativeExpress() : " + mNativeAd.isNativeExpress());
                    if (mNativeAd.isNativeExpress()) {
                        mNativeAd.renderAdContainer(aTNativeView, null);
                    } else {
                        bindSelfRenderView(getContext(), mNativeAd.getAdMaterial(), selfRenderView, mNativePrepareInfo);
                        mNativeAd.renderAdContainer(aTNativeView, selfRenderView);

                        FrameLayout.LayoutParams choiceParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        choiceParams.leftMargin = -UIUtils.dp2Px(100);
                        mNativePrepareInfo.setChoiceViewLayoutParams(choiceParams);
                    }
                } catch (Exception e) {

                }

                // prepare must follow rendering, so that the click and title views registered in
                // mNativePrepareInfo are the ones now in the container.
                mNativeAd.prepare(aTNativeView, mNativePrepareInfo);
                aTNativeView.setVisibility(View.VISIBLE);
                mNativeAd.getAdInfo();
            }
        }
    }


    /**
     * Covers the whole window by adding a black drawable to the root view's overlay. Alpha is 255
     * * dimAmount truncated, so 0.6 gives 153. The bounds are fixed at the root size at call time.
     */
    public void applyDim(float dimAmount) {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears the whole root overlay, so it removes every drawable added there, not only the one
     * from applyDim.
     */
    public void clearDim() {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }


    /**
     * Chooses the placement by network type, channel and sInstanceCount parity, builds the
     * ATNative only once, sets size extras and starts a request. Each call replaces the source
     * status listener and issues a new makeAdRequest.
     */
    public void loadScreenAd(Context context) {
        String placementId;
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                //打开华为vivo 关闭广告对应key
                if (sInstanceCount % 2 == 1) {
                    placementId = PlacementIdUtil.COMMENT_AD_ID1_VIVO_HUAWEI;
                } else {
                    placementId =  PlacementIdUtil.COMMENT_AD_ID2_VIVO_HUAWEI;
                }
            } else {
                //原评论广告
                if (sInstanceCount % 2 == 1) {
                    placementId = PlacementIdUtil.COMMENT_AD_ID1;
                } else {
                    placementId = PlacementIdUtil.COMMENT_AD_ID2;
                }
            }

        } else {
            placementId = PlacementIdUtil.TEST_CONTENT_CARD_ID;
        }
        if (mATNative == null) {
            mATNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    L.info(TAG, "onNativeAdLoaded");
                    // Posted on the ad container 100 ms after load; from then on the runnable
                    // re-posts itself every 1000 ms until hasShowed is set.
                    mAdContainer.postDelayed(mAdShowRunnable, 100);
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // Load failure is only logged and no retry is scheduled, so the view stays
                    // empty until a later detach and attach.
                    L.info(TAG, "onNativeAdLoadFail, " + adError.getFullErrorInfo());
                }
            });
        }
        // Per-source bidding and load events are only logged.
        mATNative.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
                L.info(TAG, "onAdSourceBiddingAttempt: " + adInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
                L.info(TAG, "onAdSourceBiddingFilled: " + adInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
                L.info(TAG, "onAdSourceBiddingFail Info: " + adInfo.toString());
                L.info(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());

            }

            @Override
            public void onAdSourceAttempt(ATAdInfo adInfo) {
                L.info(TAG, "onAdSourceAttempt: " + adInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo adInfo) {
                L.info(TAG, "onAdSourceLoadFilled: " + adInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
                L.info(TAG, "onAdSourceLoadFail Info: " + adInfo.toString());
                L.info(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }

        });
        Map<String, Object> localMap = new HashMap<>();
        // Requested ad size is 278dp wide at 9:16; at density 3 that is w 834 and h
        // (int)(834*9/16.0) = 469.
        int w = UIUtils.dp2Px(278);
        int h = (int) (w * 9 / 16.0f);
        localMap.put("key_width", w);

        localMap.put("key_height", h);

        localMap.put("tt_image_height", 0);
        localMap.put("gdtad_height", -2);

        mATNative.setLocalExtra(localMap);
        mATNative.makeAdRequest();
    }
}

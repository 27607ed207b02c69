/*
 * Shows one native ad from the AnyThink SDK inside a card list and lets the user close it with a
 * feedback reason. Building the view inflates its layout, asks the shared static ATNative loader
 * for an ad, and posts a runnable that tries to show a ready ad every 3 seconds until one is
 * shown, asking for a fresh ad after each try. A CardListAdRefreshEvent delivered through EventBus
 * clears the shown flag and restarts that loop. A ready ad is either rendered by the SDK as an
 * express ad or bound into the self-render layout. There, the expand button opens a reason popup
 * whose confirm button posts the reason and the ad's source label as JSON and hides the ad.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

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
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.CardListAdRefreshEvent;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The context passed to any constructor must be an Activity, because init, applyDim, clearDim and
 * the icon loader all cast it to one.
 */
public class DynamicTopAdItemView extends RelativeLayout {


    private static final String TAG = "DynamicTopAdItemView";

    /**
     * Set only by the constructors that take a fromType and stays 0 for the single-argument
     * constructor.
     */
    private int mFromType = 0;

    private View mItemView;
    private Activity mActivity;
    private LayoutInflater mInflater;

    /**
     * Reason code sent on confirm. refreshFeedBack sets it to 1 to 5 for reason buttons 0 to 4 and
     * never clears it.
     */
    private int mCloseReason;
    /**
     * Label of the ad network that served the impression, set in onAdImpressed. It is null until
     * the first impression, and it is both shown on the expand button and sent with the close
     * feedback.
     */
    private String mCloseSource;

    private PopupWindow mFeedbackWindow;
    /**
     * Selection flags for the five reasons. refreshFeedBack clears every flag but the tapped one,
     * so at most one is true. showPopWindow resets all of them for each new popup.
     */
    private boolean selectReasonSame;
    private boolean selectReasonShit;
    private boolean selectReasonUnlike;
    private boolean selectReasonDirectClose;
    private boolean selectReasonNotInterest;

    /**
     * Rebound by showPopWindow to the views of the newest popup. They stay null until the first
     * popup is built, so refreshFeedBack may only run from that popup's click listeners.
     */
    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    private TextView mReasonDirectClose;
    private TextView mReasonNotInterest;
    private TextView mReasonConfirm;
    private ImageView mTopArrow;
    private ImageView mBottomArrow;

    private ImageView mTopArrowLeft;
    private ImageView mBottomArrowLeft;
    private Fragment mFragment;
    private Handler mHandler;
    /**
     * Turns true once showScreenAd finds a ready ad, which stops the retry loop. Only the refresh
     * event sets it back to false.
     */
    private boolean hasShowed = false;
    public void bindView(Fragment fragment, boolean isFirstBinding) {

    }
    /**
     * Each pass tries to show an ad, schedules itself again 3000 ms later and then asks for
     * another ad. Once hasShowed is true, the next pass returns at the top, so the loop ends one
     * pass after a successful show.
     */
    private Runnable mAdShowRunnable = new Runnable() {
        @Override
        public void run() {
            if (hasShowed) {
                return;
            }
            // aTNativeView and selfRenderView are assigned in init before the first post, so they
            // are set on every pass.
            showScreenAd(aTNativeView, selfRenderView);
            // This repost happens even when the show above succeeded. The pass 3 seconds later
            // then sees hasShowed and stops.
            postDelayed(mAdShowRunnable, 3000);
            loadScreenAd(getContext());
        }
    };

    public void setFromPageInfo(FromPageInfo fromPageInfo) {
        mFromPageInfo = fromPageInfo;
    }

    public void setFromPageParamInfo(PageParamBean pageParamBean) {

    }

    private FromPageInfo mFromPageInfo;

    /**
     * Every constructor sets mFromType where one is given and then runs init. The extra
     * fromWelfare and animType arguments are not stored.
     */
    public DynamicTopAdItemView(Context context) {
        super(context);
        init(context);
    }

    public DynamicTopAdItemView(Context context, int fromType) {
        super(context);
        mFromType = fromType;
        init(context);
    }

    public DynamicTopAdItemView(Context context, int fromType, boolean fromWelfare) {
        super(context);
        mFromType = fromType;
        init(context);
    }

    public DynamicTopAdItemView(Context context, int fromType, int animType) {
        super(context);
        mFromType = fromType;
        init(context);
    }

    /**
     * The isRegistered check is needed because init already registers the view, and EventBus
     * rejects a second registration of the same subscriber.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops refresh events for a view that has left the window. A
        // later attach registers it again.
        EventBus.getDefault().unregister(this);
    }

    public void setCanRemove(int reclyViewType, int position) {

    }

    /**
     * The order matters. The two ad views are looked up before the runnable is posted, and
     * loadScreenAd runs before sInstanceCount is raised, so the first instance requests with
     * rotation index 0 and then leaves the count at 1.
     */
    private void init(Context context) {
        // This cast throws ClassCastException when the context is not an Activity.
        mActivity = (Activity) context;
        mHandler = new Handler();

        // Inflating with this view as root attaches the layout to this view and returns this view,
        // which is why the cast to RelativeLayout holds.
        RelativeLayout itemView = (RelativeLayout) View.inflate(context, R.layout
                        .dynamic_item_topon_ad, this);
        aTNativeView = itemView.findViewById(R.id.native_ad_view);
        selfRenderView = itemView.findViewById(R.id.dynamic_card_native_selfrender_view);
        loadScreenAd(getContext());
        post(mAdShowRunnable);
        sInstanceCount++;
        mInflater = LayoutInflater.from(context);
        // The registration happens here, at construction. The later onAttachedToWindow call sees
        // it already in place and skips.
        EventBus.getDefault().register(this);
    }

    /**
     * Static, so the refresh loop of any instance can call it. It picks a placement and a
     * scenario, creates the shared ATNative on first use, replaces its status listener and local
     * extras, and then starts an asynchronous request. A null context returns before anything is
     * touched.
     */
    public static void loadScreenAd(Context context) {
        if (context == null) {
            return;
        }
        String placementId = PlacementIdUtil.DYNAMIC_CARD_ID;
        String adScenarioId = "";
        // Only network types 0 and 4 use the live placement and a scenario id. Any other value
        // uses the test placement with an empty scenario id.
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            placementId = PlacementIdUtil.DYNAMIC_CARD_ID;
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                placementId = PlacementIdUtil.DYNAMIC_CARD_ID_HUAWEI_VIVO;
            }
            // The scenario rotates with the instance count modulo 3. For example, a count of 4
            // gives 4 % 3 = 1, which selects the middle id. A count that wrapped past the int
            // maximum would give a negative remainder and fall into the else branch.
            if (sInstanceCount % 3 == 0) {
                adScenarioId = "f658c0a54e6358";
            } else if (sInstanceCount % 3 == 1) {
                adScenarioId = "f658c0a5b8dad1";
            } else {
                adScenarioId = "f658c0a648202c";
            }
            // For the two listed channels with the welfare switch on, this overwrites the id
            // picked above with the id at the same rotation index from the second set.
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                if (sInstanceCount % 3 == 0) {
                    adScenarioId = "f658bdbe974ad3";
                } else if (sInstanceCount % 3 == 1) {
                    adScenarioId = "f658bdbef274e0";
                } else {
                    adScenarioId = "f658bdbf7893d2";
                }
            }
        } else {
            placementId = PlacementIdUtil.TEST_DYNAMIC_CARD_ID;
        }
        ATNative.entryAdScenario(placementId, adScenarioId);
        // The loader is built once, with the first context and placement seen. Later calls reuse
        // it, so a different placementId computed later only reaches entryAdScenario and not the
        // loader itself.
        if (mATNative == null) {
            mATNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    L.info(TAG, "onNativeAdLoaded");
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    L.info(TAG, "onNativeAdLoadFail, " + adError.getFullErrorInfo());
                }
            });
        }
        // A new status listener replaces the old one on every call. It only logs bidding and load
        // progress for each ad source.
        mATNative.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                L.info(TAG, "onAdSourceBiddingAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                L.info(TAG, "onAdSourceBiddingFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                L.info(TAG, "onAdSourceBiddingFail Info: " + atAdInfo.toString());
                L.info(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                L.info(TAG, "onAdSourceAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                L.info(TAG, "onAdSourceLoadFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                L.info(TAG, "onAdSourceLoadFail Info: " + atAdInfo.toString());
                L.info(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });
        // The requested size is half the screen width, with a 16:9 portrait height. For example, a
        // width of 1080 px gives key_width 540 and key_height (int)(540 * 16 / 9.0f) = 960. The
        // integer halving drops odd pixels, so 1081 also gives 540.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", context.getResources().getDisplayMetrics().widthPixels / 2);
        localMap.put("key_height", (int) ((context.getResources().getDisplayMetrics().widthPixels / 2) * 16 / 9.0f));
        localMap.put("tt_image_height", 0);
        localMap.put("gdtad_height", -2);
        mATNative.setLocalExtra(localMap);
        // The request returns at once, and its result arrives only through the listeners.
        // showScreenAd later checks checkAdStatus to see whether an ad is ready.
        mATNative.makeAdRequest();
    }

    /**
     * All instances share this loader, and through it one pool of loaded ads.
     */
    static ATNative mATNative;
    /**
     * Raised once per constructed instance and never lowered. It drives the scenario rotation in
     * loadScreenAd.
     */
    private static int sInstanceCount;

    /**
     * aTNativeView is the SDK container that gets rendered into. selfRenderView is the layout
     * template filled by bindSelfRenderView for ads that are not express ads.
     */
    ATNativeView aTNativeView;
    View selfRenderView;
    /**
     * The ad currently on screen. showScreenAd destroys it before taking a new one.
     */
    NativeAd mNativeAd;
    ATNativePrepareInfo mNativePrepareInfo;

    /**
     * Every call first paints all five reasons as unselected and disables confirm, then toggles
     * the tapped reason. For example, tapping type 1 with nothing selected marks it, enables
     * confirm and sets mCloseReason to 2. Tapping it again clears the flag, which leaves
     * everything unselected and confirm disabled.
     */
    private void refreshFeedBack(int type) {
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
        // Confirm stays disabled unless the switch below selects a reason in this same call.
        mReasonConfirm.setEnabled(false);

        // Types 0 to 4 match the five reason buttons wired in showPopWindow. Any other value only
        // performs the reset above.
        switch (type) {
            case 0:
                if (selectReasonSame) {
                    selectReasonSame = false;
                } else {
                    selectReasonSame = true;
                    mReasonSame.setTextColor(Color.parseColor("#F9627D"));
                    mReasonSame.setBackgroundResource(R.drawable
                            .bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 1;
                }
                // Clearing the other four flags is what keeps the selection to a single reason.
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
                    mReasonShit.setBackgroundResource(R.drawable
                            .bg_ffeaeb_radius_4);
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
                    mReasonUnlike.setBackgroundResource(R.drawable
                            .bg_ffeaeb_radius_4);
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
                        mReasonDirectClose.setBackgroundResource(R.drawable
                                .bg_ffeaeb_radius_4);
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
                        mReasonNotInterest.setBackgroundResource(R.drawable
                                .bg_ffeaeb_radius_4);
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
            default:
                break;
        }
    }

    /**
     * The reason and source are serialized with Gson into a CloseFeedbackBean and posted
     * asynchronously. A failed request is ignored. On a response that is not a success, the
     * server's message is shown as a toast, but only when a state is present.
     */
    private void closeFeedback(int reason, String source) {
        Gson gson = new Gson();
        CloseFeedbackBean param = new CloseFeedbackBean();
        param.setCloseReason(reason);
        param.setSource(source);
        String json = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/ad-close-feedback",
                json,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String info) {

                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        // A state code of 200000 counts as success, and nothing more is done for
                        // it.
                        if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {

                        } else {
                            if (baseBean != null && baseBean.getState() != null) {
                                ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                            }
                        }
                    }
                });

    }

    /**
     * Builds a fresh feedback popup on each call and rebinds the reason fields to its views, so
     * refreshFeedBack always acts on the popup currently shown. The selection flags are reset here,
     * so each popup starts with nothing selected.
     */
    private void showPopWindow(View parent, View adPanel) {
        selectReasonSame = selectReasonShit = selectReasonUnlike = selectReasonDirectClose = selectReasonNotInterest = false;
        // Inflating with a null root leaves the layout's size to the PopupWindow, which sets full
        // width and wrapped height below.
        View contentview = LayoutInflater.from(getContext()).inflate(R.layout
                .topnon_ad_feedback_layout_dynamic, null);
        mReasonSame = contentview.findViewById(R.id.close_reason_same);
        mReasonShit = contentview.findViewById(R.id.close_reason_shit);
        mReasonUnlike = contentview.findViewById(R.id.close_reason_unlike);
            mReasonDirectClose = contentview.findViewById(R.id.close_reason_close_direct);
            mReasonNotInterest = contentview.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = contentview.findViewById(R.id.close_reason_confirm);
        mTopArrow = contentview.findViewById(R.id.top_arrow);
        mBottomArrow = contentview.findViewById(R.id.bottom_arrow);
        mTopArrowLeft = contentview.findViewById(R.id.top_arrow_left);
        mBottomArrowLeft = contentview.findViewById(R.id.bottom_arrow_left);
        mReasonSame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(0);
            }
        });
        mReasonShit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(1);
            }
        });
        mReasonUnlike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(2);
            }
        });
            mReasonDirectClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshFeedBack(3);
                }
            });
            mReasonNotInterest.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshFeedBack(4);
                }
            });
        // Confirm sends the current mCloseReason and mCloseSource, then hides the ad panel and
        // closes the popup. Closing the popup fires the dismiss listener, which removes the dim.
        mReasonConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交关闭原因并隐藏广告
                closeFeedback(mCloseReason, mCloseSource);
                if (adPanel != null) {
                    adPanel.setVisibility(GONE);
                }
                if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                    mFeedbackWindow.dismiss();
                }
            }
        });


        // The popup is focusable and gets a non-null transparent background, so a back press or an
        // outside touch can dismiss it.
        mFeedbackWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        mFeedbackWindow.setBackgroundDrawable(dw);

        // The dim is applied before the popup is shown and removed only by the dismiss listener
        // set further down.
        applyDim(0.6f);
        int[] locations = new int[2];
        parent.getLocationOnScreen(locations);
        int y = locations[1];
        // When more than 190 dp of screen lies below the anchor's top, the popup drops below the
        // anchor with a top arrow. Otherwise it is lifted 220 dp above the anchor with a bottom
        // arrow. For example, on a 2340 px screen with the anchor at y 2200, only 140 px remain,
        // which is under 570 px at density 3, so the popup goes above. A left of this view under
        // 300 px, in raw pixels, picks the left-side arrows.
        if (UIUtils.getScreenHeight() - y > UIUtils.dp2Px(190)) {
            if (getLeft() < 300) {
                mTopArrow.setVisibility(View.INVISIBLE);
                mBottomArrow.setVisibility(View.INVISIBLE);
                mTopArrowLeft.setVisibility(View.VISIBLE);
                mBottomArrowLeft.setVisibility(View.INVISIBLE);
            } else {
                mTopArrowLeft.setVisibility(View.INVISIBLE);
                mBottomArrowLeft.setVisibility(View.INVISIBLE);
                mTopArrow.setVisibility(View.VISIBLE);
                mBottomArrow.setVisibility(View.INVISIBLE);
            }
            mFeedbackWindow.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
        } else {
            if (getLeft() < 300) {
                mTopArrow.setVisibility(View.INVISIBLE);
                mBottomArrow.setVisibility(View.INVISIBLE);
                mTopArrowLeft.setVisibility(View.INVISIBLE);
                mBottomArrowLeft.setVisibility(View.VISIBLE);
            } else {
                mTopArrowLeft.setVisibility(View.INVISIBLE);
                mBottomArrowLeft.setVisibility(View.INVISIBLE);
                mTopArrow.setVisibility(View.INVISIBLE);
                mBottomArrow.setVisibility(View.VISIBLE);
            }
            mFeedbackWindow.showAsDropDown(parent, 0, -(UIUtils.dp2Px(220)), Gravity.TOP);
        }
        // This listener clears the dim on every dismissal, whether it comes from confirm, a back
        // press or an outside touch.
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });


    }

    /**
     * Expand button of the most recently bound self-render layout. onAdImpressed updates its text
     * once the source label is known.
     */
    private TextView mAdExpand;
    /**
     * Fills the self-render template from the ad material. Each title, icon, description or media
     * view that gets filled is registered in info and added to clickViews, and the collected click
     * list is handed to info at the end.
     */
    private void bindSelfRenderView(Context context, ATNativeMaterial adMaterial, View selfRenderView, ATNativePrepareInfo info) {
        selfRenderView.setPadding(UIUtils.dp2Px(5), UIUtils.dp2Px(5), UIUtils.dp2Px(5), UIUtils.dp2Px(5));
        TextView adTitle = selfRenderView.findViewById(R.id.native_ad_desc);
        mAdExpand = selfRenderView.findViewById(R.id.ad_expand_btn);
        ImageView closeBtn = (ImageView) selfRenderView.findViewById(R.id.close_direct);
            closeBtn.setVisibility(View.VISIBLE);
        // This button hides the whole native container without destroying mNativeAd.
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aTNativeView != null) {
                    aTNativeView.setVisibility(GONE);
                }
            }
        });
            adTitle.setVisibility(View.VISIBLE);
            // The text may still be null at bind time, because mCloseSource is only set when the
            // impression arrives.
            mAdExpand.setText(mCloseSource);
            mAdExpand.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopWindow(mAdExpand, aTNativeView);
                }
            });
        FrameLayout containerView = (FrameLayout) selfRenderView.findViewById(R.id.native_ad_content_image_area);
        selfRenderView.findViewById(R.id.native_ad_close);

        // A null info gets a new, empty one, so the calls on it below never see null.
        if (info == null) {
            info = new ATNativePrepareInfo();
        }
        List<View> clickViews = new ArrayList<>();

        TextView descContentView = selfRenderView.findViewById(R.id.native_ad_title);
        String content = adMaterial.getTitle();
        // A title that is null or empty hides the view and keeps it out of the clickable views.
        if (!TextUtils.isEmpty(content)) {
            descContentView.setText(content);
            info.setTitleView(descContentView);
            clickViews.add(descContentView);
            descContentView.setVisibility(View.VISIBLE);
        } else {
            descContentView.setVisibility(View.GONE);
        }

        FrameLayout iconContainer = (FrameLayout) selfRenderView.findViewById(R.id.native_ad_image);
        View networkIconView = adMaterial.getAdIconView();
        String icon = adMaterial.getIconImageUrl();
        // The container is cleared on every bind so that icons from earlier ads do not pile up.
        iconContainer.removeAllViews();
        RoundImageView adView = new RoundImageView(context);
        adView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setRadius(UIUtils.dp2Px(30));
        // The network's own icon view is preferred. The icon URL is used only when no such view
        // exists, and with neither the slot is made invisible but keeps its space.
        if (networkIconView != null) {
            iconContainer.addView(networkIconView);
            info.setIconView(networkIconView);
            clickViews.add(networkIconView);
            iconContainer.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(icon)) {
            iconContainer.addView(adView);
            ImageLoadManager.getInstance().loadBoxCover(3, (Activity) context,
                    icon, adView);
            info.setIconView(adView);
            ImageLoadManager.getInstance().loadBoxCover(3, (Activity) context,
                    icon, adView);
            clickViews.add(adView);
            iconContainer.setVisibility(View.VISIBLE);
        } else {
            iconContainer.setVisibility(View.INVISIBLE);
        }

        content = adMaterial.getDescriptionText();
        TextView descView = selfRenderView.findViewById(R.id.native_ad_desc);
        if (!TextUtils.isEmpty(content)) {
            descView.setText(content);
            info.setDescView(descView);
            clickViews.add(descView);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }


        // getAdMediaView may return null, for example for an image-only ad, and the branch below
        // then falls back to the main image URL.
        View mediaView = adMaterial.getAdMediaView(containerView);
        int mainImageHeight = adMaterial.getMainImageHeight();
        int mainImageWidth = adMaterial.getMainImageWidth();
        if (mediaView != null) {
            mediaView.setClipToOutline(true);
            mediaView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (int) UIUtils.dp2Px(4));
                }
            });
        }
        int coverWidth = UIUtils.dp2Px(168);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a known landscape image is scaled to a fixed 168 dp width. For example, at density
        // 3 coverWidth is 504 px, so a 1280x720 image gives 504 * 720 / 1280 = 283 px of height.
        // Square, portrait or unknown sizes fill the width with a height of 504 * 16 / 9 = 896 px.
        if (mainImageWidth > 0 && mainImageHeight > 0 && mainImageWidth > mainImageHeight) {
            int coverHeight = coverWidth * mainImageHeight / mainImageWidth;
            layoutParams.width = coverWidth;
            layoutParams.height = coverHeight;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = coverWidth * 16 / 9;
        }
        containerView.removeAllViews();
        if (mediaView != null) {
            // A view can have only one parent, and addView throws IllegalStateException otherwise.
            // The media view is therefore detached from any earlier container first.
            ViewGroup parent = (ViewGroup) mediaView.getParent();
            if (parent != null) {
                parent.removeView(mediaView);
            }
            layoutParams.gravity = Gravity.CENTER;
            mediaView.setLayoutParams(layoutParams);
            containerView.addView(mediaView, layoutParams);
            clickViews.add(mediaView);
            clickViews.add(containerView);
            containerView.setVisibility(View.VISIBLE);

        } else if (!TextUtils.isEmpty(adMaterial.getMainImageUrl())) {
            ATNativeImageView bigImageView = new ATNativeImageView(context);
            bigImageView.setImage(adMaterial.getMainImageUrl());
            bigImageView.setLayoutParams(layoutParams);
            containerView.addView(bigImageView, layoutParams);
            info.setMainImageView(bigImageView);
            clickViews.add(bigImageView);
            clickViews.add(containerView);
            containerView.setVisibility(View.VISIBLE);
        } else {
            containerView.removeAllViews();
            containerView.setVisibility(View.GONE);
        }
        // The click list is handed over only after every branch above has added its views.
        info.setClickViewList(clickViews);
    }

    /**
     * The event is delivered on the main thread. Clearing hasShowed lets the posted runnable show
     * a new ad again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(
            CardListAdRefreshEvent eventBus) {
        hasShowed = false;
        post(mAdShowRunnable);
    }

    /**
     * Takes a ready ad from the shared loader, destroys the previous one, wires up the listeners,
     * and renders the ad as express or self-render before preparing it and making the container
     * visible. mATNative is non-null here because init runs loadScreenAd before posting the
     * runnable. The method ends by asking for another ad in every case.
     */
    private void showScreenAd(ATNativeView aTNativeView, View selfRenderView) {
        String placementId = PlacementIdUtil.DYNAMIC_CARD_ID;
        String adScenarioId = "";
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            placementId = PlacementIdUtil.DYNAMIC_CARD_ID;
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                placementId = PlacementIdUtil.DYNAMIC_CARD_ID_HUAWEI_VIVO;
            }
        } else {
            placementId = PlacementIdUtil.TEST_DYNAMIC_CARD_ID;
        }
        ATNative.entryAdScenario(placementId, adScenarioId);
        // When no ad is ready, hasShowed stays false, and the runnable tries again 3 seconds
        // later.
        if (mATNative.checkAdStatus().isReady()) {
            hasShowed = true;
            NativeAd nativeAd = mATNative.getNativeAd();

            if (nativeAd != null) {
                // The old ad is destroyed before the new one takes its place in mNativeAd.
                if (mNativeAd != null) {
                    mNativeAd.destory();
                }
                mNativeAd = nativeAd;
                mNativeAd.setNativeEventListener(new ATNativeEventExListener() {
                    @Override
                    public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {
                        L.info(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
                    }

                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        L.info(TAG, "native ad onAdImpressed:\n" + entity.toString());
                        // The network firm id of the impression picks the source label, and any id
                        // not listed falls back to the default label.
                        switch (entity.getNetworkFirmId()) {
                            case 69:
                                mCloseSource = "TapTap";
                                break;
                            case 13:
                                mCloseSource = "Vungle";
                                break;
                            case 15:
                                mCloseSource = "穿山甲（CSJ）";
                                break;
                            case 39:
                                mCloseSource = "Huawei";
                                break;
                            case 6:
                                mCloseSource = "Mintegral";
                                break;
                            case 50:
                                mCloseSource = "Pangle";
                                break;
                            case 28:
                                mCloseSource = "快手";
                                break;
                            case 8:
                                mCloseSource = "腾讯广告（GDT）";
                                break;
                            case 22:
                                mCloseSource = "百度";
                                break;
                            default:
                                mCloseSource = "其他";
                                break;
                        }
                        // The label is pushed to the button through runOnUiThread, since this
                        // callback may come from a thread other than the main one. It only runs
                        // when a self-render bind has set mAdExpand.
                        if (mActivity != null && mAdExpand != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdExpand.setText(mCloseSource);
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        L.info(TAG, "native ad onAdClicked:\n" + entity.toString());
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView view) {
                        L.info(TAG, "native ad onAdVideoStart");
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView view) {
                        L.info(TAG, "native ad onAdVideoEnd");
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView view, int progress) {
                        L.info(TAG, "native ad onAdVideoProgress:" + progress);
                    }
                });
                // The SDK's own close button destroys the current ad but does not change the
                // container's visibility.
                mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        L.info(TAG, "native ad onAdCloseButtonClick");
                        if (mNativeAd != null) {
                            mNativeAd.destory();
                        }
                    }
                });
                mNativeAd.setAdDownloadListener(new ATAppDownloadListener() {
                    @Override
                    public void onDownloadUpdate(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\n" + "onDownloadUpdate: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadPause(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\n" + "onDownloadPause: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadFinish(ATAdInfo atAdInfo, long totalBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\n" + "onDownloadFinish: totalBytes: " + totalBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadFail(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\n" + "onDownloadFail: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onInstalled(ATAdInfo atAdInfo, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\n" + "onInstalled:" + "\nfileName:" + fileName + "\nappName:" + appName);
                    }
                });
                // Views left from the previous render are removed before the new ad is rendered
                // into the container.
                aTNativeView.removeAllViews();
                mNativePrepareInfo = null;
                try {
                    mNativePrepareInfo = new ATNativePrepareExInfo();
                    L.info(TAG, "mNativeAd.isNativeExpress() : " + mNativeAd.isNativeExpress());
                    // Express ads render their own content. A self-render ad is first bound into
                    // selfRenderView, then rendered with that template, and its choice view is
                    // offset 100 dp to the left.
                    if (mNativeAd.isNativeExpress()) {
                        mNativeAd.renderAdContainer(aTNativeView, null);
                    } else {
                        bindSelfRenderView(getContext(), mNativeAd.getAdMaterial(), selfRenderView,
                                mNativePrepareInfo);
                        mNativeAd.renderAdContainer(aTNativeView, selfRenderView);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = -UIUtils.dp2Px(100);
                        ((ATNativePrepareExInfo) mNativePrepareInfo).setChoiceViewLayoutParams(layoutParams);
                    }
                } catch (Exception e) {

                }
                // prepare runs after rendering so that the views collected in mNativePrepareInfo
                // are registered for clicks. For an express ad, this info is a fresh, empty
                // ATNativePrepareExInfo.
                mNativeAd.prepare(aTNativeView, mNativePrepareInfo);
                aTNativeView.setVisibility(View.VISIBLE);
                mNativeAd.getAdInfo();
            }
        }
        // The loader is refilled whether or not an ad was shown, so the next pass or the next
        // instance has a request already running.
        loadScreenAd(getContext());
    }

    /**
     * Adds a black drawable, with an alpha of dimAmount * 255, to the overlay of the window's root
     * view. For example, 0.6 gives 153. The bounds use the root's size at the time of the call.
     */
    public void applyDim(float dimAmount) {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (dimAmount * 255.0f));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * clear removes every drawable in the root overlay, not only the one added by applyDim.
     */
    public void clearDim() {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

}

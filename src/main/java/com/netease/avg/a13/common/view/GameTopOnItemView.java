/*
 * Shows one third-party native ad card inside a RelativeLayout and lets the user hide it with a
 * close-reason popup. The constructor inflates the layout and starts an ad request; when the SDK
 * reports a load, a short delayed runnable calls showScreenAd, which takes the ready ad, attaches
 * listeners and renders it either as an express ad or through bindSelfRenderView. The static
 * instance counter sets each view's index, and its parity picks which of two placements is
 * requested and which scenario is entered. hasShowed and isLoading gate reloads across attach and
 * detach. The ad-choice icon opens the popup, whose confirm button posts the chosen reason and ad
 * source to the server and hides the card.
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
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * One native ad card. It starts loading in the constructor, renders one ad while attached, and lets
 * the user hide it through a close-reason popup.
 */
public class GameTopOnItemView extends RelativeLayout {
    private static final String TAG = "GameTopOnItemView";
    /**
     * True once the SDK has reported a ready ad and showScreenAd has taken it; it blocks any
     * second show. onDetachedFromWindow resets it only when an ad object was actually held.
     */
    private boolean hasShowed = false;

    ATNativeView aTNativeView;
    View selfRenderView;

    ATNative mATNative;
    RelativeLayout mAdContainer;
    ImageView mAdChoiceIv;
    NativeAd mNativeAd;
    private PopupWindow mFeedbackWindow;
    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    private TextView mReasonDirectClose;
    private TextView mReasonNotInterest;
    private TextView mReasonConfirm;
    private boolean selectReasonSame;
    private boolean selectReasonShit;
    private boolean selectReasonUnlike;
    private boolean selectReasonDirectClose;
    private boolean selectReasonNotInterest;


    private ImageView mTopArrow;
    private ImageView mBottomArrow;

    /**
     * Reason code sent on confirm: 1 to 5 for the five reason buttons (taps 0 to 4 in
     * refreshFeedBack). It stays 0 until a reason is picked, and it is not reset when a selection
     * is toggled off or a new popup opens.
     */
    private int mCloseReason;
    ATNativePrepareInfo mNativePrepareInfo;
    /**
     * Display name of the ad network that served the impression, set in onAdImpressed from the
     * network firm id. It is shown in the source label and sent with the close feedback.
     */
    private String mCloseSource;
    /**
     * True from the moment a request is made until the SDK calls back with load success or
     * failure; onAttachedToWindow skips a new request while it is set.
     */
    private boolean isLoading = false;
    /**
     * Source label inside the self-render layout. It is bound only by bindSelfRenderView, so it
     * stays null for express ads and the impression callback then skips the label update.
     */
    private TextView mAdPlatformSource;

    /**
     * Source type value that shares its scenario mapping with case 10 in showScreenAd.
     */
    public static final int TYPE_PICTEXTDYNAMIC = 10;
    /**
     * Counts every instance ever constructed in the process and is never decremented. loadScreenAd
     * reads its current value for the placement parity, so a view created later can change the
     * parity that an older view's next load sees.
     */
    private static int sInstanceCount = 0;

    /**
     * Source type passed by the caller; showScreenAd maps 1 and 4, 2, 3 and 10 to scenarios and
     * any other value to an empty scenario.
     */
    private int mFromType = 0;

    /**
     * Value of sInstanceCount right after this instance raised it. Its parity picks the placement.
     */
    private int mInstanceIndex = 0;

    /**
     * fromType must be set before init runs, because init starts the ad request and the later show
     * reads mFromType to choose the scenario.
     */
    public GameTopOnItemView(Context context, int fromType) {
        super(context);
        mFromType = fromType;
        init(context);
    }

    public void bindView() {

    }

    /**
     * Finds the native ad view, the self-render view, the card container and the ad-choice icon,
     * then raises the instance counter and starts the first request.
     */
    private void init(Context context) {
        View rootView = View.inflate(context, R.layout.game_topon_ad_item_layout, this);
        aTNativeView = rootView.findViewById(R.id.dynamic_content_native_ad_view);
        selfRenderView = rootView.findViewById(R.id.dynamic_content_native_selfrender_view);
        mAdContainer = rootView.findViewById(R.id.dynamic_content_ad_container);
        mAdChoiceIv = rootView.findViewById(R.id.iv_ad_choice);
        // Counter and index are raised before loadScreenAd, so the first view created gets index 1
        // and an odd parity, the second gets 2, and so on.
        sInstanceCount++;
        mInstanceIndex = sInstanceCount;
        // isLoading still holds its initializer value here, so the constructor always issues the
        // first request and then marks loading.
        if(isLoading) {
            return;
        }
        loadScreenAd(getContext());
        isLoading = true;
    }

    /**
     * Requests again only if no ad is on screen and no request is pending. For a new view the
     * constructor's request is usually still pending, so the first attach does nothing; after a
     * detach has released the ad, reattaching starts a fresh load.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!hasShowed && !isLoading) {
            loadScreenAd(getContext());
            isLoading = true;
        }
    }

    /**
     * Releases the shown ad when the view leaves the window, so a recycled card fetches a new one
     * on its next attach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a show that is still waiting in the 100 ms delay, so it cannot render into a
        // view that is no longer attached.
        mAdContainer.removeCallbacks(mAdShowRunnable);
        if (mNativeAd != null) {
            mNativeAd.destory();
            mNativeAd = null;
            hasShowed = false;
        }
    }

    /**
     * Picks a placement, creates the SDK loader once per view, sets listeners and size hints, then
     * starts a request. The result arrives asynchronously through the network listener.
     */
    public void loadScreenAd(Context context) {
        String placementId = "";
        // For net type 0 or 4 one of two production placements is chosen (a separate pair when the
        // welfare flag is on and the app channel is one of the two named channels); any other net
        // type uses the test content-card placement.
        if(MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                // Parity of the shared counter at call time: an odd count picks placement 1 and an
                // even count picks placement 2. For example, the third view constructed sees 3 and
                // requests placement 1.
                if (sInstanceCount % 2 == 1) {
                    placementId = PlacementIdUtil.COMMENT_AD_ID1_VIVO_HUAWEI;
                } else {
                    placementId = PlacementIdUtil.COMMENT_AD_ID2_VIVO_HUAWEI;
                }
            } else {
                if (sInstanceCount % 2 == 1) {
                    placementId = PlacementIdUtil.COMMENT_AD_ID1;
                } else {
                    placementId = PlacementIdUtil.COMMENT_AD_ID2;
                }
            }
        } else {
            placementId = PlacementIdUtil.TEST_CONTENT_CARD_ID;
        }

        // The loader is built only on the first call, so its placement is fixed by that first
        // parity; later calls reuse it and only the placement chosen above is discarded.
        if (mATNative == null) {
            String finalPlacementId = placementId;
            mATNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
                // Clears the loading flag and, unless an ad is already showing, schedules the show
                // on the container after 100 ms; onDetachedFromWindow removes that pending
                // runnable.
                @Override
                public void onNativeAdLoaded() {
                    L.info(TAG, "onNativeAdLoaded object : " + GameTopOnItemView.this.hashCode());
                    isLoading = false;
                    if(!hasShowed) {
                        mAdContainer.postDelayed(mAdShowRunnable, 100);
                    }
                }

                // On failure only the loading flag is cleared, which lets the next
                // onAttachedToWindow try again.
                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    L.info(TAG, "onNativeAdLoadFail, " + adError.getFullErrorInfo());
                    L.info(TAG, "onNativeAdLoadFail placementId : " + finalPlacementId);
                    isLoading = false;
                }
            });
        }

        // The per-source status callbacks only log bidding and load attempts; they do not change
        // this view's state.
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

        // Size hints are reapplied on every request. The width is 278 dp in pixels and the height
        // keeps 16:9; at a density where 278 dp is 834 px the height is 834 * 9 / 16 = 469.125,
        // cast to 469.
        final Map<String, Object> setting = new HashMap<>();
        int adWidth = UIUtils.dp2Px(278);
        setting.put("key_width", adWidth);
        setting.put("key_height", (int) (adWidth * 9 / 16f));
        setting.put("tt_image_height", 0);
        setting.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        mATNative.setLocalExtra(setting);

        // Request is fire-and-forget; the outcome comes back through onNativeAdLoaded or
        // onNativeAdLoadFail.
        mATNative.makeAdRequest();
    }

    /**
     * Delayed show step posted from onNativeAdLoaded. It checks hasShowed again because another
     * load or show may have completed during the 100 ms wait.
     */
    private Runnable mAdShowRunnable = new Runnable() {
        @Override
        public void run() {
            if(hasShowed) {
                return;
            }
            showScreenAd(aTNativeView, selfRenderView);
        }
    };

    /**
     * Recomputes the placement and scenario from the instance index stored at creation and
     * mFromType, so the placement matches the one loadScreenAd used.
     */
    private void showScreenAd(ATNativeView adViewContainer, View selfRenderViewGroup) {
        String placementId = "";
        String scenario = "";
        // Same net-type, flag and channel test as loadScreenAd, but the parity comes from
        // mInstanceIndex, which is fixed per view. Source types 1 and 4 share one scenario, and
        // any unmapped source type gets an empty scenario.
        if(MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                if (mInstanceIndex % 2 == 1) {
                    placementId = PlacementIdUtil.COMMENT_AD_ID1_VIVO_HUAWEI;
                    switch (mFromType) {
                        case 1:
                        case 4:
                            scenario = "f670898085b57d";
                            break;
                        case 2:
                            scenario = "f67089829626f1";
                            break;
                        case 3:
                            scenario = "f6708981c769b5";
                            break;
                        case 10:
                            scenario = "f6708e5b022604";
                            break;
                        default:
                            scenario = "";
                            break;
                    }
                } else {
                    placementId = PlacementIdUtil.COMMENT_AD_ID2_VIVO_HUAWEI;
                    switch (mFromType) {
                        case 1:
                        case 4:
                            scenario = "f6708df1fd2256";
                            break;
                        case 2:
                            scenario = "f6708df30e899e";
                            break;
                        case 3:
                            scenario = "f6708df27a6b5f";
                            break;
                        case 10:
                            scenario = "f6708e57e95752";
                            break;
                        default:
                            scenario = "";
                            break;
                    }
                }
            } else {
                if (mInstanceIndex % 2 == 1) {
                    placementId = PlacementIdUtil.COMMENT_AD_ID1;
                    switch (mFromType) {
                        case 1:
                        case 4:
                            scenario = "f670898085b57d";
                            break;
                        case 2:
                            scenario = "f67089829626f1";
                            break;
                        case 3:
                            scenario = "f6708981c769b5";
                            break;
                        case 10:
                            scenario = "f6708e5b022604";
                            break;
                        default:
                            scenario = "";
                            break;
                    }
                } else {
                    placementId = PlacementIdUtil.COMMENT_AD_ID2;
                    switch (mFromType) {
                        case 1:
                        case 4:
                            scenario = "f6708df1fd2256";
                            break;
                        case 2:
                            scenario = "f6708df30e899e";
                            break;
                        case 3:
                            scenario = "f6708df27a6b5f";
                            break;
                        case 10:
                            scenario = "f6708e57e95752";
                            break;
                        default:
                            scenario = "";
                            break;
                    }
                }
            }
        } else {
            placementId = PlacementIdUtil.TEST_CONTENT_CARD_ID;
            scenario = "";
        }
        // The placement and scenario are computed before this check, so a view that has already
        // shown returns without entering a scenario.
        if(hasShowed) {
            return;
        }
        // The scenario is entered for the placement on every show attempt, before the ready check,
        // so it is recorded even when no ad is ready.
        ATNative.entryAdScenario(placementId, scenario);
        // If the loader reports no ready ad, nothing is rendered and hasShowed stays false, so a
        // later load callback can try again.
        if (mATNative.checkAdStatus().isReady()) {
            // Set before the null check, so once the SDK reports ready this view does not try to
            // show again until the ad is released on detach, even if no ad object comes back.
            hasShowed = true;
            NativeAd nativeAd = mATNative.getNativeAd();
            // A null ad leaves hasShowed true, so this view will not try to show again until a
            // detach releases an ad.
            if (nativeAd == null) {
                return;
            }
            // Any ad held from an earlier show is released before the new one replaces it, so only
            // one ad object is held per view.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }

            mNativeAd = nativeAd;

            // Impression, click, video and deeplink events are logged; only the impression also
            // updates the source name.
            nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    L.info(TAG, "native ad onAdImpressed:\n" + entity.toString());
                    // Maps the SDK network firm id to a display name for the label and the
                    // feedback; any id not listed becomes the generic fallback name.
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
                    // The label update is posted to the view's queue and skipped when no source
                    // name is set or the self-render label was never bound.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if(!TextUtils.isEmpty(mCloseSource) && mAdPlatformSource != null) {
                                mAdPlatformSource.setText(mCloseSource + " · ");
                            }
                        }
                    });
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    L.info(TAG, "native ad onAdVideoProgress:" + progress);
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
                public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo entity, boolean isSuccess) {
                    L.info(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
                }
            });

            // The SDK close button releases the ad but leaves mNativeAd and hasShowed as they are,
            // so this view does not request or show another ad until it is detached.
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo atAdInfo) {
                    L.info(TAG, "native ad onAdCloseButtonClick");
                    if (mNativeAd != null) {
                        mNativeAd.destory();
                    }
                }
            });

            // App-download events from the ad are only logged: the long arguments are total and
            // current bytes, followed by file and app names.
            nativeAd.setAdDownloadListener(new ATAppDownloadListener() {
                @Override
                public void onDownloadStart(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {
                    L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\n" + "onDownloadStart: totalBytes: " + l + "\ncurrBytes:" + l1 + "\nfileName:" + s + "\nappName:" + s1);
                }

                @Override
                public void onDownloadUpdate(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {
                    L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\n" + "onDownloadUpdate: totalBytes: " + l + "\ncurrBytes:" + l1 + "\nfileName:" + s + "\nappName:" + s1);

                }

                @Override
                public void onDownloadPause(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {
                    L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\n" + "onDownloadPause: totalBytes: " + l + "\ncurrBytes:" + l1 + "\nfileName:" + s + "\nappName:" + s1);

                }

                @Override
                public void onDownloadFail(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {
                    L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\n" + "onDownloadFail: totalBytes: " + l + "\ncurrBytes:" + l1 + "\nfileName:" + s + "\nappName:" + s1);

                }

                @Override
                public void onDownloadFinish(ATAdInfo atAdInfo, long l, String s, String s1) {
                    L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\n" + "onDownloadFinish: totalBytes: " + l + "\nfileName:" + s + "\nappName:" + s1);

                }

                @Override
                public void onInstalled(ATAdInfo atAdInfo, String s, String s1) {
                    L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\n" + "onInstalled:\n" + "fileName:" + s + "\nappName:" + s1);

                }
            });

            // Clears the container before rendering so that a previous ad's views do not stay
            // beside the new one.
            adViewContainer.removeAllViews();
            mNativePrepareInfo = null;
            // A fresh extended prepare info is built on each show. Any exception during rendering
            // is only logged, and prepare below still runs with whatever info was filled in.
            try {
                mNativePrepareInfo = new ATNativePrepareExInfo();
                L.info(TAG, "mNativeAd.isNativeExpress() : " + mNativeAd.isNativeExpress());
                // Express ads render their own layout into the container. Otherwise
                // bindSelfRenderView fills the self-render view from the ad material first, and
                // that view is then passed to the container.
                if (mNativeAd.isNativeExpress()) {
                    mNativeAd.renderAdContainer(adViewContainer, null);
                } else {
                    //自渲染
                    bindSelfRenderView(getContext(), mNativeAd.getAdMaterial(), selfRenderViewGroup, mNativePrepareInfo);
                    // Rendering happens after binding, so the self-render view already holds its
                    // text, icon and media views when the SDK wraps it.
                    mNativeAd.renderAdContainer(adViewContainer, selfRenderViewGroup);
                    FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Positions the SDK's ad-choice view with a negative left margin of 100 dp in
                    // pixels, for example -300 px where one dp is three pixels.
                    itemLayoutParams.leftMargin = -UIUtils.dp2Px(100);
                    mNativePrepareInfo.setChoiceViewLayoutParams(itemLayoutParams);
                }
            } catch (Exception e) {
                L.info(TAG, "showScreenAd exception : " + e.toString());
            }

            // Prepare registers the views collected in the prepare info for click and impression
            // tracking, then the container is made visible.
            mNativeAd.prepare(adViewContainer, mNativePrepareInfo);
            adViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the self-render layout from the ad material and records each bound view in the prepare
     * info. Each part is shown and made clickable only when the material supplies it and is hidden
     * otherwise, and all the clickable views are collected into one click list.
     */
    private void bindSelfRenderView(Context context, ATNativeMaterial material, View parentView, ATNativePrepareInfo nativePrepareInfo) {
        // Adds a 5 dp inner padding on all four sides of the self-render view before binding.
        int padding = UIUtils.dp2Px(5);
        parentView.setPadding(padding, padding, padding, padding);
        //find view 从布局文件中findView
        TextView titleView = parentView.findViewById(R.id.native_ad_title);
        TextView descView = parentView.findViewById(R.id.native_ad_desc);
        FrameLayout iconImageView = parentView.findViewById(R.id.native_ad_image);
        FrameLayout mediaView = parentView.findViewById(R.id.native_ad_content_image_area);
        View closeView = parentView.findViewById(R.id.native_ad_close);
        TextView ctaBtn = parentView.findViewById(R.id.text_install);
        // Binds the source label here so the impression callback can update it later; a source
        // name kept from an earlier impression is shown at once.
        mAdPlatformSource = parentView.findViewById(R.id.ad_source);
        if(!TextUtils.isEmpty(mCloseSource)) {
            mAdPlatformSource.setText(mCloseSource + " · ");
        }


        // The ad-choice icon opens the close-reason popup anchored to itself; confirming in that
        // popup hides mAdContainer.
        mAdChoiceIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(mAdChoiceIv, mAdContainer);
            }
        });
        //关闭按钮
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout's close button only hides the card: it sends no feedback and does not
                // release the ad.
                if (mAdContainer != null) {
                    RelativeLayout adView = mAdContainer;
                    if (adView != null) {
                        adView.setVisibility(View.GONE);
                    }
                }

            }
        });

        // A null prepare info is replaced by a plain one, so the extended creative click list
        // below is then not set.
        if (nativePrepareInfo == null) {
            nativePrepareInfo = new ATNativePrepareInfo();
        }
        // Collects every bound view that should trigger the ad click and is handed to the prepare
        // info at the end.
        List<View> clickViewList = new ArrayList<>();
        String title = null;
        //CTabut
        String ctaText = material.getCallToActionText();
        // Call-to-action, title and description follow one pattern: an empty string hides the view
        // with GONE, and non-empty text is set, registered with the prepare info and made
        // clickable.
        if (!TextUtils.isEmpty(ctaText)) {
            ctaBtn.setText(ctaText);
            nativePrepareInfo.setCtaView(ctaBtn);
            clickViewList.add(ctaBtn);
            ctaBtn.setVisibility(View.VISIBLE);
        } else {
            ctaBtn.setVisibility(View.GONE);
        }
        //title
        title = material.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            nativePrepareInfo.setTitleView(titleView);
            clickViewList.add(titleView);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        String descriptionText = material.getDescriptionText();
        if (!TextUtils.isEmpty(descriptionText)) {
            descView.setText(descriptionText);
            nativePrepareInfo.setDescView(descView);
            clickViewList.add(descView);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }


        // The SDK's own icon view takes priority over the icon URL.
        View iconView = material.getAdIconView();

        String imageUrl = material.getIconImageUrl();

        // The icon frame is emptied first so that an icon from a previous ad is not kept.
        iconImageView.removeAllViews();

        // The rounded image with a 30 dp radius is created on every call, but it is added to the
        // frame only when the icon comes from a URL.
        RoundImageView imageView = new RoundImageView(context);
        imageView.setRadius(UIUtils.dp2Px(30));
        // Icon order: SDK view first, then the URL loaded into the rounded image, which requires
        // the context to be an Activity. With neither, the frame becomes INVISIBLE and still keeps
        // its space, unlike the other parts, which become GONE.
        if (iconView != null) {
            iconImageView.addView(iconView);
            nativePrepareInfo.setIconView(iconView);
            clickViewList.add(iconView);
            iconImageView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            iconImageView.addView(imageView);
            //Loading Image
            ImageLoadManager.getInstance().loadBoxCover(2, (Activity) context, imageUrl, imageView);
            nativePrepareInfo.setIconView(imageView);
            //Load image
            ImageLoadManager.getInstance().loadBoxCover(2, (Activity) context, imageUrl, imageView);
            clickViewList.add(imageView);
            iconImageView.setVisibility(View.VISIBLE);
        } else {
            // No icon view and an empty icon URL leave the frame empty but still taking up layout
            // space.
            iconImageView.setVisibility(View.INVISIBLE);
        }

        //mainImage
        View mainImageView = material.getAdMediaView(mediaView);
        // Reported main image size, used below to choose between fitting the image's own ratio and
        // a fixed 16:9 box.
        int mainImageHeight = material.getMainImageHeight();
        int mainImageWidth = material.getMainImageWidth();

        // Clips the SDK media view to a rounded rectangle with a 4 dp radius that follows the
        // view's current size.
        if (mainImageView != null) {
            mainImageView.setClipToOutline(true);
            mainImageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UIUtils.dp2Px(4)); // 圆角半径为4dp
                }
            });
        }
        // Upper width for a landscape main image, 213 dp in pixels.
        int maxMainImageWidth = UIUtils.dp2Px(213);

        FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Only a landscape image with both sizes positive keeps its own ratio. For example, with
        // 213 dp at 639 px and a 1280 by 720 image, the height is 639 * 720 / 1280 = 359, using
        // integer division.
        if (mainImageWidth > 0 && mainImageHeight > 0 && mainImageWidth > mainImageHeight) {
            int calculatedHeight = (maxMainImageWidth * mainImageHeight) / mainImageWidth;
            itemLayoutParams.width = maxMainImageWidth;
            itemLayoutParams.height = calculatedHeight;
        } else {
            // Portrait, square or unknown sizes fill the width, with the height fixed to 16:9 of
            // the cap: 639 * 9 / 16 = 359 at the same density.
            itemLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; // 使用MATCH_PARENT以填满可用宽度
            itemLayoutParams.height = maxMainImageWidth * 9 / 16; // 根据16:9比例计算高度
        }

        // Clears the media frame before adding the new main image.
        mediaView.removeAllViews();
        if (mainImageView != null) {
            // The SDK media view may still belong to another parent, and Android rejects adding a
            // view that already has one, so it is detached first.
            if (mainImageView.getParent() != null)
                ((ViewGroup) mainImageView.getParent()).removeView(mainImageView);
            itemLayoutParams.gravity = Gravity.CENTER;
            mainImageView.setLayoutParams(itemLayoutParams);
            mediaView.addView(mainImageView, itemLayoutParams);
            clickViewList.add(mainImageView);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            // Without an SDK media view, the image URL is loaded into an SDK image view; with no
            // URL either, the media frame is emptied and hidden.
            String mainImageUrl = material.getMainImageUrl();
            if (!TextUtils.isEmpty(mainImageUrl)) {
                ATNativeImageView mainImage = new ATNativeImageView(context);
                mainImage.setImage(mainImageUrl);
                mainImage.setLayoutParams(itemLayoutParams);
                mediaView.addView(mainImage, itemLayoutParams);
                nativePrepareInfo.setMainImageView(mainImage);
                clickViewList.add(mainImage);
                mediaView.setVisibility(View.VISIBLE);
            } else {
                mediaView.removeAllViews();
                mediaView.setVisibility(View.GONE);
            }
        }
        // The click list includes the CTA, title, description, icon and main image views that were
        // bound above.
        nativePrepareInfo.setClickViewList(clickViewList);
        // With the extended prepare info from showScreenAd, the creative click list is set to an
        // empty list.
        if (nativePrepareInfo instanceof ATNativePrepareExInfo) {
            List<View> creativeClickviewList = new ArrayList<>();
            ((ATNativePrepareExInfo) nativePrepareInfo).setCreativeClickViewList(creativeClickviewList);
        }
    }

    /**
     * Inflates a new popup layout on every call and rebinds the reason fields to its views. The
     * selection flags are cleared for each new popup; mCloseReason is a field and is kept.
     */
    private void showPopWindow(View anchor, View parentContainer) {
        // 渲染解释窗口
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.topnon_ad_feedback_layout, null);
        // Fields are rebound to the new popup's views on each call, so refreshFeedBack always
        // styles the popup that is currently open.
        mReasonSame = popupView.findViewById(R.id.close_reason_same);
        mReasonShit = popupView.findViewById(R.id.close_reason_shit);
        mReasonUnlike = popupView.findViewById(R.id.close_reason_unlike);
        mReasonDirectClose = popupView.findViewById(R.id.close_reason_close_direct);
        mReasonNotInterest = popupView.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = popupView.findViewById(R.id.close_reason_confirm);
        mTopArrow = popupView.findViewById(R.id.top_arrow);
        mBottomArrow = popupView.findViewById(R.id.bottom_arrow);
        // Selection flags start cleared, so the first tap on any reason selects it.
        selectReasonSame = false;
        selectReasonShit = false;
        selectReasonUnlike = false;
        selectReasonDirectClose = false;
        selectReasonNotInterest = false;

        // Each reason button passes its index, 0 to 4, to refreshFeedBack, which keeps at most one
        // selected.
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

        // Confirm sends the kept reason and source, hides the whole card and then dismisses the
        // popup; dismissing triggers clearDim.
        mReasonConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends mCloseReason as it was last set, so a reason that was selected and then
                // toggled off is still the value recorded.
                closeFeedback(mCloseReason, mCloseSource);
                if (parentContainer != null) {
                    parentContainer.setVisibility(View.GONE);
                }
                if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                    mFeedbackWindow.dismiss();
                }

            }
        });


        // 创建PopupWindow
        mFeedbackWindow = new PopupWindow(popupView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);


        // A transparent background drawable is set on the focusable popup window.
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        mFeedbackWindow.setBackgroundDrawable(colorDrawable);

        // Dims the whole activity window at 0.6 while the popup is open; the dismiss listener
        // below removes the dim.
        applyDim(0.6f);

        // 计算anchor在屏幕上的位置
        int[] location = new int[2];
        // The anchor's vertical screen position decides whether the popup opens below or above it.
        anchor.getLocationOnScreen(location);
        int anchorY = location[1];

        // 获取屏幕高度
        int screenHeight = UIUtils.getScreenHeight();
        // Clears the dim on every dismissal: after confirm, after an outside touch or after a back
        // press.
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        // 判断anchor下方是否有足够空间显示窗口
        if (screenHeight - anchorY > UIUtils.dp2Px(190)) {
            // Below the anchor is used when more than 190 dp remain under its top edge, with the
            // top arrow visible; otherwise the popup is shifted up by 220 dp and shows the bottom
            // arrow.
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
     * Adds a black drawable over the activity's root view with alpha dimAmount * 255, so 0.6 gives
     * 153. getContext() must be an Activity, or the cast fails.
     */
    public void applyDim(float dimAmount) {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (dimAmount * 255.0f));
        parent.getOverlay().add(dim);
    }

    /**
     * Clears every drawable in the root view's overlay, not only the one added by applyDim.
     */
    public void clearDim() {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        parent.getOverlay().clear();
    }

    /**
     * Resets all five reasons to unselected style and disables confirm, then toggles the tapped
     * reason. Tapping a selected reason leaves everything unselected with confirm disabled;
     * tapping an unselected one highlights it, enables confirm and sets mCloseReason to the index
     * plus one.
     */
    private void refreshFeedBack(int reason) {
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
        // Indices 0 to 4 map to close reasons 1 to 5; any other index leaves every button
        // unselected and confirm disabled.
        switch (reason) {
            case 0:
                // When this reason was already selected, the reset above has already cleared its
                // style, so only the flag changes.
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
                    // Only the select branch writes mCloseReason; the deselect branch keeps the
                    // previous value.
                    mCloseReason = 1;
                }
                // The other flags are cleared in both branches, so selection stays exclusive.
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
     * 关闭反馈
     */
    private void closeFeedback(int reason, String source) {
        Gson gson = new Gson();
        CloseFeedbackBean closeFeedbackBean = new CloseFeedbackBean();
        closeFeedbackBean.setCloseReason(reason);
        closeFeedbackBean.setSource(source);
        // The reason and source go out as a JSON body in an asynchronous POST; the card is already
        // hidden, whatever the result.
        String json = gson.toJson(closeFeedbackBean);
        OkHttpManager.getInstance().postAsyn("http://portal.example/portal-api/ad-close-feedback", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // A missing response, a missing state or a code other than 200000 counts as
                // failure, and a toast appears only when a state message is available.
                if (response == null || response.getState() == null || response.getState().getCode() != 200000) {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            // A transport failure is ignored without a message to the user.
            @Override
            public void onFailure(String msg) {
            }
        });
    }
}

/*
 * Shows one native ad inside a comment list item and lets the user close it with a feedback
 * reason. The constructor inflates the layout, bumps a shared instance counter and starts a load
 * through loadScreenAd. The load callback schedules mAdShowRunnable, which calls showScreenAd
 * until an ad is ready. showScreenAd attaches event listeners and renders either an express ad or
 * the self-rendered layout that bindSelfRenderView fills, and the impression callback records a
 * network label. The choice icon opens showPopWindow, where refreshFeedBack keeps one reason
 * selected; confirm posts that reason with closeFeedback, hides the ad and clears the dim overlay.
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
import com.anythink.core.api.ATAdStatusInfo;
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
 * Needs an Activity context, because bindSelfRenderView, applyDim and clearDim cast getContext()
 * to Activity. With any other context, those calls fail with a ClassCastException.
 */
public class GameCommentTopOnItemView extends RelativeLayout {

    /**
     * Set once a ready ad has been taken. It stops mAdShowRunnable from rescheduling itself, and
     * nothing here resets it, so showScreenAd renders at most one ad per view.
     */
    private boolean hasShowed = false;

    /**
     * Polls for a ready ad. Each run calls showScreenAd and then reposts itself 3000 ms later,
     * until hasShowed is true. The first run is posted on mAdContainer 200 ms after
     * onNativeAdLoaded; later runs are posted on this view itself.
     */
    private Runnable mAdShowRunnable = new Runnable() {
        @Override
        public void run() {
            if (hasShowed) {
                return;
            }
            showScreenAd(aTNativeView, selfRenderView);
            postDelayed(mAdShowRunnable, 3000);
        }
    };

    /**
     * Layout that bindSelfRenderView fills for non-express ads and that is then handed to
     * renderAdContainer.
     */
    View selfRenderView;

    /**
     * SDK view that hosts whichever ad is rendered. Its children are removed before each render.
     */
    ATNativeView aTNativeView;

    /**
     * Outer panel that is hidden when the user confirms a close reason in the feedback popup.
     */
    RelativeLayout mAdContainer;

    /**
     * Icon whose click opens the close-reason popup. Its listener is only set in
     * bindSelfRenderView, so express ads never get one.
     */
    ImageView mAdChoiceIv;

    /**
     * Loader created only on the first loadScreenAd call. showScreenAd checks its status and takes
     * the ready ad from it.
     */
    ATNative mATNative;

    /**
     * The ad currently shown. The previous one is destroyed before it is replaced.
     */
    NativeAd mNativeAd;

    /**
     * Created fresh before each render and passed to prepare. Only the self-render path fills it
     * with the title, CTA, icon, image and click views.
     */
    ATNativePrepareInfo mNativePrepareInfo;

    /**
     * Counts every instance constructed in the process and is never decremented. Outside the
     * test-placement case, its parity picks the placement: the first view (count 1) uses ID1, the
     * second (count 2) uses ID2, and so on alternately.
     */
    private static int sInstanceCount = 0;

    private static final String TAG = "GameTopOnItemView";

    /**
     * This is the only constructor, so the view can be created from code but not inflated from
     * XML, which needs a (Context, AttributeSet) constructor.
     */
    public GameCommentTopOnItemView(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The counter is bumped before loadScreenAd, so this instance's own count decides its
     * placement. The child views are looked up before any load callback can reach them.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.game_comment_topon_ad_item_layout, this);
        aTNativeView = (ATNativeView) view.findViewById(R.id.dynamic_content_native_ad_view);
        selfRenderView = view.findViewById(R.id.dynamic_content_native_selfrender_view);
        mAdContainer = (RelativeLayout) view.findViewById(R.id.dynamic_content_ad_container);
        mAdChoiceIv = (ImageView) view.findViewById(R.id.iv_ad_choice);
        sInstanceCount++;
        loadScreenAd(context);
    }

    public void setCanRemove(int userId, int dynamicId) {

    }

    /**
     * Called repeatedly by mAdShowRunnable. Until checkAdStatus reports a ready ad, it only
     * registers the scenario. Once the ad is ready it sets hasShowed first, so polling stops even
     * if getNativeAd then returns null.
     */
    private void showScreenAd(ATNativeView aTNativeView, View selfRenderView) {
        // Uses the same branching that loadScreenAd uses for the placement. The test placement
        // applies when mNetType is neither 0 nor 4. A separate pair applies when the welfare flag
        // is on for the two listed channels, and the default pair applies otherwise. Within each
        // pair, sInstanceCount parity chooses.
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            ATNative.entryAdScenario(PlacementIdUtil.TEST_CONTENT_CARD_ID, "");
        } else if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
            if (sInstanceCount % 2 == 1) {
                ATNative.entryAdScenario(PlacementIdUtil.COMMENT_AD_ID1_VIVO_HUAWEI, "f67179b139f841");
            } else {
                ATNative.entryAdScenario(PlacementIdUtil.COMMENT_AD_ID2_VIVO_HUAWEI, "f67179b231bc6b");
            }
        } else {
            if (sInstanceCount % 2 == 1) {
                ATNative.entryAdScenario(PlacementIdUtil.COMMENT_AD_ID1, "f67179a912a8c5");
            } else {
                ATNative.entryAdScenario(PlacementIdUtil.COMMENT_AD_ID2, "f67179aa224a16");
            }
        }
        // While the status is not ready, the method returns without rendering and the runnable
        // retries 3 s later.
        ATAdStatusInfo atAdStatusInfo = mATNative.checkAdStatus();
        if (atAdStatusInfo.isReady()) {
            hasShowed = true;
            NativeAd currentAd = mATNative.getNativeAd();
            if (currentAd != null) {
                // Destroys any earlier ad before keeping the new one, so this view holds only one
                // ad object.
                if (mNativeAd != null) {
                    mNativeAd.destory();
                }
                mNativeAd = currentAd;
                // The event callbacks only log, except the impression callback, which also sets
                // the network label.
                mNativeAd.setNativeEventListener(new ATNativeEventExListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        L.info(TAG, "native ad onAdImpressed:\n" + entity.toString());
                        // Maps the network firm id reported for the impression to the label shown
                        // in front of the ad. Any id not listed falls to the default label.
                        switch (entity.getNetworkFirmId()) {
                            case 6:
                                mCloseSource = "Mintegral";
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
                            case 8:
                                mCloseSource = "腾讯广告（GDT）";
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
                        // Sets the label through post, so the TextView is changed on the UI
                        // thread. mAdPlatformSource is assigned only in bindSelfRenderView, so for
                        // express ads it stays null and no label is shown.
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
                    public void onAdVideoStart(ATNativeAdView view) {
                        L.info(TAG, "native ad onAdVideoStart");

                    }

                    @Override
                    public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo entity, boolean status) {
                        L.info(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + status);
                    }
                });

                // Closing through the SDK's own close button only destroys the ad. Unlike the
                // popup, it neither hides mAdContainer nor sends feedback.
                mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atTopAdInfo) {
                        L.info(TAG, "native ad onAdCloseButtonClick");

                        if (mNativeAd != null) {
                            mNativeAd.destory();
                        }
                    }
                });

                // The download callbacks only log. The two longs are logged as total and current
                // bytes, and the two strings as file name and app name.
                mNativeAd.setAdDownloadListener(new ATAppDownloadListener() {
                    @Override
                    public void onDownloadStart(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {
                        L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadStart: totalBytes: " + l + "\ncurrBytes:" + l1 + "\nfileName:" + s + "\nappName:" + s1);
                    }

                    @Override
                    public void onDownloadUpdate(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {
                        L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadUpdate: totalBytes: " + l + "\ncurrBytes:" + l1 + "\nfileName:" + s + "\nappName:" + s1);

                    }

                    @Override
                    public void onDownloadPause(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {
                        L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadPause: totalBytes: " + l + "\ncurrBytes:" + l1 + "\nfileName:" + s + "\nappName:" + s1);

                    }

                    @Override
                    public void onDownloadFail(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {
                        L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadFail: totalBytes: " + l + "\ncurrBytes:" + l1 + "\nfileName:" + s + "\nappName:" + s1);
                    }

                    @Override
                    public void onDownloadFinish(ATAdInfo atAdInfo, long l, String s, String s1) {
                        L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadFinish: totalBytes: " + l + "\nfileName:" + s + "\nappName:" + s1);
                    }

                    @Override
                    public void onInstalled(ATAdInfo atAdInfo, String s, String s1) {
                        L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonInstalled:" + "\nfileName:" + s + "\nappName:" + s1);
                    }
                });

                // Clears any earlier render so the new ad is not laid over old views.
                aTNativeView.removeAllViews();
                mNativePrepareInfo = null;

                try {
                    // A new prepare info for each render, so views registered for an earlier ad
                    // are not carried over.
                    mNativePrepareInfo = new ATNativePrepareExInfo();
                    L.info(TAG, "mNativeAd.isNativeExpress() : " + mNativeAd.isNativeExpress());
                    // Express ads bring their own view, so no self-render container is passed.
                    // Other ads first have their fields bound into selfRenderView, which is then
                    // handed to the SDK.
                    if (mNativeAd.isNativeExpress()) {
                        mNativeAd.renderAdContainer(aTNativeView, null);
                    } else {
                        bindSelfRenderView(getContext(), mNativeAd.getAdMaterial(), selfRenderView, mNativePrepareInfo);
                        mNativeAd.renderAdContainer(aTNativeView, selfRenderView);
                        FrameLayout.LayoutParams sdkChoiceLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Gives the SDK's ad-choice view a 100 dp negative left margin. This
                        // happens only on the self-render path.
                        sdkChoiceLp.leftMargin = -UIUtils.dp2Px(100);
                        mNativePrepareInfo.setChoiceViewLayoutParams(sdkChoiceLp);
                    }
                } catch (Exception e) {
                }

                // Runs after rendering and outside the try, so it is reached even if a render step
                // threw.
                mNativeAd.prepare(aTNativeView, mNativePrepareInfo);
                aTNativeView.setVisibility(VISIBLE);

                mNativeAd.getAdInfo();

            }
        }
    }

    /**
     * Fills the self-render layout from the ad material and records in the prepare info which view
     * plays which role. Every element that is shown also goes into clickViews, which is registered
     * as the click list at the end.
     */
    private void bindSelfRenderView(Context context, ATNativeMaterial nativeAd, View mSelfRenderView, ATNativePrepareInfo atNativePrepareInfo) {

        int padding = UIUtils.dp2Px(5);
        mSelfRenderView.setPadding(padding, padding, padding, padding);

        TextView mTitleTv = (TextView) mSelfRenderView.findViewById(R.id.native_ad_title);
        FrameLayout mAdIconContainer = (FrameLayout) mSelfRenderView.findViewById(R.id.native_ad_image);
        FrameLayout mAdBigImageContainer = (FrameLayout) mSelfRenderView.findViewById(R.id.native_ad_content_image_area);
        TextView mAdCtaTv = (TextView) mSelfRenderView.findViewById(R.id.text_install);
        mAdPlatformSource = (TextView) mSelfRenderView.findViewById(R.id.ad_source);
        // Applies a label already known from an earlier impression. Otherwise the impression
        // callback fills it in later.
        if (!TextUtils.isEmpty(mCloseSource)) {
            mAdPlatformSource.setText(mCloseSource + " · ");
        }

        // Anchors the feedback popup on the choice icon and passes mAdContainer as the panel that
        // confirm hides.
        mAdChoiceIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(mAdChoiceIv, mAdContainer);
            }
        });

        // showScreenAd passes a freshly created ATNativePrepareExInfo, so this branch is not taken
        // from there.
        if (atNativePrepareInfo == null) {
            atNativePrepareInfo = new ATNativePrepareInfo();
        }

        List<View> clickViews = new ArrayList<>();

        //CTA部分
        String ctaText = nativeAd.getCallToActionText();
        // The CTA and the title are shown only when the material has text for them. Empty or null
        // text hides the view with GONE.
        if (!TextUtils.isEmpty(ctaText)) {
            mAdCtaTv.setText(ctaText);
            atNativePrepareInfo.setCtaView(mAdCtaTv);
            clickViews.add(mAdCtaTv);
            mAdCtaTv.setVisibility(View.VISIBLE);
        } else {
            mAdCtaTv.setVisibility(View.GONE);
        }

        String titleText = nativeAd.getTitle();
        if (!TextUtils.isEmpty(titleText)) {
            mTitleTv.setText(titleText);
            atNativePrepareInfo.setTitleView(mTitleTv);
            clickViews.add(mTitleTv);
            mTitleTv.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }

        View iconView = nativeAd.getAdIconView();
        String iconImageUrl = nativeAd.getIconImageUrl();
        // The icon slot is emptied on each bind. An SDK-supplied icon view wins over the URL. With
        // only a URL, a RoundImageView with a 30 dp radius is loaded through the app's image
        // loader. With neither, the slot becomes INVISIBLE and keeps its space, unlike the GONE
        // used for other missing parts.
        mAdIconContainer.removeAllViews();
        RoundImageView mRoundImageView = new RoundImageView(context);
        mRoundImageView.setRadius(UIUtils.dp2Px(30));
        if (null != iconView) {
            mAdIconContainer.addView(iconView);
            atNativePrepareInfo.setIconView(iconView);
            clickViews.add(iconView);
            mAdIconContainer.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(iconImageUrl)) {
            mAdIconContainer.addView(mRoundImageView);
            ImageLoadManager.getInstance().loadBoxCover(2, (Activity) context, iconImageUrl, mRoundImageView);
            atNativePrepareInfo.setIconView(mRoundImageView);
            ImageLoadManager.getInstance().loadBoxCover(2, (Activity) context, iconImageUrl, mRoundImageView);
            clickViews.add(mRoundImageView);
            mAdIconContainer.setVisibility(VISIBLE);
        } else {
            mAdIconContainer.setVisibility(INVISIBLE);
        }

        // When the SDK supplies a media view, its outline is clipped to rounded corners of 4 dp.
        View mediaView = nativeAd.getAdMediaView(mAdBigImageContainer);
        int mainImageHeight = nativeAd.getMainImageHeight();//大图高度
        int mainImageWidth = nativeAd.getMainImageWidth();//大图宽度
        if (mediaView != null) {
            mediaView.setClipToOutline(true);
            mediaView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UIUtils.dp2Px(4));
                }
            });
        }

        // Sizes the main media. A landscape image keeps its aspect ratio at a width W of 213 dp,
        // so height = imageHeight*W/imageWidth; for example, 1280x720 with W = 639 px gives
        // 460080/1280 = 359 px. Square, portrait or unknown sizes fall back to full width with
        // height 9*W/16, giving 5751/16 = 359 px for the same W.
        int defuatImageWidth = UIUtils.dp2Px(213);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mainImageWidth > 0 && mainImageHeight > 0 && mainImageWidth > mainImageHeight) {
            int layoutParamsHeight = mainImageHeight * defuatImageWidth / mainImageWidth;
            lp.width = defuatImageWidth;
            lp.height = layoutParamsHeight;
        } else {
            int layoutParamsHeight = 9 * defuatImageWidth / 16;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = layoutParamsHeight;
        }
        mAdBigImageContainer.removeAllViews();
        if (mediaView != null) {
            // A view can have only one parent, so the media view is detached from any earlier
            // container before it is added here.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            lp.gravity = Gravity.CENTER;
            mediaView.setLayoutParams(lp);
            mAdBigImageContainer.addView(mediaView, lp);
            clickViews.add(mediaView);
            mAdBigImageContainer.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(nativeAd.getMainImageUrl())) { //展示大图
            ATNativeImageView mMainImageView = new ATNativeImageView(context);
            mMainImageView.setImage(nativeAd.getMainImageUrl());
            mMainImageView.setLayoutParams(lp);
            mAdBigImageContainer.addView(mMainImageView, lp);
            atNativePrepareInfo.setMainImageView(mMainImageView);
            clickViews.add(mMainImageView);
            mAdBigImageContainer.setVisibility(VISIBLE);
        } else {
            mAdBigImageContainer.removeAllViews();
            mAdBigImageContainer.setVisibility(GONE);
        }
        atNativePrepareInfo.setClickViewList(clickViews);

        // Only the extended prepare info has a creative click list. It receives an empty list
        // here.
        if (atNativePrepareInfo instanceof ATNativePrepareExInfo) {
            List<View> creativeClickViews = new ArrayList<>();
            ((ATNativePrepareExInfo) atNativePrepareInfo).setCreativeClickViewList(creativeClickViews);
        }
    }

    /**
     * Chooses the placement with the same rules that showScreenAd uses for its scenario, creates
     * the loader if needed and starts a request. Every branch overwrites the initial
     * COMMENT_AD_ID1 value.
     */
    public void loadScreenAd(Context context) {

        String placementId = PlacementIdUtil.COMMENT_AD_ID1;
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            placementId = PlacementIdUtil.TEST_CONTENT_CARD_ID;
        } else if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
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

        // The loader and its network listener are made only on the first call. Later calls reuse
        // the loader with its first placement, but they still reset the source listener and size
        // extras and make a new request.
        if (mATNative == null) {
            mATNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    L.info(TAG, "onNativeAdLoaded");
                    // Starts polling through mAdShowRunnable 200 ms after a successful load. A
                    // failed load is only logged, so the view stays without an ad.
                    mAdContainer.postDelayed(mAdShowRunnable, 200);
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    L.info(TAG, "onNativeAdLoadFail, " + adError.getFullErrorInfo());
                }
            });
        }
        // Per-source bidding and load events are only logged.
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

        // Passes the wanted ad size to the SDK: 278 dp wide and 9/16 of that high. For example,
        // 834 px at 3x density gives (int)(834*9/16f) = (int)469.125 = 469 px.
        Map<String, Object> localMap = new HashMap<>();
        int screenWidth = UIUtils.dp2Px(278);
        localMap.put("key_width", screenWidth);
        localMap.put("key_height", (int) (screenWidth * 9 / 16f));

        localMap.put("tt_image_height", 0);
        localMap.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        mATNative.setLocalExtra(localMap);
        // The load result comes back through the network listener registered above.
        mATNative.makeAdRequest();
    }

    public void bindView() {

    }

    private String mCloseSource;
    private TextView mAdPlatformSource;
    private PopupWindow mFeedbackWindow;
    private android.widget.ImageView mTopArrow;
    private android.widget.ImageView mBottomArrow;
    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    private TextView mReasonDirectClose;
    private TextView mReasonNotInterest;
    private TextView mReasonConfirm;
    private int mCloseReason;
    private boolean selectReasonSame;
    private boolean selectReasonShit;
    private boolean selectReasonDirectClose;
    private boolean selectReasonUnlike;
    private boolean selectReasonNotInterest;

    /**
     * Inflates a new popup layout on each call and rebinds the reason fields to it, so the fields
     * always point at the latest popup. Each reason tap goes to refreshFeedBack with an index from
     * 0 to 4.
     */
    private void showPopWindow(View anchor, View adPanel) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.topnon_ad_feedback_layout, null);
        mReasonSame = view.findViewById(R.id.close_reason_same);
        mReasonShit = view.findViewById(R.id.close_reason_shit);
        mReasonUnlike = view.findViewById(R.id.close_reason_unlike);
        mReasonDirectClose = view.findViewById(R.id.close_reason_close_direct);
        mReasonNotInterest = view.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = view.findViewById(R.id.close_reason_confirm);
        mTopArrow = view.findViewById(R.id.top_arrow);
        mBottomArrow = view.findViewById(R.id.bottom_arrow);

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

        // Confirm sends the stored reason and network label, hides the ad panel and dismisses the
        // popup. refreshFeedBack enables it only while a reason is selected.
        mReasonConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                closeFeedback(mCloseReason, mCloseSource);

                if (adPanel != null) {
                    adPanel.setVisibility(GONE);
                }
                if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                    mFeedbackWindow.dismiss();
                }
            }
        });

        // A focusable popup at full width. applyDim darkens the screen before the popup is shown,
        // and the dismiss listener calls clearDim, so every way of dismissing removes the dim.
        mFeedbackWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        mFeedbackWindow.setBackgroundDrawable(colorDrawable);
        applyDim(0.6f);
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });

        // Chooses a direction by free space. If more than 190 dp lies between the anchor's top and
        // the screen bottom, the popup drops below the anchor with the top arrow. Otherwise it is
        // shifted 220 dp up with the bottom arrow shown.
        int offsetY = 0;
        int[] l = new int[2];
        anchor.getLocationOnScreen(l);
        int anchorTop = l[1];
        int screenHeight = UIUtils.getScreenHeight();
        if (screenHeight - anchorTop > UIUtils.dp2Px(190)) {
            mTopArrow.setVisibility(VISIBLE);
            mBottomArrow.setVisibility(INVISIBLE);
            offsetY = 0;
            mFeedbackWindow.showAsDropDown(anchor, 0, offsetY, Gravity.BOTTOM);
        } else {
            mTopArrow.setVisibility(INVISIBLE);
            mBottomArrow.setVisibility(VISIBLE);
            offsetY = -UIUtils.dp2Px(220);
            mFeedbackWindow.showAsDropDown(anchor, 0, offsetY, Gravity.TOP);
        }
    }

    /**
     * Single selection over five reasons. Every option and the confirm button are first reset to
     * the unselected, disabled look, then the tapped option toggles. Selecting index num sets
     * mCloseReason to num + 1, so index 2 gives 3. Tapping a selected option again clears it and
     * leaves confirm disabled, while mCloseReason keeps its last value. All other flags are
     * cleared in every case.
     */
    private void refreshFeedBack(int num) {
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
        switch (num) {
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
     * Serializes the reason and the source into JSON with Gson and posts it asynchronously.
     * Network failures are ignored, state code 200000 counts as success with no action, and any
     * other state shows its message as a toast.
     */
    private void closeFeedback(int reason, String source) {
        Gson gson = new Gson();
        CloseFeedbackBean bean = new CloseFeedbackBean();
        bean.setCloseReason(reason);
        bean.setSource(source);
        String params = gson.toJson(bean);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/ad-close-feedback", params, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String err) {

            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }

    /**
     * Adds a black drawable to the root view's overlay, sized to the root's size at call time.
     * Alpha is 255 times dimAmount, so 0.6 gives 153.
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
     * Remove the background dim layer
     */
    public void clearDim() {
        // Clears the whole root overlay, which removes the dim along with anything else added to
        // that overlay.
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }
}

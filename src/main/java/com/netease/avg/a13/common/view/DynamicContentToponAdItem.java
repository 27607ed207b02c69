/*
 * A feed row that loads and shows one native ad from a single ad loader shared by every instance,
 * and lets the user close it with a reason. The row asks the loader for an ad as it is built, then
 * retries showing one on a timer until an ad is ready. It renders the ad as an express view or
 * fills its own layout from the ad's material. A refresh event resets the timer loop. The
 * close-reason popup keeps its selection in fields, and confirming it posts the chosen reason and
 * the network label recorded at impression to the server.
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
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.event.ContentListAdRefreshEvent;
import com.netease.avg.a13.event.FoucsUserEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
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

import org.greenrobot.eventbus.ThreadMode;

/**
 * Inflates its layout into itself, so the three view fields below point into that layout as soon
 * as construction returns.
 */
public class DynamicContentToponAdItem extends RelativeLayout {

    private static final String TAG = "DynamicContentItem";

    /**
     * Outer panel of the row. Both close paths hide it with GONE, and the timer's first post and
     * the refresh post go through it.
     */
    RelativeLayout mAdContainer;

    /**
     * Static, so every row shares one loader. Its placement is fixed by whichever call to
     * loadScreenAd creates it first, and each later call only swaps its listener and extras and
     * asks for another ad.
     */
    static ATNative mATNative;

    /**
     * Host for the rendered ad. It is cleared before each new ad is drawn and made visible after
     * prepare.
     */
    ATNativeView aTNativeView;

    /**
     * Row-owned layout filled by bindSelfRenderView when the ad is not an express ad.
     */
    View selfRenderView;

    /**
     * The ad this row is showing. It is destroyed when a newer ad replaces it or when the SDK's
     * close button is pressed.
     */
    NativeAd mNativeAd;
    /**
     * Built fresh for each shown ad and passed to prepare. It records which views show the ad's
     * parts and which of them take clicks.
     */
    ATNativePrepareInfo mNativePrepareInfo;

    /**
     * Counts rows built in this process. It staggers each row's first show attempt, and
     * showScreenAd reads it to pick a scenario.
     */
    private static int sInstanceCount = 0;

    /**
     * Builds the row and starts its load and show cycle.
     */
    public DynamicContentToponAdItem(Context context) {
        super(context);
        init(context);
    }

    /**
     * The list-position arguments are not read, so this behaves like the one-argument constructor.
     */
    public DynamicContentToponAdItem(Context context, int position, int firstPagerSize, int limit, int duiquanListSize) {
        super(context);
        init(context);
    }

    /**
     * Set once an ad has actually been shown, which stops mAdShowRunnable from rescheduling
     * itself. A ContentListAdRefreshEvent clears it again.
     */
    private boolean hasShowed = false;

    /**
     * Polls until an ad is ready. Each run tries to show, schedules itself again 3000 ms later,
     * and requests another ad, so a row with no ready ad keeps trying every 3 seconds while
     * hasShowed is false.
     */
    private Runnable mAdShowRunnable = new Runnable() {
        @Override
        public void run() {
            if (hasShowed) {
                return;
            }
            // 展示广告
            showScreenAd(aTNativeView, selfRenderView);
            postDelayed(mAdShowRunnable, 3000);
            loadScreenAd(getContext());
        }
    };

    /**
     * The first attempt is offset by the count of rows built before this one, taken modulo 3,
     * times 2000 ms. Rows 0, 1, 2 and 3 wait 0, 2000, 4000 and 0 ms, which spreads attempts by
     * rows built together. The count is raised only after the delay is computed.
     */
    private void init(Context context) {
        View contentView = View.inflate(context, R.layout.dynamic_content_topon_ad_item_layout, this);
        aTNativeView = (ATNativeView) contentView.findViewById(R.id.dynamic_content_native_ad_view);
        selfRenderView = contentView.findViewById(R.id.dynamic_content_native_selfrender_view);
        mAdContainer = (RelativeLayout) contentView.findViewById(R.id.dynamic_content_ad_container);
        // Posted on the container rather than on this view. Later runs repost on this view through
        // postDelayed inside the runnable.
        mAdContainer.postDelayed(mAdShowRunnable, sInstanceCount % 3 * 2000);
        loadScreenAd(context);
        sInstanceCount++;
        // Registers at construction so refresh events reach the row before it is attached. Attach
        // registers again only if detach has removed it.
        EventBus.getDefault().register(this);
    }

    public void setCanRemove(int topPosition, int bottomPosition) {
    }

    /**
     * Re-registers after a detach. The isRegistered check is needed because EventBus throws when
     * an object that is already registered registers again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoucsUserEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent event) {
    }

    /**
     * Lets the list force a new show: clearing the flag restarts the polling runnable, which runs
     * on the next main-loop pass because the delay is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContentListAdRefreshEvent event) {
        hasShowed = false;
        mAdContainer.postDelayed(mAdShowRunnable, 0);
    }

    /**
     * Stops event delivery while off screen. Posted runnables are not cancelled here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The fragment and position arguments are dropped. Only the list item is passed on.
     */
    public void bindView(Fragment fragment, TopicListBean.DataBean.ListBean listBean, int position, int firstPagerSize, int limit, int duiquanListSize) {
        bindView(listBean, position, firstPagerSize, limit, duiquanListSize);
    }

    /**
     * A non-null item triggers another ad request on the shared loader. A null item does nothing.
     */
    private void bindView(TopicListBean.DataBean.ListBean listBean, int position, int firstPagerSize, int limit, int duiquanListSize) {
        if (listBean != null) {
            loadScreenAd(getContext());
        }
    }

    /**
     * Static so it can be called without a row. It creates the shared loader on first use and then
     * starts a request each time it is called.
     */
    public static void loadScreenAd(Context context) {
        String placeId;
        // Any net type other than 0 or 4 takes the test placement. Otherwise the welfare-key flag
        // together with one of the two listed channel names picks the alternate placement.
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            placeId = PlacementIdUtil.TEST_CONTENT_CARD_ID;
        } else {
            // 是否打开华为，Vivo 福利的key
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                    || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                placeId = PlacementIdUtil.CONTENT_CARD_ID_HUAWEI_VIVO;
            } else {
                placeId = PlacementIdUtil.CONTENT_CARD_ID;
            }
        }
        // Placement is read only here, so if the network type or channel changes after the first
        // call, later requests still go to the first placement.
        if (mATNative == null) {
            mATNative = new ATNative(context, placeId, new ATNativeNetworkListener() {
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
        // A new status listener replaces the previous one on every call, and it only logs each
        // bidding and load stage.
        mATNative.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                L.info(TAG, "onAdSourceAttempt: " + atAdInfo.toString());
            }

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
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                L.info(TAG, "onAdSourceLoadFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                L.info(TAG, "onAdSourceLoadFail Info: " + atAdInfo.toString());
                L.info(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });

        // Size hints are rebuilt on every request and handed to the loader before the request is
        // made.
        Map<String, Object> localParams = new HashMap<>();

        //Provide width / height(px) for native view.
        int width = UIUtils.dp2Px(278);
        // 16:9 box from a 278 dp width. At 3x density the width is 834 px and the height is 834 *
        // 9 / 16.0 = 469.125, cut to 469 px.
        int height = (int) (width * 9 / 16.0f);
        localParams.put("key_width", width);
        localParams.put("key_height", height);
        // Network-specific size extras
        localParams.put("tt_image_height", 0);
        // WRAP_CONTENT is -2, so this hint asks that network to size height from content.
        localParams.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);

        // Extras must be set before makeAdRequest so the request uses them.
        mATNative.setLocalExtra(localParams);
        mATNative.makeAdRequest();
    }

    /**
     * Tries to take a ready ad from the shared loader and draw it into this row, then always asks
     * for another ad whether or not one was shown. If no ad is ready, nothing changes and
     * hasShowed stays false, so the polling runnable tries again.
     */
    private void showScreenAd(ATNativeView aTNativeView, View selfRenderView) {
        String placeId;
        String scenarioId;
        // Same placement choice as loadScreenAd, plus a scenario id for the show. The test
        // placement uses an empty scenario.
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            placeId = PlacementIdUtil.TEST_CONTENT_CARD_ID;
            scenarioId = "";
        } else {
            // 是否打开华为，Vivo 福利的key
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                    || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                placeId = PlacementIdUtil.CONTENT_CARD_ID_HUAWEI_VIVO;
                // The counter is read when the show happens, not when this row was built, so the
                // scenario picked depends on how many rows exist at that moment. Remainders 0, 1
                // and 2 select the three ids in turn.
                if (sInstanceCount % 3 == 0) {
                    scenarioId = "f658c0aef82d31";
                } else if (sInstanceCount % 3 == 1) {
                    scenarioId = "f658c0aea883ac";
                } else {
                    scenarioId = "f658c0ae3acca7";
                }
            } else {
                placeId = PlacementIdUtil.CONTENT_CARD_ID;
                if (sInstanceCount % 3 == 0) {
                    scenarioId = "f658c0aa6e940f";
                } else if (sInstanceCount % 3 == 1) {
                    scenarioId = "f658c0aae71aff";
                } else {
                    scenarioId = "f658c0ab3e542c";
                }
            }
        }
        // Reports entry into the scenario before the readiness check, so it is reported even when
        // no ad is shown.
        ATNative.entryAdScenario(placeId, scenarioId);
        // Readiness is checked on the shared loader, so whichever row checks first takes the ad
        // and other rows keep polling.
        if (mATNative.checkAdStatus().isReady()) {
            // The flag is set as soon as the loader reports ready, even if getNativeAd then
            // returns null, so polling stops in that case too.
            hasShowed = true;
            NativeAd nativeAd = mATNative.getNativeAd();
            if (nativeAd != null) {
                // Destroys the ad this row showed before, since the new one takes its place in the
                // same container.
                if (mNativeAd != null) {
                    mNativeAd.destory();
                }
                mNativeAd = nativeAd;

                // Impression is the only event here that changes state. It records a label for the
                // ad network that served the ad, and that label is sent later with close feedback.
                nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        L.info(TAG, "native ad onAdImpressed:\n" + entity.toString());
                        // Known network firm ids map to fixed labels. Any other id gets the
                        // default label, so mCloseSource is never left null after an impression.
                        switch (entity.getNetworkFirmId()) {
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
                            case 69:
                                mCloseSource = "TapTap";
                                break;
                            case 6:
                                mCloseSource = "Mintegral";
                                break;
                            case 39:
                                mCloseSource = "Huawei";
                                break;
                            case 13:
                                mCloseSource = "Vungle";
                                break;
                            case 50:
                                mCloseSource = "Pangle";
                                break;
                            default:
                                mCloseSource = "其他";
                                break;
                        }
                        // Posted to the view's thread before touching the text views. The null
                        // checks cover express ads, where bindSelfRenderView never ran and these
                        // views were never looked up.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(mCloseSource) && mAdPlatformSource != null && mAdExpandClose != null) {
                                    mAdPlatformSource.setText("#" + mCloseSource);
                                    mAdExpandClose.setText(mCloseSource);
                                }
                            }
                        });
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

                    @Override
                    public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo entity, boolean isSuccess) {
                        L.info(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
                    }
                });

                /**
                 * Set the Download Listener
                 */
                mNativeAd.setAdDownloadListener(new ATAppDownloadListener() {
                    @Override
                    public void onDownloadStart(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + adInfo.toString() + "\n" + "onDownloadStart: totalBytes: " + totalBytes + "\n" + "currBytes:" + currBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);
                    }

                    @Override
                    public void onDownloadUpdate(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + adInfo.toString() + "\n" + "onDownloadUpdate: totalBytes: " + totalBytes + "\n" + "currBytes:" + currBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);
                    }

                    @Override
                    public void onDownloadPause(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + adInfo.toString() + "\n" + "onDownloadPause: totalBytes: " + totalBytes + "\n" + "currBytes:" + currBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);
                    }

                    @Override
                    public void onDownloadFail(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + adInfo.toString() + "\n" + "onDownloadFail: totalBytes: " + totalBytes + "\n" + "currBytes:" + currBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);
                    }

                    @Override
                    public void onDownloadFinish(ATAdInfo adInfo, long totalBytes, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + adInfo.toString() + "\n" + "onDownloadFinish: totalBytes: " + totalBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);
                    }

                    @Override
                    public void onInstalled(ATAdInfo atAdInfo, String fileName, String appName) {
                        L.info(TAG, "ATAdInfo:" + atAdInfo.toString() + "\n" + "onInstalled:" + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);
                    }
                });

                // The SDK's own close button only destroys the ad. The row's panel stays visible,
                // unlike the row's own close views, which hide mAdContainer.
                mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                        L.info(TAG, "native ad onAdCloseButtonClick");

                        if (mNativeAd != null) {
                            mNativeAd.destory();
                        }
                    }
                });
                // Clears the previous ad's views so only the new ad is drawn in the host.
                aTNativeView.removeAllViews();
                mNativePrepareInfo = null;
                // Express ads draw themselves into the host. Self-render ads first fill
                // selfRenderView from the material and register its parts, then hand that view to
                // the host.
                try {
                    mNativePrepareInfo = new ATNativePrepareExInfo();
                    L.info(TAG, "mNativeAd.isNativeExpress() : " + mNativeAd.isNativeExpress());
                    if (mNativeAd.isNativeExpress()) {
                        mNativeAd.renderAdContainer(aTNativeView, null);
                    } else {
                        bindSelfRenderView(getContext(), mNativeAd.getAdMaterial(), selfRenderView, mNativePrepareInfo);

                        mNativeAd.renderAdContainer(aTNativeView, selfRenderView);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Shifts the ad-choice badge 100 dp to the left inside its frame.
                        layoutParams.leftMargin = -UIUtils.dp2Px(100);
                        mNativePrepareInfo.setChoiceViewLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                }
                // Runs even if the rendering block threw. In that case the prepare info may be
                // only partly filled, but it is never null because it is created first.
                mNativeAd.prepare(aTNativeView, mNativePrepareInfo);
                aTNativeView.setVisibility(VISIBLE);

                mNativeAd.getAdInfo();
            }
        }
        // Keeps the shared loader filled for the next row or the next show attempt.
        loadScreenAd(getContext());
    }

    /**
     * Fills the row's own ad layout from the ad material. Each part with content is shown,
     * registered on the prepare info and added to the click list, and each part without content is
     * hidden. It also stores the source and feedback views in fields so the impression callback
     * and the popup can reach them.
     */
    private void bindSelfRenderView(Context context, ATNativeMaterial nativeMaterial, View selfRenderView, ATNativePrepareInfo mNativePrepareInfo) {
        int padding = UIUtils.dp2Px(5);
        selfRenderView.setPadding(padding, padding, padding, padding);
        TextView mAdCtaView;
        final TextView mAdTitle = (TextView) selfRenderView.findViewById(R.id.native_ad_title);
        TextView mAdBody = (TextView) selfRenderView.findViewById(R.id.native_ad_desc);
        FrameLayout mAdLogo = (FrameLayout) selfRenderView.findViewById(R.id.native_ad_image);
        final FrameLayout mAdContent = (FrameLayout) selfRenderView.findViewById(R.id.native_ad_content_image_area);
        View mAdClose = selfRenderView.findViewById(R.id.native_ad_close);
        // Kept as fields because the impression callback updates these labels after binding.
        mAdExpandClose = (TextView) selfRenderView.findViewById(R.id.ad_expand_btn);
        mAdCtaView = (TextView) selfRenderView.findViewById(R.id.text_install);
        mAdPlatformSource = (TextView) selfRenderView.findViewById(R.id.ad_source);
        // Fills the labels at once when an earlier impression on this row already recorded a
        // source.
        if (!TextUtils.isEmpty(mCloseSource)) {
            mAdPlatformSource.setText("#" + mCloseSource);
            mAdExpandClose.setText(mCloseSource);
        }
        // The label doubles as the button that opens the close-reason popup. The popup hides the
        // whole container when feedback is confirmed.
        mAdExpandClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(mAdExpandClose, mAdContainer);
            }
        });
        // The plain close view only hides the panel. It sends no feedback and does not destroy the
        // ad.
        mAdClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdContainer != null) {
                    mAdContainer.setVisibility(GONE);
                }
            }
        });

        // Guards the local parameter only. A prepare info created here is not returned, so the
        // caller must pass one in, as showScreenAd does.
        if (null == mNativePrepareInfo) {
            mNativePrepareInfo = new ATNativePrepareInfo();
        }

        // Collects every view that should count as an ad click. It is handed to the prepare info
        // at the end.
        List<View> clickViewList = new ArrayList<>();

        //Set the CTA element.
        String ctaText = nativeMaterial.getCallToActionText();
        // An empty or null CTA text hides the button and keeps it out of the click list. Title and
        // body follow the same rule below.
        if (!TextUtils.isEmpty(ctaText)) {
            mAdCtaView.setText(ctaText);
            mNativePrepareInfo.setCtaView(mAdCtaView);
            clickViewList.add(mAdCtaView);
            mAdCtaView.setVisibility(VISIBLE);
        } else {
            mAdCtaView.setVisibility(GONE);
        }

        //Set the Title element.
        String title = nativeMaterial.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mAdTitle.setText(title);
            mNativePrepareInfo.setTitleView(mAdTitle);
            clickViewList.add(mAdTitle);
            mAdTitle.setVisibility(VISIBLE);
        } else {
            mAdTitle.setVisibility(GONE);
        }

        //Set the Body element.
        String descriptionText = nativeMaterial.getDescriptionText();
        if (!TextUtils.isEmpty(descriptionText)) {
            mAdBody.setText(descriptionText);
            mNativePrepareInfo.setDescView(mAdBody);
            clickViewList.add(mAdBody);
            mAdBody.setVisibility(VISIBLE);
        } else {
            mAdBody.setVisibility(GONE);
        }

        //Set the Icon element.
        View iconView = nativeMaterial.getAdIconView();
        String iconImageUrl = nativeMaterial.getIconImageUrl();
        // The icon frame is cleared before the new icon is added, so repeated binds do not stack
        // icons.
        mAdLogo.removeAllViews();
        // A 30 dp radius rounds the fallback icon that is loaded from a URL.
        RoundImageView iconImageView = new RoundImageView(context);
        iconImageView.setRadius(UIUtils.dp2Px(30));
        // An SDK-supplied icon view wins over the URL. With neither, the frame is made INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        if (iconView != null) {
            mAdLogo.addView(iconView);
            mNativePrepareInfo.setIconView(iconView);
            clickViewList.add(iconView);
            mAdLogo.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(iconImageUrl)) {
            // This needs the row's context to be an Activity, because of the cast.
            mAdLogo.addView(iconImageView);
            ImageLoadManager.getInstance().loadBoxCover(2, (Activity) context, iconImageUrl, iconImageView);
            mNativePrepareInfo.setIconView(iconImageView);
            ImageLoadManager.getInstance().loadBoxCover(2, (Activity) context, iconImageUrl, iconImageView);
            clickViewList.add(iconImageView);
            mAdLogo.setVisibility(VISIBLE);
        } else {
            mAdLogo.setVisibility(View.INVISIBLE);
        }

        //Set the Main Image element.
        View mainImageView = nativeMaterial.getAdMediaView(mAdContent);
        // The material's own main-image size, which picks between the two sizing rules below.
        int contentWidth;
        int contentHeight;
        contentWidth = nativeMaterial.getMainImageWidth();
        contentHeight = nativeMaterial.getMainImageHeight();
        // Clips the media view to a rounded rectangle with a 4 dp corner, recomputed from the
        // view's current size whenever its outline is updated.
        if (mainImageView != null) {
            int radius = 4;
            mainImageView.setClipToOutline(true);
            mainImageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UIUtils.dp2Px(radius));
                }
            });
        }
        // Width the main image is fitted to. Landscape content keeps its aspect ratio at this
        // width, and anything else gets a 16:9 box at full width.
        int fixWidth = UIUtils.dp2Px(327);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example at 3x density: fixWidth is 981. A 1280 x 720 image gets 720 * 981 / 1280 = 551
        // px of height. A portrait image, or one with zero size, gets 981 * 9 / 16 = 551 px of
        // height at MATCH_PARENT width.
        if (contentWidth > 0 && contentHeight > 0 && contentWidth > contentHeight) {
            int realHeight = (int) (contentHeight * fixWidth / contentWidth);
            layoutParams.width = fixWidth;
            layoutParams.height = realHeight;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = fixWidth * 9 / 16;
        }
        // Drops the previous ad's main image before adding the new one.
        mAdContent.removeAllViews();

        // A view may have only one parent, and addView throws if it already has one, so the media
        // view is detached from any earlier container first.
        if (mainImageView != null) {
            if (mainImageView.getParent() != null) {
                ((ViewGroup) mainImageView.getParent()).removeView(mainImageView);
            }
            layoutParams.gravity = Gravity.CENTER;
            mainImageView.setLayoutParams(layoutParams);
            mAdContent.addView(mainImageView, layoutParams);
            clickViewList.add(mainImageView);
            mAdContent.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(nativeMaterial.getMainImageUrl())) {
            // Fallback when there is no media view: an SDK image view loads the main image URL and
            // is registered as the main image. Only this path registers a main image view; the
            // media view path adds its view to the click list only.
            ATNativeImageView imageView = new ATNativeImageView(context);
            imageView.setImage(nativeMaterial.getMainImageUrl());
            imageView.setLayoutParams(layoutParams);
            mAdContent.addView(imageView, layoutParams);
            mNativePrepareInfo.setMainImageView(imageView);
            clickViewList.add(imageView);
            mAdContent.setVisibility(View.VISIBLE);
        } else {
            // With no media view and no image URL, the content area is emptied and collapsed.
            mAdContent.removeAllViews();
            mAdContent.setVisibility(GONE);
        }

        // Replaces any earlier click list on this prepare info with the views gathered above.
        mNativePrepareInfo.setClickViewList(clickViewList);

        //If you want to set SplitView for customization, you can use ATNativePrepareExInfo.
        if (mNativePrepareInfo instanceof ATNativePrepareExInfo) {
            // For the extended prepare info, the creative click list is set to an empty list.
            List<View> creativeClickViewList = new ArrayList<>();
            ((ATNativePrepareExInfo) mNativePrepareInfo).setCreativeClickViewList(creativeClickViewList);
        }
    }

    /**
     * Looked up in bindSelfRenderView. It stays null for rows that have only shown express ads.
     */
    private TextView mAdExpandClose;
    /**
     * The five reason views, the confirm button and the two arrows are looked up again each time
     * the popup opens.
     */
    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    private TextView mReasonDirectClose;
    private TextView mReasonNotInterest;
    /**
     * The label that shows "#" followed by the network label. It is set at bind and again after an
     * impression.
     */
    private TextView mAdPlatformSource;

    /**
     * At most one of these five flags is true after refreshFeedBack runs. They only track
     * toggling, while mCloseReason holds the value that is sent.
     */
    private boolean selectReasonNotInterest;
    private boolean selectReasonShit;
    private boolean selectReasonUnlike;
    private boolean selectReasonDirectClose;
    private boolean selectReasonSame;

    /**
     * 1 to 5, set by refreshFeedBack when a reason is selected. It keeps its last value after a
     * deselect, but confirm is disabled then, so it cannot be sent.
     */
    private int mCloseReason;
    /**
     * Network label recorded at impression. It is sent with feedback and shown on the source
     * label.
     */
    private String mCloseSource;
    private TextView mReasonConfirm;

    private ImageView mTopArrow;
    private ImageView mBottomArrow;
    /**
     * The reason popup. The confirm handler needs this reference to dismiss it.
     */
    private PopupWindow mFeedbackWindow;

    /**
     * Dims the whole activity window by drawing a black rectangle on the root view's overlay.
     * Alpha is 255 * dimAmount, so 0.6 gives 153. It needs the row's context to be an Activity.
     */
    public void applyDim(float dimAmount) {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        // The overlay draws above all children without changing layout. The drawable is sized to
        // the root's current width and height, so it does not follow later resizes.
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears the whole root overlay, which removes every drawable on it, including ones this row
     * did not add.
     */
    public void clearDim() {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Handles a tap on reason 0 to 4 as a single-choice toggle. Every reason is first drawn
     * unselected and confirm is disabled; then the tapped reason is either turned off (everything
     * stays reset) or turned on, drawn in the highlight style, and enables confirm with its reason
     * value. The other four flags are always cleared.
     */
    private void refreshFeedBack(int index) {
        // 取消背景
        mReasonSame.setTextColor(Color.parseColor("#000000"));
        // Resets to the unselected style before the switch, so only the reason picked below ends
        // up highlighted.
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
        // Indices 0 to 4 give close reasons 1 to 5. An index outside that range leaves every
        // reason cleared and confirm disabled.
        switch (index) {
            case 0:
                // A second tap on the selected reason turns it off, so confirm stays disabled from
                // the reset above.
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
                // Clearing the other flags keeps the choice single. Without this, a later tap on
                // an earlier reason would read its old flag and turn it off instead of on.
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
     * Builds the reason popup fresh on every open, wires each reason to refreshFeedBack, dims the
     * window, and places the popup below or above the anchor depending on the room left on screen.
     * Confirm sends the feedback, hides the ad panel, and dismisses the popup, and the dismiss
     * listener removes the dim.
     */
    private void showPopWindow(View anchorView, View adPanel) {
        // A new layout each time starts with nothing selected and confirm disabled, since none of
        // the reason views are in the selected state yet. The selection flags themselves are
        // fields and keep their values from the last open.
        View reasonView = LayoutInflater.from(getContext()).inflate(R.layout.topnon_ad_feedback_layout, null);
        mReasonSame = (TextView) reasonView.findViewById(R.id.close_reason_same);
        mReasonShit = (TextView) reasonView.findViewById(R.id.close_reason_shit);
        mReasonUnlike = (TextView) reasonView.findViewById(R.id.close_reason_unlike);
        mReasonDirectClose = (TextView) reasonView.findViewById(R.id.close_reason_close_direct);
        mReasonNotInterest = (TextView) reasonView.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = (TextView) reasonView.findViewById(R.id.close_reason_confirm);
        mTopArrow = (ImageView) reasonView.findViewById(R.id.top_arrow);
        mBottomArrow = (ImageView) reasonView.findViewById(R.id.bottom_arrow);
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
            public void onClick(View view1) {
                refreshFeedBack(4);
            }
        });
        // Confirm can be tapped only when refreshFeedBack has enabled it, so mCloseReason holds
        // the currently selected reason.
        mReasonConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends before hiding, using the label recorded by the latest impression. That
                // label may be null if no impression was reported.
                closeFeedback(mCloseReason, mCloseSource);
                if (adPanel != null) {
                    adPanel.setVisibility(GONE);
                }
                if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                    mFeedbackWindow.dismiss();
                }
            }
        });
        // 显示PopupWindow
        mFeedbackWindow = new PopupWindow(reasonView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background lets the layout's own shape and arrows show. Being focusable,
        // the window also closes on an outside tap, which triggers the dismiss listener.
        ColorDrawable colorDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        mFeedbackWindow.setBackgroundDrawable(colorDrawable);
        // Dim is added before showing and removed only through the dismiss listener, so every path
        // that closes the popup also clears the dim.
        applyDim(0.6f);

        // 获得位置信息，坐标分别赋值在两个数组中
        // values[1]的值即为anchor在屏幕的Y坐标值
        int values[] = new int[2];
        anchorView.getLocationOnScreen(values);

        // Anchor's top edge in screen pixels, compared with the full screen height.
        int y = values[1];
        int height = UIUtils.getScreenHeight();
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        // More than 190 dp below the anchor: drop down with the top arrow. Otherwise open upward
        // with the bottom arrow. For example, with a 2400 px screen at 3x density, an anchor at y
        // 2000 leaves 400 px, which is less than 570 px, so the popup opens above.
        if (height - y > UIUtils.dp2Px(190)) {
            mTopArrow.setVisibility(VISIBLE);
            mBottomArrow.setVisibility(INVISIBLE);
            mFeedbackWindow.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);
        } else {
            mTopArrow.setVisibility(INVISIBLE);
            mBottomArrow.setVisibility(VISIBLE);
            // Pulling the drop-down up by 220 dp places the popup over the anchor instead of below
            // it.
            mFeedbackWindow.showAsDropDown(anchorView, 0, -UIUtils.dp2Px(220), Gravity.TOP);
        }
    }

    /**
     * Serialises the reason and source into a feedback bean as JSON and posts it asynchronously.
     */
    private void closeFeedback(int reason, String source) {
        Gson gson = new Gson();
        CloseFeedbackBean closeFeedbackBean = new CloseFeedbackBean();
        closeFeedbackBean.setCloseReason(reason);
        closeFeedbackBean.setSource(source);
        String params = gson.toJson(closeFeedbackBean);
        // On a response, a state code other than the one checked for shows the server's message as
        // a toast, and the matching code does nothing. A transport failure or a missing state
        // shows nothing.
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/ad-close-feedback", params,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {

                        } else if (baseBean != null && baseBean.getState() != null) {
                            ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                        }
                    }
                });
    }
}

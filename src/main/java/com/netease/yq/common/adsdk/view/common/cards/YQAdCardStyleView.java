/*
 * Renders one feed ad card inside this FrameLayout. bindView maps the scene builder's AdStyle to a
 * CardStyle and inflates that style's layout only when the style changes. It then fills the
 * header, title and source text and hands a list of clickable child views to the branch for the
 * ad's source. Ads from the app's own server get a visibility-based IntersectionObserver for
 * exposure and a BaseAdClickProcess for clicks. Each third-party SDK ad is registered with its
 * SDK, whose callbacks go through onExposure and onAdClick for shared tracking. Detaching stops
 * the observer, destroys the bound ad data and clears the main-thread handler.
 */
package com.netease.yq.common.adsdk.view.common.cards;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.beizi.fusion.NativeUnifiedAdListener;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kc.openset.ad.native_view.OSETNativeViewAd;
import com.kc.openset.sdk.adv.OSETQDNativeViewAd;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.netease.imageloader.ImageLoader;
import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.document.AdConfig;
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam;
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil;
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil;
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.feeds.framework.beizi.FeedsBZAd;
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher;
import com.netease.yq.common.adsdk.log.AdCoreLog;
import com.netease.yq.common.adsdk.log.AdEventType;
import com.netease.yq.common.adsdk.log.AdModuleType;
import com.netease.yq.common.adsdk.manager.AdConfigManager;
import com.netease.yq.common.adsdk.model.AdNegativeFeedbackParams;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.AdStyle;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.hook.BaseAdClickProcess;
import com.netease.yq.common.adsdk.tools.image.WaterfallImageUtils;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.log.AdType;
import com.netease.yq.common.adsdk.tools.utils.AdImageViewUtils;
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils;
import com.netease.yq.common.adsdk.track.AdNewTracker;
import com.netease.yq.common.adsdk.track.AdTracker;
import com.netease.yq.common.adsdk.view.common.helper.IntersectionObserver;
import com.netease.yq.common.adsdk.view.common.ui.AdConstraintLayout;
import com.netease.yq.common.adsdk.view.feedback.AdNegativeFeedbackDialog;
import com.netease.yq.common.adsdk.view.feedback.AdNegativeFeedbackListener;
import com.netease.yq.common.adsdk.view.video.DspSingleMediaView;
import com.elravo.api.AdError;
import com.elravo.api.NativeAd;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import imageloader.core.transformation.TransformHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The card holds exactly one inflated child at a time, rootContainer. The size fields and view
 * references are rewritten only when bindStyle sees a new style, so every bind with the same style
 * reuses the views, and whatever listeners and visibility earlier binds left on them.
 */
@Keep
public class YQAdCardStyleView extends FrameLayout {
    /**
     * Log tag shared by every AdLog call in this class, including the ones inside SDK callbacks.
     */
    private static final String TAG = "通用视图";
    /**
     * All sizes are turned into pixels once, when the class loads, through AndroidHelper.dip2px.
     * The HEIGHT value is the card's target box height; the MAX_HEIGHT value is passed to the
     * image loader as the tallest a portrait image may grow. At density 3, 197dp becomes 591px and
     * 276dp becomes 828px.
     */
    private static final int STYLE01_HEIGHT = AndroidHelper.dip2px(197);//全宽高度197dp
    private static final int STYLE01_MAX_HEIGHT = AndroidHelper.dip2px(276);//全宽最大高度
    /**
     * STYLE_02 is the style bindView picks for the COMMENT scene. Its box is shorter than
     * STYLE_01's and is paired with a narrower width.
     */
    private static final int STYLE02_HEIGHT = AndroidHelper.dip2px(175);//全宽高度
    private static final int STYLE02_MAX_HEIGHT = AndroidHelper.dip2px(235);//全宽最大高度
    /**
     * For STYLE_03 the height and max height are equal, so a portrait image can never make this
     * card taller than 87dp.
     */
    private static final int STYLE03_HEIGHT = AndroidHelper.dip2px(87);
    private static final int STYLE03_MAX_HEIGHT = AndroidHelper.dip2px(87);
    // 展示成组卡片，两张并列展示
    private static final int STYLE04_HEIGHT = AndroidHelper.dip2px(233);
    /**
     * STYLE_04 also has equal height and max height, and bindStyle pairs it with half the screen
     * width so two cards fit side by side.
     */
    private static final int STYLE04_MAX_HEIGHT = AndroidHelper.dip2px(233);

    /**
     * Context given to the constructor. It inflates the layouts and the server video view. Its
     * type also decides the Activity-only and FragmentActivity-only paths: CSJ download, QD and KS
     * registration, and the feedback dialog.
     */
    private Context context;
    /**
     * AdInfo of the last bind. bindData replaces it only when new ad data is given. The
     * close-feedback listener reads it when a label is chosen.
     */
    private AdInfo adInfo;
    /**
     * Reset to null on every bind and then filled from the builder's extras. It is copied onto the
     * AdInfo right before each exposure and each click is tracked.
     */
    private String trackingExtData;
    /**
     * Ad data of the last bind. Its destroy() is called when the view leaves the window.
     */
    private RewardFeedsAdInfo rewardFeedsAdInfo;//广告信息
    /**
     * Non-null only after a server ad went through loadAdContent. Every SDK path leaves it null,
     * because loadAdContent clears any earlier one first.
     */
    private IntersectionObserver intersectionObserver;
    /**
     * Main-looper handler. All of its queued callbacks and messages are removed in
     * onDetachedFromWindow.
     */
    private Handler handler = new Handler(Looper.getMainLooper());//主线程
    /**
     * Scene builder of the last bind. Its style chose the CardStyle and its extras supplied
     * trackingExtData.
     */
    private AdSceneBuilder builder;
    /**
     * Null until the first bind. bindStyle compares against it to skip re-inflating. The image
     * callback and AdCardInfo read it to choose style-specific behavior.
     */
    private CardStyle currentCardStyle;
    private ViewGroup rootContainer;
    /**
     * Target box handed to the image loader and used to size server video. For STYLE_01 on a
     * 1080px-wide screen at density 3, the width is 1080 - 75 = 1005px.
     */
    private int currentStyleViewWidth;//当前展示的宽
    private int currentStyleViewHeight;//当前展示的高
    /**
     * Tallest height a portrait image may take, copied from the style's MAX_HEIGHT constant.
     */
    private int currentStylePortPicMaxHeight;//当前展示的竖图最大高度

    /**
     * initViews looks these views up from rootContainer for the current style. STYLE_03's lookup
     * skips headerImg, so after switching to STYLE_03 the field still points at the previous
     * layout's view, or stays null. STYLE_03 never uses it.
     */
    private ImageView headerImg;
    private TextView nickName;
    private ImageView closeBtn;
    private TextView title;
    private TextView adSource;
    private LinearLayout adDetailBtn;

    /**
     * CardView whose width and horizontal anchoring setupCardViewLayout rewrites after an image
     * loads, for STYLE_01 and STYLE_02.
     */
    private CardView adCardView;
    private ImageView adImage;
    private ImageView adBackgroundImage;
    /**
     * Holds whichever video or SDK view the current ad supplies. Every video branch empties it
     * before adding, and displayImageAd empties and hides it.
     */
    private FrameLayout adVideoContainer;//视频播放容器
    private View adVideoMaskContainer;//视频播放mask
    /**
     * For server ads, the IntersectionObserver watches this layout, and its visibility listener is
     * replaced on each server bind.
     */
    private AdConstraintLayout adConstraintLayout;
    /**
     * Root container handed to every SDK registration call as the ad's container view.
     */
    private NativeAdContainer cardParentContainer;
    /**
     * GDT media view. The GDT video branch shows it and binds the ad to it; the GDT image branch
     * hides it.
     */
    private MediaView mediaView;

    /**
     * Callback told to close the card. It may be null, and every call site checks for that.
     */
    private OnYQAdCardStyleViewListener onYQAdCardStyleViewListener;

    /**
     * onClose fires in two cases: directly when the feedback dialog can't be shown, or after the
     * user picks a feedback label in it.
     */
    public interface OnYQAdCardStyleViewListener {
        void onClose();
    }


    /**
     * All three constructors only store the context through init. No layout exists until the first
     * bindView.
     */
    public YQAdCardStyleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public YQAdCardStyleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YQAdCardStyleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stores the context used for inflation and for the Activity and FragmentActivity checks
     * further down.
     */
    private void init(Context context) {
        this.context = context;
    }

    /**
     * Only delegates to the framework; no focus-dependent behavior is added here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * 绑定视图，显示前调用
     */
    public void bindView(RewardFeedsAdInfo rewardFeedsAdInfo, AdSceneBuilder builder) {
        // Style choice: a null builder or UPDATEPOST gives STYLE_01, COMMENT gives STYLE_02,
        // POSTBOTTOM gives STYLE_03, EXPLOREFEEDNATIVE gives STYLE_04, and any other style falls
        // back to STYLE_01.
        AdLog.d(TAG, "YQAdCardStyleView->bindView");
        //绑定样式
        CardStyle style = CardStyle.STYLE_01;
        if (null != builder && AdStyle.UPDATEPOST != builder.getStyle()) {
            if (AdStyle.COMMENT == builder.getStyle()) {
                style = CardStyle.STYLE_02;
            } else if (AdStyle.POSTBOTTOM == builder.getStyle()) {
                style = CardStyle.STYLE_03;
            } else if (AdStyle.EXPLOREFEEDNATIVE == builder.getStyle()) {
                style = CardStyle.STYLE_04;
            }
        }
        // bindStyle must run before bindData, because bindData and the AdCardInfo it builds read
        // currentCardStyle and the view fields that bindStyle sets.
        bindStyle(style);
        //data
        bindData(rewardFeedsAdInfo, builder);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLog.d(TAG, "YQAdCardStyleView->onAttachedToWindow");
        // The observer exists only after a server ad went through loadAdContent. start() is called
        // here, on attach, and by a bind while attached.
        if (null != intersectionObserver) {
            intersectionObserver.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdLog.d(TAG, "YQAdCardStyleView->onDetachedFromWindow");
        if (null != intersectionObserver) {
            intersectionObserver.stop();
        }
        // Ties the ad data's lifetime to the window attachment. A card detached and shown again
        // keeps the same rewardFeedsAdInfo reference unless bindView runs again.
        if (null != rewardFeedsAdInfo) {
            rewardFeedsAdInfo.destroy();
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void bindStyle(CardStyle cardStyle) {
        // A repeated style returns early. The views, sizes and constraint changes from the earlier
        // bind stay in place, and the next bindData overwrites only what it touches.
        if (currentCardStyle == cardStyle) {
            return;
        }
        currentCardStyle = cardStyle;

        // Widths per style: STYLE_01 is the screen minus 25dp, STYLE_02 the screen minus 63dp,
        // STYLE_03 a fixed 154dp, and STYLE_04 half the screen. On a 1080px screen at density 3,
        // STYLE_02 gets 1080 - 189 = 891px.
        if (cardStyle == CardStyle.STYLE_01) {
            currentStyleViewHeight = STYLE01_HEIGHT;
            currentStylePortPicMaxHeight = STYLE01_MAX_HEIGHT;
            currentStyleViewWidth = AndroidHelper.getScreenWidthPixels() - AndroidHelper.dip2px(25);
        } else if (cardStyle == CardStyle.STYLE_02) {
            currentStyleViewHeight = STYLE02_HEIGHT;
            currentStylePortPicMaxHeight = STYLE02_MAX_HEIGHT;
            currentStyleViewWidth = AndroidHelper.getScreenWidthPixels() - AndroidHelper.dip2px(63);
        } else if (cardStyle == CardStyle.STYLE_03) {
            currentStyleViewHeight = STYLE03_HEIGHT;
            currentStylePortPicMaxHeight = STYLE03_MAX_HEIGHT;
            currentStyleViewWidth = AndroidHelper.dip2px(154);
        } else if (cardStyle == CardStyle.STYLE_04) {
            currentStyleViewHeight = STYLE04_HEIGHT;
            currentStylePortPicMaxHeight = STYLE04_MAX_HEIGHT;
            currentStyleViewWidth = AndroidHelper.getScreenWidthPixels() / 2;
        }

        // loadLayout has to come first, because initViews reads the rootContainer it assigns.
        loadLayout(cardStyle.getLayoutRes());
        initViews();
    }

    private void loadLayout(int layoutRes) {
        // Drops the previous style's layout together with any ad views inside it.
        removeAllViews();
        // Inflating against this view without attaching makes the XML root's layout attributes
        // produce FrameLayout params. addView then uses those params.
        View view = LayoutInflater.from(context).inflate(layoutRes, this, false);
        addView(view);
        // The layout's root must be a ViewGroup, or this cast throws ClassCastException.
        rootContainer = (ViewGroup) view;
    }

    private void initViews() {
        // findViewById returns null for an id the style's layout lacks. Most of these views are
        // later used without a null check, so each layout must contain the ids its style looks up.
        if (null == rootContainer) {
            return;
        }
        // STYLE_01 and STYLE_02 share one set of ids, including the header avatar and the detail
        // button.
        if (CardStyle.STYLE_01 == currentCardStyle || CardStyle.STYLE_02 == currentCardStyle) {
            //头像
            headerImg = rootContainer.findViewById(R.id.yq_ad_avg_header_image);
            //昵称
            nickName = rootContainer.findViewById(R.id.yq_ad_avg_header_nickname);
            //关闭按钮
            closeBtn = rootContainer.findViewById(R.id.yq_ad_avg_header_close);
            //标题
            title = rootContainer.findViewById(R.id.yq_ad_avg_title);
            //是广告
            adSource = rootContainer.findViewById(R.id.yq_ad_avg_adsouce);
            //广告卡片
            adCardView = rootContainer.findViewById(R.id.yq_ad_avg_ad_card_container);
            //底部背景图片
            adBackgroundImage = rootContainer.findViewById(R.id.yq_ad_avg_image_background);
            //广告图片
            adImage = rootContainer.findViewById(R.id.yq_ad_avg_image);
            //视频
            adVideoContainer = rootContainer.findViewById(R.id.yq_ad_avg_video_container);
            //视频等待播放时的mask
            adVideoMaskContainer = rootContainer.findViewById(R.id.yq_ad_avg_video_mask_container);
            // The visibility-aware layout that a server ad's IntersectionObserver watches and that
            // loadAdContent makes visible.
            adConstraintLayout = rootContainer.findViewById(R.id.yq_ad_avg_ad_card_constraintLayout);
            //详情按钮
            adDetailBtn = rootContainer.findViewById(R.id.yq_ad_avg_detail_container);
            //广点通根视图
            cardParentContainer = rootContainer.findViewById(R.id.yq_ad_view_ad_root_container);
            //广点通媒体视频
            mediaView = rootContainer.findViewById(R.id.gdt_media_view);
        } else if (CardStyle.STYLE_03 == currentCardStyle) {
            //昵称
            nickName = rootContainer.findViewById(R.id.yq_ad_avg_header_nickname);
            //关闭按钮
            closeBtn = rootContainer.findViewById(R.id.yq_ad_avg_header_close);
            //详情按钮
            adDetailBtn = rootContainer.findViewById(R.id.yq_ad_avg_detail_container);
            //是广告
            adSource = rootContainer.findViewById(R.id.yq_ad_avg_adsouce);
            // STYLE_03 layout: no avatar is looked up, and the title and source sit beside a small
            // media area.
            title = rootContainer.findViewById(R.id.yq_ad_avg_title);
            adCardView = rootContainer.findViewById(R.id.yq_ad_avg_ad_card_container);
            //底部背景图片
            adBackgroundImage = rootContainer.findViewById(R.id.yq_ad_avg_image_background);
            //广告图片
            adImage = rootContainer.findViewById(R.id.yq_ad_avg_image);
            //视频
            adVideoContainer = rootContainer.findViewById(R.id.yq_ad_avg_video_container);
            //视频等待播放时的mask
            adVideoMaskContainer = rootContainer.findViewById(R.id.yq_ad_avg_video_mask_container);
            adConstraintLayout = rootContainer.findViewById(R.id.yq_ad_avg_ad_card_constraintLayout);
            //广点通根视图
            cardParentContainer = rootContainer.findViewById(R.id.yq_ad_view_ad_root_container);
            //广点通媒体视频
            mediaView = rootContainer.findViewById(R.id.gdt_media_view);

        } else if (CardStyle.STYLE_04 == currentCardStyle) {
            //头像
            headerImg = rootContainer.findViewById(R.id.yq_ad_avg_header_image);
            //昵称
            nickName = rootContainer.findViewById(R.id.yq_ad_avg_header_nickname);
            //关闭按钮
            closeBtn = rootContainer.findViewById(R.id.yq_ad_avg_header_close);
            //标题
            title = rootContainer.findViewById(R.id.yq_ad_avg_title);
            //是广告
            adSource = rootContainer.findViewById(R.id.yq_ad_avg_adsouce);
            //广告卡片
            adCardView = rootContainer.findViewById(R.id.yq_ad_avg_ad_card_container);
            //底部背景图片
            adBackgroundImage = rootContainer.findViewById(R.id.yq_ad_avg_image_background);
            //广告图片
            adImage = rootContainer.findViewById(R.id.yq_ad_avg_image);
            //视频
            adVideoContainer = rootContainer.findViewById(R.id.yq_ad_avg_video_container);
            //视频等待播放时的mask
            adVideoMaskContainer = rootContainer.findViewById(R.id.yq_ad_avg_video_mask_container);
            // STYLE_04 looks up the same ids as STYLE_01 and STYLE_02. Its bindData, however,
            // leaves the detail button out of the click list.
            adConstraintLayout = rootContainer.findViewById(R.id.yq_ad_avg_ad_card_constraintLayout);
            //广点通根视图
            cardParentContainer = rootContainer.findViewById(R.id.yq_ad_view_ad_root_container);
            //广点通媒体视频
            mediaView = rootContainer.findViewById(R.id.gdt_media_view);

        }

    }

    private void bindData(RewardFeedsAdInfo rewardFeedsAdInfo, AdSceneBuilder builder) {
        // Replaces the ad data even when it is null, but adInfo is only replaced when there is
        // data to read it from.
        this.rewardFeedsAdInfo = rewardFeedsAdInfo;
        if (null != rewardFeedsAdInfo) {
            adInfo = rewardFeedsAdInfo.getAdInfo();
        }
        this.builder = builder;
        // Clearing first keeps an earlier bind's tracking data from leaking into this ad. Only a
        // non-empty String under the key "trackingExtData" is taken; a non-String value makes the
        // cast throw ClassCastException.
        trackingExtData = null;
        if (builder != null && builder.getExtra() != null) {
            String extraData = (String) builder.getExtra().get("trackingExtData");
            if (!TextUtils.isEmpty(extraData)) {
                trackingExtData = extraData;
            }
        }

        // Collected per style and passed to the server click setup or the SDK registration. It can
        // hold nulls for views a layout lacks; the server path skips those.
        List<View> clickViews = new ArrayList<>();

        // Built after bindStyle, so its nickname rule sees the new style.
        AdCardInfo adCardInfo = new AdCardInfo(rewardFeedsAdInfo);
        AdLog.d(TAG, "易次元信息流CardInfo=" + adCardInfo);

        // The close listener is set again on every bind, replacing the earlier one, and always
        // goes through onClickCloseBtn.
        if (null != closeBtn) {//点击关闭
            closeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCloseBtn();
                }
            });
        }
        // STYLE_01 and STYLE_02: the avatar is loaded circle-cropped from the app context. The
        // default circle drawable shows while loading and stays on error or when the URL is
        // missing.
        if (CardStyle.STYLE_01 == currentCardStyle || CardStyle.STYLE_02 == currentCardStyle) {
            //头像
            ImageLoader.get(ContextHelper.getAppContext())
                    .transform(TransformHelper.Func.CropCircle)
                    .load(adCardInfo.headerImageUrl)
                    .place(R.drawable.yq_ad_card_default_circle_image)
                    .error(R.drawable.yq_ad_card_default_circle_image)
                    .target(headerImg)
                    .asBitmap()
                    .request();
            //昵称
            if (!TextUtils.isEmpty(adCardInfo.getNickName())) {
                nickName.setText(adCardInfo.getNickName());
            } else {
                // Reached only when the ad data or its AdInfo is null, because AdCardInfo already
                // fills a default name for every style but STYLE_03. (int)(Math.random() * 5)
                // gives 0 to 4; for example, 0.83 gives index 4, the last of the five names.
                int random = (int) (Math.random() * 5);
                nickName.setText(adCardInfo.DEFAULT_NICK_NAME_LIST[random]);
            }

            //标题文字
            if (!TextUtils.isEmpty(adCardInfo.getTitle())) {
                // The title is hidden when empty. For most SDK sources AdCardInfo replaces it with
                // the SDK's description, so an empty SDK description hides it even when the AdInfo
                // has a main title.
                title.setVisibility(VISIBLE);
                title.setText(adCardInfo.getTitle());
            } else {
                title.setVisibility(GONE);
            }
            // In STYLE_01 and STYLE_02 the source label shows the bare source name and is hidden
            // when there is none.
            if (!TextUtils.isEmpty(adCardInfo.adSourceName)) {
                adSource.setVisibility(VISIBLE);
                adSource.setText(adCardInfo.adSourceName);
            } else {
                adSource.setVisibility(GONE);
            }
            // STYLE_01 and STYLE_02 make eight views clickable, including the avatar and the
            // detail button.
            clickViews.add(nickName);
            clickViews.add(headerImg);
            clickViews.add(adDetailBtn);
            clickViews.add(adImage);
            clickViews.add(title);
            clickViews.add(adVideoContainer);
            clickViews.add(adVideoMaskContainer);
            clickViews.add(adBackgroundImage);
            //展示广告
            loadAdContent(adCardInfo, rewardFeedsAdInfo, cardParentContainer, clickViews);

        } else if (CardStyle.STYLE_03 == currentCardStyle) {
            //昵称
            if (!TextUtils.isEmpty(adCardInfo.getNickName())) {
                // STYLE_03 shows an empty nickname rather than a default, matching AdCardInfo,
                // which gives STYLE_03 no default name.
                nickName.setText("" + adCardInfo.getNickName());
            } else {
                nickName.setText("");
            }

            //标题文字
            if (!TextUtils.isEmpty(adCardInfo.getTitle())) {
                title.setVisibility(VISIBLE);
                title.setText(adCardInfo.getTitle());
            } else {
                title.setVisibility(GONE);
            }
            // The source gets the suffix "广告", so a source name "X" shows as "X广告". With no name
            // the text becomes just "广告", and the visibility is left as the layout or an earlier
            // bind set it.
            if (!TextUtils.isEmpty(adCardInfo.adSourceName)) {
                adSource.setVisibility(VISIBLE);
                adSource.setText(adCardInfo.adSourceName + "广告");
            } else {
                adSource.setText("广告");
            }
            // STYLE_03's click list has seven views and no avatar, since its layout lookup doesn't
            // fetch one.
            clickViews.add(nickName);
            clickViews.add(adDetailBtn);
            clickViews.add(adImage);
            clickViews.add(title);
            clickViews.add(adVideoContainer);
            clickViews.add(adVideoMaskContainer);
            clickViews.add(adBackgroundImage);
            //展示广告
            loadAdContent(adCardInfo, rewardFeedsAdInfo, cardParentContainer, clickViews);
        } else if (CardStyle.STYLE_04 == currentCardStyle) {
            //头像
            ImageLoader.get(ContextHelper.getAppContext())
                    .transform(TransformHelper.Func.CropCircle)
                    .load(adCardInfo.headerImageUrl)
                    .place(R.drawable.yq_ad_card_default_circle_image)
                    .error(R.drawable.yq_ad_card_default_circle_image)
                    .target(headerImg)
                    .asBitmap()
                    .request();
            //昵称
            if (!TextUtils.isEmpty(adCardInfo.getNickName())) {
                nickName.setText(adCardInfo.getNickName());
            } else {
                int random = (int) (Math.random() * 5);
                nickName.setText(adCardInfo.DEFAULT_NICK_NAME_LIST[random]);
            }

            //标题文字
            if (!TextUtils.isEmpty(adCardInfo.getTitle())) {
                title.setVisibility(VISIBLE);
                title.setText(adCardInfo.getTitle());
            } else {
                title.setVisibility(GONE);
            }
            // STYLE_04 labels the source the same way as STYLE_03, with the "广告" suffix and no
            // hiding.
            if (!TextUtils.isEmpty(adCardInfo.adSourceName)) {
                adSource.setVisibility(VISIBLE);
                adSource.setText(adCardInfo.adSourceName + "广告");
            } else {
                adSource.setText("广告");
            }

            // STYLE_04's click list includes the avatar but not the detail button.
            clickViews.add(headerImg);
            clickViews.add(nickName);
            clickViews.add(adImage);
            clickViews.add(title);
            clickViews.add(adVideoContainer);
            clickViews.add(adVideoMaskContainer);
            clickViews.add(adBackgroundImage);
            //展示广告
            loadAdContent(adCardInfo, rewardFeedsAdInfo, cardParentContainer, clickViews);
        }
    }

    /**
     * 设置卡片样式
     *
     * @param centered 是否居中
     */
    private void setupCardViewLayout(CardView cardView, AdConstraintLayout constraintLayout, boolean centered, int width) {
        // Cloning the current constraints means only the card's width and horizontal anchoring
        // change; every other constraint in the layout stays as inflated.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        //设置cardView宽度
        constraintSet.constrainWidth(cardView.getId(), width);
        // Centered: both edges are tied to the parent and the bias is 0.5. Left-aligned: only the
        // start edge is tied, the end is cleared, and the bias is 0, so a card narrower than the
        // parent hugs the start side.
        if (centered) {
            //设置左右居中
            constraintSet.connect(cardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(cardView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.setHorizontalBias(cardView.getId(), 0.5f);
        } else {
            //设置左对齐
            constraintSet.connect(cardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.clear(cardView.getId(), ConstraintSet.END);
            constraintSet.setHorizontalBias(cardView.getId(), 0f);
        }
        // Applying rewrites the layout params of the views the set covers, so it must run after
        // every change above.
        constraintSet.applyTo(constraintLayout);
        // The 8dp corner radius is applied in a posted task, so it is set after the constraint
        // change has been queued for layout.
        cardView.post(() -> {
            cardView.setRadius(AndroidHelper.dip2px(8));
            cardView.invalidate();
        });
    }

    /**
     * Shared exposure path for the server observer and for every SDK's show callback. A null
     * AdInfo records nothing, and each call adds one more show and one more set of tracking
     * events.
     */
    private void onExposure(AdInfo adInfo) {
        if (adInfo != null) {
            adInfo.setTrackingExtData(trackingExtData);
            AdLog.d(TAG, "广告曝光");
            // The show count goes up before the tracker events are sent.
            adInfo.addShow();
            Map<String, String> valueMap = new HashMap<>();
            valueMap.put("ad_source", "" + adInfo.getAdSource());
            valueMap.put("slotId", adInfo.getSlotId());
            valueMap.put("req_uid", adInfo.getReqUid());
            valueMap.put("adCategory", adInfo.getCategory());
            valueMap.put("location", adInfo.getLocation());
            valueMap.put("req_id", adInfo.getLocalReqId());
            // The ext value comes from AdTrackerUtil's bid-price helper for this AdInfo.
            valueMap.put("ext", AdTrackerUtil.genExtForBidPriceForReward(adInfo));
            AdTracker.trackEventMap("ad-82", valueMap);
            AdNewTracker.track311_312(adInfo);
            AdCoreLog.i(AdModuleType.Reward, "${it.category}-${it.location}", AdEventType.Exposure, adInfo.getLocalReqId(), 200, "广告曝光成功", adInfo.getAdInfoJsonStr());
        }
    }

    /**
     * Shared click path. The server click listener passes true, which skips adInfo.onClick(false)
     * because BaseAdClickProcess then handles the click. SDK callbacks pass false, so the AdInfo
     * records the click itself.
     */
    private void onAdClick(AdInfo adInfo, boolean isVideoClick) {
        if (adInfo != null) {
            if (!isVideoClick) {
                adInfo.onClick(false);
            }
            adInfo.setTrackingExtData(trackingExtData);
            AdLog.d(TAG, "广告点击");
            Map<String, String> valueMap = new HashMap<>();
            valueMap.put("ad_source", "" + adInfo.getAdSource());
            valueMap.put("slotId", adInfo.getSlotId());
            valueMap.put("req_uid", adInfo.getReqUid());
            valueMap.put("adCategory", adInfo.getCategory());
            valueMap.put("location", adInfo.getLocation());
            // The click event sends an empty req_id, while the exposure event sends the local
            // request id.
            valueMap.put("req_id", "");
            valueMap.put("ext", AdTrackerUtil.genExtForClickForReward(adInfo));
            AdTracker.trackEventMap("ad-83", valueMap);

            AdNewTracker.track316(adInfo);
            AdCoreLog.i(AdModuleType.Reward, "${it.category}-${it.location}", AdEventType.Click, adInfo.getLocalReqId(), 200, "广告点击成功", adInfo.getAdInfoJsonStr());
        }
    }

    private void onClickCloseBtn() {
        // The feedback dialog appears only when the context is a FragmentActivity, needed for its
        // fragment manager, and the feedback label list is non-null. Otherwise the card closes at
        // once.
        if (null != context && context instanceof FragmentActivity && null != AdConfigManager.getAdNegativeFeedbackInfoList()) {
            AdNegativeFeedbackDialog adNegativeFeedbackDialog = new AdNegativeFeedbackDialog();
            adNegativeFeedbackDialog.setFeedbackListener(new AdNegativeFeedbackListener() {
                @Override
                public void onFeedbackClick(@Nullable String lable, @Nullable String labelCode) {
                    AdLog.d(TAG, "AdNegativeFeedbackDialog-onFeedbackClick:" + lable + " ");
                    // The feedback request uses whichever AdInfo the card holds when the label is
                    // chosen, which is the last bind's.
                    if (null != adInfo) {
                        AdNegativeFeedbackParams adNegativeFeedbackParams = new AdNegativeFeedbackParams(
                                adInfo.getCategory(),
                                adInfo.getLocation(),
                                adInfo.getAdId(),
                                String.valueOf(adInfo.getAdSource()),
                                adInfo.getMainTitle(),
                                adInfo.getSubTitle(),
                                adInfo.getImgUrl(),
                                adInfo.getVideoURL(),
                                adInfo.getDeeplink(),
                                adInfo.getActionUrl(),
                                adInfo.getReqUid()
                        );
                        // The code field gets the label text.
                        adNegativeFeedbackParams.setCode(lable);
                        // If reading the user id throws, the request is still sent, just without a
                        // uid.
                        try {
                            adNegativeFeedbackParams.setUid(AdConfig.getUidStr());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ServerAdFetcher.getInstance().requestAdFeedback(adNegativeFeedbackParams);
                    } else {
                        AdLog.e(TAG, "onFeedbackClick adInfo is null");
                    }
                    // The card closes after any label choice, whether or not the feedback request
                    // could be built.
                    if (null != onYQAdCardStyleViewListener) {
                        onYQAdCardStyleViewListener.onClose();
                    }
                }

                @Override
                public void onClose() {
                    AdLog.d(TAG, "AdNegativeFeedbackDialog-onClose");

                }

                @Override
                public void onDismiss() {
                    AdLog.d(TAG, "AdNegativeFeedbackDialog-onDismiss");

                }
            });
            // The dialog is shown with an empty fragment tag.
            adNegativeFeedbackDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
        } else {
            //直接关闭
            if (null != onYQAdCardStyleViewListener) {
                onYQAdCardStyleViewListener.onClose();
            }
            AdLog.d(TAG, "AdNegativeFeedbackDialog activity非 FragmentActivity，直接关闭");
        }
    }


    /**
     * Replaces any earlier listener. Null is allowed and turns every close into a no-op beyond the
     * dialog.
     */
    public void setOnYQAdCardStyleViewListener(OnYQAdCardStyleViewListener onYQAdCardStyleViewListener) {
        this.onYQAdCardStyleViewListener = onYQAdCardStyleViewListener;
    }


    /**
     * 加载广告内容
     */
    private void loadAdContent(AdCardInfo adCardInfo, RewardFeedsAdInfo rewardFeedsAdInfo, NativeAdContainer adContainer, List<View> clickViews) {
        // Dispatches on the ad's source, and the server check comes first. rewardFeedsAdInfo must
        // be non-null here. The local adInfo is captured by every callback below, so a callback
        // reports the ad it was registered with even after a rebind.
        adConstraintLayout.setVisibility(VISIBLE);
        AdInfo adInfo = rewardFeedsAdInfo.getAdInfo();
        // Stops the observer of an earlier bind, so it reports no exposure of the ad shown before.
        if (null != intersectionObserver) {
            intersectionObserver.stop();
            intersectionObserver = null;
        }
        // Ads from the app's own server: exposure comes from the observer, clicks from per-view
        // listeners, and media from the card's own image or video views.
        if (AggregationAdUtil.INSTANCE.isOurServerAd(rewardFeedsAdInfo.getAdInfo())) { //服务端的广告
            // An empty listener replaces any visibility listener an earlier bind left on this
            // layout.
            adConstraintLayout.setOnVisibilityChangedListener(new AdConstraintLayout.OnVisibilityChangedListener() {
                @Override
                public void onVisibilityChanged(View changedView, boolean visible) {
                }
            });

            // The earlier bind's observer was stopped above. This one starts from
            // onAttachedToWindow, or below when the card is already attached.
            intersectionObserver = new IntersectionObserver(adConstraintLayout, 0.5);
            intersectionObserver.observe(adConstraintLayout, new IntersectionObserver.ExposureCallback() {
                @Override
                public void onExposed(@NonNull View view) {
                    AdLog.d(TAG, "api广告测试曝光");
                    onExposure(adInfo);
                }
            });
            // If the card is already attached, onAttachedToWindow won't run for this bind, so the
            // observer starts here.
            if (isAttachedToWindow()) {
                intersectionObserver.start();
            }

            if (null != clickViews) {
                for (View clickView : clickViews) {
                    // Null entries come from ids a style's layout lacks; they are skipped.
                    if (null == clickView) {
                        continue;
                    }
                    clickView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click is tracked before BaseAdClickProcess runs doClick, which
                            // opens the ad's target. The overrides below only log or send extra
                            // tracker events.
                            onAdClick(adInfo, true);
                            new BaseAdClickProcess(view.getContext(), adInfo, AdMonitorParam.newClickBuilder().build()) {
                                @Override
                                public void onOpenAppLauncher(AdInfo adInfo, String url) {
                                    AdLog.d(TAG, "onOpenAppLauncher=" + url);
                                }

                                @Override
                                public void onOpenDeeplinkStart(AdInfo info) {
                                    // Sends event "ad-81" when a deeplink open begins. The ext
                                    // value is built from the AdInfo and its deeplink.
                                    AdLog.d(TAG, "onOpenDeeplinkStart=" + info.getDownloadUrl());
                                    Map<String, String> valueMap = new HashMap<>();
                                    valueMap.put("ad_source", "" + info.getAdSource());
                                    valueMap.put("slotId", info.getSlotId());
                                    valueMap.put("req_uid", info.getReqUid());
                                    valueMap.put("adCategory", info.getCategory());
                                    valueMap.put("location", info.getLocation());
                                    valueMap.put("req_id", info.getLocalReqId());
                                    valueMap.put("ext", AdTrackerUtil.genExtForDp(info, info.getDeeplink()));
                                    AdTracker.trackEventMap("ad-81", valueMap);
                                }

                                @Override
                                public void onOpenDeeplink(AdInfo info) {
                                    // Sends event "ad-34" when the deeplink opens; the ext value
                                    // is built the same way as for "ad-81".
                                    AdLog.d(TAG, "onOpenDeeplink=" + info.getDeeplink());
                                    Map<String, String> valueMap = new HashMap<>();
                                    valueMap.put("ad_source", "" + info.getAdSource());
                                    valueMap.put("slotId", info.getSlotId());
                                    valueMap.put("req_uid", info.getReqUid());
                                    valueMap.put("adCategory", info.getCategory());
                                    valueMap.put("location", info.getLocation());
                                    valueMap.put("req_id", info.getLocalReqId());
                                    valueMap.put("ext", AdTrackerUtil.genExtForDp(info, info.getDeeplink()));
                                    AdTracker.trackEventMap("ad-34", valueMap);
                                }

                                @Override
                                public void onOpenDownload(AdInfo adInfo) {
                                    AdLog.d(TAG, "onOpenDownload=" + adInfo.getDownloadUrl());
                                }

                                @Override
                                public void onOpenHtml5(AdInfo adInfo, String url) {
                                    AdLog.d(TAG, "onOpenHtml5=" + url);
                                }
                            }.doClick();
                        }
                    });
                }
            }

            if (adCardInfo.isVideo) {//视频
                // A fresh DspSingleMediaView is built on each bind, and the container is emptied
                // first so only one player sits in it.
                adVideoContainer.removeAllViews();
                adVideoContainer.setVisibility(VISIBLE);
                adBackgroundImage.setVisibility(GONE);
                adImage.setVisibility(GONE);
                // A cached file for the video URL is preferred. Otherwise the remote URL is used;
                // with neither, no path is set and only the background shows.
                String videoCachePath = AdvCacheUtils.getVideoCacheFilePath(adCardInfo.videoUrl);
                File video = new File(videoCachePath);

                DspSingleMediaView dspSingleMediaView = new DspSingleMediaView(context);
                if (video.exists()) {
                    dspSingleMediaView.setVideoPath(videoCachePath, adInfo);
                } else if (!TextUtils.isEmpty(adCardInfo.videoUrl)) {
                    dspSingleMediaView.setVideoPath(adCardInfo.videoUrl, adInfo);
                }

                // Fits the video inside the style's box. Box 1005x591 with a 1080x1920 portrait
                // video: width = 1080*591/1920 = 332. A 1920x1080 landscape video instead gives
                // height = 1080*1005/1920 = 565. Integer division truncates both.
                int adImageW = currentStyleViewWidth;
                int adImageH = currentStyleViewHeight;
                int videoW = 0;
                int videoH = 0;
                if (adInfo.getResUrlDetail() != null && !adInfo.getResUrlDetail().isEmpty() && adInfo.getResUrlDetail().get(0) != null) {
                    try {
                        // The size is read from the first resource detail as "WxH". A missing or
                        // malformed value leaves both numbers 0, which selects the crop path
                        // below.
                        String[] size = adInfo.getResUrlDetail().get(0).getSize().split("x");
                        videoW = Integer.parseInt(size[0]);
                        videoH = Integer.parseInt(size[1]);
                    } catch (Exception e) {
                        AdLog.d("读取视频尺寸异常");
                    }
                }
                // If any dimension is 0 the box stays at full size and sizing goes to the media
                // view's crop check. Otherwise the box is scaled to the video's aspect ratio.
                if (adImageH == 0 || adImageW == 0 || videoH == 0 || videoW == 0) {
                    //长或宽为0，无法处理，直接使用外部裁切方式
                    dspSingleMediaView.setCheckCrop(true);
                } else {
                    //内部处理方式
                    dspSingleMediaView.setCheckCrop(false);
                    if (videoH > videoW) { //适配宽
                        adImageW = videoW * adImageH / videoH;
                    } else {
                        adImageH = videoH * adImageW / videoW;
                    }
                }
                // Playback is started before the view is added, and the view is centered in the
                // container at the computed size.
                dspSingleMediaView.autoStart();
                adVideoContainer.addView(dspSingleMediaView, new LayoutParams(adImageW, adImageH, Gravity.CENTER));
                // A default background drawable fills the full style height behind the letterboxed
                // video.
                adBackgroundImage.setVisibility(VISIBLE);
                LayoutParams blurParams = (LayoutParams) adBackgroundImage.getLayoutParams();
                blurParams.height = currentStyleViewHeight;
                adBackgroundImage.setLayoutParams(blurParams);
                adBackgroundImage.setImageResource(R.drawable.yq_ad_ad_container_default_bg);
            } else {//图片
                displayImageAd(adCardInfo);
            }
        } else if (AggregationAdUtil.INSTANCE.isGdtFeedsAd(adInfo) || AggregationAdUtil.INSTANCE.isGdtWaterfallFeedsAd(adInfo) || AggregationAdUtil.INSTANCE.isGdtFeedsDrawAd(adInfo) || AggregationAdUtil.INSTANCE.isGdtWaterfallFeedsDrawAd(adInfo)) { //广点通广告
            NativeUnifiedADData nativeUnifiedADData = rewardFeedsAdInfo.getGdtAd();
            if (null != nativeUnifiedADData) {
                nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        AdLog.d(TAG, "优量汇广告 曝光");
                        onExposure(adInfo);
                    }

                    @Override
                    public void onADClicked() {
                        AdLog.d(TAG, "优量汇广告 点击");
                        onAdClick(adInfo, false);
                    }

                    @Override
                    public void onADError(com.qq.e.comm.util.AdError adError) {
                        AdLog.d(TAG, "优量汇广告 异常" + adError.getErrorMsg() + " " + adError.getErrorCode());
                    }

                    @Override
                    public void onADStatusChanged() {
                        AdLog.d(TAG, "优量汇广告 状态改变");
                    }

                });
                // The same list serves as the normal click views and the creative click views, and
                // the ad is bound to cardParentContainer.
                nativeUnifiedADData.bindAdToView(context, adContainer, new FrameLayout.LayoutParams(1, 1), clickViews, clickViews);
                if (adCardInfo.isVideo) {//视频
                    // Video: the card image is hidden and the GDT media view is shown over a
                    // blurred copy of the cover image, which is loaded at screen size and set to
                    // the style height.
                    adImage.setVisibility(GONE);
                    mediaView.setVisibility(VISIBLE);
                    adBackgroundImage.setVisibility(VISIBLE);
                    LayoutParams blurParams = (LayoutParams) adBackgroundImage.getLayoutParams();
                    blurParams.height = currentStyleViewHeight;
                    adBackgroundImage.setLayoutParams(blurParams);
                    AdImageViewUtils.INSTANCE.loadBlurAdImage(adBackgroundImage, AdType.DSP,
                            adCardInfo.imageUrl, AndroidHelper.getScreenWidthPixels(), AndroidHelper.getScreenHeightPixels());
                    nativeUnifiedADData.bindMediaView(mediaView, GdtAdManager.getDiscoveryVideoOption(), new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {
                            Log.d("TAG", "【广告视图】优量汇onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            Log.d("TAG", "【广告视图】优量汇onVideoLoading");
                        }

                        @Override
                        public void onVideoReady() {
                            Log.d(TAG, "优量汇onVideoReady");
                            // GDT video is muted as soon as it reports ready.
                            nativeUnifiedADData.setVideoMute(true);
                        }

                        @Override
                        public void onVideoLoaded(int i) {
                            Log.d(TAG, "优量汇onVideoLoaded");
                        }

                        @Override
                        public void onVideoStart() {
                            Log.d(TAG, "优量汇onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            Log.d(TAG, "优量汇onVideoPause");
                        }

                        @Override
                        public void onVideoResume() {
                            Log.d(TAG, "优量汇onVideoResume");
                        }

                        @Override
                        public void onVideoCompleted() {
                            Log.d(TAG, "优量汇onVideoCompleted");
                        }

                        @Override
                        public void onVideoStop() {
                            Log.d(TAG, "优量汇onVideoStop");
                        }

                        @Override
                        public void onVideoClicked() {
                            Log.d(TAG, "优量汇onVideoClicked");
                        }

                        @Override
                        public void onVideoError(com.qq.e.comm.util.AdError adError) {
                            Log.d(TAG, "优量汇onVideoError=" + adError.getErrorCode() + " " + adError.getErrorMsg());
                        }
                    });
                } else {//图片
                    mediaView.setVisibility(GONE);
                    displayImageAd(adCardInfo);
                }

            }
        } else if (AggregationAdUtil.INSTANCE.isCsjBiddingFeedsAd(adInfo) || AggregationAdUtil.INSTANCE.isCsjFeedsAd(adInfo) || AggregationAdUtil.INSTANCE.isCsjBiddingFeedsDrawAd(adInfo) || AggregationAdUtil.INSTANCE.isCsjFeedsDrawAd(adInfo)) {//穿山甲广告
            // The CSJ feed ad is preferred, with the draw ad as fallback.
            TTNativeAd ttNativeAd = rewardFeedsAdInfo.getCsjAd() == null ? rewardFeedsAdInfo.getCsjFeedsDrawAd() : rewardFeedsAdInfo.getCsjAd();
            if (null != ttNativeAd) {
                // Download-type ads need an Activity for the download flow, so one is handed over
                // only when the context is an Activity.
                if (ttNativeAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    if (null != context && context instanceof Activity) {
                        ttNativeAd.setActivityForDownloadApp((Activity) context);
                    }
                }
                // Both CSJ click callbacks count as clicks, and onAdShow counts as an exposure.
                ttNativeAd.registerViewForInteraction(adContainer, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ttFeedAd) {
                        AdLog.d(TAG, "穿山甲广告 点击");
                        onAdClick(adInfo, false);
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ttFeedAd) {
                        AdLog.d(TAG, "穿山甲广告 点击1");
                        onAdClick(adInfo, false);
                    }

                    @Override
                    public void onAdShow(TTNativeAd ttFeedAd) {
                        AdLog.d(TAG, "穿山甲广告 曝光");
                        onExposure(adInfo);

                    }
                });
            }
            // CSJ video uses the SDK's own ad view, placed into the emptied container with the
            // mask shown.
            if (adCardInfo.isVideo) {//视频
                adImage.setVisibility(GONE);
                adVideoContainer.removeAllViews();
                adVideoContainer.setVisibility(VISIBLE);
                adVideoMaskContainer.setVisibility(VISIBLE);
                adVideoContainer.addView(ttNativeAd.getAdView());
            } else {//图片
                displayImageAd(adCardInfo);
            }
        } else if (AggregationAdUtil.INSTANCE.isMSFeedsAd(adInfo)) {//美数广告
            // AdCardInfo always sets isVideo to false for this source, so the image path below
            // always runs.
            RecyclerAdData msAd = rewardFeedsAdInfo.getMsAd();
            if (null != msAd) {
                msAd.bindAdToView(context, adContainer, clickViews, new RecylcerAdInteractionListener() {
                    @Override
                    public void onAdExposure() {
                        AdLog.d(TAG, "美数广告曝光");
                        onExposure(adInfo);
                    }

                    @Override
                    public void onAdRenderFailed() {
                        AdLog.d(TAG, "美数广告渲染失败");
                    }

                    @Override
                    public void onAdClicked() {
                        AdLog.d(TAG, "美数广告点击");
                        onAdClick(adInfo, false);
                    }

                    @Override
                    public void onAdClosed() {
                        AdLog.d(TAG, "美数广告关闭");
                    }
                });
            }
            // Only image material is shown here; this branch has no video handling.
            if (!adCardInfo.isVideo) {//图片
                displayImageAd(adCardInfo);
            }
        } else if (AggregationAdUtil.INSTANCE.isBZFeedsAd(adInfo)) {//倍孜广告
            // BZ: clicks are registered on the response, and exposure and click callbacks are
            // added to the ad's listener list, which the response fires.
            FeedsBZAd feedsBZAd = rewardFeedsAdInfo.getBzFeedAd();
            if (null != feedsBZAd) {
                NativeUnifiedAdResponse response = feedsBZAd.getResponse();
                if (null != response) {
                    //注册点击事件
                    response.registerViewForInteraction(clickViews);
                    if (feedsBZAd.getLoadListeners() != null) {
                        feedsBZAd.getLoadListeners().add(new NativeUnifiedAdListener() {
                            @Override
                            public void onAdShown() {
                                AdLog.d(TAG, "倍孜广告曝光");
                                onExposure(adInfo);
                            }

                            @Override
                            public void onAdLoaded(NativeUnifiedAdResponse nativeUnifiedAdResponse) {
                                AdLog.d(TAG, "倍孜广告onAdLoaded");
                            }

                            @Override
                            public void onAdFailed(int i) {
                                AdLog.d(TAG, "倍孜广告失败code=" + i);
                            }

                            @Override
                            public void onAdClick() {
                                AdLog.d(TAG, "倍孜广告点击");
                                onAdClick(adInfo, false);
                            }
                        });
                    }
                }
                //容器（最外层布局）
                View viewContainer = null != response ? response.getViewContainer() : null;
                if (viewContainer instanceof FrameLayout) {
                    viewContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currentStyleViewHeight));
                    FrameLayout feedsBZFrameLayout = (FrameLayout) viewContainer;
                    feedsBZFrameLayout.removeAllViews();
                    adVideoContainer.removeAllViews();
                    adVideoContainer.setVisibility(VISIBLE);
                    adVideoMaskContainer.setVisibility(VISIBLE);
                    // Video: the SDK video view goes inside the response container, and that
                    // container goes into adVideoContainer.
                    if (adCardInfo.isVideo) {//视频
                        //触点
                        feedsBZFrameLayout.addView(response.getVideoView());
                        adVideoContainer.addView(viewContainer);
                    } else {//图片
                        // displayImageAd empties and hides adVideoContainer, so it must run first.
                        // The container is then made visible again and the response container
                        // added, so the image sits beside the SDK's wrapper.
                        displayImageAd(adCardInfo);
                        adVideoContainer.setVisibility(VISIBLE);
                        adVideoContainer.addView(viewContainer);
                    }
                }
            }
        } else if (AggregationAdUtil.INSTANCE.isZYFeedsAd(adInfo)) {//章鱼广告
            // ZY: AdCardInfo always sets isVideo to false here, so the image path always runs
            // after the view is bound.
            NativeAdResponse nativeAdResponse = rewardFeedsAdInfo.getZyAd();
            if (null != nativeAdResponse) {
                nativeAdResponse.bindUnifiedView(adContainer, clickViews, new NativeAdEventListener() {
                    @Override
                    public void onADExposed() {
                        AdLog.d(TAG, "章鱼广告曝光");
                        onExposure(adInfo);
                    }

                    @Override
                    public void onAdClick() {
                        AdLog.d(TAG, "章鱼广告点击");
                        onAdClick(adInfo, false);
                    }

                    @Override
                    public void onAdRenderFailed(int i) {
                        AdLog.d(TAG, "章鱼广告渲染异常" + i);
                    }

                    @Override
                    public void onAdClose() {
                        AdLog.d(TAG, "章鱼广告关闭");
                    }
                });
            }
            if (!adCardInfo.isVideo) {//图片
                displayImageAd(adCardInfo);
            }
        } else if (AggregationAdUtil.INSTANCE.isBDFeedsAd(adInfo) || AggregationAdUtil.INSTANCE.isBDDrawAd(adInfo)) {//百度广告
            NativeResponse bdNativeResponse = rewardFeedsAdInfo.getBdNativeResponse();
            if (null != bdNativeResponse) {
                // Baidu gets the click list and no creative list. Only exposure, exposure failure
                // and click are acted on.
                bdNativeResponse.registerViewForInteraction(adContainer, clickViews, null, new NativeResponse.AdInteractionListener() {
                    @Override
                    public void onADExposed() {
                        AdLog.d(TAG, "百度信息流广告曝光");
                        onExposure(adInfo);
                    }

                    @Override
                    public void adActRewardSuccess() {

                    }

                    @Override
                    public void adActReward(int i) {

                    }

                    @Override
                    public void onADExposureFailed(int i) {
                        AdLog.d(TAG, "百度信息流广告曝光失败code=" + i);
                    }

                    @Override
                    public void onADStatusChanged() {

                    }

                    @Override
                    public void onAdUnionClick() {

                    }

                    @Override
                    public void onAdClick() {
                        AdLog.d(TAG, "百度信息流广告点击");
                        onAdClick(adInfo, false);
                    }
                });

                if (adCardInfo.isVideo) {//视频
                    // Video needs the XNativeView from the ad data. It is bound, muted and
                    // rendered before being added at full width with its own height. Without it
                    // the card's media area is left unchanged.
                    XNativeView bdXNativeView = rewardFeedsAdInfo.getBdXNativeView();
                    if (null != bdXNativeView) {
                        bdXNativeView.setNativeItem(bdNativeResponse);
                        bdXNativeView.setVideoMute(true);
                        bdXNativeView.render();
                        adImage.setVisibility(GONE);
                        adVideoContainer.removeAllViews();
                        adVideoContainer.setVisibility(VISIBLE);
                        adVideoMaskContainer.setVisibility(VISIBLE);
                        adVideoContainer.addView(bdXNativeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } else {//图片
                    displayImageAd(adCardInfo);
                }
            }
        } else if (AggregationAdUtil.INSTANCE.isQDFeedsAd(adInfo)) {//奇点广告
            // QD: each of the three checks below returns early with nothing rendered and no
            // callbacks registered. Registration needs an Activity.
            AdLog.d(TAG, "【FEED-QD】Step6 loadAdContent 奇点信息流广告 adSource=" + adInfo.getAdSource());
            OSETNativeViewAd OSETNativeViewAd = rewardFeedsAdInfo.getQdNativeViewAd();
            if (null == OSETNativeViewAd) {
                AdLog.d(TAG, "【FEED-QD】Step6 qdNativeViewAd 为空，跳过渲染");
                return;
            }
            OSETQDNativeViewAd qdAd = OSETNativeViewAd.getQDNativeViewAd();
            if (null == qdAd) {
                AdLog.d(TAG, "【FEED-QD】Step6 OSETQDNativeViewAd 为空，跳过渲染");
                return;
            }
            // 注册交互需要Activity
            if (!(context instanceof Activity)) {
                AdLog.d(TAG, "【FEED-QD】Step6 context 非 Activity，跳过渲染");
                return;
            }
            // The two nulls are passed where the SDK takes further view arguments; only the click
            // list and container are given.
            qdAd.registerViewForInteraction((Activity) context,
                    adContainer, null, null, clickViews, new OSETQDNativeViewAd.OnQDAdInteractionListener() {
                        @Override
                        public void onAdShow(OSETQDNativeViewAd QDNativeViewAd) {
                            AdLog.d(TAG, "【FEED-QD】Step6 奇点信息流广告 onAdShow");
                            onExposure(adInfo);
                        }

                        @Override
                        public void onAdClicked(OSETQDNativeViewAd qdNativeViewAd) {
                            AdLog.d(TAG, "【FEED-QD】Step6 奇点信息流广告 onAdClicked");
                            onAdClick(adInfo, false);
                        }

                        @Override
                        public void onAdClosed(OSETQDNativeViewAd qdNativeViewAd) {
                            AdLog.d(TAG, "【FEED-QD】Step6 奇点信息流广告 onAdClosed");
                        }

                        @Override
                        public void onAdDetailViewClosed(OSETQDNativeViewAd qdNativeViewAd) {
                        }
                    });
            if (adCardInfo.isVideo) {
                AdLog.d(TAG, "【FEED-QD】Step6 奇点信息流广告 视频素材");
                View videoView = qdAd.getVideoView(context);
                if (null != videoView) {
                    adImage.setVisibility(GONE);
                    adVideoContainer.removeAllViews();
                    adVideoContainer.setVisibility(VISIBLE);
                    adVideoMaskContainer.setVisibility(VISIBLE);
                    adVideoContainer.addView(videoView);
                }
            } else {
                AdLog.d(TAG, "【FEED-QD】Step6 奇点信息流广告 图片素材 imageUrl=" + adCardInfo.imageUrl);
                displayImageAd(adCardInfo);
            }
        } else if (AggregationAdUtil.INSTANCE.isKSFeedsAd(adInfo)) {//快手广告
            KsNativeAd ksNativeAd = rewardFeedsAdInfo.getKsNativeAd();
            if (null != ksNativeAd) {
                // KS takes a map from view to value, and each click view gets 1. A HashMap accepts
                // one null key, so a null view from a missing id doesn't throw here.
                Map<View, Integer> clickMap = new HashMap<>();
                for (View view : clickViews) {
                    clickMap.put(view, 1);
                }
                if (adCardInfo.isVideo) {//视频
                    KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder().dataFlowAutoStart(true) // 使用非wifi网络时无需用户确认，直接播放
                            .videoAutoPlayType(1)
                            .build();
                    View ksNativeAdVideoView = ksNativeAd.getVideoView(context, config);
                    // The video view joins the click map before the null check. It is added to the
                    // card only when it has no parent yet, so a view already placed elsewhere is
                    // not moved.
                    clickMap.put(ksNativeAdVideoView, 1);
                    if (null != ksNativeAdVideoView && ksNativeAdVideoView.getParent() == null) {
                        adImage.setVisibility(GONE);
                        adVideoContainer.removeAllViews();
                        adVideoContainer.setVisibility(VISIBLE);
                        adVideoMaskContainer.setVisibility(VISIBLE);
                        adVideoContainer.addView(ksNativeAdVideoView);
                    }
                } else {//图片
                    displayImageAd(adCardInfo);
                }
                // Registration, and with it every KS exposure and click callback, happens only
                // with an Activity context; otherwise an error is logged.
                if (null != context && context instanceof Activity) {
                    ksNativeAd.registerViewForInteraction((Activity) context, adContainer, clickMap, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                            AdLog.d(TAG, "快手信息流广告 广告点击 onAdClicked");
                            onAdClick(adInfo, false);
                        }

                        @Override
                        public void onAdShow(KsNativeAd ksOriginNativeAd) {
                            AdLog.d(TAG, "快手信息流广告 广告曝光 onAdShow");
                            onExposure(adInfo);
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                            // Returning false leaves the download confirmation to the SDK.
                            return false;
                        }
                    });
                } else {
                    AdLog.e(TAG, "快手信息流广告 context is not Activity");
                }
            }
        } else if (AggregationAdUtil.INSTANCE.isHCFeedsAd(adInfo)) {//汇川广告
            // HC content is always placed as a media view from a separate layout, and AdCardInfo
            // marks it as video. With a null parent the XML root's params are dropped and the
            // FrameLayout default, match parent in both directions, applies.
            NativeAd hcNativeAd = rewardFeedsAdInfo.getHcNativeAd();
            if (null != hcNativeAd) {
                View signNativeAdView = LayoutInflater.from(context).inflate(R.layout.yq_ad_reward_signin_feeds_hc_ad, null);
                com.elravo.api.MediaView feedsMediaView = signNativeAdView.findViewById(R.id.ad_native_ad_media_view);
                feedsMediaView.setNativeAd(hcNativeAd);
                adImage.setVisibility(GONE);
                adVideoContainer.removeAllViews();
                adVideoContainer.setVisibility(VISIBLE);
                adVideoMaskContainer.setVisibility(VISIBLE);
                adVideoContainer.addView(signNativeAdView);
                // The listener is set before registerTargetForInteraction, so callbacks from
                // registration onward reach onExposure and onAdClick.
                hcNativeAd.setAdListener(new NativeAd.AdListener() {
                    // 广告加载成功回调
                    @Override
                    public void onAdLoaded(List<NativeAd> ads) {
                        AdLog.d(TAG, "汇川广告onAdLoaded");
                    }

                    // 广告加载失败回调
                    @Override
                    public void onAdError(AdError adError) {
                        if (null != adError) {
                            AdLog.d(TAG, "汇川广告  onAdError：" + adError.getErrorCode() + " " + adError.getErrorMessage());
                        }
                    }

                    // 广告展示回调
                    @Override
                    public void onAdShown(NativeAd ad) {
                        AdLog.d(TAG, "汇川广告 广告曝光 onAdShow");
                        onExposure(adInfo);
                    }

                    // 广告关闭回调
                    @Override
                    public void onAdClosed(NativeAd ad) {
                        AdLog.d(TAG, "汇川广告 广告关闭 onAdClosed");
                    }

                    // 广告点击回调
                    @Override
                    public void onAdClicked(NativeAd ad) {
                        AdLog.d(TAG, "汇川广告 广告点击 onAdClicked");
                        onAdClick(adInfo, false);
                    }

                    // 下载类广告下载状态回调
                    @Override
                    public void onDownloadStatusChanged(NativeAd ad, int status) {
                        AdLog.d(TAG, "汇川广告 onDownloadStatusChanged");
                    }

                    // 广告事件回调
                    @Override
                    public void onAdEvent(NativeAd ad, int eventType, Object data) {
                        AdLog.d(TAG, "汇川广告 onAdEvent" + eventType);
                    }
                });
                hcNativeAd.registerTargetForInteraction(adContainer, clickViews, null, null);
            }
        }
    }

    private void displayImageAd(AdCardInfo adCardInfo) {
        // Resets the video area and background so an image bind doesn't show an earlier player or
        // blur.
        adVideoContainer.removeAllViews();
        adVideoContainer.setVisibility(GONE);
        adBackgroundImage.setVisibility(GONE);
        adVideoMaskContainer.setVisibility(GONE);
        adImage.setVisibility(VISIBLE);
        //加载图片
        ImageView targetImage = adImage;
        // The loader gets the style's box and portrait limit and reports back whether it adapted
        // the image (isAdapting) and the size to draw it at.
        WaterfallImageUtils.INSTANCE.showImage(AdType.DSP, adCardInfo.imageUrl, targetImage, currentStyleViewWidth, currentStyleViewHeight, currentStylePortPicMaxHeight, new WaterfallImageUtils.OnLoadImageCallback() {
            @Override
            public void completeLoadImage(boolean isAdapting, int w, int h) {
                // STYLE_01 and STYLE_02 when adapted: the card stays full width and centered, with
                // the image centered over a blurred copy at style height. When not adapted, the
                // card shrinks to the image width and aligns left with no blur.
                if (CardStyle.STYLE_01 == currentCardStyle || CardStyle.STYLE_02 == currentCardStyle) {
                    if (isAdapting) {//使用高斯模糊
                        setupCardViewLayout(adCardView, adConstraintLayout, true, currentStyleViewWidth);
                        //背景图高度
                        LayoutParams blurParams = (LayoutParams) adBackgroundImage.getLayoutParams();
                        blurParams.height = currentStyleViewHeight;
                        adBackgroundImage.setLayoutParams(blurParams);

                        LayoutParams params = (LayoutParams) targetImage.getLayoutParams();
                        params.gravity = Gravity.CENTER;
                        params.width = w;
                        params.height = h;
                        targetImage.setLayoutParams(params);
                        adBackgroundImage.setVisibility(VISIBLE);
                        AdImageViewUtils.INSTANCE.loadBlurAdImage(adBackgroundImage, AdType.DSP,
                                adCardInfo.imageUrl, AndroidHelper.getScreenWidthPixels(), AndroidHelper.getScreenHeightPixels());
                    } else {//adCardView宽度随图片宽变化
                        //设置为靠左对齐
                        setupCardViewLayout(adCardView, adConstraintLayout, false, w);

                        LayoutParams params = (LayoutParams) targetImage.getLayoutParams();
                        params.width = w;
                        params.height = h;
                        params.gravity = Gravity.LEFT;
                        targetImage.setLayoutParams(params);

                        adBackgroundImage.setVisibility(GONE);
                    }
                } else if (CardStyle.STYLE_03 == currentCardStyle) {
                    // STYLE_03 always centers the image at the reported size over a blurred
                    // background, and leaves the card constraints as inflated.
                    LayoutParams params = (LayoutParams) targetImage.getLayoutParams();
                    params.gravity = Gravity.CENTER;
                    params.width = w;
                    params.height = h;
                    targetImage.setLayoutParams(params);
                    adBackgroundImage.setVisibility(VISIBLE);
                    AdImageViewUtils.INSTANCE.loadBlurAdImage(adBackgroundImage, AdType.DSP,
                            adCardInfo.imageUrl, AndroidHelper.getScreenWidthPixels(), AndroidHelper.getScreenHeightPixels());
                } else if (CardStyle.STYLE_04 == currentCardStyle) {
                    // STYLE_04 behaves like STYLE_03: centered image, blurred background, card
                    // layout unchanged.
                    LayoutParams params = (LayoutParams) targetImage.getLayoutParams();
                    params.gravity = Gravity.CENTER;
                    params.width = w;
                    params.height = h;
                    targetImage.setLayoutParams(params);
                    adBackgroundImage.setVisibility(VISIBLE);
                    AdImageViewUtils.INSTANCE.loadBlurAdImage(adBackgroundImage, AdType.DSP,
                            adCardInfo.imageUrl, AndroidHelper.getScreenWidthPixels(), AndroidHelper.getScreenHeightPixels());
                }
            }

            @Override
            public void onLoadFailed() {
                // A failed load only logs; the image view stays visible with whatever it showed
                // before.
                AdLog.e(TAG, "图片加载异常：" + adCardInfo.imageUrl);
            }
        });
    }

    /**
     * Inner class, so the constructor can read the outer currentCardStyle. Each field is set once
     * in the constructor: first the generic AdInfo values, then source-specific values that may
     * overwrite the title and avatar.
     */
    public class AdCardInfo {
        /**
         * Five fallback nicknames, indexed 0 to 4 by the (int)(Math.random() * 5) picks.
         */
        private String[] DEFAULT_NICK_NAME_LIST = new String[]{"烟残陌忆", "倚窗听雨", "浮生未歇", "竹影清风", "一挽清愁"};
        private String nickName;//昵称
        private String headerImageUrl;//头像
        private String adSourceName;//广告source名称
        private String title;//描述标题文字
        private boolean isVideo;//是否视频素材
        private String videoUrl;//视频素材url
        private String imageUrl;//图片地址

        public AdCardInfo(RewardFeedsAdInfo rewardFeedsAdInfo) {
            if (null != rewardFeedsAdInfo) {
                AdInfo adInfo = rewardFeedsAdInfo.getAdInfo();
                if (null != adInfo) {
                    // The source name comes only from the AdInfo's extra data and stays null when
                    // that is missing or empty.
                    if (adInfo.getExtraData() != null && !TextUtils.isEmpty(adInfo.getExtraData().getAd_source_name())) {
                        adSourceName = adInfo.getExtraData().getAd_source_name();
                    }
                    //昵称
                    if (!TextUtils.isEmpty(adInfo.getSponsorName())) {
                        nickName = adInfo.getSponsorName();
                    } else if (CardStyle.STYLE_03 != currentCardStyle) {
                        int random = (int) (Math.random() * 5);
                        nickName = DEFAULT_NICK_NAME_LIST[random];
                    }
                    //头像
                    headerImageUrl = adInfo.getSponsorAvatar();

                    //标题文字
                    if (!TextUtils.isEmpty(adInfo.getMainTitle())) {
                        title = adInfo.getMainTitle();
                    } else if (!TextUtils.isEmpty(adInfo.getSubTitle())) {
                        title = adInfo.getSubTitle();
                    }

                    // Server ads take video status, video URL and image URL straight from the
                    // AdInfo.
                    if (AggregationAdUtil.INSTANCE.isOurServerAd(adInfo)) {//服务端的广告
                        isVideo = AggregationAdUtil.INSTANCE.isDspVideoAd(adInfo);
                        videoUrl = adInfo.getVideoURL();
                        imageUrl = adInfo.getResUrl();
                    } else if (AggregationAdUtil.INSTANCE.isGdtFeedsAd(adInfo) || AggregationAdUtil.INSTANCE.isGdtWaterfallFeedsAd(adInfo) || AggregationAdUtil.INSTANCE.isGdtFeedsDrawAd(adInfo) || AggregationAdUtil.INSTANCE.isGdtWaterfallFeedsDrawAd(adInfo)) { //广点通广告
                        NativeUnifiedADData nativeUnifiedADData = rewardFeedsAdInfo.getGdtAd();
                        if (null != nativeUnifiedADData) {
                            isVideo = AggregationAdUtil.INSTANCE.isGdtVideo(nativeUnifiedADData);
                            videoUrl = "";
                            imageUrl = nativeUnifiedADData.getImgUrl();

                            // GDT always overwrites the title with the SDK description. For
                            // example, a main title "A" with an empty description becomes "", and
                            // bindData then hides the title.
                            title = nativeUnifiedADData.getDesc();
                            headerImageUrl = nativeUnifiedADData.getIconUrl();
                        }
                    } else if (AggregationAdUtil.INSTANCE.isCsjBiddingFeedsAd(adInfo) || AggregationAdUtil.INSTANCE.isCsjFeedsAd(adInfo) || AggregationAdUtil.INSTANCE.isCsjBiddingFeedsDrawAd(adInfo) || AggregationAdUtil.INSTANCE.isCsjFeedsDrawAd(adInfo)) {//穿山甲广告
                        // CSJ: the image is the first list entry with a non-empty URL, and the
                        // title and avatar come from the SDK's description and icon.
                        TTFeedAd ttNativeAd = rewardFeedsAdInfo.getCsjAd() == null ? rewardFeedsAdInfo.getCsjFeedsDrawAd() : rewardFeedsAdInfo.getCsjAd();
                        if (null != ttNativeAd) {
                            isVideo = AggregationAdUtil.INSTANCE.isCsjVideo(ttNativeAd);
                            if (null != ttNativeAd.getImageList() && !ttNativeAd.getImageList().isEmpty() && !TextUtils.isEmpty(ttNativeAd.getImageList().get(0).getImageUrl())) {
                                imageUrl = ttNativeAd.getImageList().get(0).getImageUrl();
                            }
                            title = ttNativeAd.getDescription();
                            if (null != ttNativeAd.getIcon()) {
                                headerImageUrl = ttNativeAd.getIcon().getImageUrl();
                            }
                        }
                    } else if (AggregationAdUtil.INSTANCE.isMSFeedsAd(adInfo)) {//美数广告
                        RecyclerAdData msAd = rewardFeedsAdInfo.getMsAd();
                        if (null != msAd) {
                            // MS is always treated as image material, using its first image URL.
                            isVideo = false;
                            if (null != msAd.getImgUrls() && msAd.getImgUrls().length > 0) {
                                imageUrl = msAd.getImgUrls()[0];
                            }
                            headerImageUrl = msAd.getIconUrl();
                            title = msAd.getDesc();
                        }
                    } else if (AggregationAdUtil.INSTANCE.isBZFeedsAd(adInfo)) {//倍孜广告
                        FeedsBZAd feedsBZAd = rewardFeedsAdInfo.getBzFeedAd();
                        if (null != feedsBZAd) {
                            NativeUnifiedAdResponse response = feedsBZAd.getResponse();
                            if (null != response) {
                                // BZ takes its video flag, image, avatar and title from the
                                // response.
                                isVideo = response.isVideo();
                                imageUrl = response.getImageUrl();
                                headerImageUrl = response.getIconUrl();
                                title = response.getDescription();
                            }
                        }
                    } else if (AggregationAdUtil.INSTANCE.isZYFeedsAd(adInfo)) {//章鱼广告
                        NativeAdResponse nativeAdResponse = rewardFeedsAdInfo.getZyAd();
                        if (null != nativeAdResponse) {
                            // ZY is always treated as image material.
                            isVideo = false;
                            imageUrl = nativeAdResponse.getImageUrl();
                            headerImageUrl = nativeAdResponse.getIconUrl();
                            title = nativeAdResponse.getDescription();
                        }
                    } else if (AggregationAdUtil.INSTANCE.isBDFeedsAd(adInfo) || AggregationAdUtil.INSTANCE.isBDDrawAd(adInfo)) {//百度广告
                        NativeResponse bdNativeResponse = rewardFeedsAdInfo.getBdNativeResponse();
                        if (null != bdNativeResponse) {
                            videoUrl = bdNativeResponse.getVideoUrl();
                            imageUrl = "";
                            // Baidu: the single image URL is preferred, then the first
                            // multi-picture URL, else "". Video status means a non-empty video
                            // URL.
                            if (!TextUtils.isEmpty(bdNativeResponse.getImageUrl())) {
                                imageUrl = bdNativeResponse.getImageUrl();
                            } else if (bdNativeResponse.getMultiPicUrls() != null && bdNativeResponse.getMultiPicUrls().size() > 0) {
                                imageUrl = bdNativeResponse.getMultiPicUrls().get(0);
                            }
                            if (!TextUtils.isEmpty(videoUrl)) {//视频
                                isVideo = true;
                            } else {
                                isVideo = false;
                            }
                            headerImageUrl = bdNativeResponse.getIconUrl();
                            title = bdNativeResponse.getDesc();
                        }
                    } else if (AggregationAdUtil.INSTANCE.isQDFeedsAd(adInfo)) {//奇点广告
                        OSETNativeViewAd OSETNativeViewAd = rewardFeedsAdInfo.getQdNativeViewAd();
                        if (null != OSETNativeViewAd) {
                            OSETQDNativeViewAd qdAd = OSETNativeViewAd.getQDNativeViewAd();
                            if (null != qdAd) {
                                // QD: the avatar is replaced only by a non-empty icon, so the
                                // sponsor avatar otherwise stays.
                                isVideo = qdAd.isVideoMaterial();
                                if (!TextUtils.isEmpty(adInfo.getMainTitle())) {
                                    title = adInfo.getMainTitle();
                                }
                                //图片
                                if (null != qdAd.getAdImageUrls() && qdAd.getAdImageUrls().size() > 0) {
                                    imageUrl = qdAd.getAdImageUrls().get(0).getUrl();
                                }
                                if (!TextUtils.isEmpty(qdAd.getAdIcon())) {
                                    headerImageUrl = qdAd.getAdIcon();
                                }
                                AdLog.d(TAG, "【FEED-QD】AdCardInfo QD数据提取 isVideo=" + isVideo + " title=" + title + " imageUrl=" + imageUrl + " headerImageUrl=" + headerImageUrl);
                            }
                        }
                    } else if (AggregationAdUtil.INSTANCE.isKSFeedsAd(adInfo)) {//快手广告
                        KsNativeAd ksNativeAd = rewardFeedsAdInfo.getKsNativeAd();
                        if (null != ksNativeAd) {
                            videoUrl = ksNativeAd.getVideoUrl();
                            // KS: the first image is used only when it is valid and has a URL.
                            // Video status means a non-empty video URL.
                            if (null != ksNativeAd.getImageList() && ksNativeAd.getImageList().size() > 0) {
                                KsImage ksImage = ksNativeAd.getImageList().get(0);
                                if (null != ksImage && ksImage.isValid() && !TextUtils.isEmpty(ksImage.getImageUrl())) {
                                    imageUrl = ksImage.getImageUrl();
                                }
                            }
                            if (!TextUtils.isEmpty(videoUrl)) {//视频
                                isVideo = true;
                            } else {
                                isVideo = false;
                            }
                            headerImageUrl = ksNativeAd.getAppIconUrl();
                            title = ksNativeAd.getAdDescription();
                        }
                    } else if (AggregationAdUtil.INSTANCE.isHCFeedsAd(adInfo)) {//汇川广告
                        com.elravo.api.NativeAd hcNativeAd = rewardFeedsAdInfo.getHcNativeAd();
                        if (null != hcNativeAd) {
                            // HC is always marked as video, and no image URL is set for it.
                            isVideo = true;
                            NativeAd.NativeAssets adAssets = hcNativeAd.getAdAssets();
                            if (null != adAssets) {
                                title = adAssets.getDescription();
                            }
                        }
                    }
                }
            }
        }

        public String getAdSourceName() {
            return adSourceName;
        }

        public String getHeaderImageUrl() {
            return headerImageUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTitle() {
            return title;
        }

        public void setAdSourceName(String adSourceName) {
            this.adSourceName = adSourceName;
        }

        public void setHeaderImageUrl(String headerImageUrl) {
            this.headerImageUrl = headerImageUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Logged once per bind by bindData, and includes all URLs and the video flag.
         */
        @Override
        public String toString() {
            return "AdCardInfo{" +
                    "nickName='" + nickName + '\'' +
                    ", headerImageUrl='" + headerImageUrl + '\'' +
                    ", adSourceName='" + adSourceName + '\'' +
                    ", title='" + title + '\'' +
                    ", isVideo=" + isVideo +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    '}';
        }
    }
}

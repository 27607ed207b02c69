/*
 * Binds an already-loaded reward feeds ad to views supplied by the caller, and routes the exposure
 * and click callbacks of every ad source into one reporting path. bindAd reads the AdInfo carried
 * by the RewardFeedsAdInfo and hands off to one private loader per source. Each loader registers
 * that source's interaction listener on the big container, the image view and any extra clickable
 * views, then shows a video or an image. Every listener funnels into onAdExposure or onAdClick,
 * which notify the OnInnerAdViewListener, update counters on the AdInfo and send tracking events
 * stamped with trackingExtData. Subclasses supply the view bounds and loadAd and may override the
 * empty hooks; destroy releases the feeds ad, the self-served video view and the main-thread
 * handler.
 */
package com.netease.yq.common.adsdk.view.common.strategy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.beizi.fusion.NativeUnifiedAdListener;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kc.openset.ad.native_view.OSETNativeViewAd;
import com.kc.openset.bean.QDImages;
import com.kc.openset.sdk.adv.OSETQDNativeViewAd;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.netease.imageloader.ImageLoader;
import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam;
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil;
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil;
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.feeds.framework.beizi.FeedsBZAd;
import com.netease.yq.common.adsdk.log.AdCoreLog;
import com.netease.yq.common.adsdk.log.AdEventType;
import com.netease.yq.common.adsdk.log.AdModuleType;
import com.netease.yq.common.adsdk.tools.hook.BaseAdClickProcess;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils;
import com.netease.yq.common.adsdk.track.AdNewTracker;
import com.netease.yq.common.adsdk.track.AdTracker;
import com.netease.yq.common.adsdk.view.common.YQAdView;
import com.netease.yq.common.adsdk.view.common.ui.AdConstraintLayout;
import com.netease.yq.common.adsdk.view.video.DspSingleMediaView;
import com.elravo.api.NativeAd;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses must implement getAdViewWidth and getAdViewHeight, which loadApiAd uses as video
 * bounds, and loadAd. The empty public methods are hooks with no default behaviour, and the
 * listener-forwarding methods do nothing until setListener has been called.
 */
public abstract class AdStrategy {

    /**
     * 激励信息流广告参数配置
     */
    public RewardFeedsAdInfo feedsAdInfo;
    /**
     * 扩展参数
     */
    public HashMap<String, String> extras = new HashMap<>();
    /**
     * 布局方向
     */
    public int orientation;
    /**
     * 广告AdView
     */
    public View adView;
    /**
     * 广告信息
     */
    public AdInfo adInfo;
    /**
     * api视频广告视图
     */
    private DspSingleMediaView dspSingleMediaView;
    /**
     * Bound to the main looper, so anything posted runs on the UI thread. destroy removes every
     * pending callback and message and then sets this field to null, so code that posts after
     * destroy must check for null first.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 广告监听器
     */
    private YQAdView.OnInnerAdViewListener listener;
    /**
     * api广告是否已经曝光
     */
    private boolean isApiAdHasExposured = false;
    /**
     * 广告上报参数
     */
    private String trackingExtData;

    /**
     * Only the orientation is fixed at construction. The ad data, listener, extras and tracking
     * data all arrive later through bindAd and the setters, so callbacks that fire before
     * setListener simply skip the listener.
     */
    public AdStrategy(int orientation) {
        this.orientation = orientation;
    }

    //==============================================绑定广告==========================================================================

    /**
     * 绑定原生view
     */
    public boolean bindAd(Context context, RewardFeedsAdInfo feedsAdInfo, NativeAdContainer adContainer, MediaView mediaView, AdConstraintLayout adViewContainer, ViewGroup layoutAdBigContainer, ImageView imgAd, List<View> clickableViews) {
        // The field is overwritten even when the argument is null, but adInfo is only refreshed
        // inside the null check and so keeps its previous value in that case. A null argument
        // falls through to return false.
        this.feedsAdInfo = feedsAdInfo;
        if (feedsAdInfo != null) {
            adInfo = feedsAdInfo.getAdInfo();
            // The branches are tested top to bottom and the first matching predicate wins, so an
            // AdInfo that satisfies two source checks always goes to the earlier loader. Each
            // loader's boolean is returned to the caller unchanged.
            if (AggregationAdUtil.INSTANCE.isOurServerAd(adInfo)) {//api自家广告
                boolean result = loadApiAd(context, feedsAdInfo, adViewContainer, layoutAdBigContainer, imgAd, clickableViews);
                return result ? true : false;
            } else if (AggregationAdUtil.INSTANCE.isGdtFeedsAd(adInfo) ||                                       //API优量汇信息流
                    AggregationAdUtil.INSTANCE.isGdtWaterfallFeedsAd(adInfo) ||                    //API优量汇信息流瀑布流
                    AggregationAdUtil.INSTANCE.isGdtFeedsDrawAd(adInfo) ||                         //API优量汇信息流视频
                    AggregationAdUtil.INSTANCE.isGdtWaterfallFeedsDrawAd(adInfo)) {                //API优量汇信息流视频瀑布流
                // This is the only branch that receives the NativeAdContainer and MediaView
                // arguments; every other loader ignores them.
                boolean result = loadGdtAd(context, feedsAdInfo, adContainer, mediaView, layoutAdBigContainer, imgAd, clickableViews);
                return result ? true : false;
            } else if (AggregationAdUtil.INSTANCE.isCsjBiddingFeedsAd(adInfo) ||                                //API穿山甲信息流
                    AggregationAdUtil.INSTANCE.isCsjFeedsAd(adInfo) ||
                    AggregationAdUtil.INSTANCE.isCsjBiddingFeedsDrawAd(adInfo) ||                              //API穿山甲信息流视频
                    AggregationAdUtil.INSTANCE.isCsjFeedsDrawAd(adInfo)) {
                // The bidding and plain variants, and their draw counterparts, all share one
                // loader. That loader picks whichever TTFeedAd object is set on the feeds info.
                boolean result = loadCsjAd(context, feedsAdInfo, layoutAdBigContainer, imgAd, clickableViews);
                return result ? true : false;
            } else if (AggregationAdUtil.INSTANCE.isMSFeedsAd(adInfo)) {//API美数信息流广告
                boolean result = loadMsAd(context, feedsAdInfo, layoutAdBigContainer, imgAd, clickableViews);
                return result ? true : false;
            } else if (AggregationAdUtil.INSTANCE.isBZFeedsAd(adInfo)) {//API倍孜信息流广告
                boolean result = loadBzAd(context, feedsAdInfo, layoutAdBigContainer, imgAd, clickableViews);
                return result ? true : false;
            } else if (AggregationAdUtil.INSTANCE.isZYFeedsAd(adInfo)) {//API章鱼信息流广告
                boolean result = loadZyAd(context, feedsAdInfo, layoutAdBigContainer, imgAd, clickableViews);
                return result ? true : false;
            } else if (AggregationAdUtil.INSTANCE.isBDFeedsAd(adInfo) ||
                    AggregationAdUtil.INSTANCE.isBDDrawAd(adInfo)) {//API百度信息流广告和百度视频信息流广告
                boolean result = loadBaiduAd(context, feedsAdInfo, layoutAdBigContainer, imgAd, clickableViews);
                return result ? true : false;
            } else if (AggregationAdUtil.INSTANCE.isKSFeedsAd(adInfo)) {//API快手信息流广告
                boolean result = loadKSAd(context, feedsAdInfo, layoutAdBigContainer, imgAd, clickableViews);
                return result ? true : false;
            } else if (AggregationAdUtil.INSTANCE.isHCFeedsAd(adInfo)) {//API汇川信息流广告
                boolean result = loadHCAd(context, feedsAdInfo, layoutAdBigContainer, imgAd, clickableViews);
                return result ? true : false;
            } else if (AggregationAdUtil.INSTANCE.isSigmobFeedAd(adInfo)) {//API sigmob信息流广告
                boolean result = loadSigmobAd(context, feedsAdInfo, layoutAdBigContainer, imgAd, clickableViews);
                return result ? true : false;
            } else if (AggregationAdUtil.INSTANCE.isQDFeedsAd(adInfo)) {//API 奇点信息流广告
                boolean result = loadQDAd(context, feedsAdInfo, layoutAdBigContainer, imgAd, clickableViews);
                return result ? true : false;
            }
        }
        // Reached when feedsAdInfo is null or when no source predicate matches; nothing has been
        // bound to any view in that case.
        return false;
    }

    /**
     * 加载api广告
     *
     * @param context                上下文
     * @param feedsAdInfo            广告
     * @param adViewContainer        adView容器
     * @param layoutAdBigContainer   大图自适应容器
     * @param imgAd                  图片容器
     * @param clickableViews         可点击区域
     */
    private boolean loadApiAd(Context context, RewardFeedsAdInfo feedsAdInfo, AdConstraintLayout adViewContainer, ViewGroup layoutAdBigContainer, ImageView imgAd, List<View> clickableViews) {
        // Self-served path. Here exposure and clicks are detected by this class and not reported
        // by a third-party SDK, so it installs its own visibility and click listeners before
        // choosing video or image display.
        AdLog.d("【广告视图】api广告");
        // Decided once, before anything else. Video needs a cached file or a video URL; every
        // other case shows adInfo.getResUrl() in imgAd.
        boolean isDspVideoAd = AggregationAdUtil.INSTANCE.isDspVideoAd(adInfo);
        //监听广告曝光
        adViewContainer.setOnVisibilityChangedListener(new AdConstraintLayout.OnVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(View view, boolean visiable) {
                // Exposure is reported the first time the container becomes visible. The flag is
                // an instance field that nothing in this class resets, so one strategy instance
                // reports self-served exposure at most once.
                if (view != null && visiable && !isApiAdHasExposured) {
                    onAdExposure(adInfo);
                    isApiAdHasExposured = true;
                }
            }
        });

        //设置点击事件
        layoutAdBigContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes isClickedMasked as true, so onAdClick skips adInfo.onClick(false) on this
                // path but still notifies the listener and sends the click tracking event. The
                // landing action itself is then carried out by BaseAdClickProcess.
                onAdClick(adInfo, true);
                // The anonymous subclass only observes how the click is resolved. The two deeplink
                // callbacks send tracking maps with the same identity fields that onAdExposure
                // uses; the app-launcher, HTML5 and download callbacks only log.
                BaseAdClickProcess baseAdClickProcess = new BaseAdClickProcess(v.getContext(), adInfo, AdMonitorParam.newClickBuilder().build()) {
                    @Override
                    public void onOpenDeeplink(AdInfo adInfo) {
                        AdLog.d("【广告视图】onOpenDeeplink=" + adInfo.getDeeplink());
                        HashMap<String, String> map = new HashMap<>();
                        map.put("ad_source", adInfo.getAdSource() + "");
                        map.put("slotId", adInfo.getSlotId());
                        map.put("req_uid", adInfo.getReqUid());
                        map.put("adCategory", adInfo.getCategory());
                        map.put("location", adInfo.getLocation());
                        map.put("req_id", adInfo.getLocalReqId());
                        // The ext value is built by AdTrackerUtil from the ad and its deeplink.
                        // onOpenDeeplink sends event key ad-34 and onOpenDeeplinkStart sends
                        // ad-81, each with an otherwise identical map.
                        map.put("ext", AdTrackerUtil.genExtForDp(adInfo, adInfo.getDeeplink()));
                        AdTracker.trackEventMap("ad-34", map);
                    }

                    @Override
                    public void onOpenDeeplinkStart(AdInfo adInfo) {
                        AdLog.d("【广告视图】 onOpenDeeplinkStart=" + adInfo.getDownloadUrl());
                        HashMap<String, String> map = new HashMap<>();
                        map.put("ad_source", adInfo.getAdSource() + "");
                        map.put("slotId", adInfo.getSlotId());
                        map.put("req_uid", adInfo.getReqUid());
                        map.put("adCategory", adInfo.getCategory());
                        map.put("location", adInfo.getLocation());
                        map.put("req_id", adInfo.getLocalReqId());
                        map.put("ext", AdTrackerUtil.genExtForDp(adInfo, adInfo.getDeeplink()));
                        AdTracker.trackEventMap("ad-81", map);
                    }

                    @Override
                    public void onOpenAppLauncher(AdInfo adInfo, String deeplink) {
                        AdLog.d("【广告视图】onOpenAppLauncher=" + deeplink);
                    }

                    @Override
                    public void onOpenHtml5(AdInfo adInfo, String url) {
                        AdLog.d("【广告视图】onOpenHtml5=" + url);
                    }

                    @Override
                    public void onOpenDownload(AdInfo adInfo) {
                        AdLog.d("【广告视图】】onOpenDownload=" + adInfo.getDownloadUrl());
                    }
                };
                // doClick runs after onAdClick has already reported the click, so the click is
                // tracked whatever happens while the target opens.
                baseAdClickProcess.doClick();
            }
        });

        //可点击区域点击事件
        if (clickableViews != null && !clickableViews.isEmpty()) {
            // Each extra clickable view delegates to performClick on the big container, so every
            // tap goes through the single listener above and is reported once. Any listener the
            // caller had set on those views is replaced.
            for (View clickableView : clickableViews) {
                clickableView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutAdBigContainer.performClick();
                    }
                });
            }
        }

        //广告展示
        if (isDspVideoAd) {
            // The cache path is derived from the video URL. The ad is rejected only when no cached
            // file exists and the URL is also empty, so a missing cache with a valid URL falls
            // back to streaming.
            AdLog.d("【广告视图】api广告-视频广告");
            String cacheVideoPath = AdvCacheUtils.getVideoCacheFilePath(adInfo.getVideoURL());
            File videoFile = new File(cacheVideoPath);
            if (!videoFile.exists() && TextUtils.isEmpty(adInfo.getVideoURL())) {
                return false;
            }
            //view复用
            dspSingleMediaView = feedsAdInfo.getDspMediaView();
            if (dspSingleMediaView == null) {
                dspSingleMediaView = new DspSingleMediaView(context);
            }
            AdLog.d("【广告视图】api广告-视频广告 cacheVideoPath=" + cacheVideoPath);
            if (dspSingleMediaView != null) {
                // A cached file takes priority over the network URL; the same AdInfo is passed
                // along in both cases.
                if (videoFile.exists()) {
                    AdLog.d("【广告视图】api广告-视频广告 缓存文件存在");
                    dspSingleMediaView.setVideoPath(cacheVideoPath, adInfo);
                } else if (adInfo != null && !TextUtils.isEmpty(adInfo.getVideoURL())) {
                    AdLog.d("【广告视图】api广告-视频广告 使用网络文件:" + adInfo.getVideoURL());
                    dspSingleMediaView.setVideoPath(adInfo.getVideoURL(), adInfo);
                }
            }
            //view复用
            layoutAdBigContainer.removeAllViews();
            // The container's children are removed first, so a reused container never keeps a
            // previous child. The bounds come from the subclass, and a zero from either one
            // switches to the crop fallback below.
            int maxWidth = getAdViewWidth();
            int maxHeight = getAdViewHeight();
            int mediaWidth = 0;
            int mediaHeight = 0;
            // Dimensions come from the first resource detail's size string split on x. For
            // example, 720x1280 gives width 720 and height 1280. A missing or malformed part
            // throws into the catch, which resets both values to zero.
            if (adInfo.getResUrlDetail() != null && adInfo.getResUrlDetail().get(0) != null) {//视频
                try {
                    String mediaSize = adInfo.getResUrlDetail().get(0).getSize();
                    String[] split = mediaSize.split("x");
                    mediaWidth = Integer.parseInt(split[0]);
                    mediaHeight = Integer.parseInt(split[1]);
                } catch (Exception e) {
                    mediaWidth = 0;
                    mediaHeight = 0;
                    AdLog.d("读取视频尺寸异常");
                }
            }
            /**
             * 视频按照 maxWidth maxHeight 为边界自适应居中处理
             */
            int videoParentWidth = 0;
            int videoParentHeight = 0;
            // When any size is unknown, the video fills the full bounds and the media view is
            // asked to crop. Otherwise the video is fitted without cropping: a portrait video is
            // pinned to the height bound and any other video to the width bound.
            if (maxWidth == 0 || maxHeight == 0 || mediaHeight == 0 || mediaWidth == 0) {//取不到对应的尺寸
                videoParentWidth = maxWidth;
                videoParentHeight = maxHeight;
                dspSingleMediaView.setCheckCrop(true);
            } else {
                dspSingleMediaView.setCheckCrop(false);
                // With bounds of 1000 by 600, a 720x1280 portrait video gets width 720*600/1280 =
                // 337 after integer division and height 600. A 1280x720 landscape video gets width
                // 1000 and height 720*1000/1280 = 562. A square video takes the landscape branch
                // because the comparison is strict.
                if (mediaHeight > mediaWidth) { //竖版
                    videoParentWidth = (mediaWidth * maxHeight) / mediaHeight;
                    videoParentHeight = maxHeight;
                } else {//横版
                    videoParentWidth = maxWidth;
                    videoParentHeight = (mediaHeight * maxWidth) / mediaWidth;
                }
            }
            // Playback is started before the view is attached. The FrameLayout parameters with
            // CENTER gravity keep the fitted video centred inside the container.
            dspSingleMediaView.autoStart();
            layoutAdBigContainer.addView(dspSingleMediaView, new FrameLayout.LayoutParams(videoParentWidth, videoParentHeight, Gravity.CENTER));
        } else {
            // Image ads need no size handling. This path returns true without waiting for the
            // image, because nothing checks the outcome of showImage.
            AdLog.d("【广告视图】api广告-图片广告");
            //设置展示图片
            AdvCacheUtils.showImage(imgAd, adInfo.getResUrl(), adInfo, null);
        }
        return true;
    }

    /**
     * 加载百度广告
     *
     * @param context              上下文
     * @param feedsAdInfo          广告
     * @param layoutAdBigContainer 大图自适应容器
     * @param imgAd                图片容器
     * @param clickableViews       可点击区域
     */
    private boolean loadBaiduAd(Context context, RewardFeedsAdInfo feedsAdInfo, ViewGroup layoutAdBigContainer, ImageView imgAd, List<View> clickableViews) {
        AdLog.d("【广告视图】百度广告");
        // One list is built from the container, imgAd and the caller's clickable views, and it is
        // registered with the NativeResponse before the content checks below. The listener
        // therefore stays attached even when the method later returns false.
        NativeResponse adData = feedsAdInfo.getBdNativeResponse();
        if (adData != null) {
            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(layoutAdBigContainer);
            creativeViewList.add(imgAd);
            if (clickableViews != null && !clickableViews.isEmpty()) {
                for (View clickableView : clickableViews) {
                    creativeViewList.add(clickableView);
                }
            }
            String videoUrl = adData.getVideoUrl();
            String imagUrl = "";
            // The single image URL is preferred. When it is empty, the first multi-picture URL is
            // used; if neither exists, the empty string remains.
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                imagUrl = adData.getImageUrl();
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                imagUrl = adData.getMultiPicUrls().get(0);
            }
            AdLog.d("【广告视图】百度信息流广告：视频url:" + videoUrl);
            AdLog.d("【广告视图】百度信息流广告：图片url:" + imagUrl);
            //注册广告视图监听
            adData.registerViewForInteraction(layoutAdBigContainer, creativeViewList, null, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    AdLog.d("【广告视图】百度信息流广告曝光");
                    onAdExposure(adInfo);
                }

                @Override
                public void adActRewardSuccess() {

                }

                @Override
                public void onADExposureFailed(int reason) {
                    AdLog.d("【广告视图】百度信息流广告曝光失败code=" + reason);
                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onAdClick() {
                    AdLog.d("【广告视图】百度信息流广告点击");
                    onAdClick(adInfo);
                }

                @Override
                public void adActReward(int code) {

                }

                @Override
                public void onADStatusChanged() {

                }
            });
            // A non-empty video URL wins over any image. The video path needs the XNativeView
            // prepared on the feeds info: it is muted, rendered and appended to the container
            // without clearing it. The method returns false when that view is absent.
            if (!TextUtils.isEmpty(videoUrl)) {//video广告
                AdLog.d("【广告视图】百度信息流广告：视频类型");
                XNativeView nativeView = feedsAdInfo.getBdXNativeView();
                if (nativeView != null) {
                    nativeView.setNativeItem(adData);
                    nativeView.setVideoMute(true);
                    nativeView.render();
                    layoutAdBigContainer.addView(nativeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    return false;
                }
            } else if (!TextUtils.isEmpty(imagUrl)) {//图片广告
                AdLog.d("【广告视图】百度信息流广告：图片类型");
                ImageLoader.get(context)
                        .load(imagUrl)
                        .target(imgAd)
                        .request();
            } else {
                // Neither a video URL nor an image URL is available, so there is nothing to
                // display.
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 加载美数广告
     *
     * @param context              上下文
     * @param feedsAdInfo          广告
     * @param layoutAdBigContainer 大图自适应容器
     * @param imgAd                图片容器
     * @param clickableViews       可点击区域
     */
    private boolean loadMsAd(Context context, RewardFeedsAdInfo feedsAdInfo, ViewGroup layoutAdBigContainer, ImageView imgAd, List<View> clickableViews) {
        AdLog.d("【广告视图】美数广告");
        RecyclerAdData recyclerAdData = feedsAdInfo.getMsAd();
        // Follows the same registration pattern as the other loaders. Success also requires at
        // least one image URL, and only the first one is loaded into imgAd.
        if (recyclerAdData != null) {
            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(layoutAdBigContainer);
            creativeViewList.add(imgAd);
            if (clickableViews != null && !clickableViews.isEmpty()) {
                for (View clickableView : clickableViews) {
                    creativeViewList.add(clickableView);
                }
            }
            RecylcerAdInteractionListener msAdInteractionListener = new RecylcerAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdLog.d("【广告视图】美数广告点击");
                    onAdClick(adInfo);
                }

                @Override
                public void onAdExposure() {
                    AdLog.d("【广告视图】美数广告曝光");
                    onAdExposure(adInfo);
                }

                @Override
                public void onAdClosed() {
                    AdLog.d("【广告视图】美数广告关闭");
                }

                @Override
                public void onAdRenderFailed() {
                    AdLog.d("【广告视图】美数广告渲染失败");
                }
            };
            //点击注册
            recyclerAdData.bindAdToView(context, layoutAdBigContainer, creativeViewList, msAdInteractionListener);
            // bindAdToView has already run by this point, so an ad without images still has its
            // listener bound while the method returns false.
            if (recyclerAdData.getImgUrls() != null && recyclerAdData.getImgUrls().length > 0) {
                ImageLoader.get(context)
                        .load(recyclerAdData.getImgUrls()[0])
                        .target(imgAd)
                        .request();
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 加载倍孜广告
     *
     * @param context              上下文
     * @param feedsAdInfo          广告
     * @param layoutAdBigContainer 大图自适应容器
     * @param imgAd                图片容器
     * @param clickableViews       可点击区域
     */
    private boolean loadBzAd(Context context, RewardFeedsAdInfo feedsAdInfo, ViewGroup layoutAdBigContainer, ImageView imgAd, List<View> clickableViews) {
        AdLog.d("【广告视图】倍孜广告");
        FeedsBZAd bzAd = feedsAdInfo.getBzFeedAd();
        // Needs both the FeedsBZAd wrapper and its response. The method returns false when either
        // is null or when the response's view container is not a FrameLayout.
        if (bzAd != null) {
            NativeUnifiedAdResponse nativeUnifiedAdResponse = bzAd.getResponse();
            if (nativeUnifiedAdResponse != null) {
                boolean isVideoAd = nativeUnifiedAdResponse.isVideo();
                List<View> creativeViewList = new ArrayList<>();
                creativeViewList.add(layoutAdBigContainer);
                creativeViewList.add(imgAd);
                if (clickableViews != null && !clickableViews.isEmpty()) {
                    for (View clickableView : clickableViews) {
                        creativeViewList.add(clickableView);
                    }
                }
                //设置创意和容器的交互区域
                nativeUnifiedAdResponse.registerViewForInteraction(creativeViewList);
                // Callbacks arrive through a listener appended to the wrapper's listener list, not
                // one set on the response. Each bind appends another listener, and nothing is
                // appended when the list is null.
                if (bzAd.getLoadListeners() != null) {
                    bzAd.getLoadListeners().add(new NativeUnifiedAdListener() {
                        @Override
                        public void onAdLoaded(NativeUnifiedAdResponse response) {
                            AdLog.d("【广告视图】倍孜广告onAdLoaded");
                        }

                        @Override
                        public void onAdFailed(int code) {
                            AdLog.d("【广告视图】倍孜广告失败code=" + code);
                        }

                        @Override
                        public void onAdShown() {
                            AdLog.d("【广告视图】倍孜广告曝光");
                            onAdExposure(adInfo);
                        }

                        @Override
                        public void onAdClick() {
                            AdLog.d("【广告视图】倍孜广告点击");
                            onAdClick(adInfo);
                        }
                    });
                }
                // The response supplies its own container. It is given match-parent width and
                // wrap-content height, emptied, filled with the response's content and then
                // appended to the big container.
                View nativeAdContainer = nativeUnifiedAdResponse.getViewContainer();
                if (nativeAdContainer instanceof FrameLayout) {
                    nativeAdContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ((FrameLayout) nativeAdContainer).removeAllViews();
                    // A video response puts the SDK's video view into the container with default
                    // parameters. An image response loads getImageUrl into a new ImageView that
                    // fills the container, which in turn fills the big container.
                    if (isVideoAd) {
                        AdLog.d("【广告视图】倍孜广告视频类型,倍孜暂不支持视频广告，先简单适配");
                        ((FrameLayout) nativeAdContainer).addView(nativeUnifiedAdResponse.getVideoView());
                        layoutAdBigContainer.addView(nativeAdContainer);
                    } else {
                        AdLog.d("【广告视图】倍孜广告图片类型1 " + nativeUnifiedAdResponse.getImageUrl());
                        ImageView bzImageView = new ImageView(context);
                        ImageLoader.get(context)
                                .load(nativeUnifiedAdResponse.getImageUrl())
                                .target(bzImageView)
                                .request();
                        creativeViewList.add(bzImageView);
                        ((FrameLayout) nativeAdContainer).addView(bzImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        layoutAdBigContainer.addView(nativeAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 加载穿山甲广告
     *
     * @param context              上下文
     * @param feedsAdInfo          广告
     * @param layoutAdBigContainer 大图自适应容器
     * @param imgAd                图片容器
     * @param clickableViews       可点击区域
     */
    private boolean loadCsjAd(Context context, RewardFeedsAdInfo feedsAdInfo, ViewGroup layoutAdBigContainer, ImageView imgAd, List<View> clickableViews) {
        // Prefers the regular feed ad and falls back to the draw variant, so one method covers the
        // four source checks routed here. The method fails only when both are null or an image ad
        // has no usable image.
        TTFeedAd ttFeedAd = feedsAdInfo.getCsjAd();
        if (ttFeedAd == null) {
            ttFeedAd = feedsAdInfo.getCsjFeedsDrawAd();
        }
        if (ttFeedAd != null) {
            // AggregationAdUtil decides this from the ad object. Video shows the SDK's own view,
            // while an image ad shows the first entry of the image list in imgAd.
            boolean isVideoAd = AggregationAdUtil.isCsjVideo(ttFeedAd);
            List<View> viewListForTipShowDefine = new ArrayList<>();
            // imgAd goes into the first view list, and the container plus the clickable views go
            // into the second. Both lists are passed to registerViewForInteraction in that order.
            viewListForTipShowDefine.add(imgAd);

            List<View> viewListForClickDefine = new ArrayList<>();
            viewListForClickDefine.add(layoutAdBigContainer);
            if (clickableViews != null && !clickableViews.isEmpty()) {
                for (View clickableView : clickableViews) {
                    viewListForClickDefine.add(clickableView);
                }
            }
            // The activity for downloads is attached only for download-type ads, and only when the
            // context is an Activity. Any other context skips this step without a log entry.
            if (ttFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                if (context != null && context instanceof Activity) {
                    ttFeedAd.setActivityForDownloadApp((Activity) context);
                }
            }
            ttFeedAd.registerViewForInteraction(layoutAdBigContainer, viewListForTipShowDefine, viewListForClickDefine, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    AdLog.d("【广告视图】穿山甲广告 点击");
                    onAdClick(adInfo);
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    AdLog.d("【广告视图】穿山甲广告 点击1");
                    // Creative clicks are reported exactly like ordinary clicks, through onAdClick
                    // with the same AdInfo.
                    onAdClick(adInfo);
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    AdLog.d("【广告视图】穿山甲广告 曝光");
                    onAdExposure(adInfo);
                }
            });
            if (isVideoAd) {
                AdLog.d("【广告视图】穿山甲广告 视频广告");
                // The container is emptied before the SDK's ad view is added, so a reused
                // container shows only this ad.
                layoutAdBigContainer.removeAllViews();
                layoutAdBigContainer.addView(ttFeedAd.getAdView());
            } else {
                AdLog.d("【广告视图】穿山甲广告 图片广告");
                // Requires a non-empty image list whose first entry has a non-empty URL; anything
                // else makes the image ad fail.
                if (ttFeedAd.getImageList() != null && !ttFeedAd.getImageList().isEmpty() && !TextUtils.isEmpty(ttFeedAd.getImageList().get(0).getImageUrl())) {
                    String url = ttFeedAd.getImageList().get(0).getImageUrl();
                    AdLog.d("【广告视图】穿山甲广告 图片广告 url=" + url);
                    ImageLoader.get(context)
                            .load(url)
                            .target(imgAd)
                            .request();
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 加载优量汇广告
     *
     * @param context              上下文
     * @param feedsAdInfo          广告
     * @param layoutAdBigContainer 大图自适应容器
     * @param imgAd                图片容器
     * @param clickableViews       可点击区域
     */
    private boolean loadGdtAd(Context context, RewardFeedsAdInfo feedsAdInfo, NativeAdContainer adAdContainer, MediaView mediaView, ViewGroup layoutAdBigContainer, ImageView imgAd, List<View> clickableViews) {
        AdLog.d("【广告视图】优量汇广告");
        // Unlike the other loaders, this one binds into the NativeAdContainer passed in by bindAd.
        // It gives the SDK only the caller's clickable views as click views; the big container is
        // not among them.
        NativeUnifiedADData gdtAd = feedsAdInfo.getGdtAd();
        if (gdtAd != null) {
            gdtAd.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADClicked() {
                    AdLog.d("【广告视图】优量汇广告 点击");
                    onAdClick(adInfo);
                }

                @Override
                public void onADError(AdError error) {
                    AdLog.d("【广告视图】优量汇广告 异常" + error.getErrorMsg() + " " + error.getErrorCode());
                }

                @Override
                public void onADExposed() {
                    AdLog.d("【广告视图】优量汇广告 曝光");
                    onAdExposure(adInfo);
                }

                @Override
                public void onADStatusChanged() {
                    AdLog.d("【广告视图】优量汇广告 状态改变");
                }
            });
            List<View> customTips = new ArrayList<>();
            customTips.add(imgAd);
            List<View> clickViews = new ArrayList<>();
            if (clickableViews != null && !clickableViews.isEmpty()) {
                for (View clickableView : clickableViews) {
                    clickViews.add(clickableView);
                }
            }
            // A 1 by 1 FrameLayout parameter object goes to bindAdToView, together with a list
            // holding only imgAd and the click view list.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(1, 1);
            gdtAd.bindAdToView(context, adAdContainer, layoutParams, customTips, clickViews);
            // Video ads bind the supplied MediaView using the option object from GdtAdManager. The
            // video is muted only in onVideoReady, after the SDK reports it ready. In both
            // branches the big container is then emptied and nothing is added to it.
            if (AggregationAdUtil.isGdtVideo(gdtAd)) {
                AdLog.d("【广告视图】优量汇广告 视频广告");
                gdtAd.bindMediaView(mediaView, GdtAdManager.getDiscoveryVideoOption(), new NativeADMediaListener() {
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
                        Log.d("TAG", "【广告视图】优量汇onVideoReady");
                        if (gdtAd != null) {
                            gdtAd.setVideoMute(true);
                        }
                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        Log.d("TAG", "【广告视图】优量汇onVideoLoaded");
                    }

                    @Override
                    public void onVideoStart() {
                        Log.d("TAG", "【广告视图】优量汇onVideoStart");
                    }

                    @Override
                    public void onVideoPause() {
                        Log.d("TAG", "【广告视图】优量汇onVideoPause");
                    }

                    @Override
                    public void onVideoResume() {
                        Log.d("TAG", "【广告视图】优量汇onVideoResume");
                    }

                    @Override
                    public void onVideoCompleted() {
                        Log.d("TAG", "【广告视图】优量汇onVideoCompleted");
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        Log.d("TAG", "【广告视图】优量汇onVideoError=" + error.getErrorCode() + " " + error.getErrorMsg());
                    }

                    @Override
                    public void onVideoClicked() {
                        Log.d("TAG", "【广告视图】优量汇onVideoClicked");
                    }

                    @Override
                    public void onVideoStop() {
                        Log.d("TAG", "【广告视图】优量汇onVideoStop");
                    }
                });
                //view复用
                layoutAdBigContainer.removeAllViews();

            } else {
                AdLog.d("【广告视图】优量汇广告 图片广告");
                // Image ads fail when getImgUrl is empty; otherwise that URL is loaded into imgAd.
                if (!TextUtils.isEmpty(gdtAd.getImgUrl())) {
                    AdLog.d("【广告视图】优量汇广告 图片广告:" + gdtAd.getImgUrl());
                    ImageLoader.get(context)
                            .load(gdtAd.getImgUrl())
                            .target(imgAd)
                            .request();
                    //view复用
                    layoutAdBigContainer.removeAllViews();
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 加载章鱼广告
     *
     * @param context              上下文
     * @param feedsAdInfo          广告
     * @param layoutAdBigContainer 大图自适应容器
     * @param imgAd                图片容器
     * @param clickableViews       可点击区域
     */
    private boolean loadZyAd(Context context, RewardFeedsAdInfo feedsAdInfo, ViewGroup layoutAdBigContainer, ImageView imgAd, List<View> clickableViews) {
        AdLog.d("【广告视图】章鱼广告");
        // Binds the response to the big container with the usual list of the container, imgAd and
        // clickable views. It then requires a non-empty image URL, which is loaded into imgAd.
        NativeAdResponse nativeAdResponse = feedsAdInfo.getZyAd();
        if (nativeAdResponse != null) {
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(layoutAdBigContainer);
            clickViewList.add(imgAd);
            if (clickableViews != null && !clickableViews.isEmpty()) {
                for (View clickableView : clickableViews) {
                    clickViewList.add(clickableView);
                }
            }
            nativeAdResponse.bindUnifiedView(layoutAdBigContainer, clickViewList, new NativeAdEventListener() {
                @Override
                public void onADExposed() {
                    AdLog.d("【广告视图】章鱼广告曝光");
                    onAdExposure(adInfo);
                }

                @Override
                public void onAdClick() {
                    AdLog.d("【广告视图】章鱼广告点击");
                    onAdClick(adInfo);
                }

                @Override
                public void onAdClose() {
                    AdLog.d("【广告视图】章鱼广告关闭");
                }

                @Override
                public void onAdRenderFailed(int errorCode) {
                    AdLog.d("【广告视图】章鱼广告渲染异常" + errorCode);
                }
            });
            AdLog.d("【广告视图】章鱼广告图片：" + nativeAdResponse.getImageUrl() + " ");
            if (!TextUtils.isEmpty(nativeAdResponse.getImageUrl())) {
                ImageLoader.get(context)
                        .load(nativeAdResponse.getImageUrl())
                        .target(imgAd)
                        .request();
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 加载汇川广告
     *
     * @param context              上下文
     * @param feedsAdInfo          广告
     * @param layoutAdBigContainer 大图自适应容器
     * @param imgAd                图片容器
     * @param clickableViews       可点击区域
     */
    private boolean loadHCAd(Context context, RewardFeedsAdInfo feedsAdInfo, ViewGroup layoutAdBigContainer, ImageView imgAd, List<View> clickableViews) {
        AdLog.d("【广告视图】汇川广告");
        // Display here uses neither imgAd nor an image URL. A layout is inflated, its media view
        // receives the NativeAd, and the inflated view is appended to the container, which is
        // forced visible. The method returns true whenever the NativeAd exists.
        NativeAd nativeAd = feedsAdInfo.getHcNativeAd();
        if (nativeAd != null) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(layoutAdBigContainer);
            clickViews.add(imgAd);
            if (clickableViews != null && !clickableViews.isEmpty()) {
                for (View clickableView : clickableViews) {
                    clickViews.add(clickableView);
                }
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent, so the root layout parameters from the layout file are
            // not applied; addView then gives it the container's default parameters.
            View contentView = inflater.inflate(R.layout.yq_ad_reward_signin_feeds_hc_ad, null);
            com.elravo.api.MediaView mediaView = contentView.findViewById(R.id.ad_native_ad_media_view);
            mediaView.setNativeAd(nativeAd);
            layoutAdBigContainer.setVisibility(View.VISIBLE);
            layoutAdBigContainer.addView(contentView);
            // The listener is set before registerTargetForInteraction runs, so exposure and click
            // callbacks reach onAdExposure and onAdClick from the moment the targets are
            // registered.
            nativeAd.setAdListener(new NativeAd.AdListener() {
                @Override
                public void onAdLoaded(List<NativeAd> ads) {
                    AdLog.d("【广告视图】汇川信息流广告onAdLoaded");
                }

                @Override
                public void onAdError(com.elravo.api.AdError adError) {
                    if (adError != null) {
                        AdLog.d("【广告视图】汇川信息流广告  onAdError：" + adError.getErrorCode() + " " + adError.getErrorMessage());
                    }
                }

                @Override
                public void onAdShown(NativeAd adObject) {
                    AdLog.d("【广告视图】汇川信息流广告 广告曝光 onAdShow");
                    onAdExposure(adInfo);
                }

                @Override
                public void onAdClicked(NativeAd adObject) {
                    AdLog.d("【广告视图】汇川信息流广告 广告点击 onAdClicked");
                    onAdClick(adInfo);
                }

                @Override
                public void onAdClosed(NativeAd adObject) {
                    AdLog.d("【签到广告】汇川签到广告 广告关闭 onAdClosed");
                }

                @Override
                public void onDownloadStatusChanged(NativeAd nativeAd, int i) {
                    AdLog.d("【签到广告】汇川签到广告 onDownloadStatusChanged");
                }

                @Override
                public void onAdEvent(NativeAd nativeAd, int i, Object object) {
                    AdLog.d("【签到广告】汇川签到广告 onAdEvent" + i);
                }
            });
            nativeAd.registerTargetForInteraction(layoutAdBigContainer, clickViews, null, null);
        } else {
            return false;
        }
        return true;
    }


    /**
     * 加载快手广告
     *
     * @param context              上下文
     * @param feedsAdInfo          广告
     * @param layoutAdBigContainer 大图自适应容器
     * @param imgAd                图片容器
     * @param clickableViews       可点击区域
     */
    private boolean loadKSAd(Context context, RewardFeedsAdInfo feedsAdInfo, ViewGroup layoutAdBigContainer, ImageView imgAd, List<View> clickableViews) {
        AdLog.d("【广告视图】快手广告");
        KsNativeAd ksNativeAd = feedsAdInfo.getKsNativeAd();
        // result starts false and becomes true only when something is actually displayed.
        // Registration below can therefore succeed while the method still reports failure.
        boolean result = false;
        if (ksNativeAd != null) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(layoutAdBigContainer);
            clickViews.add(imgAd);
            if (clickableViews != null && !clickableViews.isEmpty()) {
                for (View clickableView : clickableViews) {
                    clickViews.add(clickableView);
                }
            }
            String videoUrl = ksNativeAd.getVideoUrl();
            String imagUrl = "";
            // Only the first image is considered, and only if the SDK marks it valid and its URL
            // is non-empty.
            if (ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0) {
                KsImage ksImage = ksNativeAd.getImageList().get(0);
                if (ksImage != null && ksImage.isValid() && !TextUtils.isEmpty(ksImage.getImageUrl())) {
                    imagUrl = ksImage.getImageUrl();
                }
            }
            // The SDK takes a map from view to integer instead of a list. Every click view, and
            // the video view when present, is mapped to 1.
            HashMap<View, Integer> viewIntegerHashMap = new HashMap<>();
            for (View clickView : clickViews) {
                viewIntegerHashMap.put(clickView, 1);
            }
            if (!TextUtils.isEmpty(videoUrl)) {//video广告
                AdLog.d("【广告视图】快手信息流广告：视频类型");
                // The play config enables auto start on mobile data and sets auto play type 1. The
                // view is added only when it is non-null and has no parent, because adding a view
                // that already has a parent throws.
                View videoView = ksNativeAd.getVideoView(context, new KsAdVideoPlayConfig.Builder().dataFlowAutoStart(true).videoAutoPlayType(1).build());
                viewIntegerHashMap.put(videoView, 1);
                if (videoView != null && videoView.getParent() == null) {
                    layoutAdBigContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    result = true;
                }
            } else if (!TextUtils.isEmpty(imagUrl)) {//图片广告
                AdLog.d("【广告视图】快手信息流广告：图片类型");
                ImageLoader.get(context)
                        .load(imagUrl)
                        .target(imgAd)
                        .request();
                result = true;
            }
            AdLog.d("快手create_id:" + ksNativeAd.getMediaExtraInfo());

            // Registration needs an Activity. With any other context only an error is logged and
            // no exposure or click arrives from this ad, while the return value is still decided
            // by the display steps above.
            if (context instanceof Activity) {
                ksNativeAd.registerViewForInteraction((Activity) context, layoutAdBigContainer, viewIntegerHashMap, new KsNativeAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                        AdLog.d("【广告视图】快手信息流广告 广告点击 onAdClicked");
                        onAdClick(adInfo);
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener downloadConfirmListener) {
                        return false;
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onAdShow(KsNativeAd ksNativeAd) {
                        AdLog.d("【广告视图】快手信息流广告 广告曝光 onAdShow");
                        // This is the only loader that passes the SDK object to onAdExposure,
                        // where it feeds the exposure ext built by AdTrackerUtil.
                        onAdExposure(adInfo, ksNativeAd);
                    }
                });
            } else {
                AdLog.e("【广告视图】快手信息流广告 context is not Activity");
            }
        }
        return result;
    }

    /**
     * 加载sigmob广告
     *
     * @param context              上下文
     * @param feedsAdInfo          广告
     * @param layoutAdBigContainer 大图自适应容器
     * @param imgAd                图片容器
     * @param clickableViews       可点击区域
     */
    private boolean loadSigmobAd(Context context, RewardFeedsAdInfo feedsAdInfo, ViewGroup layoutAdBigContainer, ImageView imgAd, List<View> clickableViews) {
        AdLog.d("【广告视图】sigmob广告");
        WindNativeAdData windNativeAdData = feedsAdInfo.getWindNativeAdData();
        // The same click list is given to both view-list parameters of bindViewForInteraction,
        // followed by a null. The ad pattern type then decides how the media is bound.
        if (windNativeAdData != null) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(layoutAdBigContainer);
            clickViews.add(imgAd);
            if (clickableViews != null && !clickableViews.isEmpty()) {
                for (View clickableView : clickableViews) {
                    clickViews.add(clickableView);
                }
            }
            windNativeAdData.bindViewForInteraction(layoutAdBigContainer, clickViews, clickViews, null, new com.sigmob.windad.natives.NativeADEventListener() {
                @Override
                public void onAdExposed() {
                    AdLog.d("【广告视图】sigmob 激励信息流广告onAdExposed");
                    onAdExposure(adInfo);
                }

                @Override
                public void onAdClicked() {
                    AdLog.d("【广告视图】sigmob 激励信息流广告onAdClicked");
                    onAdClick(adInfo);
                }

                @Override
                public void onAdError(WindAdError windAdError) {
                    if (windAdError != null) {
                        AdLog.d("【广告视图】sigmob信息流广告  onAdError：" + windAdError.getErrorCode() + " " + windAdError.getMessage());
                    }
                }

                @Override
                public void onAdDetailShow() {
                    AdLog.d("【广告视图】sigmob 激励信息流广告onAdDetailShow");
                }

                @Override
                public void onAdDetailDismiss() {
                    AdLog.d("【广告视图】sigmob 激励信息流广告onAdDetailDismiss");
                }
            });
            // Pattern type 1 is video: it is muted first and then bound into the big container.
            // Types 2 and 3 bind imgAd as the only image view, starting at index 0. Any other type
            // binds no media, and the method still returns true.
            if (windNativeAdData.getAdPatternType() == 1) {//视频
                windNativeAdData.setVideoMute(true);
                windNativeAdData.bindMediaView(layoutAdBigContainer, new WindNativeAdData.NativeADMediaListener() {
                    @Override
                    public void onVideoStart() {
                        AdLog.d("【广告视图】sigmob 激励信息流广告onVideoStart");
                    }

                    @Override
                    public void onVideoError(WindAdError windAdError) {
                        if (windAdError != null) {
                            AdLog.d("【广告视图】sigmob 激励信息流广告onVideoError" + windAdError.getErrorCode() + " " + windAdError.getMessage());
                        }
                    }

                    @Override
                    public void onVideoCompleted() {
                        AdLog.d("【广告视图】sigmob 激励信息流广告onVideoCompleted");
                    }

                    @Override
                    public void onVideoLoad() {
                        AdLog.d("【广告视图】sigmob 激励信息流广告onVideoLoad");
                    }

                    @Override
                    public void onVideoPause() {
                        AdLog.d("【广告视图】sigmob 激励信息流广告onVideoPause");
                    }

                    @Override
                    public void onVideoResume() {
                        AdLog.d("【广告视图】sigmob 激励信息流广告onVideoResume");
                    }

                });
            } else if (windNativeAdData.getAdPatternType() == 2 || windNativeAdData.getAdPatternType() == 3) {
                List<ImageView> imageViewList = new ArrayList<>();
                imageViewList.add(imgAd);
                windNativeAdData.bindImageViews(imageViewList, 0);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 加载奇点广告
     *
     * @param context              上下文
     * @param feedsAdInfo          广告
     * @param layoutAdBigContainer 大图自适应容器
     * @param imgAd                图片容器
     * @param clickableViews       可点击区域
     */
    private boolean loadQDAd(Context context, RewardFeedsAdInfo feedsAdInfo, ViewGroup layoutAdBigContainer, ImageView imgAd, List<View> clickableViews) {
        AdLog.d("QD_INTERSTITIAL", "【广告视图】奇点信息流广告 loadQDInterstitialAd");
        // Fails fast when the OSETNativeViewAd is missing, when its inner view ad is null, or when
        // the context is not an Activity, which registration requires.
        OSETNativeViewAd qdAd = feedsAdInfo.getQdNativeViewAd();
        if (qdAd == null) {
            AdLog.d("QD_INTERSTITIAL", "【广告视图】奇点信息流广告 qdAd为空");
            return false;
        }
        if (context instanceof Activity) {
            OSETQDNativeViewAd qdNativeViewAd = qdAd.getQDNativeViewAd();
            if (qdNativeViewAd != null) {
                qdNativeViewAd.getAdImageUrls();
                qdNativeViewAd.getAdSourceImg();
                // The caller's clickableViews list is passed through unchanged after two null
                // arguments. The other loaders instead build a new list that also contains the
                // container and imgAd.
                qdNativeViewAd.registerViewForInteraction(((Activity) context), layoutAdBigContainer, null, null, clickableViews, new OSETQDNativeViewAd.OnQDAdInteractionListener() {

                    @Override
                    public void onAdClicked(OSETQDNativeViewAd ad) {
                        AdLog.d("【广告视图】奇点信息流广告 广告点击 onAdClicked");
                        onAdClick(adInfo);
                    }

                    @Override
                    public void onAdDetailViewClosed(OSETQDNativeViewAd ad) {
                    }

                    @Override
                    public void onAdShow(OSETQDNativeViewAd ad) {
                        AdLog.d("【广告视图】奇点信息流广告 广告曝光 onAdShow");
                        onAdExposure(adInfo);
                    }

                    @Override
                    public void onAdClosed(OSETQDNativeViewAd ad) {
                        AdLog.d("【签到广告】奇点 广告关闭 onAdClosed");
                    }

                });
                // An image URL from the first QDImages entry is preferred. Only when it is empty
                // does a video material get its view, which replaces all of the container's
                // children.
                String imageUrl = "";
                if (qdNativeViewAd.getAdImageUrls() != null && qdNativeViewAd.getAdImageUrls().size() > 0) {
                    QDImages adImages = qdNativeViewAd.getAdImageUrls().get(0);
                    imageUrl = adImages.getUrl();
                }
                if (!TextUtils.isEmpty(imageUrl)) {//图片广告
                    ImageLoader.get(context)
                            .load(imageUrl)
                            .target(imgAd)
                            .request();
                } else if (qdNativeViewAd.isVideoMaterial()) {//视频广告
                    AdLog.d("【广告视图】奇点广告 视频广告");
                    qdNativeViewAd.getVideoCoverImageUrl();
                    View videoView = qdNativeViewAd.getVideoView(context);
                    layoutAdBigContainer.removeAllViews();
                    layoutAdBigContainer.addView(videoView);
                } else {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.get(context)
                                .load(imageUrl)
                                .target(imgAd)
                                .request();
                    }
                }
            } else {
                return false;
            }
        } else {
            AdLog.d("QD_INTERSTITIAL", "【广告视图】奇点信息流广告 context非Activity");
            return false;
        }
        return true;
    }

    //===============================================广告回调=========================================================================

    /**
     * 广告曝光
     *
     * @param adInfo 广告信息
     */
    private void onAdExposure(AdInfo adInfo) {
        // Exposure without an SDK object; the two-argument form receives null for adObj.
        onAdExposure(adInfo, null);
    }

    /**
     * 广告曝光
     *
     * @param adInfo 广告信息
     */
    private void onAdExposure(AdInfo adInfo, Object adObj) {
        // The listener is notified before the null check on adInfo, so it runs even for a null ad.
        // Counters and tracking only run for a non-null ad.
        if (listener != null) {
            listener.onExposure(adInfo);
        }
        if (adInfo != null) {
            // trackingExtData is copied onto the ad before the events are built, so each exposure
            // carries the value most recently set on this strategy.
            adInfo.setTrackingExtData(trackingExtData);
            AdLog.d("【广告视图】曝光");
            // addShow runs on every call, so an SDK that reports exposure more than once
            // increments the count more than once. The self-served path guards against this with
            // its own flag.
            adInfo.addShow();//增加曝光次数
            HashMap<String, String> adds5Map = new HashMap<String, String>();
            adds5Map.put("ad_source", adInfo.getAdSource() + "");
            adds5Map.put("slotId", adInfo.getSlotId());
            adds5Map.put("req_uid", adInfo.getReqUid());
            adds5Map.put("adCategory", adInfo.getCategory());
            adds5Map.put("location", adInfo.getLocation());
            adds5Map.put("req_id", adInfo.getLocalReqId());
            adds5Map.put("ext", AdTrackerUtil.genExtForExposureForReward(adInfo, adObj));
            // Event ad-82 carries the ad's source, slot, request ids, category and location, plus
            // an ext built from the ad and the optional SDK object. AdNewTracker and AdCoreLog
            // then record the same exposure, the log with status 200.
            AdTracker.trackEventMap("ad-82", adds5Map);
            AdNewTracker.track311_312(adInfo);
            AdCoreLog.i(AdModuleType.Reward, adInfo.getCategory() + "-" + adInfo.getLocation(), AdEventType.Exposure, adInfo.getLocalReqId(), 200, "广告曝光成功", adInfo.getAdInfoJsonStr());
        }
    }

    /**
     * 广告点击
     *
     * @param adInfo 广告信息
     */
    private void onAdClick(AdInfo adInfo) {
        // SDK clicks pass false here, which lets the two-argument form increment the ad's click
        // count.
        onAdClick(adInfo, false);
    }

    /**
     * 广告点击
     *
     * @param adInfo 广告信息
     */
    private void onAdClick(AdInfo adInfo, boolean isClickedMasked) {
        // The listener is told first, then the onAdClickCallback hook for subclasses, and only
        // then are counters and tracking updated. The listener and the hook run even when adInfo
        // is null.
        if (listener != null) {
            listener.onClick(adInfo);
        }
        onAdClickCallback();
        if (adInfo != null) {
            if (!isClickedMasked) {
                adInfo.onClick(false);//增加点击次数
            }
            adInfo.setTrackingExtData(trackingExtData);
            AdLog.d("【广告视图】点击");
            HashMap<String, String> adds6Map = new HashMap<String, String>();
            adds6Map.put("ad_source", adInfo.getAdSource() + "");
            adds6Map.put("slotId", adInfo.getSlotId());
            adds6Map.put("req_uid", adInfo.getReqUid());
            adds6Map.put("adCategory", adInfo.getCategory());
            adds6Map.put("location", adInfo.getLocation());
            // In this map req_id is sent as an empty string, while the AdCoreLog entry below still
            // receives the local request id.
            adds6Map.put("req_id", "");
            adds6Map.put("ext", AdTrackerUtil.genExtForClickForReward(adInfo));
            // The click is recorded three times: event ad-83, AdNewTracker.track316, and an
            // AdCoreLog click entry with status 200.
            AdTracker.trackEventMap("ad-83", adds6Map);
            AdNewTracker.track316(adInfo);
            AdCoreLog.i(AdModuleType.Reward, adInfo.getCategory() + "-" + adInfo.getLocation(), AdEventType.Click, adInfo.getLocalReqId(), 200, "广告点击成功", adInfo.getAdInfoJsonStr());
        }
    }

    //===============================================广告生命周期回调=========================================================================

    /**
     * 轮训回调,1秒回调一次
     */
    public void onUpdatePerSec() {

    }

    /**
     * 停止轮训回调
     */
    public void onStopUpdatePerSec() {

    }

    /**
     * 轮训倒计时更新
     */
    public void onUpdateCountDownTime(int countdownTime) {

    }

    /**
     * 广告点击回调给业务
     */
    public void onAdClickCallback() {

    }

    /**
     * 点击跳过按钮
     */
    public void onAdClickSkip() {
        // Forwarded only when a listener is set; without one the skip is dropped.
        if (listener != null) {
            listener.onAdClickSkip();
        }
    }

    /**
     * 广告主动关闭回调
     *
     * @param closeType 关闭类型
     */
    public void onAdClose(int closeType) {
        // closeType is passed through unchanged, and this class gives no meaning to its values.
        if (listener != null) {
            listener.onAdClose(closeType);
        }
    }

    /**
     * 退出广告展示页
     */
    public void onAdForceExit() {
        if (listener != null) {
            listener.onAdForceExit();
        }
    }

    /**
     * 广告预拉取监听
     */
    public void onAdPrefetch() {
        if (listener != null) {
            listener.onAdPrefetch();
        }
    }

    /**
     * 给予奖励
     */
    public void onAdReward(AdInfo adInfo) {
        // The reward goes to the listener with the AdInfo given here, which need not be the bound
        // adInfo field. Nothing is counted or tracked by this class.
        if (listener != null) {
            listener.onAdReward(adInfo);
        }
    }

    /**
     * 会员去除广告按钮点击
     */
    public void onAdVipClick() {
        if (listener != null) {
            listener.onAdVipClick();
        }
    }

    /**
     * 开启摇一摇
     */
    public void startShakeObserving() {

    }

    /**
     * 停止摇一摇
     */
    public void stopShakeObserving() {

    }

    //===============================================广告控制=========================================================================

    /**
     * 是否满足跳过条件
     *
     * @return 是否可以跳过
     */
    public boolean checkSkip() {
        // The default refuses every skip; a subclass that allows skipping must override this.
        return false;
    }

    /**
     * 静音
     */
    public void mute() {
        // Affects only the self-served video view set up by loadApiAd. Videos shown by the SDK
        // loaders are not touched by mute or unmute.
        if (dspSingleMediaView != null) {
            dspSingleMediaView.mute();
        }
    }

    /**
     * 取消静音
     */
    public void unmute() {
        // Does nothing when loadApiAd never created or reused a media view, for example after an
        // image or SDK ad.
        if (dspSingleMediaView != null) {
            dspSingleMediaView.unmute();
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Releases the feeds ad first, then mutes, stops and destroys the self-served media view,
        // then drops pending handler work. The handler is set to null, so a second call skips that
        // step; the feeds and media view fields are left in place.
        if (feedsAdInfo != null) {
            feedsAdInfo.destroy();
        }
        if (dspSingleMediaView != null) {
            dspSingleMediaView.mute();
            dspSingleMediaView.stop();
            dspSingleMediaView.destroy();
        }
        if (handler != null) {
            // A null token removes every callback and message queued on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    //===============================================参数设置=========================================================================

    /**
     * 设置扩展参数
     */
    public void setExtras(HashMap<String, String> extras) {
        // The map is replaced, not merged, and a null argument is stored as null.
        this.extras = extras;
    }

    /**
     * 设置广告监听器
     */
    public void setListener(YQAdView.OnInnerAdViewListener listener) {
        // Callbacks that fire before this is called find no listener and skip the notification;
        // the listener can be swapped at any time.
        this.listener = listener;
    }

    /**
     * 设置广告上报参数
     */
    public void setTrackingExtData(String extData) {
        // onAdExposure and onAdClick read this value when each event fires, so a change applies to
        // later events only.
        this.trackingExtData = extData;
    }

    //===============================================参数获取=========================================================================

    /**
     * 获取广告上报参数
     */
    public String getTrackingExtData() {
        // Returns the value last passed to setTrackingExtData, or null if it was never set.
        return trackingExtData;
    }

    /**
     * 获取广告宽
     *
     * @return 返回广告宽
     */
    public abstract int getAdViewWidth();

    /**
     * 获取广告高
     *
     * @return 返回广告高
     */
    public abstract int getAdViewHeight();

    /**
     * 获取adView
     *
     * @return 返回adView视图
     */
    public View getAdView() {
        return adView;
    }

    /**
     * 获取广告信息
     */
    public AdInfo getAdInfo() {
        // Holds the AdInfo taken from the last non-null feeds info passed to bindAd; it stays null
        // until such a bind.
        return adInfo;
    }

    /**
     * 加载广告
     *
     * @param activity     上下文
     * @param feedsAdInfo 广告
     */
    public abstract void loadAd(Context activity, RewardFeedsAdInfo feedsAdInfo);

}

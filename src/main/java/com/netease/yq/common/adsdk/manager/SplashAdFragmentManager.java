/*
 * Shows one splash ad inside a container view and moves the app on when the ad cannot be shown or
 * the user comes back to the launch screen. showSplashFragment reads the back-to-foreground flag
 * from the intent, updates the ad's log parameters, then walks a fixed chain of AggregationAdUtil
 * predicates to build the matching BaseAdvFragment, which onAdShow commits into the container
 * while reporting exposure on the first pre-draw. The lifecycle callbacks act only for the
 * configured launch activity: a stop followed by a start triggers an automatic jump when allowed,
 * and destruction releases the fetcher and fragment and resets all state. One process-wide
 * instance holds the current fragment, the stop and auto-jump flags and the started launch
 * activity.
 */
package com.netease.yq.common.adsdk.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil;
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher;
import com.netease.yq.common.adsdk.controller.SDKImageAdvVC;
import com.netease.yq.common.adsdk.controller.SDKImageCTRAdvVC;
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo;
import com.netease.yq.common.adsdk.fragment.BDAdFragment;
import com.netease.yq.common.adsdk.fragment.BDDrawFeedsAdFragment;
import com.netease.yq.common.adsdk.fragment.BDFeedsAdFragment;
import com.netease.yq.common.adsdk.fragment.BZAdFragment;
import com.netease.yq.common.adsdk.fragment.BaseAdvFragment;
import com.netease.yq.common.adsdk.fragment.CsjAdFragment;
import com.netease.yq.common.adsdk.fragment.CsjDrawFeedsAdFragment;
import com.netease.yq.common.adsdk.fragment.CsjFeedsAdFragment;
import com.netease.yq.common.adsdk.fragment.GdtAdFragment;
import com.netease.yq.common.adsdk.fragment.GdtFeedsAdFragment;
import com.netease.yq.common.adsdk.fragment.HCAdFragment;
import com.netease.yq.common.adsdk.fragment.HCFeedsAdFragment;
import com.netease.yq.common.adsdk.fragment.ImageAdvCTRFragment;
import com.netease.yq.common.adsdk.fragment.ImageAdvFragment;
import com.netease.yq.common.adsdk.fragment.ImageAdvRotationFragment;
import com.netease.yq.common.adsdk.fragment.KSAdFragment;
import com.netease.yq.common.adsdk.fragment.KSDrawFeedsAdFragment;
import com.netease.yq.common.adsdk.fragment.KSFeedsAdFragment;
import com.netease.yq.common.adsdk.fragment.MSAdFragment;
import com.netease.yq.common.adsdk.fragment.QDAdFragment;
import com.netease.yq.common.adsdk.fragment.QDDrawAdFragment;
import com.netease.yq.common.adsdk.fragment.QDFeedsAdFragment;
import com.netease.yq.common.adsdk.fragment.SigmobAdFragment;
import com.netease.yq.common.adsdk.fragment.SigmobFeedsAdFragment;
import com.netease.yq.common.adsdk.fragment.VideoAdvFragment;
import com.netease.yq.common.adsdk.fragment.VideoAdvRotationFragment;
import com.netease.yq.common.adsdk.fragment.VideoCTRAdvFragment;
import com.netease.yq.common.adsdk.fragment.ZYAdFragment;
import com.netease.yq.common.adsdk.fragment.ZYDrawAdFragment;
import com.netease.yq.common.adsdk.log.AdModuleType;
import com.netease.yq.common.adsdk.tools.analysis.AdSplashAnalysisDataHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.log.AdType;
import com.netease.yq.common.adsdk.tools.log.SplashLog;
import com.netease.yq.common.adsdk.tools.performance.LockFreeAdBootEventManager;
import com.netease.yq.common.adsdk.tools.utils.AdSensorUtil;

/**
 * 开屏容器管理类
 */
public class SplashAdFragmentManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Log tag for SplashLog calls; inside onAdShow the parameter of the same name hides it and is
     * the fragment transaction tag instead.
     */
    private static final String tag = "SplashAdFragmentManager";
    /**
     * volatile is what makes the double-checked locking in getInstance see a fully constructed
     * object from another thread.
     */
    private static volatile SplashAdFragmentManager instance = null;
    /**
     * Fragment most recently built by showSplashFragment; onAdShow reads this field rather than a
     * parameter, so each branch must assign it before calling onAdShow. Set to null only by
     * launch-activity destruction or onSplashAdDestroy, and an unrecognised ad type leaves the
     * previous value in place.
     */
    private BaseAdvFragment advFragment;
    /**
     * 是否停止了
     */
    private boolean isStop;
    /**
     * 同一次生命周期内，是否自动跳转
     */
    private boolean autoJump = true;
    /**
     * Recomputed at the start of every showSplashFragment call from the intent extra
     * "from_back_to_fore", then passed to each fragment and to every goNext issued from that call.
     */
    public boolean isBackToFore = false;
    /**
     * Launch activity as last seen in onActivityStarted; goNext does nothing while this is null,
     * which is the case before the first start and after destruction.
     */
    private Activity mLaunchActivity;

    /**
     * Lazily creates the singleton; the null check outside the lock avoids synchronizing on every
     * call, and the second check inside stops two threads that both saw null from creating two
     * instances.
     */
    public static SplashAdFragmentManager getInstance() {
        if (instance == null) {
            synchronized (SplashAdFragmentManager.class) {
                if (instance == null) {
                    instance = new SplashAdFragmentManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private SplashAdFragmentManager() {
    }

    /**
     * Passing false stops onActivityStarted from jumping onward when the launch activity comes
     * back; the flag returns to true when the launch activity is destroyed or onSplashAdDestroy
     * runs.
     */
    public void updateSplashActivityAutoJumpFlag(boolean autoJump) {
        this.autoJump = autoJump;
    }


    /**
     * 广告展示上报
     *
     * @param activity activity
     * @param resId    容器id
     */
    private void onAdShow(final FragmentActivity activity, int resId, final SplashAdInfo splashAdInfo, String tag) {
        // Order matters here: analysis data is recorded first, the exposure listener is attached
        // next, and the fragment is committed last, so the listener is already in place for the
        // first draw after the fragment appears. Any exception in this sequence sends the user on
        // through YQAdSdk.goNext, so a broken ad does not leave the splash screen stuck.
        try {
            AdSplashAnalysisDataHelper.setSplashAdInfo(splashAdInfo.getAdInfo());
            //start 曝光检测
            try {
                // If the container cannot be found no exposure listener is attached, but the
                // fragment transaction below is still attempted.
                final View view = activity.findViewById(resId);
                if (view != null) {
                    // The pre-draw listener fires when the container is about to draw, so exposure
                    // is reported only once the ad is actually on its way to the screen.
                    view.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    LockFreeAdBootEventManager.getInstance().addEvent("adExp");
                                    // Removing the listener inside its own callback makes exposure
                                    // fire a single time even though the container draws many
                                    // frames.
                                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                                    YQAdSdk.onAdShowCallback(activity, splashAdInfo.getAdInfo());
                                    // Returning true lets the current frame draw normally.
                                    return true;
                                }
                            });
                }

            } catch (Exception e) {
                Log.e("【元气广告】", "广告曝光检测：" + e.getMessage());
            }
            // replace drops any fragment already in the container; commitAllowingStateLoss avoids
            // the IllegalStateException a plain commit throws once the activity has saved its
            // state, at the cost of the transaction not being kept if that state is later
            // restored.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(resId, advFragment, tag).commitAllowingStateLoss();
        } catch (Exception e) {
            AdLog.e("【广告展示】onAdShow异常：" + e.getMessage());
            YQAdSdk.goNext(activity,isBackToFore);
        }

    }

    /**
     * Lets outside code move on from the splash screen using the remembered launch activity and
     * the last back-to-foreground flag.
     */
    public void goNext() {
        if (mLaunchActivity != null) {
            YQAdSdk.goNext(mLaunchActivity,isBackToFore);
        }
    }

    /**
     * 开屏显示特定Fragment
     *
     * @param activity       activity
     * @param splashAdInfo   广告对象
     */

    public void showSplashFragment(final FragmentActivity activity, final int resId,
                                   final SplashAdInfo splashAdInfo) {
        // Reset first so a value from an earlier call never carries over; with a null activity or
        // intent the flag stays false. splashAdInfo must be non-null, since it is dereferenced
        // below without a check.
        isBackToFore = false;
        if (activity != null && activity.getIntent() != null) {
            isBackToFore = activity.getIntent().getBooleanExtra("from_back_to_fore", false);
        }
        AdLog.d("【广告展示】isBackToFore= " + isBackToFore);
        AdLog.d("【广告展示】adSource= " + splashAdInfo.getAdSource());
        // getAdInfo may be null here, so slot details are only logged when it exists; the
        // predicates below receive it either way.
        if (splashAdInfo.getAdInfo() != null) {
            AdLog.d("【广告展示】slotId= " + splashAdInfo.getAdInfo().getSlotId());
            AdLog.d("【广告展示】slotType= " + splashAdInfo.getAdInfo().getSlotType());
        }
        SplashAdFetcher.Companion.getInstance().showToastForWinningAd(splashAdInfo);
        // When this ad came from a background preload, the cached ads of the preload service are
        // cleared before showing it.
        if (splashAdInfo.getBgPreload()) {
            PreloadSplashManager.Companion.getInstance().getPreloadCsjSplashService().clearCachedAds();
        }

        if (splashAdInfo.getAdInfo() != null) {
            // Log parameters are stamped with the splash module and a fixed placement value before
            // any fragment is built from this ad info.
            splashAdInfo.getAdInfo().updateLogParams(AdModuleType.Splash, "STARTUP-1");
        }
        // The branches are tried top to bottom and the first match wins, so order decides the
        // fragment. For example, an ad satisfying both isGdtFeedsAd and isGdtAd gets
        // GdtFeedsAdFragment because that branch is checked first. In the three branches using the
        // Csj prefix, isCsjBiddingAd picks AdType.CsjBidding when true and AdType.CSJ otherwise.
        if (AggregationAdUtil.INSTANCE.isCsjBiddingFeedsAd(splashAdInfo.getAdInfo())
                || AggregationAdUtil.INSTANCE.isCsjFeedsAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "CsjSplashFeedsAdFragment_tag");
            advFragment = CsjFeedsAdFragment.newInstance(
                    AggregationAdUtil.INSTANCE.isCsjBiddingAd(splashAdInfo.getAdInfo()) ? AdType.CsjBidding : AdType.CSJ,
                    splashAdInfo.getCsjFeedsAd(),
                    splashAdInfo.getAdInfo(),
                    isBackToFore);
            // The flag is passed to newInstance and set again on the instance; every branch
            // repeats this same pair before calling onAdShow.
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】穿山甲信息流开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "CsjSplashFeedsAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isCsjFeedsDrawAd(splashAdInfo.getAdInfo())
                || AggregationAdUtil.INSTANCE.isCsjBiddingFeedsDrawAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "CsjDrawFeedsAdFragment_tag");
            advFragment = CsjDrawFeedsAdFragment.newInstance(
                    AggregationAdUtil.INSTANCE.isCsjBiddingAd(splashAdInfo.getAdInfo()) ? AdType.CsjBidding : AdType.CSJ,
                    splashAdInfo.getCsjDrawFeedsAd(),
                    splashAdInfo.getAdInfo(),
                    isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】穿山甲draw信息流开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "CsjDrawFeedsAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isCsjBiddingSplashNormalAd(splashAdInfo.getAdInfo())
                || AggregationAdUtil.INSTANCE.isCsjSplashNormalAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "CsjAdFragment_tag");
            advFragment = CsjAdFragment.newInstance(
                    AggregationAdUtil.INSTANCE.isCsjBiddingAd(splashAdInfo.getAdInfo()) ? AdType.CsjBidding : AdType.CSJ,
                    splashAdInfo.getCsjAd(),
                    splashAdInfo.getAdInfo(),
                    isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】穿山甲开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "CsjAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isGdtFeedsAd(splashAdInfo.getAdInfo())
                || AggregationAdUtil.INSTANCE.isGdtDrawAd(splashAdInfo.getAdInfo())
                || AggregationAdUtil.INSTANCE.isGdtWaterfallFeedsDrawAd(splashAdInfo.getAdInfo())
                || AggregationAdUtil.INSTANCE.isGdtWaterfallFeedsAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "GdtFeedsAdFragment_tag");
            advFragment = GdtFeedsAdFragment.newInstance(splashAdInfo.getGdtFeedsAd(), splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】优量汇信息流开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "GdtFeedsAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isGdtAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "GdtAdFragment_tag");
            advFragment = GdtAdFragment.newInstance(splashAdInfo.getGdtAd(), splashAdInfo.getGdtAdListeners(), splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】优量汇开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "GdtAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isBZAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "BZAdFragment_tag");
            advFragment = BZAdFragment.newInstance(splashAdInfo.getBzAd(), splashAdInfo.getBzAdListeners(), splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】倍孜开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "BZAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isMSAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "MSAdFragment_tag");
            advFragment = MSAdFragment.newInstance(splashAdInfo.getMsAd(), splashAdInfo.getAdInfo(), splashAdInfo.getMsAdListeners(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】美数开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "MSAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isZYSplashAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "ZYAdFragment_tag");
            advFragment = ZYAdFragment.newInstance(splashAdInfo.getZyAd(), splashAdInfo.getZyAdListeners(), splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】章鱼开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "ZYAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isZYDrawAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "ZYDrawAdFragment_tag");
            advFragment = ZYDrawAdFragment.newInstance(splashAdInfo.getZyDrawAd(), splashAdInfo.getZyNativeAdResponse(), splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】章鱼开屏draw广告展示");
            onAdShow(activity, resId, splashAdInfo, "ZYDrawAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isBDFeedsAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "BDFeedsAdFragment_tag");
            // This and several later factories also receive the whole splashAdInfo, not only the
            // ad object, listeners and ad info.
            advFragment = BDFeedsAdFragment.newInstance(splashAdInfo, splashAdInfo.getBdNativeResponse(), splashAdInfo.getBdFeedAdListeners(), splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】百度开屏信息流广告展示");
            onAdShow(activity, resId, splashAdInfo, "BDFeedsAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isBDDrawAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "BDDrawFeedsAdFragment_tag");
            advFragment = BDDrawFeedsAdFragment.newInstance(splashAdInfo, splashAdInfo.getBdNativeResponse(), splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】百度开屏draw信息流广告展示");
            onAdShow(activity, resId, splashAdInfo, "BDDrawFeedsAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isBDSplashAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "BDAdFragment_tag");
            advFragment = BDAdFragment.newInstance(splashAdInfo.getBdAd(), splashAdInfo.getBdAdListeners(), splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】百度开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "BDAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isKSSplashAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "KSAdFragment_tag");
            advFragment = KSAdFragment.newInstance(splashAdInfo.getKsSplashScreenAd(), splashAdInfo.getKsSplashScreenAdListeners(),splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】快手开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "KSAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isKSFeedsAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "KSFeedsAdFragment_tag");
            // The ad object and ad info are logged before the fragment is built, so the log shows
            // what the fragment was given even if creation fails.
            AdLog.d("【广告展示】快手信息流开屏广告展示KSFeedsAdFragment:" + splashAdInfo.getKsNativeAd()+" "+splashAdInfo.getAdInfo());
            advFragment = KSFeedsAdFragment.newInstance(splashAdInfo.getKsNativeAd(), splashAdInfo.getKsNativeListeners(),splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】快手信息流开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "KSFeedsAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isKSDrawFeedsAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "KSDrawFeedsAdFragment_tag");
            AdLog.d("【广告展示】快手信息流draw广告展示KSDrawFeedsAdFragment:" + splashAdInfo.getKsDrawAd()+" "+splashAdInfo.getAdInfo());
            advFragment = KSDrawFeedsAdFragment.newInstance(splashAdInfo.getKsDrawAd(), splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】快手draw信息流开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "KSDrawFeedsAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isHCSplashAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "HCAdFragment_tag");
            AdLog.d("【广告展示】汇川开屏广告展示HCAdFragment:" + splashAdInfo.getHcSplashAd()+" "+splashAdInfo.getAdInfo());
            advFragment = HCAdFragment.newInstance(splashAdInfo.getHcSplashAd(),splashAdInfo.getAdInfo(),splashAdInfo.getHcSplashAdListeners(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】汇川开屏开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "HCAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isHCFeedsAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "HCFeedsAdFragment_tag");
            AdLog.d("【广告展示】汇川开屏信息流广告展示HCFeedsAdFragment:" + splashAdInfo.getHcNativeAd()+" "+splashAdInfo.getAdInfo());
            advFragment = HCFeedsAdFragment.newInstance(splashAdInfo.getHcNativeAd(),splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】汇川开屏信息流开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "HCFeedsAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isSigmobSplashAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "SigmobAdFragment_tag");
            AdLog.d("【广告展示】Sigmob开屏广告展示SigmobAdFragment" + splashAdInfo.getWindSplashAD()+" "+splashAdInfo.getAdInfo());
            advFragment = SigmobAdFragment.newInstance(splashAdInfo.getWindSplashAD(),splashAdInfo.getWindSplashADListeners(),splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】Sigmob开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "SigmobAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isSigmobFeedAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "SigmobFeedsAdFragment_tag");
            AdLog.d("【广告展示】Sigmob开屏广告展示SigmobAdFragment" + splashAdInfo.getWindNativeAdData()+" "+splashAdInfo.getAdInfo());
            advFragment = SigmobFeedsAdFragment.newInstance(splashAdInfo,splashAdInfo.getWindNativeAdData(),splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】Sigmob开屏信息流广告展示");
            onAdShow(activity, resId, splashAdInfo, "SigmobFeedsAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isQDSplashAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "QDAdFragment_tag");
            AdLog.d("【广告展示】奇点开屏广告展示QDAdFragment:" + splashAdInfo.getQdSplashAd()+" "+splashAdInfo.getAdInfo());
            advFragment = QDAdFragment.newInstance(splashAdInfo.getQdSplashAd(),splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】奇点开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "QDAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isQDFeedsAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "QDFeedsAdFragment_tag");
            AdLog.d("【广告展示】奇点信息流开屏广告展示QDFeedsAdFragment:" + splashAdInfo.getQdNativeViewAd()+" "+splashAdInfo.getAdInfo());
            advFragment = QDFeedsAdFragment.newInstance(splashAdInfo.getQdNativeViewAd(),splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】奇点信息流开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "QDFeedsAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isQDDrawAd(splashAdInfo.getAdInfo())) {
            SplashLog.i(tag, "QDDrawAdFragment_tag");
            AdLog.d("【广告展示】奇点Draw开屏广告展示QDDrawAdFragment:" + splashAdInfo.getQdDrawNativeAd()+" "+splashAdInfo.getAdInfo());
            advFragment = QDDrawAdFragment.newInstance(splashAdInfo.getQdDrawNativeAd(),splashAdInfo.getAdInfo(), isBackToFore);
            advFragment.updateIsBackToFore(isBackToFore);
            AdLog.d("【广告展示】奇点Draw开屏广告展示");
            onAdShow(activity, resId, splashAdInfo, "QDDrawAdFragment_tag");
        } else if (AggregationAdUtil.INSTANCE.isDspImgAd(splashAdInfo.getAdInfo())) {
            try {
                if (AggregationAdUtil.INSTANCE.isOurServerCTRAd(splashAdInfo.getAdInfo())
                        || AggregationAdUtil.INSTANCE.isOurServerGovDYHAd(splashAdInfo.getAdInfo())) {
                    SplashLog.i(tag, "ImageAdvCTRFragment_tag");
                    AdLog.d("【广告展示】DSP图片开屏广告展示 - 支持点摇滑一体");
                    advFragment = ImageAdvCTRFragment.newInstance(new SDKImageCTRAdvVC(splashAdInfo.getAdInfo()), isBackToFore);
                    advFragment.updateIsBackToFore(isBackToFore);
                    onAdShow(activity, resId, splashAdInfo, "ImageAdvCTRFragment_tag");
                } else if (AggregationAdUtil.INSTANCE.isOurServerRotationAd(splashAdInfo.getAdInfo())) {
                    SplashLog.i(tag, "ImageAdvRotationFragment_tag");
                    // Rotation needs the sensor check to pass; otherwise the same ad is shown with
                    // ImageAdvCTRFragment and the CTR transaction tag instead.
                    if (AdSensorUtil.isRotateSensorEnabled(activity)) {
                        AdLog.d("【广告展示】DSP图片开屏广告展示 - 支持旋转");
                        advFragment = ImageAdvRotationFragment.newInstance(new SDKImageAdvVC(splashAdInfo.getAdInfo()), isBackToFore);
                        advFragment.updateIsBackToFore(isBackToFore);
                        onAdShow(activity, resId, splashAdInfo, "ImageAdvRotationFragment_tag");
                    } else {
                        AdLog.d("【广告展示】DSP图片开屏广告展示 - 支持扭一扭传感器未开启，退化到点摇滑图片");
                        advFragment = ImageAdvCTRFragment.newInstance(new SDKImageCTRAdvVC(splashAdInfo.getAdInfo()), isBackToFore);
                        advFragment.updateIsBackToFore(isBackToFore);
                        onAdShow(activity, resId, splashAdInfo, "ImageAdvCTRFragment_tag");
                    }
                } else {
                    SplashLog.i(tag, "ImageAdvFragmentt_tag");
                    AdLog.d("【广告展示】DSP图片开屏广告展示 - 支持图片");
                    advFragment = ImageAdvFragment.newInstance(new SDKImageAdvVC(splashAdInfo.getAdInfo()), isBackToFore);
                    advFragment.updateIsBackToFore(isBackToFore);
                    onAdShow(activity, resId, splashAdInfo, "ImageAdvFragmentt_tag");
                }
            } catch (Throwable e) {
                AdLog.e("【广告展示】DSP图片开屏广告展示 异常：" + e.getMessage());
                YQAdSdk.goNext(activity,isBackToFore);
            }
        } else if (AggregationAdUtil.INSTANCE.isDspVideoAd(splashAdInfo.getAdInfo())) {
            if (AggregationAdUtil.INSTANCE.isOurServerCTRAd(splashAdInfo.getAdInfo())
                    || AggregationAdUtil.INSTANCE.isOurServerGovDYHAd(splashAdInfo.getAdInfo())) {
                SplashLog.i(tag, "videoCTRAdvFragment_tag");
                AdLog.d("【广告展示】DSP视频开屏广告展示 - 支持点摇滑一体");
                advFragment = VideoCTRAdvFragment.newInstance(splashAdInfo.getAdInfo(), isBackToFore);
                advFragment.updateIsBackToFore(isBackToFore);
                onAdShow(activity, resId, splashAdInfo, "videoCTRAdvFragment_tag");
            } else if (AggregationAdUtil.INSTANCE.isOurServerRotationAd(splashAdInfo.getAdInfo())) {
                SplashLog.i(tag, "VideoAdvRotationFragment_tag");
                // Without the rotation sensor the video falls back to VideoCTRAdvFragment under
                // the CTR tag.
                if (AdSensorUtil.isRotateSensorEnabled(activity)) {
                    AdLog.d("【广告展示】DSP视频开屏广告展示 - 支持旋转");
                    advFragment = VideoAdvRotationFragment.newInstance(splashAdInfo.getAdInfo(), isBackToFore);
                    advFragment.updateIsBackToFore(isBackToFore);
                    onAdShow(activity, resId, splashAdInfo, "VideoAdvRotationFragment_tag");
                } else {
                    AdLog.d("【广告展示】DSP视频开屏广告展示 - 扭一扭传感器未开启，退化到点摇滑视频");
                    advFragment = VideoCTRAdvFragment.newInstance(splashAdInfo.getAdInfo(), isBackToFore);
                    advFragment.updateIsBackToFore(isBackToFore);
                    onAdShow(activity, resId, splashAdInfo, "videoCTRAdvFragment_tag");
                }
            } else {
                SplashLog.i(tag, "videoAdvFragment_tag");
                AdLog.d("【广告展示】DSP视频开屏广告展示 - 支持视频");
                advFragment = VideoAdvFragment.newInstance(splashAdInfo.getAdInfo(), isBackToFore);
                advFragment.updateIsBackToFore(isBackToFore);
                onAdShow(activity, resId, splashAdInfo, "videoAdvFragment_tag");
            }
        } else {
            // No predicate matched, so nothing is shown and the app moves straight on; advFragment
            // keeps whatever it held before.
            YQAdSdk.goNext(activity,isBackToFore);
        }
    }

    /**
     * 是否已经展示广告开屏fragment
     */
    public boolean hasShownAdFragment() {
        // The field is set before the fragment is committed, so this returns true even when
        // onAdShow then failed and moved on.
        return advFragment != null;
    }

    /**
     * 检测activity是否是启动页
     */
    public boolean isLaunchActivity(Activity activity) {
        // Uses exact class equality, so a subclass of the configured launch activity class does
        // not count, and a null activity gives false.
        return activity != null && activity.getClass().equals(YQAdSdk.sConfig.getLaunchActivityClass());
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // A stop followed by a start is treated as the user returning to the splash screen. For
        // example, the user presses Home (onActivityStopped sets isStop to true), then reopens the
        // app: with autoJump true the fragment gets autoLogin(-1) and goNext runs with the
        // fragment's own back-to-foreground flag, or false when no fragment exists. On the first
        // start isStop is still false, so no jump happens.
        if (isLaunchActivity(activity)) {
            this.mLaunchActivity = activity;
            if (isStop) {
                if (autoJump) {
                    AdLog.d("【广告跳转】切换回广告页面，自动跳转主页");
                    if (advFragment != null) {
                        advFragment.autoLogin(-1);
                    }
                    YQAdSdk.goNext(activity,advFragment != null ? advFragment.getIsBackToForeFlag() : false);
                }
            }
            // Cleared on every launch-activity start, so one stop leads to at most one automatic
            // jump.
            isStop = false;
        }
    }


    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (isLaunchActivity(activity)) {
            // Only the launch activity's stop is remembered; stops of other activities do not arm
            // the jump in onActivityStarted.
            isStop = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Tearing down the launch activity destroys the fetcher, removes the ad view, and resets
        // every flag to its initial value so the next launch starts from a clean state.
        if (isLaunchActivity(activity)) {
            //释放广告
            SplashAdFetcher.Companion.getInstance().destroy();
            if (advFragment != null) {
                advFragment.removeAdView();//移除广告展示
                advFragment = null;
            }
            isStop = false;
            autoJump = true;
            mLaunchActivity = null;
        }
    }

    /**
     * Performs the same release and reset as launch-activity destruction, but runs whenever called
     * without checking any activity.
     */
    public void onSplashAdDestroy() {
        SplashAdFetcher.Companion.getInstance().destroy();
        if (advFragment != null) {
            advFragment.removeAdView();//移除广告展示
            advFragment = null;
        }
        isStop = false;
        autoJump = true;
        mLaunchActivity = null;
    }
}

/*
 * Wraps one loaded HCAd with its AdContext, exposes its price, priority, lifetime and identifier
 * fields, and shows it once. show must run on the main thread and sets the started flag; unless
 * AdUtils reports the ad as already shown, it creates a RewardVideoActivityImp and passes it with
 * the context, ad and listeners to AdUtils.startRewardActivity. Listeners are handed over as they
 * are at show time, so they need to be set before show. syncClosedState pushes the closed flag to
 * the bridge's reward view.
 */
package com.elravo.adn.huichuan.view.rewardvideo;

import android.content.Context;
import android.os.Looper;

import com.elravo.adn.huichuan.api.AdContext;
import com.elravo.adn.huichuan.api.ApiConfig;
import com.elravo.adn.huichuan.data.HCAd;
import com.elravo.adn.huichuan.data.HCAdContent;
import com.elravo.adn.huichuan.utils.AdUtils;
import com.elravo.adn.huichuan.utils.log.HcLog;
import com.elravo.adn.huichuan.view.AdInteractionListener;
import com.elravo.api.IDownloadConfirmListener;
import com.elravo.baseutil.NumberUtil;
import com.elravo.logger.util.RunLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class RewardVideoAd {
    public static final boolean DEBUG = ApiConfig.debug;

    public final HCAd ad;
    public final AdContext adContext;
    public AdInteractionListener interactionListener;
    public IDownloadConfirmListener downloadListener;
    /**
     * Initialised from the AdContext; getLifetime uses it both as the cap and as the value when
     * the ad has no expiry.
     */
    public long maxLifetime;
    /**
     * Stays null until show gets past its checks and the already-shown case; syncClosedState does
     * nothing until then.
     */
    public RewardVideoActivityImp activityBridge;
    public boolean closed;
    public String sceneId;
    /**
     * The first show call that reaches the check sets this to true and later calls return false.
     * Nothing resets it, even when show takes the already-shown path.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);

    public RewardVideoAd(AdContext adContext, HCAd ad) {
        this.adContext = adContext;
        this.ad = ad;
        this.maxLifetime = adContext.getMaxLifetime();
    }

    public boolean show(Context context) {
        if (context == null) {
            RunLog.e("HCRewardVideoAd", "【HC】【RewardVideo】showRewardVideoAd context is null");
            return false;
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            RunLog.i("HCRewardVideoAd", "【HC】【RewardVideo】showRewardVideoAd need on UI thread");
            if (DEBUG) HcLog.warn("HCRewardVideoAd", "【HC】【RewardVideo】showRewardVideoAd need on UI thread");
            // In debug builds a call off the main thread throws instead of returning false.
            if (ApiConfig.debug) {
                throw new IllegalStateException("不能在子线程调用 HCRewardVideoAd.showRewardVideoAd");
            }
            return false;
        }

        if (started.get()) {
            RunLog.i("HCRewardVideoAd", "【HC】【RewardVideo】showRewardVideoAd has started already");
            return false;
        }
        started.set(true);

        RunLog.i("HCRewardVideoAd", "【HC】【RewardVideo】showRewardVideoAd starting HCRewardVideoActivity");
        if (DEBUG) HcLog.debug("HCRewardVideoAd", "【HC】【RewardVideo】showRewardVideoAd starting HCRewardVideoActivity");

        // If the ad counts as already shown, only onAdShow is reported and no activity starts, but
        // show still returns true.
        if (AdUtils.isAlreadyShown(ad, interactionListener)) {
            if (interactionListener != null) interactionListener.onAdShow(ad);
            return true;
        }

        activityBridge = new RewardVideoActivityImp();
        // adContext and ad are cast to AdSlot2 and AdInfo2, so objects of other types throw
        // ClassCastException here.
        AdUtils.startRewardActivity(context, activityBridge, (AdSlot2) adContext, (AdInfo2) ad, interactionListener, downloadListener);
        return true;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setInteractionListener(AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void syncClosedState(){
        if (activityBridge != null) {
            // The reward view is active exactly when the ad is not marked closed.
            activityBridge.setRewardViewActive(!closed);
        }
    }

    public void setDownloadListener(IDownloadConfirmListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getDspId() {
        return ad.getAdDspId();
    }

    public AdContext getAdContext() {
        return adContext;
    }

    public String getOtherSrcAdId() {
        return ad.getOtherSrcAdId();
    }

    public String getStyle() {
        return ad.style;
    }

    public int getAdSourceType() {
        return ad.ad_source_type;
    }

    public long getLifetime() {
        // expired_time is multiplied by 1000 before the comparison. Example: expired_time 30 and
        // maxLifetime 60000 give min(30000, 60000) = 30000; zero or negative expired_time returns
        // maxLifetime.
        if (ad.expired_time > 0) {
            return Math.min(ad.expired_time * 1000L, maxLifetime);
        }

        return maxLifetime;
    }

    public double getDspPriority() {
        HCAdContent adContent = ad.ad_content;
        if (adContent != null) {
            // The priority is stored as a string and parsed with -1.0 as the fallback; without ad
            // content the result is also -1.
            return NumberUtil.parseDouble(adContent.dsp_priority, -1.0);
        }
        return -1;
    }

    public HCAd getAd() {
        return ad;
    }

    public double getPrice() {
        HCAdContent adContent = ad.ad_content;
        if (adContent != null) {
            // The price comes from the ad content, or -1 when there is none.
            return adContent.getPrice();
        }
        return -1;
    }

    public int getIndex1() {
        return ad.ind1;
    }

    public int getIndex2() {
        return ad.ind2;
    }

    public int getIndex3() {
        return ad.ind3;
    }

    public boolean isDirectSale() {
        HCAdContent adContent = ad.ad_content;
        if (adContent != null) {
            // Without ad content the ad is treated as not direct sale.
            return adContent.isDirectSale();
        }
        return false;
    }

    public String getAccountId() {
        HCAdContent adContent = ad.ad_content;
        if (adContent != null) {
            // Returns null when the ad has no content.
            return adContent.account_id;
        }
        return null;
    }
}

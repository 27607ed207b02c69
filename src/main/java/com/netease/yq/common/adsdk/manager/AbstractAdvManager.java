/*
 * Base class for ad managers that produce ads of type T. It supplies no-op async loads and an
 * empty sync load, and leaves local cache checks, local reads, server loading and teardown to
 * subclasses. It also provides a helper that writes GDT buyer id, SDK info and a WeChat-installed
 * flag into a request's ext JSON. The splash values are static, so every manager instance shares
 * them.
 */
package com.netease.yq.common.adsdk.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.listener.AdGetCallback;
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.log.AdType;
import com.netease.yq.common.adsdk.tools.log.SplashLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class AbstractAdvManager<T> extends BaseManager {

    /**
     * Per-instance request values, unlike the static splash fields below, which all managers
     * share.
     */
    public String gdtBuyerId = "";
    public String gdtSdkInfo = ""; // 本次请求的sdk初始化信息

    private static final String tag = "AbstractAdvManager";
    public static String gdtSplashBuyerId = "";
    public static String gdtSplashSdkInfo = "";

    public boolean isHotBoot = false;

    @MainThread
    public void asyncLoadAd() {
    }

    @MainThread
    public void asyncLoadAd(AdGetCallback callback) {
    }

    /**
     * The default returns a new empty list, never null.
     */
    @WorkerThread
    public List<AdInfo> syncLoadAd() {
        return new ArrayList<>();
    }

    public abstract boolean isLocalAdvAvailable();

    public abstract T getAdvFromLocal();

    /**
     * Per-ad variants default to unavailable and null until a subclass overrides them.
     */
    public boolean isLocalAdvAvailable(AdInfo adInfo) {
        return false;
    }

    public T getAdvFromLocal(AdInfo adInfo) {
        return null;
    }

    public abstract void destroy();

    public abstract void loadAdvFromServer();

    public JSONObject addSplashGdtInfoForExtJson(JSONObject extJson, boolean isHotBoot) {
        try {
            // On a cold boot the buyer id is fetched only while the cached value is empty; on a
            // hot boot it is refetched on every call.
            if ((TextUtils.isEmpty(gdtSplashBuyerId) && isHotBoot == false) || isHotBoot == true) {
                gdtSplashBuyerId = GdtAdManager.getBuyerId();
            }
            if ((TextUtils.isEmpty(gdtSplashSdkInfo) && isHotBoot == false) || isHotBoot == true) {
                gdtSplashSdkInfo = GdtAdManager.getSplashSdkInfo();
            }

            gdtSplashSdkInfo = GdtAdManager.getSplashSdkInfo();
            extJson.put("ylhBuyerId", gdtSplashBuyerId);
            extJson.put("ylhSdkInfo", gdtSplashSdkInfo);
            Context ctx = ContextHelper.getAppContext();
            boolean isWxInstalled = GdtAdManager.isWxInstalled(ctx);
            // Sent as 1 or 0 rather than a boolean.
            extJson.put("wxInstalled", isWxInstalled ? 1 : 0);
            SplashLog.i(AdType.GDT, tag, "addSplashGdtInfoForExtJson: buyerId=" + gdtSplashBuyerId + " sdkInfo=" + gdtSplashSdkInfo);

        } catch (Exception e) {
            AdLog.e(tag, "addSplashGdtInfoForExtJson: " + e);
        }

        return extJson;
    }
}

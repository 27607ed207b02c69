/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, share): com.netease.ntunisdk.base.SdkBase (outside code, not served by any registry).
 * Only the members the app calls; no channel service behind it. Properties set by the app are kept and
 * read back; login never completes by itself (the user stays logged out), an order is never paid and a
 * share never succeeds.
 */
package com.netease.ntunisdk.base;

import android.content.Context;
import android.content.Intent;

import com.netease.download.listener.DownloadListener;

import java.util.HashMap;
import java.util.Map;

public class SdkBase {
    private final Map<String, String> props = new HashMap<>();
    private final Map<String, SdkBase> sdkInstMap = new HashMap<>();
    private OnShareListener shareListener;
    private DownloadListener downloadListener;

    protected Context myCtx;
    private final Map<String, Boolean> features = new HashMap<>();

    public SdkBase(Context context) {
        this.myCtx = context;
    }

    public void setFeature(String name, boolean enabled) {
        features.put(name, enabled);
    }

    public boolean hasFeature(String name) {
        Boolean enabled = features.get(name);
        return enabled != null && enabled;
    }

    public SdkBase() {
    }

    public void init(OnFinishInitListener listener) {
    }

    public void sdkOnNewIntent(Intent intent) {
    }

    public void extendFunc(String json) {
    }

    public void extendFuncCall(String json) {
    }

    public void upLoadUserInfo() {
    }

    public void login() {
    }

    public void logout() {
    }

    public void openManager() {
    }

    public String getChannel() {
        return getPropStr("APP_CHANNEL", "");
    }

    public String getSDKVersion() {
        return "";
    }

    protected String getUniSDKVersion() {
        return "";
    }

    public void checkOrder(OrderInfo orderInfo) {
    }

    /** No channel account: empty until a login completes, which this stand-in never does by itself. */
    public String getLoginUid() {
        return getPropStr("USERINFO_UID", "");
    }

    public String getLoginSession() {
        return getPropStr("SESSION", "");
    }

    public Map<String, SdkBase> getSdkInstMap() {
        return sdkInstMap;
    }

    public void ntLogin() {
        login();
    }

    public void ntOpenManager() {
        openManager();
    }

    /** Payment stand-in: the order stays unpaid. */
    public void ntCheckOrder(OrderInfo orderInfo) {
        checkOrder(orderInfo);
    }

    public void ntGetAnnouncementInfo() {
    }

    public void setPropStr(String key, String value) {
        props.put(key, value);
    }

    public void setPropInt(String key, int value) {
        props.put(key, String.valueOf(value));
    }

    public String getPropStr(String key) {
        return getPropStr(key, null);
    }

    public String getPropStr(String key, String defaultValue) {
        String value = props.get(key);
        return value == null ? defaultValue : value;
    }

    public int getPropInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(props.get(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public String getUdid() {
        return getPropStr("UDID", "");
    }

    public void setShareListener(OnShareListener listener, int thread) {
        shareListener = listener;
    }

    /** No share service: the share is reported as not done. */
    public void ntShare(ShareInfo shareInfo) {
        if (shareListener != null) {
            shareListener.onShareFinished(false);
        }
    }

    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setDownloadCallback(DownloadListener listener) {
        downloadListener = listener;
    }
}

/*
 * The interface has no default methods, so the host must implement each of its 31 methods. The SDK
 * gets settings and ids and reports events only through these calls.
 */
package com.netease.yq.common.adsdk.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.netease.eventstatis.EventKeyParam;
import com.netease.yq.common.adsdk.model.AdABTestItem;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Dns;
import okhttp3.EventListener;

/**
 * What the host app hands the ad SDK (YQAdSdk.sConfig): tracking and logging, user and device ids,
 * switches for debug, night mode and ad display, HTTP settings and the launch activity.
 */
public interface IYQAdSdkConfig {
    /**
     * There are two track overloads: this one takes the event data as varargs strings, and the
     * next takes a key-value map under an event id.
     */
    void track(String eventName, String...eventData);
    void track(String eventId, Map<String, String> map);
    void trackMarkedParamEvent(String eventId, EventKeyParam...eventParam);
    void trackTimer(String eventId);
    void logException(String tag, Throwable e);
    void printLog(String tag, String msg);
    boolean isDebugMode();
    boolean canShowToast();
    String getAppId();
    String getWXAppId();
    boolean isWXInstalled(Context context);
    /**
     * Returns an OkHttp Dns, the okhttp3 hook that resolves host names for the SDK's HTTP calls.
     */
    Dns getHttpDns();
    boolean getTestABFlag();
    AdABTestItem getABConfig(String key);
    boolean isNightMode();
    String getUserName();
    String getUserId();
    String getDeviceId();
    String getAAID();
    String getOaid();
    String getVAID();
    String getChannel();
    HashMap<String, String> getKeyValueConfig();
    Class getLaunchActivityClass();
    boolean isAllowHotBootLaunchActivityClassDirectly();
    /**
     * Returns an OkHttp EventListener, which OkHttp calls at each stage of a call.
     */
    EventListener getEventListener();
    boolean canShowAd();
    boolean allowColdBootAdRequest();
    boolean isNextRewardCheckNeedAfterPreDistributed();
    /**
     * The SharedPreferences the SDK reads and writes its stored values through.
     */
    SharedPreferences getPreferences();
    boolean isInterceptedAdActionClick(Context context, String url, Bundle bundle);
}

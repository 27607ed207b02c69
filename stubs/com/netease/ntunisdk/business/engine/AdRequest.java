/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.engine.AdRequest (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.engine;

import android.app.Activity;
import android.graphics.RectF;
import com.elravo.api.AdError;
import com.elravo.api.RequestInfo;
import java.util.List;
import java.util.ArrayList;

public class AdRequest {
    private RequestInfo requestInfo;
    public static class AdRequestBuilder {
    public AdRequestBuilder setAdCount(int arg0) { return this; }
    public AdRequestBuilder setSlotKey(String arg0) { return this; }
    public AdRequestBuilder setAdType(int arg0) { return this; }
    public AdRequestBuilder setRequestMode(int arg0) { return this; }
    public AdRequestBuilder setActivity(Activity arg0) { return this; }
    public AdRequestBuilder setSlotId(String arg0) { return this; }
    public AdRequest build() { return new AdRequest(); }
    public AdRequestBuilder setSdk(Object arg0) { return this; }
    public AdRequestBuilder setRequestInfo(RequestInfo arg0) { return this; }
    public AdRequestBuilder setAdContext(Object arg0) { return this; }
    public AdRequestBuilder setMode(int arg0) { return this; }
    public AdRequestBuilder setCount(int arg0) { return this; }
    public AdRequestBuilder setSourceType(int arg0) { return this; }
    public AdRequestBuilder setCallback(AdLoadCallback arg0) { return this; }
    public AdRequestBuilder setLoadCallback(AdLoadCallback arg0) { return this; }
    public AdRequestBuilder setSize(int arg0, int arg1) { return this; }
    public AdRequestBuilder setSdkContext(Object arg0) { return this; }
    public AdRequestBuilder setQueryCallback(Object arg0) { return this; }
    }
    public interface AdLoadCallback {
    void onAdLoaded(List arg0);
    void onAdError(AdError arg0);
    }
    public static class Builder {

    public Builder setMode(int arg0) { return this; }
    public Builder setRect(RectF arg0) { return this; }
    public void bindActivity(Activity arg0) { }
    public Builder slotKey(String arg0) { return this; }
    public Builder setCount(int arg0) { return this; }
    public Builder setAppId(Object arg0) { return this; }
    public Builder setRequestInfo(RequestInfo arg0) { return this; }
    public Builder setLoadCallback(LoadCallback arg0) { return this; }
    public Builder setContainer(Object arg0) { return this; }
    public AdRequest build() { return new AdRequest(); }
    }
    public interface LoadCallback {
    void onAdLoaded(List arg0);
    void onAdError(AdError arg0);
    }
    public String getSlotKey() { return null; }
    public String getSlotId() { return null; }
    public ArrayList<String> getPlacementIds(int arg0) { return null; }
    public RequestInfo getRequestInfo() { return requestInfo; }
    public com.netease.ntunisdk.service.ServiceLocator getEngine() { return com.netease.ntunisdk.service.ServiceLocator.get(); }
    public Object getSessionId() { return null; }
    public String getAppKey() { return null; }
    public int getMultiTemplatesOrder() { return 0; }
}

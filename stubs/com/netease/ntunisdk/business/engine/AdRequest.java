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
    public AdRequest setAdCount(int arg0) { return this; }
    public AdRequest setSlotKey(String arg0) { return this; }
    public Object setAdType(int arg0) { return null; }
    public Object setRequestMode(int arg0) { return null; }
    public AdRequestBuilder setActivity(Activity arg0) { return this; }
    public AdRequestBuilder setSlotId(String arg0) { return this; }
    public AdRequest build() { return new AdRequest(); }
    public AdRequestBuilder setSdk(Object arg0) { return this; }
    public AdRequestBuilder setRequestInfo(RequestInfo arg0) { return this; }
    public AdRequestBuilder setAdContext(Object arg0) { return this; }
    }
    public interface AdLoadCallback {
    void onAdLoaded(List arg0);
    void onAdError(AdError arg0);
    }
    public static class Builder {

    public Object setMode(int arg0) { return null; }
    public Builder setRect(RectF arg0) { return this; }
    public void bindActivity(Activity arg0) { }
    public Builder slotKey(String arg0) { return this; }
    }
    public interface LoadCallback {




    }
    public String getSlotKey() { return null; }
    public String getSlotId() { return null; }
    public ArrayList<String> getPlacementIds(int arg0) { return null; }
    public RequestInfo getRequestInfo() { return requestInfo; }
    public Object getEngine() { return null; }
    public Object getSessionId() { return null; }
    public Object getAppKey() { return null; }
}

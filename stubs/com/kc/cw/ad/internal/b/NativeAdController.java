// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.cw.ad.internal.b.NativeAdController, only the members the app calls.
// Loads the native ads of one slot. No network is reached (as with the other ad stand-ins, standin.ads.AdStandIns):
// a load answers the listener at once with a blank response and leaves the ad loaded, with no price; a cancelled
// load answers nothing.
package com.kc.cw.ad.internal.b;

import android.content.Context;

import com.kc.cw.ad.NativeAdListener;
import com.kc.cw.ad.NativeAdResponse;

import java.util.Map;

public class NativeAdController {
    /** The load in progress; cancel() stops its answer. */
    public LoadTask loadTask = new LoadTask();
    private Context context;
    private String adSlotId;
    private int format;
    private String requestId;
    private String channel;
    private String tagId;
    private int price;
    private boolean loaded;
    private boolean openInNativeBrowser;
    private NativeAdListener listener;

    public static class LoadTask {
        private volatile boolean cancelled;

        public void cancel() { cancelled = true; }

        public boolean isCancelled() { return cancelled; }
    }

    public NativeAdController() {  }
    public NativeAdController(android.content.Context p0, java.lang.String p1, int p2, java.lang.String p3) {
        context = p0;
        adSlotId = p1;
        format = p2;
        requestId = p3;
    }
    public void setListener(NativeAdListener p0) { listener = p0; }
    public java.lang.String getAdSlotId() { return adSlotId; }
    public void setAdSlotId(java.lang.String p0) { adSlotId = p0; }
    public void setChannel(java.lang.String p0) { channel = p0; }
    public java.lang.String getRequestId() { return requestId; }
    public int getPrice() { return price; }
    public java.lang.String getTagId() { return tagId; }
    public void setRequestId(java.lang.String p0) { requestId = p0; }
    public boolean isLoaded() { return loaded; }
    public boolean isValid() { return loaded && !loadTask.isCancelled(); }
    public void cancelLoad() { loadTask.cancel(); }
    public void setOpenInNativeBrowser(boolean p0) { openInNativeBrowser = p0; }
    public void sendLossNotice(int p0, java.lang.String p1, java.lang.String p2) { }
    public void sendWinNotice(int p0) { }
    public void loadAd(Map<String, String> p0) {
        loadTask = new LoadTask();
        loaded = true;
        if (listener != null && !loadTask.isCancelled()) {
            listener.onAdLoaded(new NativeAdResponse(adSlotId, requestId));
        }
    }
}

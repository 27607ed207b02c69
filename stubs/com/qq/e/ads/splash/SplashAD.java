// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.splash.SplashAD, only the members the app calls.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

public class SplashAD implements IBidding {
    public java.lang.Object sendLossNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object sendWinNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object getCustomExtraData() { return null; }
    private final SplashADListener listener;
    private int bidECPM;

    public SplashAD(Context context, String posId, SplashADListener listener) { this(context, posId, listener, 0); }
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
        standin.ads.AdStandIns.keep(this, listener);
    }
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) { this(context, posId, listener, fetchDelay); }

    public void fetchAdOnly() { standin.ads.AdStandIns.loaded(this); }
    public void fetchFullScreenAdOnly() { standin.ads.AdStandIns.loaded(this); }
    public void showAd(ViewGroup container) { standin.ads.AdStandIns.shown(this, container); }
    public void showFullScreenAd(ViewGroup container) { standin.ads.AdStandIns.shown(this, container); }
    /**
     * Always true here; the real SDK returns false once the loaded ad has expired.
     */
    public boolean isValid() { return true; }
    public java.util.Map<java.lang.String, java.lang.Object> getExtraInfo() { return new java.util.HashMap<>(); }
    /**
     * Echoes the last setBidECPM value (0 before any call); the real SDK reports the loaded ad's
     * own price.
     */
    public int getECPM() { return bidECPM; }
    public String getECPMLevel() { return ""; }
    public void setBidECPM(int price) { bidECPM = price; }
    /**
     * The win and loss notifications do nothing here; the real SDK reports the bidding outcome to
     * its server.
     */
    public void sendWinNotification(int price) { }
    public void sendWinNotification(Map<String, Object> info) { }
    public void sendLossNotification(int price, int reason, String adnId) { }
    public void sendLossNotification(Map<String, Object> info) { }
}

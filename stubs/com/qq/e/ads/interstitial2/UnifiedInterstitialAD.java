// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.interstitial2.UnifiedInterstitialAD, only the members the app calls.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

/**
 * Most getters here give fixed values, and setVideoOption and setServerSideVerificationOptions
 * ignore their arguments.
 */
public class UnifiedInterstitialAD implements IBidding {
    private int bidECPM;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) { standin.ads.AdStandIns.keep(this, listener); }
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> params) { this(activity, posId, listener); }
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> params, String token) { this(activity, posId, listener); }

    public void loadAD() { standin.ads.AdStandIns.loaded(this); }
    public void loadFullScreenAD() { standin.ads.AdStandIns.loaded(this); }
    public void show() { standin.ads.AdStandIns.shown(this, null); }
    public void show(Activity activity) { standin.ads.AdStandIns.shown(this, null); }
    public void showFullScreenAD(Activity activity) { standin.ads.AdStandIns.shown(this, null); }
    public void showAsPopupWindow() { standin.ads.AdStandIns.shown(this, null); }
    public void close() { }
    public void destroy() { }
    /**
     * Always true in this stub, unlike GDT, where only a loaded, unexpired ad is valid.
     */
    public boolean isValid() { return true; }
    public int getAdPatternType() { return 0; }
    public int getVideoDuration() { return 0; }
    public java.util.Map<java.lang.String, java.lang.Object> getExtraInfo() { return new java.util.HashMap<>(); }
    public void setVideoOption(VideoOption option) { }
    public void setMediaListener(UnifiedInterstitialMediaListener listener) { standin.ads.AdStandIns.keep(this, listener); }
    public void setRewardListener(ADRewardListener listener) { standin.ads.AdStandIns.keep(this, listener); }
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) { }
    /**
     * Echoes the last setBidECPM value (0 before any call), not a price from the GDT server.
     */
    public int getECPM() { return bidECPM; }
    public String getECPMLevel() { return ""; }
    public void setBidECPM(int price) { bidECPM = price; }
    public void sendWinNotification(int price) { }
    public void sendWinNotification(Map<String, Object> info) { }
    public void sendLossNotification(int price, int reason, String adnId) { }
    public void sendLossNotification(Map<String, Object> info) { }
    public void setNegativeFeedbackListener(com.qq.e.comm.listeners.NegativeFeedbackListener listener) { standin.ads.AdStandIns.keep(this, listener); }
}

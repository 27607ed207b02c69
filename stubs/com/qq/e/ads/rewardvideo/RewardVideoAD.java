// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.rewardvideo.RewardVideoAD, only the members the app calls.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD implements IBidding {
    public static final int REWARD_TYPE_VIDEO = 0;
    public static final int REWARD_TYPE_PAGE = 1;

    private int bidECPM;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) { standin.ads.AdStandIns.keep(this, listener); }
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) { this(context, posId, listener); }
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) { this(context, posId, listener); }

    public void loadAD() { standin.ads.AdStandIns.loaded(this); }
    public void showAD() { standin.ads.AdStandIns.shown(this, null); }
    public void showAD(Activity activity) { standin.ads.AdStandIns.shown(this, null); }
    /**
     * Fixed answers here: the ad always reads as valid, unshown and never expiring, whereas the
     * real SDK reports the loaded ad's own shown state and expiry time.
     */
    public boolean isValid() { return true; }
    public boolean hasShown() { return false; }
    public long getExpireTimestamp() { return Long.MAX_VALUE; }
    public int getRewardAdType() { return REWARD_TYPE_VIDEO; }
    public int getVideoDuration() { return 0; }
    public java.util.Map<java.lang.String, java.lang.Object> getExtraInfo() { return new java.util.HashMap<>(); }
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) { }
    /**
     * Echoes the last setBidECPM value (0 before any call); the real SDK reports the loaded ad's
     * own price.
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

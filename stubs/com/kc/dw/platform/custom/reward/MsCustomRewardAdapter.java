// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.dw.platform.custom.reward.MsCustomRewardAdapter, only the members the app calls.
// The base of a custom reward-video source: the aggregator hands it its config (sdkAdInfo) and loader, calls
// loadCustomAd, showAd and sendGdtWinResult, and hears back through the call... methods, which pass each
// event on to the listener it set.
package com.kc.dw.platform.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.kc.dw.core.ad.AdLoader;
import com.kc.dw.core.ad.SdkAdInfo;
import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.platform.custom.CustomInfo;

public abstract class MsCustomRewardAdapter {
    public SdkAdInfo sdkAdInfo;
    public AdLoader adLoader;
    public Listener listener;

    /** What the aggregator hears from the source. */
    public interface Listener {
        void onLoaded(boolean success, int code, String message);

        void onRenderSuccess();

        void onRenderError(int code, String message);

        void onExposure();

        void onReward(Object reward);

        void onClosed();
    }

    public SdkAdInfo getSdkAdInfo() { return sdkAdInfo; }

    public abstract void loadCustomAd(Context context, SsdAdSlot ssdAdSlot, CustomInfo customInfo);

    public abstract void showAd(Activity activity);

    /** The result of the auction: whether this source won, and the price (cents) it is told. */
    public void sendGdtWinResult(boolean isWin, int price) { }

    public void callLoadedError(int p0, java.lang.String p1) { if (listener != null) listener.onLoaded(false, p0, p1); }
    public void callLoadedSuccess() { if (listener != null) listener.onLoaded(true, 0, null); }
    public void callRenderSuccess() { if (listener != null) listener.onRenderSuccess(); }
    public void callRenderError(int p0, java.lang.String p1) { if (listener != null) listener.onRenderError(p0, p1); }
    public void callAdClosed() { if (listener != null) listener.onClosed(); }
    public void callAdExposure() { if (listener != null) listener.onExposure(); }
    public void callReward(java.lang.Object p0) { if (listener != null) listener.onReward(p0); }
}

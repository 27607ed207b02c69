// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.nativ.NativeUnifiedAD, only the members the app calls.
package com.qq.e.ads.nativ;

import android.content.Context;

public class NativeUnifiedAD {
    private final String posId;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        standin.ads.AdStandIns.keep(this, listener);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this(context, posId, listener);
    }

    public void loadData(int count) { standin.ads.AdStandIns.loaded(this); }

    public void setMinVideoDuration(int seconds) { }

    public void setMaxVideoDuration(int seconds) { }

    public String getAdNetWorkName() { return posId; }
}

// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.BDDialogParams, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
    public static class Builder {
        public Builder setDlDialogType(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setDlDialogAnimStyle(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public BDDialogParams build() { return new BDDialogParams(); }
    }
}

// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.rewardvideo.ServerSideVerificationOptions, only the members the app calls.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    public static class Builder {
        public Builder setCustomData(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public ServerSideVerificationOptions build() { return new ServerSideVerificationOptions(); }
    }
}

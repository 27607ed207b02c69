// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.MsAdSlot, only the members the app calls.
package com.meishu.sdk.core.ad;

public class MsAdSlot {
    public static class Builder {
        public Builder setPid(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setFetchCount(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setWidth(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setHeight(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setIsHideSkipBtn(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setVideoMute(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        /**
         * Returns an empty slot that keeps none of the values set above, unlike the SDK's built
         * slot.
         */
        public MsAdSlot build() { return new MsAdSlot(); }
    }
}

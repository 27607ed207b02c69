// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.NativeViewConfig, only the members the app calls.
package com.kc.openset.ad;

public class NativeViewConfig {
    public static class Builder {
        public Builder setLayoutId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setTitleId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setAdSourceId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setAdSourceImgId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setContentId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setActBtnId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setCloseImgId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setAppNameId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setAppAuthorNameId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setAppVersionId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setAppPermissionId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setAppPrivacyId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setAppFunctionId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setAdIconId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder builder() { return this; }
        /**
         * The ids passed to these setters never reach the built config, so it holds no view ids,
         * whereas the SDK's builder passes the ids it is given into its config.
         */
        public NativeViewConfig build() { return new NativeViewConfig(); }
    }
}

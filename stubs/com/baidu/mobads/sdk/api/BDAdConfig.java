// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.BDAdConfig, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class BDAdConfig {
    private BDAdInitListener initListener;

    /** Starts the SDK; the init listener hears success at once. */
    public void init() {
        // fail is never called here, while the SDK calls it when start-up fails.
        if (initListener != null) initListener.success();
    }
    public interface BDAdInitListener {
        default void success() { }
        default void fail() { }
    }
    public static class Builder {
        public Builder setAppsid(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setDialogParams(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setDebug(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder putExtraParam(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); return this; }
        public Builder setWXAppid(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        private BDAdInitListener initListener;
        public Builder setBDAdInitListener(BDAdInitListener p0) { initListener = p0; return this; }
        public BDAdConfig build() { BDAdConfig config = new BDAdConfig(); config.initListener = initListener; return config; }
        /**
         * The context is ignored here.
         */
        public BDAdConfig build(android.content.Context context) { return build(); }
    }
}

// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.cfg.VideoOption, only the members the app calls.
package com.qq.e.ads.cfg;

/**
 * build ignores every Builder setting and gives a new VideoOption whose getAutoPlayMuted is null.
 */
public class VideoOption {
    public java.lang.Object getAutoPlayMuted() { return null; }
    public static class Builder {
        public Builder setAutoPlayMuted(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setAutoPlayPolicy(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setDetailPageMuted(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setNeedCoverImage(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setNeedProgressBar(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setEnableDetailPage(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setEnableUserControl(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public VideoOption build() { return new VideoOption(); }
    }
}

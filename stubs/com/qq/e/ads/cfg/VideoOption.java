// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.cfg.VideoOption, only the members the app calls.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static com.kc.cw.ad.AdRequest Builder() { return (com.kc.cw.ad.AdRequest) standin.ads.AdStandIns.make(com.kc.cw.ad.AdRequest.class, 1); }
    public java.lang.Object getAutoPlayMuted() { return null; }
}

package com.netease.yq.common.adsdk.ad.pic.tool;

public class JPGifDecoder {
    public static com.netease.yq.common.adsdk.ad.pic.tool.JPGifDecoder getInstance() { return Holder.INSTANCE; }
    public java.lang.Object continueReadFrame(com.netease.yq.common.adsdk.ad.pic.tool.GifFrame p0) { return null; }
    public java.lang.Object synDecode(byte[] p0, boolean p1) { return null; }
    private static final class Holder {
        static final JPGifDecoder INSTANCE = new JPGifDecoder();
    }
}

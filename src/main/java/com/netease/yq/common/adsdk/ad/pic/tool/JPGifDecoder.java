package com.netease.yq.common.adsdk.ad.pic.tool;

public class JPGifDecoder {
    public static com.cydanex.mobidroid.DAConfig getInstance() { return null; }
}

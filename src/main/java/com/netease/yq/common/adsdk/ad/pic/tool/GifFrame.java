package com.netease.yq.common.adsdk.ad.pic.tool;

public class GifFrame {
    public java.lang.Object image;
    public com.netease.yq.common.adsdk.ad.pic.tool.GifFrame nextFrame;
    public long delay;
    public java.lang.Object imageName;
    public java.lang.String fileExt;
}

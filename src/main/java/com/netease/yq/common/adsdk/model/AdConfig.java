package com.netease.yq.common.adsdk.model;

public class AdConfig {
    public java.lang.String getExt() { return ext; }
    public java.lang.String getCategory() { return category; }
    public java.lang.String getLocation() { return location; }
    public com.netease.yq.common.adsdk.model.AdConfigExt getAdConfigExt() { return adConfigExt; }
    public boolean getNewType() { return newType; }
    private java.lang.String ext;
    private java.lang.String category;
    private java.lang.String location;
    private com.netease.yq.common.adsdk.model.AdConfigExt adConfigExt;
    private boolean newType;
}

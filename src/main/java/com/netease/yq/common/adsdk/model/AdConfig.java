/*
 * Only adConfigExt has a setter; the other fields are protected and have only getters, so just
 * subclasses or code in this package can assign them.
 */
package com.netease.yq.common.adsdk.model;

public class AdConfig {
    public java.lang.String getExt() { return ext; }
    public java.lang.String getCategory() { return category; }
    public java.lang.String getLocation() { return location; }
    public java.lang.String getDescr() { return descr; }
    public com.netease.yq.common.adsdk.model.AdConfigExt getAdConfigExt() { return adConfigExt; }
    public int getNewType() { return newType; }
    public void setAdConfigExt(com.netease.yq.common.adsdk.model.AdConfigExt adConfigExt) { this.adConfigExt = adConfigExt; }
    protected java.lang.String ext;
    protected java.lang.String category;
    protected java.lang.String location;
    protected java.lang.String descr;
    protected com.netease.yq.common.adsdk.model.AdConfigExt adConfigExt;
    /**
     * An int that stays 0 until it is assigned.
     */
    protected int newType;
}

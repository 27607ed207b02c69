package com.netease.yq.common.adsdk.model;

public class AdBasicInfo {
    public void setAppName(java.lang.String p0) { this.appName = p0; }
    public void setIconUrl(java.lang.String p0) { this.iconUrl = p0; }
    public void setAppTitle(java.lang.String p0) { this.appTitle = p0; }
    public java.lang.String getIconUrl() { return iconUrl; }
    public android.graphics.Bitmap getIconBitmap() { return iconBitmap; }
    public java.lang.String getAppName() { return appName; }
    public java.lang.String getAppTitle() { return appTitle; }
    public void setIconBitmap(android.graphics.Bitmap p0) { this.iconBitmap = p0; }
    public void setIconUrl(boolean p0) {}
    protected java.lang.String appName;
    protected java.lang.String iconUrl;
    protected java.lang.String appTitle;
    protected android.graphics.Bitmap iconBitmap;
}

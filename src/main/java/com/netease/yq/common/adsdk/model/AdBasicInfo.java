/*
 * Holds an app's name, title, icon URL and icon bitmap, each returned by its getter as last set;
 * the fields are protected, so subclasses can also set them directly.
 */
package com.netease.yq.common.adsdk.model;

public class AdBasicInfo {
    public void setAppName(java.lang.String appName) { this.appName = appName; }
    public void setIconUrl(java.lang.String iconUrl) { this.iconUrl = iconUrl; }
    public void setAppTitle(java.lang.String appTitle) { this.appTitle = appTitle; }
    public java.lang.String getIconUrl() { return iconUrl; }
    public android.graphics.Bitmap getIconBitmap() { return iconBitmap; }
    public java.lang.String getAppName() { return appName; }
    public java.lang.String getAppTitle() { return appTitle; }
    public void setIconBitmap(android.graphics.Bitmap iconBitmap) { this.iconBitmap = iconBitmap; }
    /**
     * This boolean overload of setIconUrl has an empty body and leaves iconUrl unchanged.
     */
    public void setIconUrl(boolean p0) {}
    protected java.lang.String appName;
    protected java.lang.String iconUrl;
    protected java.lang.String appTitle;
    protected android.graphics.Bitmap iconBitmap;
}

package com.netease.yq.common.adsdk.ad;

public class AdView {
    public int getVisibility() { return visibility; }
    public void setVisibility(int p0) { this.visibility = p0; }
    public android.view.View getChildAt(int p0) { return null; }
    public void addView(android.view.View p0) {}
    public boolean getChildCount() { return childCount; }
    public void removeViewAt(int p0) {}
    public android.content.Context getContext() { return context; }
    public int getAdItem() { return adItem; }
    public java.lang.Object getTextColor() { return textColor; }
    public java.lang.Object getBgColor() { return bgColor; }
    protected int visibility;
    protected android.view.View childAt;
    protected boolean childCount;
    protected android.content.Context context;
    protected int adItem;
    protected java.lang.Object textColor;
    protected java.lang.Object bgColor;
}

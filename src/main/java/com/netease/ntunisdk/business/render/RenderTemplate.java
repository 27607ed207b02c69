package com.netease.ntunisdk.business.render;

import android.view.View;
import android.view.ViewGroup;

public class RenderTemplate {
    public Object applyTheme(boolean arg0, String arg1, View arg2, int arg3) { return null; }
    public ViewGroup getTopGroup() { return null; }
    public ViewGroup getBottomGroup() { return null; }
    public View getCoverView() { return null; }
    public View getView() { return null; }
    public java.util.List<android.view.View> getClickViews() { return null; }
    public java.util.List<android.view.View> getCreativeViews() { return null; }
}

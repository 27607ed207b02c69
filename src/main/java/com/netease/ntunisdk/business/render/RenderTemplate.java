package com.netease.ntunisdk.business.render;

import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the render templates. A template builds its views and keeps them in the fields below,
 * which the getters hand to SdkContainerRender; a part the template does not build stays null.
 */
public class RenderTemplate {
    protected View mView;
    protected ViewGroup mTopGroup;
    protected ViewGroup mBottomGroup;
    protected View mCoverView;
    protected java.util.List<android.view.View> mClickViews;
    protected java.util.List<android.view.View> mCreativeViews;

    /** The base template has no themed parts; templates that have some override this. */
    public Object applyTheme(boolean arg0, String arg1, View arg2, int arg3) { return null; }
    public ViewGroup getTopGroup() { return mTopGroup; }
    public ViewGroup getBottomGroup() { return mBottomGroup; }
    public View getCoverView() { return mCoverView; }
    public View getView() { return mView; }
    public java.util.List<android.view.View> getClickViews() { return mClickViews; }
    public java.util.List<android.view.View> getCreativeViews() { return mCreativeViews; }
}

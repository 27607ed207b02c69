// Stand-in for the pull-to-refresh layout library (shipped under the renamed package com.GaltaRio): com.GaltaRio.GaltaRioLayout, only the members the app calls.
package com.GaltaRio;

public class GaltaRioLayout extends android.widget.FrameLayout {
    public GaltaRioLayout(android.content.Context p0) { super(p0); }
    public GaltaRioLayout(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public void A() { }
    public void setHeaderView(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void setOnRefreshListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void setBottomView(android.view.View p0) { }
    public void finishRefreshing() { }
    public void finishRefresh() { }
    public void setHasHeader(boolean p0) { }
    public void setHeaderHeight(int p0) { }
    public static class T {
    }
}

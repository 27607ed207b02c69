// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.remote.dl.AdDlListView, only the members the app calls.
package com.elravo.remote.dl;

public class AdDlListView {
    public static final int HORIZONTAL = 15102;
    public java.lang.Object visibilityListener;
    public AdDlListView() {  }
    public AdDlListView(android.content.Context p0) {  }
    public void addView(android.widget.TextView p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p1); }
    public void addView(android.widget.RelativeLayout p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p1); }
    public void setBackgroundColor(int p0) { }
    public void setOrientation(int p0) { }
}

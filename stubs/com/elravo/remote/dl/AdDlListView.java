// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.remote.dl.AdDlListView, only the members the app calls.
package com.elravo.remote.dl;

public class AdDlListView extends android.widget.LinearLayout {
    public java.lang.Object visibilityListener;
    public AdDlListView(android.content.Context p0) { super(p0); }
}

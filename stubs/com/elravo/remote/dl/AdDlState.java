// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.remote.dl.AdDlState, only the members the app calls.
package com.elravo.remote.dl;

public class AdDlState extends com.elravo.remote.AdView.Mode {
    public java.lang.Object postDelayed(java.lang.Runnable p0, int p1) { return null; }
}

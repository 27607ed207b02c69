// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.AdInteractionListener, only the members the app calls.
package com.elravo.adn.huichuan.view;

public class AdInteractionListener {
    public android.view.View getOverlayView() { return null; }
    public java.lang.Object onAdShow(com.elravo.adn.huichuan.data.HCAd p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
}

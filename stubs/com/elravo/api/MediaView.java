// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.MediaView, only the members the app calls.
package com.elravo.api;

public class MediaView {
    public void setNativeAd(com.elravo.api.NativeAd p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void destroy() { }
}

// Stand-in for the BY basic ad SDK (shipped under the renamed package com.solraren): com.solraren.sdk.basic.device.c, only the members the app calls.
package com.solraren.sdk.basic.device;

public class c {
    public c() {  }
    public c(com.solraren.sdk.basic.itf.BYAbsCallBack<java.lang.String> p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public void a() { }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.utils.http.HttpRequester, only the members the app calls.
package com.elravo.adn.huichuan.utils.http;

public class HttpRequester {
    public static void post(java.lang.String p0, int p1, java.util.Map p2, byte[] p3, java.lang.Object p4) { standin.ads.AdStandIns.keep(HttpRequester.class, p4); }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.fastjson.JSONObject, only the members the app calls.
package com.elravo.external.fastjson;

public class JSONObject {
    public void put(java.lang.String p0, com.elravo.external.fastjson.JSONArray p1) { standin.ads.AdStandIns.keep(this, p1); }
    public void put(java.lang.String p0, java.util.Map p1) { }
    public void put(java.lang.String p0, java.lang.Object p1) { }
}

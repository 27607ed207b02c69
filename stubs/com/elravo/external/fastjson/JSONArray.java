// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.fastjson.JSONArray, only the members the app calls.
package com.elravo.external.fastjson;

public class JSONArray {
    public void add(com.elravo.external.fastjson.JSONObject p0) { standin.ads.AdStandIns.keep(this, p0); }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.fastjson.JSON, only the members the app calls.
package com.elravo.external.fastjson;

public class JSON {
    public static java.lang.String toJSONString(java.lang.Object p0) { standin.ads.AdStandIns.keep(JSON.class, p0); return ""; }
    public static java.lang.String toJSONString(java.util.Map p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(JSON.class, p1); return ""; }
    @SuppressWarnings("unchecked") public static <T> T parseObject(java.lang.String p0, com.elravo.external.fastjson.TypeReference<T> p1) { standin.ads.AdStandIns.keep(JSON.class, p1); return (T) new java.util.HashMap<>(); }
}

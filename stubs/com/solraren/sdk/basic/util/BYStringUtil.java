// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.util.BYStringUtil, only the members the app calls.
package com.solraren.sdk.basic.util;

public class BYStringUtil {
    public static boolean isEmpty(java.lang.String p0) { return p0 == null || p0.length() == 0; }
    public static boolean isEqual(java.lang.String p0, java.lang.String p1) { return p0 == null ? p1 == null : p0.equals(p1); }
}

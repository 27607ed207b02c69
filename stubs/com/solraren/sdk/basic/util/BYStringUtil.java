// Stand-in for the BY basic ad SDK (shipped under the renamed package com.solraren): com.solraren.sdk.basic.util.BYStringUtil, only the members the app calls.
package com.solraren.sdk.basic.util;

public class BYStringUtil {
    public static boolean isEmpty(java.lang.String p0) { return false; }
    public static boolean isEqual(java.lang.String p0, java.lang.String p1) { return false; }
}

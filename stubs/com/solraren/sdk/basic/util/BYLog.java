// Stand-in for the BY basic ad SDK (shipped under the renamed package com.solraren): com.solraren.sdk.basic.util.BYLog, only the members the app calls.
package com.solraren.sdk.basic.util;

public class BYLog {
    public static void d(java.lang.String p0) { }
    public static void dev(java.lang.String p0) { }
    public static void e(java.lang.String p0) { }
}

// Stand-in for the BY basic ad SDK (shipped under the renamed package com.solraren): com.solraren.sdk.basic.util.BYThreadPoolUtil, only the members the app calls.
package com.solraren.sdk.basic.util;

public class BYThreadPoolUtil {
    public static java.lang.Object execute(java.lang.Runnable p0) { return null; }
}

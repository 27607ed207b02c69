// Stand-in for the BY basic ad SDK (shipped under the renamed package com.solraren): com.solraren.sdk.basic.util.BYSecurityCore, only the members the app calls.
package com.solraren.sdk.basic.util;

public class BYSecurityCore {
    public static com.cydanex.mobidroid.DAConfig getInstance() { return (com.cydanex.mobidroid.DAConfig) standin.ads.AdStandIns.make(com.cydanex.mobidroid.DAConfig.class, 1); }
}

// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.cw.ad.internal.AdEnvironment, only the members the app calls.
package com.kc.cw.ad.internal;

public class AdEnvironment {
    public static com.cydanex.mobidroid.DAConfig getInstance() { return (com.cydanex.mobidroid.DAConfig) standin.ads.AdStandIns.make(com.cydanex.mobidroid.DAConfig.class, 1); }
}

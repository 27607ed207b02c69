// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.splash.OSETSplash, only the members the app calls.
package com.kc.openset.ad.splash;

public class OSETSplash {
    public static java.lang.Object getInstance() { return null; }
}

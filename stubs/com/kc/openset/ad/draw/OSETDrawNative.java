// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.draw.OSETDrawNative, only the members the app calls.
package com.kc.openset.ad.draw;

public class OSETDrawNative {
    public static java.lang.Object getInstance() { return null; }
}

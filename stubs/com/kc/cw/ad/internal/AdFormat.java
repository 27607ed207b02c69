// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.cw.ad.internal.AdFormat, only the members the app calls.
package com.kc.cw.ad.internal;

public class AdFormat {
    public static final int NATIVE = 58060;
}

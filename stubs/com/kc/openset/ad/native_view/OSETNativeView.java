// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.native_view.OSETNativeView, only the members the app calls.
package com.kc.openset.ad.native_view;

public class OSETNativeView {
    public static java.lang.Object getInstance() { return null; }
}

// Stand-in for the Beizi Fusion ad network SDK: com.beizi.fusion.BeiZiInitCallBack, only the members the app calls.
package com.beizi.fusion;

public interface BeiZiInitCallBack {
    default void success() {}
    default void fail(int p0, java.lang.String p1) {}
}

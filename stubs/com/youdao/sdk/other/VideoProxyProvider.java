// Stand-in for the Youdao ad network SDK: com.youdao.sdk.other.VideoProxyProvider, only the members the app calls.
package com.youdao.sdk.other;

public class VideoProxyProvider {
    public static avg.z6.i getProxy(android.content.Context p0) { return (avg.z6.i) standin.ads.AdStandIns.make(avg.z6.i.class, 1); }
}

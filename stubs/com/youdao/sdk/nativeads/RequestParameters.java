// Stand-in for the Youdao ad network SDK: com.youdao.sdk.nativeads.RequestParameters, only the members the app calls.
package com.youdao.sdk.nativeads;

public class RequestParameters {
    public static com.youdao.sdk.nativeads.RequestParameters builder() { return (com.youdao.sdk.nativeads.RequestParameters) standin.ads.AdStandIns.single(com.youdao.sdk.nativeads.RequestParameters.class); }
    public java.lang.Object location(android.location.Location p0) { return null; }
    public java.lang.Object build() { return null; }
}

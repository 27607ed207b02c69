// Stand-in for the Youdao ad network SDK: com.youdao.sdk.nativeads.YoudaoBaseSplashAd, only the members the app calls.
package com.youdao.sdk.nativeads;

public interface YoudaoBaseSplashAd {
}

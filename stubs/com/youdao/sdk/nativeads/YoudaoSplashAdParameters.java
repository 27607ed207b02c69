// Stand-in for the Youdao ad network SDK: com.youdao.sdk.nativeads.YoudaoSplashAdParameters, only the members the app calls.
package com.youdao.sdk.nativeads;

public class YoudaoSplashAdParameters {
}

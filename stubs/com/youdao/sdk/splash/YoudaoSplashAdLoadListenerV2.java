// Stand-in for the Youdao ad network SDK: com.youdao.sdk.splash.YoudaoSplashAdLoadListenerV2, only the members the app calls.
package com.youdao.sdk.splash;

public class YoudaoSplashAdLoadListenerV2 {
}

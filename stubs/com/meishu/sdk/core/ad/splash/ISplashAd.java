// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.splash.ISplashAd, only the members the app calls.
package com.meishu.sdk.core.ad.splash;

public class ISplashAd<T> {
}

// Stand-in for the Youdao ad network SDK: com.youdao.sdk.other.SplashAdConfig, only the members the app calls.
package com.youdao.sdk.other;

public class SplashAdConfig {
    public int showInterval;
    public boolean fullScreen;
    public boolean fullScreenClick;
    public boolean firstShot;
    public java.lang.String uiStyle;
    public java.lang.String clickType;
}

// Stand-in for the BY basic ad SDK (shipped under the renamed package com.solraren): com.solraren.sdk.basic.device.BYDisplay, only the members the app calls.
package com.solraren.sdk.basic.device;

public class BYDisplay {
    public static int dp2px(int p0) { return 0; }
    public static int getScreenWPx() { return 0; }
    public static int getScreenHPx() { return 0; }
    public static java.lang.Integer getScreenPPi() { return null; }
}

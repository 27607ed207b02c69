// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.business.engine.SdkConfig, only the members the app calls.
package com.elravo.sdk.business.engine;

public class SdkConfig {
    public static boolean getAppContext() { return false; }
    public static boolean isLowDevice() { return false; }
}

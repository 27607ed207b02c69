// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.business.engine.SdkConfig, only the members the app calls.
// The SDK's app context, and whether the device is a low-end one (set by the host; off until then).
package com.elravo.sdk.business.engine;

import android.content.Context;

public class SdkConfig {
    public static volatile boolean lowDevice;

    public static Context getAppContext() { return AppContextHolder.getContext(); }
    public static boolean isLowDevice() { return lowDevice; }
}

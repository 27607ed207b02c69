/*
 * Stand-in for the NetEase crash report SDK (bugrpt): com.netease.nis.bugrpt.NativeCrashHandler (outside code, not served by any registry).
 * Only the members the app calls; no native library is loaded, so native crash collection is off.
 */
package com.netease.nis.bugrpt;

import android.content.Context;

public class NativeCrashHandler {
    /** The native library version, or null when it is not loaded. */
    public static String initNative(Context context) { return null; }
}

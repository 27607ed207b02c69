// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.utils.LogUtil, only the members the app calls.
package com.cydanex.mobidroid.utils;

public class LogUtil {
    public static void e(java.lang.String p0, java.lang.String p1) { }
    public static void d(java.lang.String p0, java.lang.String p1) { }
}

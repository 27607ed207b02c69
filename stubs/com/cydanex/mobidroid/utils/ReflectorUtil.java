// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.utils.ReflectorUtil, only the members the app calls.
package com.cydanex.mobidroid.utils;

public class ReflectorUtil {
    public static boolean isInstanceOfV4Fragment(java.lang.Object p0) { standin.ads.AdStandIns.keep(ReflectorUtil.class, p0); return false; }
}

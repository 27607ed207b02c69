// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTAdLoadType, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTAdLoadType {
    public static final int PRELOAD = 68909;
    public static final int LOAD = 27194;
}

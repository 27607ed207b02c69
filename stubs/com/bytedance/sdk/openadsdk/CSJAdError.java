// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.CSJAdError, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    public java.lang.String getMsg() { return ""; }
}

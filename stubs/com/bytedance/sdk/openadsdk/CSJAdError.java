// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.CSJAdError, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError() { this(0, ""); }
    public CSJAdError(int code, String msg) { this.code = code; this.msg = msg; }

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}

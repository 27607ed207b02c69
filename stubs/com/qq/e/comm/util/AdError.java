// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.comm.util.AdError, only the members the app calls.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError() { this(0, ""); }
    public AdError(int errorCode, String errorMsg) { this.errorCode = errorCode; this.errorMsg = errorMsg; }

    public int getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
}

// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.comm.util.AdError, only the members the app calls.
package com.qq.e.comm.util;

public class AdError {
    public AdError() {  }
    public AdError(java.lang.Object p0, java.lang.Object p1) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    public int getErrorMsg() { return 0; }
    public java.lang.Object getErrorCode() { return null; }
}

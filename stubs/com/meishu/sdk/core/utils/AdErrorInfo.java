// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.utils.AdErrorInfo, only the members the app calls.
package com.meishu.sdk.core.utils;

public class AdErrorInfo {
    public static final int LOAD_ERROR = 27359;
    public AdErrorInfo() {  }
    public AdErrorInfo(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public AdErrorInfo(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
    public AdErrorInfo(java.lang.Object p0, java.lang.Object p1) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    public int getErrorType() { return 0; }
    /**
     * Returns 0 whatever the constructor received, while the SDK gives the error's code.
     */
    public int getCode() { return 0; }
    public java.lang.String getMessage() { return ""; }
}

// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.util.ADError, only the members the app calls.
package com.melsaro.sdk.util;

public class ADError {
    public ADError() {  }
    public ADError(int p0, java.lang.String p1) {  }
    public static java.lang.Object parseErr(int p0) { return null; }
}

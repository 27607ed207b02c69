// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.util.ADError, only the members the app calls.
// An error the SDK reports: a code and a message.
package com.melsaro.sdk.util;

public class ADError {
    public int code;
    public String msg;

    public ADError() {  }
    public ADError(int p0, java.lang.String p1) { code = p0; msg = p1; }

    /** The error of a known code, with the SDK's message for it. */
    public static ADError parseErr(int p0) {
        switch (p0) {
            case 211: return new ADError(p0, "unsupported ad template");
            case 301: return new ADError(p0, "image load failed");
            case 316: return new ADError(p0, "unexpected error");
            case 318: return new ADError(p0, "video load timed out");
            case 320: return new ADError(p0, "ad data missing");
            default: return new ADError(p0, "error " + p0);
        }
    }

    public int getCode() { return code; }
    public String getMsg() { return msg; }

    @Override
    public String toString() { return "ADError{" + code + ", " + msg + "}"; }
}

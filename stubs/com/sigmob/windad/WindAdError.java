// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.WindAdError, only the members the app calls.
package com.sigmob.windad;

public class WindAdError {
    public int getErrorCode() { return 0; }
    public java.lang.String getMessage() { return ""; }
}

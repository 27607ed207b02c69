// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.AdError, only the members the app calls.
package com.elravo.api;

public class AdError extends com.elravo.remote.dl.AdDlState {
    public int getErrorCode() { return 0; }
    public java.lang.String getErrorMessage() { return ""; }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.business.engine.AdRequestContext, only the members the app calls.
package com.elravo.sdk.business.engine;

public class AdRequestContext {
    public java.lang.String getConfigString(java.lang.String p0, java.lang.String p1) { return ""; }
    public java.lang.Object getRequestInfo() { return null; }
}

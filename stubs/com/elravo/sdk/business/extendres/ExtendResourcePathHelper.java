// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.business.extendres.ExtendResourcePathHelper, only the members the app calls.
package com.elravo.sdk.business.extendres;

public class ExtendResourcePathHelper {
    public static java.lang.String getResourcePath(java.lang.String p0) { return ""; }
}

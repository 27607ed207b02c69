// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.util.ResourceUtil, only the members the app calls.
package com.elravo.sdk.util;

public class ResourceUtil {
    public static java.util.List<java.lang.Object> getId(java.lang.String p0) { return new java.util.ArrayList<>(); }
    public static java.lang.String getString(java.lang.String p0) { return ""; }
}

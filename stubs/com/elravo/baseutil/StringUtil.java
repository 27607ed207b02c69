// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.StringUtil, only the members the app calls.
package com.elravo.baseutil;

public class StringUtil {
    public static boolean isNotEmpty(java.lang.String p0) { return p0 != null && p0.length() > 0; }
    public static boolean isEmpty(java.lang.String p0) { return p0 == null || p0.length() == 0; }
}

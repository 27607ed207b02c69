// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.p, only the members the app calls.
package com.elravo.baseutil;

public class p {
    public static boolean e(java.lang.String p0) { return false; }
}

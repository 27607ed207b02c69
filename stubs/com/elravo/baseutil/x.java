// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.x, only the members the app calls.
package com.elravo.baseutil;

public class x {
    public static int a(java.lang.Class p0, java.lang.String p1, java.lang.Class[] p2, java.lang.Object[] p3) { return 0; }
}

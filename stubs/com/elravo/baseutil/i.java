// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.i, only the members the app calls.
package com.elravo.baseutil;

public class i {
    public static boolean a(java.util.Map p0) { return false; }
}

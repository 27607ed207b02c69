// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.e, only the members the app calls.
package com.elravo.baseutil;

public class e {
    public static boolean b() { return false; }
}

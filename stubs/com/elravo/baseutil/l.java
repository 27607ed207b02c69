// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.l, only the members the app calls.
package com.elravo.baseutil;

public class l {
    public static void a(boolean p0) { }
}

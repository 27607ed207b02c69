// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.CollectionUtil, only the members the app calls.
package com.elravo.baseutil;

public class CollectionUtil {
    public static boolean isEmpty(java.util.List p0) { return false; }
    public static boolean isEmpty(java.util.Map p0) { return false; }
}

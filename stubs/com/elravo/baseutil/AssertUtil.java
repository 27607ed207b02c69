// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.AssertUtil, only the members the app calls.
package com.elravo.baseutil;

public class AssertUtil {
    /** Debug check; a false condition is ignored in release builds. */
    public static void check(boolean condition) { }
}

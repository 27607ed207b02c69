// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.BackgroundRunner, only the members the app calls.
package com.elravo.baseutil;

public class BackgroundRunner {
    public static java.lang.Object execute(java.lang.Runnable p0) { return null; }
}

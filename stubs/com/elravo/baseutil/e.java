// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.e, only the members the app calls.
package com.elravo.baseutil;

public class e {
    private static final e INSTANCE = new e();
    public static e b() { return INSTANCE; }
    /** Main-thread block watch; no monitor runs in this build. */
    public void a(android.os.Looper looper, long blockTimeMillis) { }
}

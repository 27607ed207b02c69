// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.dev.b (developer tools), only the members the app calls.
package com.elravo.dev;

public class b {
    /** Whether the developer tools are present; they are not. */
    public static boolean k() { return false; }
    public static void n() { }
    public static void d(android.content.Context p0) { }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.c, only the members the app calls.
package com.elravo.baseutil;

public class c {
    /** Apk files bundled in the assets; none are bundled. */
    public static String[] a(android.content.res.AssetManager p0) { return new String[0]; }
}

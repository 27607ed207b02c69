// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.w, only the members the app calls.
package com.elravo.baseutil;

public class w {
    public static int a(android.graphics.BitmapFactory.Options p0, int p1, int p2) { return 0; }
}

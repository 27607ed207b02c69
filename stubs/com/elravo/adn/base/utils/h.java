// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.base.utils.h, only the members the app calls.
package com.elravo.adn.base.utils;

import android.content.Context;

public class h {
    public static int a(android.content.Context p0, float p1) { return 0; }
    public static int a(java.lang.Runnable p0) { return 0; }
    public static int f(Context p0) { return 0; }
    public static int e(Context p0) { return 0; }
}

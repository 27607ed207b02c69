// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.base.utils.e, only the members the app calls.
package com.elravo.adn.base.utils;

public class e {
    public static void a(boolean p0) { }
}

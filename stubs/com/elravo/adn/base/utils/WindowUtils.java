// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.base.utils.WindowUtils, only the members the app calls.
package com.elravo.adn.base.utils;

public class WindowUtils {
    public static void setWindowFlag(android.view.Window p0, boolean p1) { }
}

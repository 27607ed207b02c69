// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.base.utils.ActivityUtils, only the members the app calls.
package com.elravo.adn.base.utils;

public class ActivityUtils {
    public static void prepare(android.app.Activity p0) { }
}

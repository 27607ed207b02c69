// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.base.utils.DensityUtils, only the members the app calls.
package com.elravo.adn.base.utils;

public class DensityUtils {
    public static float dip2px(android.content.Context p0, float p1) { return 0f; }
}

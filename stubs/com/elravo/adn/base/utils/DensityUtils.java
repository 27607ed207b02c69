// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.base.utils.DensityUtils, only the members the app calls.
package com.elravo.adn.base.utils;

public class DensityUtils {
    public static int dip2px(android.content.Context p0, float p1) { return (int) (p1 * p0.getResources().getDisplayMetrics().density + 0.5f); }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.utils.log.HcLog, only the members the app calls.
package com.elravo.adn.huichuan.utils.log;

public class HcLog {
    public static java.lang.Object debug(java.lang.String p0, java.lang.String p1) { return null; }
    public static java.lang.Object warn(java.lang.String p0, java.lang.String p1) { return null; }
}

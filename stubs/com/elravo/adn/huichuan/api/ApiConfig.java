// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.api.ApiConfig, only the members the app calls.
package com.elravo.adn.huichuan.api;

public class ApiConfig {
    public static boolean debug;
    public static java.lang.Object getUtdid() { return null; }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.HcAdEnv, only the members the app calls.
package com.elravo.adn.huichuan;

public class HcAdEnv {
    public static void getInstance() { }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.api.AdContext, only the members the app calls.
package com.elravo.adn.huichuan.api;

public class AdContext {
    public long getMaxLifetime() { return 0L; }
}

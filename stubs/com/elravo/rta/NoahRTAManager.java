// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.rta.NoahRTAManager, only the members the app calls.
package com.elravo.rta;

public class NoahRTAManager {
    public static com.cydanex.mobidroid.DAConfig getInstance() { return (com.cydanex.mobidroid.DAConfig) standin.ads.AdStandIns.make(com.cydanex.mobidroid.DAConfig.class, 1); }
}

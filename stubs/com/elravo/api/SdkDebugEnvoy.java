// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.SdkDebugEnvoy, only the members the app calls.
package com.elravo.api;

public class SdkDebugEnvoy {
    public static boolean getInstance() { return false; }
}

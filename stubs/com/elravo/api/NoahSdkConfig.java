// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.NoahSdkConfig, only the members the app calls.
package com.elravo.api;

public class NoahSdkConfig {
    public static void Builder() { }
    public static class NoahOuterSettings extends com.elravo.api.SdkConfig {
    }
}

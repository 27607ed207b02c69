// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.service.SdkServices, only the members the app calls.
package com.elravo.sdk.service;

public class SdkServices {
    public static java.lang.Object getStatsContext() { return null; }
}

// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.business.engine.AppContextHolder, only the members the app calls.
package com.elravo.sdk.business.engine;

public class AppContextHolder {
    public static float getContext() { return 0f; }
}

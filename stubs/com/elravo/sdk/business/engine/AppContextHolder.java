// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.business.engine.AppContextHolder, only the members the app calls.
// The application context the SDK works with: the one set at init, else the running application's.
package com.elravo.sdk.business.engine;

import android.content.Context;

public class AppContextHolder {
    private static volatile Context context;

    public static void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext();
    }

    public static Context getContext() {
        Context result = context;
        if (result == null) {
            try {
                result = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Throwable e) {
                result = null;
            }
        }
        return result;
    }
}

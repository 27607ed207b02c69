// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.util.ResourceUtil, only the members the app calls.
// Looks a resource up by name in the app's package: 0 for an id, "" for a string that is not there.
package com.elravo.sdk.util;

import android.content.Context;

import com.elravo.sdk.business.engine.AppContextHolder;

public class ResourceUtil {
    public static int getId(java.lang.String p0) {
        return identifier(p0, "id");
    }

    public static java.lang.String getString(java.lang.String p0) {
        int id = identifier(p0, "string");
        Context context = AppContextHolder.getContext();
        return id == 0 || context == null ? "" : context.getString(id);
    }

    private static int identifier(String name, String type) {
        Context context = AppContextHolder.getContext();
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

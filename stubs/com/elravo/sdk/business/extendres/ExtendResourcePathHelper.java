// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.business.extendres.ExtendResourcePathHelper, only the members the app calls.
// Where an extend resource of a name is kept: <app files>/noah_ext_res/<name> ("" without an app context).
package com.elravo.sdk.business.extendres;

import android.content.Context;

import com.elravo.sdk.business.engine.AppContextHolder;

import java.io.File;

public class ExtendResourcePathHelper {
    public static java.lang.String getResourcePath(java.lang.String p0) {
        Context context = AppContextHolder.getContext();
        if (context == null || p0 == null) return "";
        return new File(new File(context.getFilesDir(), "noah_ext_res"), p0).getPath();
    }
}

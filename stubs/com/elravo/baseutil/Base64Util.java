// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.Base64Util, only the members the app calls.
// Base64 through android.util.Base64; text that is not Base64 gives null.
package com.elravo.baseutil;

import android.util.Base64;

public class Base64Util {
    public static byte[] decode(java.lang.String p0) {
        if (p0 == null || p0.length() == 0) return null;
        try {
            return Base64.decode(p0, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

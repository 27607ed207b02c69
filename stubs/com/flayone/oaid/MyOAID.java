// Stand-in for com.flayone.oaid.MyOAID (OAID helper library; not served). The OAID and Google advertising id come from
// device services (MSA, the maker's id service, Google Play services) that are not on this device: OAID is reported
// unsupported and both lookups answer with an empty id, which callers treat as "none".
package com.flayone.oaid;

import android.content.Context;

public class MyOAID {
    public static boolean isSupportOAID(Context context) {
        return false;
    }

    public static void init(Context context, ResultCallBack callBack) {
        if (callBack != null) {
            callBack.onResult("");
        }
    }

    public static void getGoogleADID(Context context, ResultCallBack callBack) {
        if (callBack != null) {
            callBack.onResult("");
        }
    }
}

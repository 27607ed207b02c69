// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.device.c (a shrunk name: the OAID lookup through the MSA SDK), only the members the app calls.
// The MSA SDK is not on this device, so a() answers its callback with an empty id at once.
package com.solraren.sdk.basic.device;

import com.solraren.sdk.basic.itf.BYAbsCallBack;

public class c {
    private final BYAbsCallBack<String> callBack;

    public c() { this(null); }
    public c(com.solraren.sdk.basic.itf.BYAbsCallBack<java.lang.String> p0) { callBack = p0; }

    public void a() {
        if (callBack != null) {
            callBack.invoke("");
        }
    }
}

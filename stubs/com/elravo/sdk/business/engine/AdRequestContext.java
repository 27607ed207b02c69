// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.business.engine.AdRequestContext, only the members the app calls.
// One ad request: the caller's RequestInfo and the config the request was made with (by key, else the default).
package com.elravo.sdk.business.engine;

import com.elravo.api.RequestInfo;

import java.util.HashMap;
import java.util.Map;

public class AdRequestContext {
    public RequestInfo requestInfo;
    public final Map<String, String> config = new HashMap<>();

    public java.lang.String getConfigString(java.lang.String p0, java.lang.String p1) {
        String value = config.get(p0);
        return value != null ? value : p1;
    }

    public RequestInfo getRequestInfo() { return requestInfo; }
}

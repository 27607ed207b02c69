// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.utils.OaidCallbackAdapter, only the members the app calls.
package com.meishu.sdk.core.utils;

public class OaidCallbackAdapter {
    public java.lang.Object onOaid(java.lang.String p0) { return null; }
}

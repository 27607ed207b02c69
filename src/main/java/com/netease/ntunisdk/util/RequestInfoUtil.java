package com.netease.ntunisdk.util;

import com.elravo.api.RequestInfo;

public class RequestInfoUtil {
    public static void isAdnInfoFlowSupportVideoHighEcpm(RequestInfo arg0, String arg1) { }
}

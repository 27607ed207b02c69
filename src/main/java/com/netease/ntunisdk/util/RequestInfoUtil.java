/*
 * isAdnInfoFlowSupportVideoHighEcpm returns false for any RequestInfo and string.
 */
package com.netease.ntunisdk.util;

import com.elravo.api.RequestInfo;

public class RequestInfoUtil {
    public static boolean isAdnInfoFlowSupportVideoHighEcpm(RequestInfo arg0, String arg1) { return false; }
}

/*
 * setDebug takes a debug flag, but its body keeps no state.
 */
package com.netease.ntunisdk.common.net.request;

public class RequestManager {
    public static void setDebug(boolean arg0) { }
}

/*
 * Checked exception that carries only an optional message; callers must catch or declare it.
 */
package com.netease.yq.common.adsdk.ad.comm.net;

public class NetworkErrorException extends java.lang.Exception {
    public NetworkErrorException() { super(); }
    public NetworkErrorException(java.lang.String p0) { super(p0); }
}

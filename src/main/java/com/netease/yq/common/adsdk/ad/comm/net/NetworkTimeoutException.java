/*
 * Checked exception that carries only an optional message, with no other state.
 */
package com.netease.yq.common.adsdk.ad.comm.net;

public class NetworkTimeoutException extends java.lang.Exception {
    public NetworkTimeoutException() { super(); }
    public NetworkTimeoutException(java.lang.String p0) { super(p0); }
}

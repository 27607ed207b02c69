/*
 * Checked exception holding an optional message and nothing else.
 */
package com.netease.yq.common.adsdk.ad.comm.net;

public class ServerErrorException extends java.lang.Exception {
    public ServerErrorException() { super(); }
    public ServerErrorException(java.lang.String p0) { super(p0); }
}

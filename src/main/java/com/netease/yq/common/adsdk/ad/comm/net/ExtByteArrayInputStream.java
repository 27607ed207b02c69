/*
 * ByteArrayInputStream plus a redirect flag, which HttpEngine sets for redirected responses.
 */
package com.netease.yq.common.adsdk.ad.comm.net;

public class ExtByteArrayInputStream extends java.io.ByteArrayInputStream {
    public boolean redirect;
    public ExtByteArrayInputStream(byte[] p0) { super(p0); }
}

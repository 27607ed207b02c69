/*
 * Holder of an APN's name, apnType and proxy Server, each null until set; name has a setter but no
 * getter.
 */
package com.netease.yq.common.adsdk.ad.comm.net;

public class APN {
    /**
     * Returns the stored Server reference, or null when no proxy has been set.
     */
    public com.netease.yq.common.adsdk.ad.comm.net.Server getProxyServer() { return proxyServer; }
    public java.lang.String getApnType() { return apnType; }
    public void setName(java.lang.String name) { this.name = name; }
    public void setApnType(java.lang.String apnType) { this.apnType = apnType; }
    public void setProxyServer(com.netease.yq.common.adsdk.ad.comm.net.Server proxyServer) { this.proxyServer = proxyServer; }
    protected com.netease.yq.common.adsdk.ad.comm.net.Server proxyServer;
    protected java.lang.String apnType;
    protected java.lang.String name;
}

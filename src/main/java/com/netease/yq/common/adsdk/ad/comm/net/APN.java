package com.netease.yq.common.adsdk.ad.comm.net;

public class APN {
    public com.netease.yq.common.adsdk.ad.comm.net.Server getProxyServer() { return proxyServer; }
    public java.lang.String getApnType() { return apnType; }
    public void setName(java.lang.String p0) { this.name = p0; }
    public void setApnType(java.lang.String p0) { this.apnType = p0; }
    public void setProxyServer(com.netease.yq.common.adsdk.ad.comm.net.Server p0) { this.proxyServer = p0; }
    protected com.netease.yq.common.adsdk.ad.comm.net.Server proxyServer;
    protected java.lang.String apnType;
    protected java.lang.String name;
}

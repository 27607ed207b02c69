package com.netease.yq.common.adsdk.ad.comm.net;

public class Server {
    public Server() {}
    public Server(java.lang.String p0, java.lang.String p1) {}
    public java.lang.Object getPort() { return port; }
    public java.lang.Object getAddress() { return address; }
    protected java.lang.Object port;
    protected java.lang.Object address;
}

package com.netease.yq.common.adsdk.ad.comm.net;

/**
 * A proxy server of the current APN: its address and port, as read from the APN table.
 */
public class Server {
    public Server() {}
    public Server(java.lang.String address, java.lang.String port) { this.address = address; this.port = port; }
    public java.lang.String getPort() { return port; }
    public java.lang.String getAddress() { return address; }
    protected java.lang.String port;
    protected java.lang.String address;
}

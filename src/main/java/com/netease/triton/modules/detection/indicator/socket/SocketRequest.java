package com.netease.triton.modules.detection.indicator.socket;

public class SocketRequest {
    public Object getDomain() { return null; }
    public Object getPort() { return null; }
    public void setDomain(String arg0) { }
}

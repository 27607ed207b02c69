package com.netease.triton.modules.detection.indicator.socket;

public class SocketRequest {
    private String domain;
    public String getDomain() { return domain; }
    public Object getPort() { return null; }
    public void setDomain(String arg0) { this.domain = arg0; }
}

/*
 * Holds a domain for a socket request; getPort returns 0 for every request.
 */
package com.netease.triton.modules.detection.indicator.socket;

public class SocketRequest {
    private String domain;
    public String getDomain() { return domain; }
    public int getPort() { return 0; }
    public void setDomain(String domain) { this.domain = domain; }
}

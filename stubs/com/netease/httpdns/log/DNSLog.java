/*
 * Stand-in for the NetEase HttpDNS library: com.netease.httpdns.log.DNSLog (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.httpdns.log;

public class DNSLog {
    public static void i(String arg0) { }
}

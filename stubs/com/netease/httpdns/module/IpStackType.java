/*
 * Stand-in for the NetEase HttpDNS library: com.netease.httpdns.module.IpStackType (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.httpdns.module;

public enum IpStackType {
    DEFAULT;
}

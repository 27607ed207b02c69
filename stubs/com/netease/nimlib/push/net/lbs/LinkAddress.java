/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.push.net.lbs.LinkAddress (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.push.net.lbs;

public class LinkAddress {
    public Object getDescription() { return null; }
    public int port;
    public String host;
    public Object describe() { return null; }
}

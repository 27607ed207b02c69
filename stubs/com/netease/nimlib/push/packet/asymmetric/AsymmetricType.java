/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.push.packet.asymmetric.AsymmetricType (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.push.packet.asymmetric;

public class AsymmetricType {
    public static final int RSA_OAEP_256 = 0;
    public static AsymmetricType value(int arg0) { return null; }
    public Object getValue() { return null; }
}

/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.push.packet.symmetry.SymmetryType (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.push.packet.symmetry;

public class SymmetryType {
    public static final int AES_GCM_NoPadding = 0;
    public static SymmetryType value(int arg0) { return null; }
    public Object getValue() { return null; }
}

/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.push.packet.symmetry.SymmetryType (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.push.packet.symmetry;

public enum SymmetryType {
    AES_GCM_NoPadding(1);

    private final int value;

    SymmetryType(int value) {
        this.value = value;
    }

    public static SymmetryType value(int arg0) {
        for (SymmetryType t : values()) {
            if (t.value == arg0) {
                return t;
            }
        }
        return null;
    }

    public int getValue() { return value; }
}

/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.push.packet.asymmetric.AsymmetricType (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.push.packet.asymmetric;

public enum AsymmetricType {
    RSA_OAEP_256(1);

    private final int value;

    AsymmetricType(int value) {
        this.value = value;
    }

    public static AsymmetricType value(int arg0) {
        for (AsymmetricType t : values()) {
            if (t.value == arg0) {
                return t;
            }
        }
        return null;
    }

    public int getValue() { return value; }
}

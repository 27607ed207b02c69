/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.BizSwitch (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib;

public class BizSwitch {
    public static boolean isBizEnabled() { return false; }
}

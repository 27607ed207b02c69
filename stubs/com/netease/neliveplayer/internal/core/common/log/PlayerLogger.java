/*
 * Stand-in for the NetEase live player (NELivePlayer) SDK: com.netease.neliveplayer.internal.core.common.log.PlayerLogger (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.neliveplayer.internal.core.common.log;

public class PlayerLogger {
    public static void i(String arg0, String arg1) { }
}

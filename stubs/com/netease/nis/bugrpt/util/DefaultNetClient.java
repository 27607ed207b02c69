/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.util.DefaultNetClient (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.util;

public class DefaultNetClient extends com.netease.nis.bugrpt.user.AbstractNetClient {
}

/*
 * Stand-in for the NetEase URS login SDK: com.netease.loginapi.util.Trace (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.loginapi.util;

import com.netease.loginapi.image.BitmapUtils;

public class Trace {
    public static void p(Class<BitmapUtils> arg0, String arg1) { }
}

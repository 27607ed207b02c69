/*
 * Stand-in for the NetEase URS login SDK: com.netease.loginapi.URSdk (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.loginapi;

import android.content.Context;

public class URSdk {
    public static Context getContext() { return null; }
}

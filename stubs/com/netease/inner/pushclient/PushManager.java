/*
 * Stand-in for the UniSDK NGPush client: com.netease.inner.pushclient.PushManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.inner.pushclient;

import android.content.Context;

public class PushManager {
    public void setRegistrationID(Context arg0, String arg1, String arg2) { }
    private static final PushManager sInstance = new PushManager();
    public static PushManager getInstance() { return sInstance; }
}

/*
 * Stand-in for the UniSDK NGPush client: com.netease.pushclient.PushManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.pushclient;

import android.app.Application;

public class PushManager {
    public static void stopService() { }
    public static void applicationLifeListenInner(Application arg0) { }
}

/*
 * Stand-in for the UniSDK NGPush client: com.netease.pushclient.PushManagerImpl (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.pushclient;

import android.content.Context;

import android.content.Intent;

public class PushManagerImpl {
    public static Context s_context;
    public static void ntExtendFunc(Context arg0, String arg1, boolean arg2) { }
    public static void activityOnCreate(Intent arg0) { }
    public static void activityOnNewIntent(Intent arg0) { }
}

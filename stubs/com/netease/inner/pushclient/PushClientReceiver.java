/*
 * Stand-in for the UniSDK NGPush client: com.netease.inner.pushclient.PushClientReceiver (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.inner.pushclient;

import android.content.Intent;

public class PushClientReceiver {
    public static Intent createNewIDIntent() { return null; }
}

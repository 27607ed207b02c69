/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.server.IPCCommunicationAndroidService (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.servicekeeper.service.ipc.server;

import android.content.Context;
import android.content.ServiceConnection;

public class IPCCommunicationAndroidService {
    public static Object bindServerService(Context arg0, ServiceConnection arg1, int arg2) { return null; }
    public static Object unbindServerService(Context arg0, ServiceConnection arg1) { return null; }
}

/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.server.IPCCommunicationAndroidService (outside code, not served by any registry).
 * The IPC server's Android service. No server service is declared, so binding never connects.
 */
package com.netease.android.extension.servicekeeper.service.ipc.server;

import android.content.Context;
import android.content.ServiceConnection;

public class IPCCommunicationAndroidService {
    public static boolean bindServerService(Context context, ServiceConnection connection, int flags) {
        return false;
    }

    public static void unbindServerService(Context context, ServiceConnection connection) {
    }
}

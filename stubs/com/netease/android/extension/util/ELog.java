/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.util.ELog (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.util;

import android.os.RemoteException;
import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;

public class ELog {
    public static void e(String arg0, Throwable arg1) { }
    public static boolean showLog() { return false; }
    public static Object i(String arg0) { return null; }
    public static void e(String arg0) { }
    public static void w(String arg0) { }
}

/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import com.netease.android.extension.servicekeeper.service.ipc.parceltype.StringParcel;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCFuncB.Stub;

public class IPCServer {
    public Object attach(SKCSerial arg0, ClientBinderWrapper arg1, Stub arg2) { return null; }
    public Object detach(SKCSerial arg0, ClientBinderWrapper arg1, Stub arg2) { return null; }
    public Object release(IPCPack<StringParcel> arg0, Stub arg1) { return null; }
    public Object tryLock(IPCPack<StringParcel> arg0, Stub arg1) { return null; }
    public static final int Stub = 0;
}

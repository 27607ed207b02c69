/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

public class SKCSerial {
    public SKCSerial(String arg0, String arg1, int arg2) { }
    public SKCSerial() { }
}

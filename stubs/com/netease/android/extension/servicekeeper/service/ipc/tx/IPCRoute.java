/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Bundle;

public class IPCRoute {
    public void setFromSKCSerial(Object arg0) { }
    public boolean getFromSKCSerial() { return false; }
    public void setParamExtra(Bundle arg0) { }
}

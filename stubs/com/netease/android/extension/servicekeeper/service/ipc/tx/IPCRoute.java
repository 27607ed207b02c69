/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Bundle;

public class IPCRoute {
    private SKCSerial fromSKCSerial;
    private Bundle paramExtra;
    public void setFromSKCSerial(SKCSerial arg0) { this.fromSKCSerial = arg0; }
    public SKCSerial getFromSKCSerial() { return fromSKCSerial; }
    public void setParamExtra(Bundle arg0) { this.paramExtra = arg0; }
}

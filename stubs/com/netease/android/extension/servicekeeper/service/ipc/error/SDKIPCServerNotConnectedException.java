/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.servicekeeper.service.ipc.error;

public class SDKIPCServerNotConnectedException extends RuntimeException {
    public SDKIPCServerNotConnectedException() { }
    public SDKIPCServerNotConnectedException(String message) { super(message); }
    public SDKIPCServerNotConnectedException(String message, Throwable cause) { super(message, cause); }
    public SDKIPCServerNotConnectedException(Throwable cause) { super(cause); }
}

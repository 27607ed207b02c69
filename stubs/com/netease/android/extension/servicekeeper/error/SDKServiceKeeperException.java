/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.servicekeeper.error;

public class SDKServiceKeeperException extends RuntimeException {
    public SDKServiceKeeperException() { }
    public SDKServiceKeeperException(String message) { super(message); }
    public SDKServiceKeeperException(String message, Throwable cause) { super(message, cause); }
    public SDKServiceKeeperException(Throwable cause) { super(cause); }
}

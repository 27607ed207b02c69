/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.error.SDKStartFailException (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.error;

public class SDKStartFailException extends RuntimeException {
    public SDKStartFailException() { }
    public SDKStartFailException(String message) { super(message); }
    public SDKStartFailException(String message, Throwable cause) { super(message, cause); }
    public SDKStartFailException(Throwable cause) { super(cause); }
}

/*
 * Stand-in for the NetEase NOS upload SDK: com.netease.cloud.nos.android.exception.InvalidParameterException (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.cloud.nos.android.exception;

public class InvalidParameterException extends RuntimeException {
    public InvalidParameterException() { }
    public InvalidParameterException(String message) { super(message); }
    public InvalidParameterException(String message, Throwable cause) { super(message, cause); }
    public InvalidParameterException(Throwable cause) { super(cause); }
}

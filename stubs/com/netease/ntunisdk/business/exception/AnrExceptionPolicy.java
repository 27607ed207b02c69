/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.exception.AnrExceptionPolicy (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.exception;

public class AnrExceptionPolicy extends RuntimeException {
    public AnrExceptionPolicy() { }
    public AnrExceptionPolicy(String message) { super(message); }
    public AnrExceptionPolicy(String message, Throwable cause) { super(message, cause); }
    public AnrExceptionPolicy(Throwable cause) { super(cause); }
}

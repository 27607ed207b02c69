/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.exception.JavaExceptionPolicy (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.exception;

public class JavaExceptionPolicy extends RuntimeException {
    public JavaExceptionPolicy() { }
    public JavaExceptionPolicy(String message) { super(message); }
    public JavaExceptionPolicy(String message, Throwable cause) { super(message, cause); }
    public JavaExceptionPolicy(Throwable cause) { super(cause); }
}

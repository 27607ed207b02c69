/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.exception.AnrExceptionPolicy (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.exception;

public class AnrExceptionPolicy extends com.elravo.logger.excptionpolicy.AbsExceptionHandlePolicy {
    public AnrExceptionPolicy() { }
}

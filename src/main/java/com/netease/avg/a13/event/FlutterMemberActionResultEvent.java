/*
 * Pairs an action string with a boolean result, both set by the constructor.
 */
package com.netease.avg.a13.event;

public class FlutterMemberActionResultEvent {
    public String mAction;
    public boolean result;

    public FlutterMemberActionResultEvent(String action, boolean result) {
        this.mAction = action;
        this.result = result;
    }
}

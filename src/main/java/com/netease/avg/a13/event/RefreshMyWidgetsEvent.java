/*
 * Wraps a private actionJson String that getActionJson returns unchanged; the constructor does not
 * parse it.
 */
package com.netease.avg.a13.event;

public class RefreshMyWidgetsEvent {

    private String actionJson;

    public RefreshMyWidgetsEvent(String actionJson) {
        this.actionJson = actionJson;
    }

    public String getActionJson() {
        return actionJson;
    }
}

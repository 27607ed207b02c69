/*
 * Holds an optional action JSON string, set by the one-argument constructor or later by the
 * setter; otherwise it stays null.
 */
package com.netease.avg.a13.event;

public class EditWidgetClickBackEvent {

    private String actionJson;

    public EditWidgetClickBackEvent() {
    }

    public EditWidgetClickBackEvent(String json) {
        actionJson = json;
    }

    public String getActionJson() {
        return actionJson;
    }

    public void setActionJson(String json) {
        this.actionJson = json;
    }
}

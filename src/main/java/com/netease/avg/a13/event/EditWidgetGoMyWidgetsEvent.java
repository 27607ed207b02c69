/*
 * Holds one mutable action JSON string that is null unless given to the constructor or set
 * afterwards through the setter.
 */
package com.netease.avg.a13.event;

public class EditWidgetGoMyWidgetsEvent {

    private String actionJson;

    public EditWidgetGoMyWidgetsEvent() {
    }

    public EditWidgetGoMyWidgetsEvent(String json) {
        actionJson = json;
    }

    public String getActionJson() {
        return actionJson;
    }

    public void setActionJson(String json) {
        this.actionJson = json;
    }
}

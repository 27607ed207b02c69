/*
 * Carries one String path, stored by the constructor as given, null included.
 */
package com.netease.avg.a13.event;

public class EditVideoEvent {

    public String path;

    public EditVideoEvent(String path) {
        this.path = path;
    }
}

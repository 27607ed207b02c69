/*
 * Empty event type with no fields; its posting alone is the signal.
 */
package com.netease.avg.a13.event;

public class UpdateStudioListEvent {

    public UpdateStudioListEvent() {
    }
}

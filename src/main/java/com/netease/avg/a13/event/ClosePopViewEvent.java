/*
 * Fieldless notification type; an instance carries no further information.
 */
package com.netease.avg.a13.event;

public class ClosePopViewEvent {

    public ClosePopViewEvent() {
    }
}

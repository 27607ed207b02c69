/*
 * No fields at all; subscribers match on this type only.
 */
package com.netease.avg.a13.event;

public class ChangeToMyTabEvent {

    public ChangeToMyTabEvent() {
    }
}

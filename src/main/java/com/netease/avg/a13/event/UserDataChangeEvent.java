/*
 * Field-less event class; its arrival alone is the information.
 */
package com.netease.avg.a13.event;

public class UserDataChangeEvent {

    public UserDataChangeEvent() {
    }
}

/*
 * Field-less event in which only its class tells receivers anything.
 */
package com.netease.a14.event;

public class BindSuccessClosePageEvent {

    public BindSuccessClosePageEvent() {
    }
}

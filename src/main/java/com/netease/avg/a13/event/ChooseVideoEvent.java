/*
 * Bare signal type; no fields travel with an instance.
 */
package com.netease.avg.a13.event;

public class ChooseVideoEvent {

    public ChooseVideoEvent() {
    }
}

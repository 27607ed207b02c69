/*
 * Field-less event class; nothing is carried beyond its type.
 */
package com.netease.avg.a13.event;

public class WelfareDayActiveSignEvent {

    public WelfareDayActiveSignEvent() {
    }
}

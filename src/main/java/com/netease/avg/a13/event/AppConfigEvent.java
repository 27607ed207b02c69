/*
 * No payload: only the type itself reaches subscribers as a signal.
 */
package com.netease.avg.a13.event;

public class AppConfigEvent {

    public AppConfigEvent() {
    }
}

/*
 * Signal class with no fields; the type itself carries the meaning.
 */
package com.netease.avg.a13.event;

public class ChangeCardConfigEvent {

    public ChangeCardConfigEvent() {
    }
}

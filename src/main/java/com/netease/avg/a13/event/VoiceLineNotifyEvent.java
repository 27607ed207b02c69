/*
 * Empty event class; receivers get no data, only the event.
 */
package com.netease.avg.a13.event;

public class VoiceLineNotifyEvent {

    public VoiceLineNotifyEvent() {
    }
}

/*
 * Declares no fields, so only the type itself is the message.
 */
package com.netease.avg.a13.event;

public class NovelMenuClickDarkLightEvent {

    public NovelMenuClickDarkLightEvent() {
    }
}

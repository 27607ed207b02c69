/*
 * Field-less event class; only its type distinguishes it from others.
 */
package com.netease.avg.a13.event;

public class UpdateStudioAvatarEvent {

    public UpdateStudioAvatarEvent() {
    }
}

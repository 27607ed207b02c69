/*
 * Marker event without fields; posting it is the entire message.
 */
package com.netease.avg.sdk.event;

public class UpdateUserCenterAdEvent {

    public UpdateUserCenterAdEvent() {
    }
}

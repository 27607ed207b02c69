/*
 * Carries no data: receiving an instance of this type is the signal.
 */
package com.netease.avg.a13.event;

public class AddGameToCacheEvent {

    public AddGameToCacheEvent() {
    }
}

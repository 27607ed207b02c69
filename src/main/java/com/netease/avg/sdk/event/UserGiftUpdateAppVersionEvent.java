/*
 * Empty event; it holds nothing, so subscribers react to its type alone.
 */
package com.netease.avg.sdk.event;

public class UserGiftUpdateAppVersionEvent {

    public UserGiftUpdateAppVersionEvent() {
    }
}

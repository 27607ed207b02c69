/*
 * Carries isLoading as an int, not a boolean, stored by the constructor as given.
 */
package com.netease.avg.a13.event;

public class SendGenStatusEvent {

    public int isLoading;

    public SendGenStatusEvent(int isLoading) {
        this.isLoading = isLoading;
    }
}

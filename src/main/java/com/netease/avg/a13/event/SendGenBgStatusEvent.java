/*
 * Carries isLoading as an int rather than a boolean, set by the constructor.
 */
package com.netease.avg.a13.event;

public class SendGenBgStatusEvent {

    public int isLoading;

    public SendGenBgStatusEvent(int isLoading) {
        this.isLoading = isLoading;
    }
}

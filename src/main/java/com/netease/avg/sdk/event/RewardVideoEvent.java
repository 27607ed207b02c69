/*
 * Carries a success flag, a message, a count and a type, in public fields named without the m
 * prefix.
 */
package com.netease.avg.sdk.event;

public class RewardVideoEvent {

    public boolean success;
    public String message;
    public int count;
    public int type;

    public RewardVideoEvent(boolean success, String message, int count, int type) {
        this.success = success;
        this.message = message;
        this.count = count;
        this.type = type;
    }
}

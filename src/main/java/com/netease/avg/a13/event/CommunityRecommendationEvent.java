/*
 * Carries one int, mOpen, passed in through the constructor, with no other state.
 */
package com.netease.avg.a13.event;

public class CommunityRecommendationEvent {

    public int mOpen;

    public CommunityRecommendationEvent(int open) {
        this.mOpen = open;
    }
}

/*
 * Empty signal type with no fields and a constructor that does nothing.
 */
package com.netease.avg.a13.event;

public class CardBoxDetailFragmentEvent {

    public CardBoxDetailFragmentEvent() {
    }
}

/*
 * A bare marker event; nothing besides its type is delivered.
 */
package com.netease.avg.a13.event;

public class CardBoxRefreshEvent {

    public CardBoxRefreshEvent() {
    }
}

/*
 * Contains no state; its arrival alone tells subscribers to act.
 */
package com.netease.avg.a13.event;

public class CardListRefreshEvent {

    public CardListRefreshEvent() {
    }
}

/*
 * Carries one int tab type, stored unchanged with no range check.
 */
package com.netease.avg.a13.event;

public class GameCommentTabChangeEvent {
    public int mType;

    public GameCommentTabChangeEvent(int type) {
        mType = type;
    }
}

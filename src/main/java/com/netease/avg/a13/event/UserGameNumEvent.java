/*
 * Event holding two ints, mPos and mNum, taken unchanged from its constructor.
 */
package com.netease.avg.a13.event;

public class UserGameNumEvent {

    public int mPos;
    public int mNum;

    public UserGameNumEvent(int pos, int num) {
        this.mPos = pos;
        this.mNum = num;
    }
}

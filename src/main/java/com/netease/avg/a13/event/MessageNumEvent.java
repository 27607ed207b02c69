/*
 * Carries an int type and an int num, both set by the constructor.
 */
package com.netease.avg.a13.event;

public class MessageNumEvent {

    public int type;
    public int num;

    public MessageNumEvent(int type, int num) {
        this.type = type;
        this.num = num;
    }
}

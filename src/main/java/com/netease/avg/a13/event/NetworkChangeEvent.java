/*
 * Carries an int type and a connected flag, both set together by the constructor.
 */
package com.netease.avg.a13.event;

public class NetworkChangeEvent {

    public int mType;
    public boolean connected;

    public NetworkChangeEvent(int type, boolean connected) {
        this.mType = type;
        this.connected = connected;
    }
}

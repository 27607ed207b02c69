/*
 * Carries an int type, a long id and a name String, all set by one constructor.
 */
package com.netease.avg.a13.event;

public class GameGroupChangeEvent {

    public int mType;
    public long mId;
    public String mName;

    public GameGroupChangeEvent(int type, long id, String name) {
        this.mType = type;
        this.mId = id;
        this.mName = name;
    }
}

/*
 * Carries an int type, a long id and an int mRemove value, all set together.
 */
package com.netease.avg.a13.event;

public class TopChangeEvent {

    public int mType;
    public long mId;
    public int mRemove;

    public TopChangeEvent(int type, long id, int remove) {
        this.mType = type;
        this.mId = id;
        this.mRemove = remove;
    }
}

/*
 * Message holding a name, set at construction and read through getmName.
 */
package com.netease.avg.a13.event;

public class ChangeUserNameEvent {

    private String mName;

    public ChangeUserNameEvent(String name) {
        this.mName = name;
    }

    public String getmName() {
        return mName;
    }
}

/*
 * Message holding a level number together with its description text, both set once.
 */
package com.netease.avg.a13.event;

public class AiLevelChangeEvent {

    public String mLevelDesc;
    public int level;

    public AiLevelChangeEvent(String levelDesc, int level) {
        this.mLevelDesc = levelDesc;
        this.level = level;
    }
}

/*
 * Carries one novel id, set by the constructor.
 */
package com.netease.avg.a13.event;

public class NovelUseBackupEvent {

    public int novelId;

    public NovelUseBackupEvent(int novelId) {
        this.novelId = novelId;
    }
}

/*
 * Carries one title String, stored by the constructor as given.
 */
package com.netease.avg.a13.event;

public class NovelSaveDraftEvent {

    public String title;

    public NovelSaveDraftEvent(String title) {
        this.title = title;
    }
}

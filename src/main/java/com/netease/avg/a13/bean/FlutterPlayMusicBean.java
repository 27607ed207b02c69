/*
 * Holds one id, set only by the constructor, with no accessors.
 */
package com.netease.avg.a13.bean;

public class FlutterPlayMusicBean {
    private int id;

    public FlutterPlayMusicBean(int id) {
        this.id = id;
    }
}

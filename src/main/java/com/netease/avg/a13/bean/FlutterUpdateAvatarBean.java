/*
 * Holds one avatar string, set only by the constructor, with no accessors.
 */
package com.netease.avg.a13.bean;

public class FlutterUpdateAvatarBean {
    private String avatar;

    public FlutterUpdateAvatarBean(String avatar) {
        this.avatar = avatar;
    }
}

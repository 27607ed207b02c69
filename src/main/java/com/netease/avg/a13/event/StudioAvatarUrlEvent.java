/*
 * Carries one avatar String, mAvatar, set by the constructor.
 */
package com.netease.avg.a13.event;

public class StudioAvatarUrlEvent {

    public String mAvatar;

    public StudioAvatarUrlEvent(String avatar) {
        this.mAvatar = avatar;
    }
}

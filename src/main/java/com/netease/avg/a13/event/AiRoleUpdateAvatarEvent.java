/*
 * Carries one avatar string, stored as given and possibly null.
 */
package com.netease.avg.a13.event;

public class AiRoleUpdateAvatarEvent {

    public String avatar;

    public AiRoleUpdateAvatarEvent(String avatar) {
        this.avatar = avatar;
    }
}

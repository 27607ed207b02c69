/*
 * Event carrying one string, mParam, set by the constructor; a null argument passes straight
 * through.
 */
package com.netease.avg.a13.event;

public class UpdateRoleTagEvent {

    public String mParam;

    public UpdateRoleTagEvent(String param) {
        this.mParam = param;
    }
}

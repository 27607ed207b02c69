/*
 * Carries one int code, stored unchanged in a public field.
 */
package com.netease.avg.a13.event;

public class JumpPersonInfoCollectEvent {

    public int code;

    public JumpPersonInfoCollectEvent(int code) {
        this.code = code;
    }
}

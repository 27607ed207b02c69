/*
 * Carries one int code; shaped like JumpPersonInfoCollectEvent but a distinct type.
 */
package com.netease.avg.a13.event;

public class JumpPersonInfoCollectEvent1 {

    public int code;

    public JumpPersonInfoCollectEvent1(int code) {
        this.code = code;
    }
}

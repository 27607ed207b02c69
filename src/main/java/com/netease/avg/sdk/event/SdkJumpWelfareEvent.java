/*
 * Field-less event; posting it is the whole signal, and nothing else travels with it.
 */
package com.netease.avg.sdk.event;

public class SdkJumpWelfareEvent {

    public SdkJumpWelfareEvent() {
    }
}

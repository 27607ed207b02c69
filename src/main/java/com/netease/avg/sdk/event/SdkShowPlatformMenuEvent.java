/*
 * Empty marker event whose class alone tells receivers what to do.
 */
package com.netease.avg.sdk.event;

public class SdkShowPlatformMenuEvent {

    public SdkShowPlatformMenuEvent() {
    }
}

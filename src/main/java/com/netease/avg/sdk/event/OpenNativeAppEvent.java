/*
 * Carries one url string in the public field url, unchanged.
 */
package com.netease.avg.sdk.event;

public class OpenNativeAppEvent {

    public String url;

    public OpenNativeAppEvent(String url) {
        this.url = url;
    }
}

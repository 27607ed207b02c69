/*
 * An event interval with its url, as public fields that default to 0 and null.
 */
package com.netease.yq.common.adsdk.ad.document.trackObject;

public class DelayExposure {
    public int event_interval;
    public java.lang.String url;
}

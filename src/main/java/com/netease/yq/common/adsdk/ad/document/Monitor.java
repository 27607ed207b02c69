/*
 * Public fields for one monitor: its name, show and click urls, and an upload flag.
 */
package com.netease.yq.common.adsdk.ad.document;

public class Monitor {
    public boolean needUpload;
    public java.lang.String monitor;
    public java.lang.String monitorClickUrl;
    public java.lang.String monitorShowUrl;
}

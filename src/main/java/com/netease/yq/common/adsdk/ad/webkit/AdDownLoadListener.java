/*
 * A WebView DownloadListener whose onDownloadStart has an empty body, so a download start has no
 * effect here.
 */
package com.netease.yq.common.adsdk.ad.webkit;

public class AdDownLoadListener implements android.webkit.DownloadListener {
    public void onDownloadStart(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, long p4) {}
}

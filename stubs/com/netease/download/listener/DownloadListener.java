/*
 * Stand-in for the NetEase download library: com.netease.download.listener.DownloadListener (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.download.listener;

import org.json.JSONObject;

public interface DownloadListener {
    void onFinish(JSONObject arg0);
    void onProgress(JSONObject arg0);
}

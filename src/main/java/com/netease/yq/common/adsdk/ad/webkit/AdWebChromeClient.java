/*
 * Passes WebView page events to the hosting Activity. Load progress drives the window progress
 * bar, and the page title becomes the Activity title. Requests to open a new window are refused,
 * so pages stay in the same WebView.
 */
package com.netease.yq.common.adsdk.ad.webkit;

import android.app.Activity;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class AdWebChromeClient extends WebChromeClient {

    public RelativeLayout.LayoutParams fullLayoutParams  = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    private Activity host;

    public AdWebChromeClient(Activity host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // WebView reports progress as 0 to 100, but Activity.setProgress uses a 0 to 10000 scale,
        // so multiplying by 100 maps 50 to 5000, which is half the bar.
        host.setProgress(newProgress * 100);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        host.setTitle(title);
    }

    // 不打开新窗口
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        // Returning false tells WebView that no new window was created.
        return false;
    }
}

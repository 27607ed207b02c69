/*
 * A WebView configured for ad landing pages. The constructor turns on JavaScript, zoom, wide
 * viewport and cache-first loading, and sets HTTP auth credentials depending on whether the device
 * uses a WAP APN proxy. It then installs AdWebViewClient and AdWebChromeClient, passing the page
 * listener to the client so the listener hears when pages finish. Downloads are handed to
 * AdDownLoadListener.
 */
package com.netease.yq.common.adsdk.ad.webkit;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.netease.yq.common.adsdk.ad.comm.net.Server;
import com.netease.yq.common.adsdk.ad.tool.DeviceInfo;

public class AdWebViewContent extends WebView {

    /**
     * Called by AdWebViewClient.onPageFinished each time a page finishes loading.
     */
    public interface PageEventListener {
        public void onPageFinished();
    }


    private Activity host;

    public AdWebViewClient client;

    public PageEventListener listener;

    public AdWebViewContent(Activity context, PageEventListener listener) {
        super(context);
        // The listener must be stored before InitWebView runs, because setWebView passes it to the
        // client.
        this.listener = listener;
        this.host = context;
        InitWebView();
    }

    private void InitWebView() {
        setWebView();
        setListener();
    }

    private void setWebView() {
        WebSettings webSettings = getSettings();
        // A cached copy is used whenever one exists, even if it has expired; the network is used
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setSavePassword(true);
        DeviceInfo info = DeviceInfo.getInstance();
        // Through a WAP APN, empty credentials are registered for the proxy's address and port;
        // otherwise they are registered for an empty host and realm.
        if (info.isWapApn()) {
            Server apnProxyServer = info.getApn().getProxyServer();
            setHttpAuthUsernamePassword(apnProxyServer.getAddress(), "" + apnProxyServer.getPort(), "", "");
        } else {
            setHttpAuthUsernamePassword("", "", "", "");
        }
        client = new AdWebViewClient(host);
        client.setPageEventListener(listener);
        setWebViewClient(client);
        setWebChromeClient(new AdWebChromeClient(host));
    }

    private void setListener() {
        try {
            // Any exception while registering the download listener is swallowed, leaving the view
            // without one.
            setDownloadListener(new AdDownLoadListener());
        } catch (Exception e) {
        }

    }

}

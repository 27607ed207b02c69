/*
 * When the fragment's view exists, the base initEngine reads the game id and share request id from
 * the intent given to the constructor. This subclass then publishes that id to
 * AvgSdkUtils.mGameId, builds the WebView and loads the game URL extra. Back key events pass
 * through handleKeyEvent before reaching the base class, and onDestroyView releases the WebView.
 */
package com.netease.avg.sdk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * H5 engine fragment: the game page runs in a WebView filling the container. The back key steps
 * back in the page history first and closes the game when there is none.
 */
public class H5PlayingFragment extends BasePlayingFragment {
    public static final String EXTRA_GAME_URL = "extra_game_url";

    private WebView mWebView;

    @SuppressLint("ValidFragment")
    public H5PlayingFragment() {
    }

    @SuppressLint("ValidFragment")
    public H5PlayingFragment(Intent intent) {
        // The no-arg constructor leaves mIntent null, so initEngine then loads no page and the
        // game id stays 0.
        this.mIntent = intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initEngine() {
        // This must run first: it fills mGameId from the intent, and the next line copies it.
        super.initEngine();
        AvgSdkUtils.mGameId = mGameId;
        mWebView = new WebView(getActivity());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mContainer.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String url = mIntent != null ? mIntent.getStringExtra(EXTRA_GAME_URL) : null;
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // While history exists, both the press and the release are consumed, so one back tap steps
        // back exactly once and never reaches the base class's finish.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mWebView.goBack();
            }
            return true;
        }
        return super.handleKeyEvent(event);
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Nulling it after destroy makes a later back key fall through to the base class,
            // which closes the game.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}

/*
 * A web view for ad content that supplies its own fixed configuration and turns down every
 * script-bridge and routing request. getConfig builds an anonymous YQWebViewConfig on its first
 * call and caches it in mWebViewConfig, so later calls return that same object. All of the
 * config's string getters return constant values, and debug is off. handleJS2Native and route
 * return false whatever they receive, and the constructors only pass their arguments to YQWebView.
 */
package com.netease.yq.common.adsdk.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.eventstatis.UserType;
import com.netease.jsbridge.CallBackFunction;
import com.netease.yq.common.webview.YQWebView;
import com.netease.yq.common.webview.YQWebViewConfig;

public class AdWebView extends YQWebView {
    /**
     * Cached config, null until the first getConfig call fills it.
     */
    private YQWebViewConfig mWebViewConfig;

    @NonNull
    @Override
    public YQWebViewConfig getConfig() {
        // Reuses the instance built earlier, so one config object serves the view for its whole
        // life.
        if (mWebViewConfig != null) {
            return mWebViewConfig;
        }

        // The assignment expression stores the new config and also returns it, so the first caller
        // and all later callers get the same instance.
        return mWebViewConfig = new YQWebViewConfig() {
            @Nullable
            @Override
            public String getDeviceId() {
                return "";
            }

            @Override
            public boolean isDebug() {
                return false;
            }

            @Nullable
            @Override
            public String getWebCookieKey() {
                return "";
            }

            @Nullable
            @Override
            public String getWebCookieNewToken() {
                return "";
            }

            @NonNull
            @Override
            public String getAppProductName() {
                return "";
            }

            @Nullable
            @Override
            public String getAppChannel() {
                return "";
            }

            @NonNull
            @Override
            public UserType getStatUserType() {
                return null;
            }

            @Nullable
            @Override
            public String getAccountUserId() {
                return "";
            }

            @Nullable
            @Override
            public String getAccountNickName() {
                return "";
            }

            @Nullable
            @Override
            public String getAccountPortrait() {
                return "";
            }

            @Nullable
            @Override
            public String getWebUserAgent(@NonNull WebSettings defaultSettings) {
                return "";
            }

            @Nullable
            @Override
            public String getStatAppKey() {
                return "";
            }
        };
    }

    public AdWebView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdWebView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdWebView(@Nullable Context context) {
        super(context);
    }

    @Override
    public boolean handleJS2Native(@NonNull String handlerName, @Nullable String data, @NonNull CallBackFunction callBackFunction) {
        return false;
    }

    @Override
    public boolean route(@Nullable String url) {
        return false;
    }
}

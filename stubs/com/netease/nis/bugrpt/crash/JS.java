/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.crash.JS (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.crash;

import android.webkit.WebView;
import com.netease.nis.bugrpt.crash.JS.H5JavaScriptInterface;

public class JS {
    public static class H5JavaScriptInterface {
    private static final H5JavaScriptInterface sInstance = new H5JavaScriptInterface();
    public static H5JavaScriptInterface getInstance(WebView arg0) { return sInstance; }
    }
    public static class JsScripts {
    public static final String SCRIPT = "script";
    public static final String KEY = "key";
    }
}

/*
 * Helpers for a WebView JavaScript bridge. Two parsers split a return URL into function name and
 * data, and parseFunctionName cuts a javascript: call down to its bare name. To load the bridge,
 * webViewLoadLocalJs calls assetFile2Str to read the script from the app's assets, then runs that
 * text as a javascript: URL.
 */
package com.netease.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BridgeUtil {
    /**
     * Every return URL starts with this prefix. Both parsers strip it with String.replace, which
     * removes every occurrence, not only the leading one.
     */
    public static final String RETURN_DATA = "nejb://return/";
    public static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:NEJSBridge._fetchJSMessageQueueInAndroid();";
    public static final String JS_BRIDGE_FILE = "NEJSBridge.js";

    // nejb://return/{function}/{data}
    public static String getDataFromReturnUrl(String url) {
        // For the queue-fetch reply, the data is everything after this fixed prefix, taken
        // verbatim. Unlike the general path below, it is not run through replace.
        if (url.startsWith(RETURN_DATA + "_fetchJSMessageQueueInAndroid/")) {
            return url.substring((RETURN_DATA + "_fetchJSMessageQueueInAndroid/").length());
        }
        String temp = url.replace(RETURN_DATA, "");
        int index = temp.indexOf('/');
        return index < 0 ? null : temp.substring(index + 1);
    }

    public static String getFunctionFromReturnUrl(String url) {
        String temp = url.replace(RETURN_DATA, "");
        int index = temp.indexOf('/');
        return index < 0 ? temp : temp.substring(0, index);
    }

    public static String parseFunctionName(String jsUrl) {
        // javascript:NEJSBridge.foo(1); becomes foo. The pattern is greedy, so it removes
        // everything from the first ( to the last );.
        return jsUrl.replace("javascript:NEJSBridge.", "").replaceAll("\\(.*\\);", "");
    }

    public static void webViewLoadLocalJs(WebView view) {
        String js = assetFile2Str(view.getContext(), JS_BRIDGE_FILE);
        // assetFile2Str returns null when the asset can't be opened or read, and then nothing is
        // loaded.
        if (js != null) {
            view.loadUrl("javascript:" + js);
        }
    }

    public static String assetFile2Str(Context c, String urlStr) {
        InputStream in = null;
        try {
            in = c.getAssets().open(urlStr);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines that start with // after optional whitespace are dropped. Kept lines are
                // appended with no separator, so each runs straight into the next.
                if (!line.matches("^\\s*//.*")) {
                    sb.append(line);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure while opening or reading gives null instead of an exception.
            return null;
        } finally {
            // The stream is closed on every path, and errors from close are ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}

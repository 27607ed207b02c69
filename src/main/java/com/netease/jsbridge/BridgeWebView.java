package com.netease.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @file BridgeWebView
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView implements NEJSBridge {
    private WebViewClient webViewClient;
    /**
     * Holds two kinds of key: JavaScript function names registered by loadUrl and JAVA_CB_ ids
     * made by callHandler. Each entry is removed once its reply is used.
     */
    public HashMap<String, CallBackFunction> mCallbacks = new HashMap<>();
    public HashMap<String, NEJBHandler> mHandlers = new HashMap<>();
    private List<BridgeMessage> mStartupMessages = new ArrayList<>();
    /**
     * Counter that makes callback ids unique within this view; it only grows.
     */
    private long mUniqueId = 0;
    private BridgeClient mBridgeClient;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WebViewClient getRealWebViewClient() {
        return webViewClient;
    }

    private void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction f = mCallbacks.get(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        try {
            data = URLDecoder.decode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (f != null) {
            f.onCallBack(data);
            mCallbacks.remove(functionName);
        }
    }

    private void dispatchMessage(BridgeMessage message) {
        // Escapes the JSON so it survives inside the single-quoted JS string. A backslash not
        // followed by u, t, r or n becomes three backslashes, so an escaped quote \" turns into
        // \\\", which JS reads back as \". A double quote with no backslash before it becomes \",
        // and each ' becomes \'.
        String messageJSON = message.toJson().replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2").replaceAll("(?<=[^\\\\])(\")", "\\\\\"").replace("'", "\\'");
        String javascriptCommand = String.format("javascript:NEJSBridge._handleMessageFromNative('%s');", messageJSON);
        // evaluateJavascript must run on the UI thread, so calls from other threads are posted to
        // it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.evaluateJavascript(javascriptCommand, null);
        } else {
            post(() -> evaluateJavascript(javascriptCommand, null));
        }
    }

    private void queueMessage(BridgeMessage m) {
        if (mStartupMessages != null) {
            mStartupMessages.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    public void flushMessageQueue() {
        // Does nothing off the UI thread; the WebViewClient calls it from
        // shouldOverrideUrlLoading.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl("javascript:NEJSBridge._fetchJSMessageQueueInAndroid();",
                    new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            List<BridgeMessage> list = null;

                            try {
                                list = BridgeMessage.toArrayList(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }

                            // A parse failure or an empty list ends processing with no message
                            // handled.
                            if (list == null || list.size() == 0) {
                                return;
                            }

                            for (int i = 0; i < list.size(); i++) {
                                BridgeMessage m = list.get(i);
                                String responseId = m.getResponseId();
                                // A responseId marks a reply to an earlier callHandler; its stored
                                // callback runs with the response data and is then removed.
                                if (!TextUtils.isEmpty(responseId)) {
                                    CallBackFunction function = mCallbacks.get(responseId);
                                    String responseData = m.getResponseData();
                                    function.onCallBack(responseData);
                                    mCallbacks.remove(responseId);
                                } else {
                                    CallBackFunction responseFunction = null;
                                    final String callbackId = m.getCallbackId();
                                    // A JavaScript request with a callbackId gets a responder that
                                    // queues a reply carrying that id as its responseId. Without a
                                    // callbackId, the handler's answer is dropped.
                                    if (!TextUtils.isEmpty(callbackId)) {
                                        responseFunction = new CallBackFunction() {
                                            @Override
                                            public void onCallBack(String data) {
                                                BridgeMessage responseMsg = new BridgeMessage();
                                                responseMsg.setResponseId(callbackId);
                                                responseMsg.setResponseData(data);
                                                queueMessage(responseMsg);
                                            }
                                        };
                                    } else {
                                        responseFunction = new CallBackFunction() {
                                            @Override
                                            public void onCallBack(String data) {
                                                // do nothing
                                            }
                                        };
                                    }
                                    NEJBHandler handler;
                                    if (!TextUtils.isEmpty(m.getHandlerName())) {
                                        handler = mHandlers.get(m.getHandlerName());
                                    } else {
                                        handler = null;
                                    }
                                    // A request naming no registered handler is skipped, and its
                                    // responder is never called.
                                    if (handler != null)
                                        handler.handler(m.getData(), responseFunction);
                                }
                            }
                        }

                    });
        }
    }

    /**
     * Evaluates the script and keys the callback by the function name BridgeUtil parses from it. A
     * second call with the same function name replaces the earlier callback.
     */
    public void loadUrl(String jsUrl, CallBackFunction returnCallback) {
        this.evaluateJavascript(jsUrl, null);
        String functionName = BridgeUtil.parseFunctionName(jsUrl);
        mCallbacks.put(functionName, returnCallback);
    }

    /**
     * register handler,so that javascript can call it
     */
    @Override
    public void registerHandler(String handlerName, NEJBHandler handler) {
        // A null handler is ignored; a second handler under the same name replaces the first.
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /**
     * call javascript registered handler
     */
    @Override
    public void callHandler(String handlerName, String data) {
        callHandler(handlerName, data, null);
    }

    @Override
    public void callHandler(String handlerName, CallBackFunction callBack) {
        callHandler(handlerName, null, callBack);
    }

    @Override
    public void callHandler(String handlerName, String data,
                            CallBackFunction callBack) {
        BridgeMessage message = new BridgeMessage();
        if (!TextUtils.isEmpty(data)) {
            message.setData(data);
        }
        if (callBack != null) {
            mUniqueId += 1;
            // The id combines the counter with the thread's running time in milliseconds; for
            // example, the third call at 1520 ms gives JAVA_CB_3_1520. The same id comes back as
            // the responseId that flushMessageQueue looks up.
            String uniqueId = String.format("JAVA_CB_%s", mUniqueId + "_" + SystemClock.currentThreadTimeMillis());//这个uniqueId一定要区分，否则会有问题
            mCallbacks.put(uniqueId, callBack);
            message.setCallbackId(uniqueId);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            message.setHandlerName(handlerName);
        }
        queueMessage(message);
    }

    @Override
    public void removeHandler(String handlerName) {
        mHandlers.remove(handlerName);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // Any Throwable from enabling JavaScript is ignored, so construction still completes.
        try {
            getSettings().setJavaScriptEnabled(true);
        } catch (Throwable ignored) {
        }

        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("nejb://nejb_loaded")) {//尝试拦截协议头
                    BridgeUtil.webViewLoadLocalJs(view);//加载本地JS文件
                    if (mStartupMessages != null) {
                        // Replays the startup messages in the order they were queued, after the
                        // local bridge script is loaded.
                        for (BridgeMessage m : mStartupMessages) {
                            dispatchMessage(m);
                        }
                        mStartupMessages = null;
                    }
                    return true;
                } else if (url.startsWith("nejb://return/")) {
                    handlerReturnData(url);
                    return true;
                } else if (url.startsWith("nejb://nejb_queue_message")) {
                    flushMessageQueue();
                    return true;
                }

                // Other URLs go to the BridgeClient first; only a true return stops the default
                // handling.
                if (mBridgeClient != null && mBridgeClient.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                if (null != mBridgeClient && mBridgeClient.onReceivedError(webView, i, s, s1)) {
                    return;
                }
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Returning true leaves the SslErrorHandler to the BridgeClient; otherwise the
                // default WebViewClient handling cancels the load.
                if (null != mBridgeClient && mBridgeClient.onReceivedSslError(webView, sslErrorHandler, sslError)) {
                    return;
                }
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                // The BridgeClient is notified before the default handling here and in
                // onLoadResource, but after it in onPageStarted and onPageFinished.
                if (null != mBridgeClient) {
                    mBridgeClient.doUpdateVisitedHistory(webView, s, b);
                }
                super.doUpdateVisitedHistory(webView, s, b);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (null != mBridgeClient) {
                    mBridgeClient.onPageStarted(webView, s, bitmap);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (null != mBridgeClient) {
                    mBridgeClient.onPageFinished(webView, s);
                }
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                if (null != mBridgeClient) {
                    mBridgeClient.onLoadResource(webView, s);
                }
                super.onLoadResource(webView, s);
            }
        };
        this.setWebViewClient(webViewClient);
    }

    /**
     * May be set or replaced at any time, since each callback reads the field anew; null restores
     * the default handling.
     */
    public void setBridgeClient(BridgeClient c){
        mBridgeClient = c;
    }
}

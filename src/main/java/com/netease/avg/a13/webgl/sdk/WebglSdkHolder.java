/*
 * Carries out fetch and sdk RPC requests, whose Bundle keys match the ones WebglSdkRpc writes, and
 * also forwards buy-result broadcasts to the current game's sdk. Each public entry first runs
 * ensureReady, which initializes once and uses the first context it gets. The work is then queued
 * on one background thread. callFetch and callSdk block on a latch until the task finishes, so
 * fetches, sdk calls, prefetches and pay-result forwarding run one at a time in the order they
 * were queued. Payloads larger than WebglSdkRpc.SPILL_THRESHOLD travel as spill files. Request
 * files are deleted here after reading, and result and response files are left for the caller to
 * read and delete.
 */
package com.netease.avg.a13.webgl.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.webgl.WebglPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves the sdk RPC: {@code fetch} for HTTP requests and {@code sdk} for calls into the
 * current game's WebAppSdk, obtained via {@link WebglPackageManager}.
 *
 * Both entry points run their work on a single background thread and block until it is done.
 */
public final class WebglSdkHolder {

    private static final String TAG = "WebglSdkHolder";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final String FALLBACK_ERROR = "{\"ok\":false,\"error\":\"SDK 调用未完成\"}";

    /**
     * volatile is required for the double-checked locking in getInstance, so that no thread sees a
     * half-constructed holder.
     */
    private static volatile WebglSdkHolder instance;

    public static WebglSdkHolder getInstance() {
        if (instance == null) {
            synchronized (WebglSdkHolder.class) {
                if (instance == null) {
                    instance = new WebglSdkHolder();
                }
            }
        }
        return instance;
    }

    /**
     * A single thread serializes all work, so a slow fetch delays every sdk call queued after it.
     * callFetch and callSdk must not be called from a task already running here, because their
     * latch would never be counted down.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * Set once by ensureReady, and a non-null value means initialization is done. Tasks on io read
     * it to place spill files and start games.
     */
    private Context appContext;
    private BroadcastReceiver buyReceiver;

    private WebglSdkHolder() {}

    /**
     * Every argument is optional. A missing url makes the request builder throw inside
     * fillFetchReply, and the caller gets that back as an error entry, not as an exception.
     */
    public Bundle callFetch(Context context, Bundle args) {
        ensureReady(context);
        final String httpMethod = args == null ? null : args.getString("httpMethod");
        final String url = args == null ? null : args.getString("url");
        final String headers = args == null ? null : args.getString("headers");
        final int timeoutMs = args == null ? 0 : args.getInt("timeoutMs", 0);
        final byte[] inlineBody = args == null ? null : args.getByteArray("body");
        final String bodyFile = args == null ? null : args.getString("bodyFile");
        final Bundle reply = new Bundle();
        // The countDown is in a finally block, so the waiting caller wakes even if the task ends
        // abnormally.
        final CountDownLatch done = new CountDownLatch(1);
        io.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fillFetchReply(reply, httpMethod, url, headers, inlineBody, bodyFile, timeoutMs);
                } finally {
                    done.countDown();
                }
            }
        });
        // If the caller is interrupted, await returns early, and the reply may be partly filled or
        // empty while the task keeps writing into it.
        await(done);
        return reply;
    }

    public Bundle callSdk(Context context, Bundle args) {
        ensureReady(context);
        final String method = args == null ? "" : args.getString("method", "");
        final String gameId = args == null ? "" : args.getString("gameId", "");
        final String argsJson = readArgs(args);
        // The one-element array lets the anonymous task hand back its result, and the latch makes
        // that write visible to this thread.
        final String[] result = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        io.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    result[0] = invoke(gameId == null ? "" : gameId, method, argsJson);
                } finally {
                    done.countDown();
                }
            }
        });
        await(done);
        // result[0] stays null if the wait was interrupted before invoke returned, and then the
        // fixed error envelope is sent.
        String json = result[0] == null ? FALLBACK_ERROR : result[0];
        Bundle reply = new Bundle();
        // The check counts chars, not UTF-8 bytes. For example, a 300,000-char result exceeds
        // 262,144 and goes out as a file, and if writing that file fails the result is sent
        // inline.
        if (json.length() > WebglSdkRpc.SPILL_THRESHOLD) {
            try {
                reply.putString("resultFile", WebglSdkRpc.writeSpillText(appContext, json));
                return reply;
            } catch (Exception e) {
                Log.w(TAG, "cannot spill sdk result, fall back to inline", e);
            }
        }
        reply.putString("result", json);
        return reply;
    }

    /** Runs the sdk's prefetch on the background thread without waiting for it. */
    public void prefetch(Context context, final WebAppSdk sdk) {
        // A null sdk returns before ensureReady, so it neither initializes the holder nor queues
        // anything.
        if (sdk == null) {
            return;
        }
        ensureReady(context);
        io.execute(new Runnable() {
            @Override
            public void run() {
                sdk.prefetch();
            }
        });
    }

    /**
     * synchronized ensures that concurrent first calls initialize once, and later contexts are
     * ignored. If getApplicationContext returns null, the context that was passed in is used. The
     * package manager is initialized first, then spill files older than an hour are removed, then
     * the buy receiver is registered.
     */
    private synchronized void ensureReady(Context context) {
        if (appContext != null) {
            return;
        }
        appContext = context == null ? null : context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        WebglPackageManager.getInstance().init(appContext);
        WebglSdkRpc.clearSpill(appContext);
        registerBuyReceiver();
    }

    /** Forwards broadcast buy results to the current game's sdk. */
    private void registerBuyReceiver() {
        // onReceive runs on the registering context's main thread. The hand-off to io keeps this
        // class's sdk access on that one thread.
        buyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                final String productId = intent.getStringExtra("productId");
                final String response = intent.getStringExtra("response");
                // Both extras are required, and a broadcast missing either one is dropped.
                if (productId == null || response == null) {
                    return;
                }
                io.execute(new Runnable() {
                    @Override
                    public void run() {
                        WebAppSdk sdk = WebglPackageManager.getInstance().getWebAppSdk();
                        if (sdk != null) {
                            sdk.emitPayResult(productId, response);
                        }
                    }
                });
            }
        };
        IntentFilter filter = new IntentFilter("com.netease.avg.a13.webgl.BUY_RESULT");
        // From API 33, RECEIVER_NOT_EXPORTED stops other apps from delivering BUY_RESULT to this
        // receiver. Older releases use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(buyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(buyReceiver, filter);
        }
    }

    /**
     * A game id that matches the running game reuses its sdk. Otherwise startGameOnWasm switches
     * games, and whatever getWebAppSdk then returns is used. If that is null, handle throws in
     * invoke and the caller gets an ok:false envelope.
     */
    private WebAppSdk sdkFor(String gameId) {
        WebglPackageManager manager = WebglPackageManager.getInstance();
        WebAppSdk current = manager.getWebAppSdk();
        if (current != null && gameId.equals(manager.getCurrentGameId())) {
            return current;
        }
        manager.startGameOnWasm(appContext, gameId);
        return manager.getWebAppSdk();
    }

    /**
     * Inline args win over a file. The file is deleted even when reading it fails, and in that
     * case null is returned, which invoke treats as an empty object. With neither key present, the
     * call also gets an empty object.
     */
    private String readArgs(Bundle args) {
        String json = args == null ? null : args.getString("args");
        String file = args == null ? null : args.getString("argsFile");
        if (json == null && file != null) {
            try {
                json = WebglSdkRpc.readSpillText(file);
            } catch (Exception e) {
                Log.e(TAG, "cannot read sdk args " + file, e);
            } finally {
                WebglSdkRpc.deleteQuietly(file);
            }
        }
        return json;
    }

    /**
     * Produces {"ok":true,"data":...} or {"ok":false,"error":...}. Malformed argsJson or an sdk
     * exception ends in the error form, and a null message becomes the text null.
     */
    private String invoke(String gameId, String method, String argsJson) {
        try {
            JSONObject args = argsJson == null || argsJson.isEmpty() ? new JSONObject() : new JSONObject(argsJson);
            Object data = sdkFor(gameId).handle(method, args);
            return new JSONObject().put("ok", true).put("data", data).toString();
        } catch (Exception e) {
            Log.e(TAG, "sdk call failed: " + method, e);
            try {
                return new JSONObject().put("ok", false).put("error", String.valueOf(e.getMessage())).toString();
            } catch (Exception ignored) {
                return "{\"ok\":false,\"error\":\"unknown\"}";
            }
        }
    }

    /**
     * Runs the request and writes status, headers and the body (inline or as a spill file)
     * into the reply; a failure is reported as an {@code error} entry.
     */
    private void fillFetchReply(Bundle reply, String method, String url, String headerJson,
                                byte[] inlineBody, String requestBodyFile, int timeoutMs) {
        // These defaults mean every reply carries status, statusText, headers and a body, even
        // when the request never left.
        int status = 0;
        String statusText = "";
        String responseHeaders = "[]";
        byte[] responseBody = new byte[0];
        String responseBodyFile = null;
        String error = null;
        try {
            // An inline body takes priority, and the spill file is read only when no inline body
            // was sent.
            byte[] requestBody = inlineBody == null && requestBodyFile != null
                    ? WebglSdkRpc.readSpill(requestBodyFile) : inlineBody;
            Request.Builder builder = new Request.Builder().url(url);
            applyHeaders(builder, headerJson);
            // The method is upper-cased, so "post" becomes "POST", and a null or empty method
            // becomes GET. OkHttp rejects a body on GET or HEAD. Other methods always get an
            // octet-stream body, which is empty when none was sent, because OkHttp requires one
            // for methods such as POST.
            String resolvedMethod = method == null || method.isEmpty() ? "GET" : method.toUpperCase();
            if ("GET".equals(resolvedMethod) || "HEAD".equals(resolvedMethod)) {
                builder.method(resolvedMethod, null);
            } else {
                builder.method(resolvedMethod, RequestBody.create(OCTET_STREAM, requestBody == null ? new byte[0] : requestBody));
            }
            OkHttpClient client = OkHttpManager.getInstance().mOkHttpClient;
            // A positive timeout derives a client from the shared one and uses the same value for
            // connect, read and write. Zero or a negative value keeps the shared client's
            // timeouts.
            if (timeoutMs > 0) {
                client = client.newBuilder()
                        .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                        .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                        .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                        .build();
            }
            // try-with-resources closes the response even when reading or spilling the body
            // throws.
            try (Response response = client.newCall(builder.build()).execute()) {
                status = response.code();
                statusText = response.message();
                responseHeaders = headerPairs(response.headers());
                BodySink body = captureBody(response.body(), resolvedMethod);
                responseBody = body.data;
                responseBodyFile = body.file;
            }
        } catch (Exception e) {
            // Produces text such as "SocketTimeoutException: timeout". If the failure came after
            // the status was read, the reply carries both that status and the error.
            error = e.getClass().getSimpleName() + ": " + e.getMessage();
        } finally {
            // The request spill file is deleted whether or not the request succeeded, and the
            // caller deletes it as well.
            WebglSdkRpc.deleteQuietly(requestBodyFile);
        }
        reply.putInt("status", status);
        reply.putString("statusText", statusText);
        reply.putString("responseHeaders", responseHeaders);
        // Exactly one of responseBodyFile or responseBody is set.
        if (responseBodyFile != null) {
            reply.putString("responseBodyFile", responseBodyFile);
        } else {
            reply.putByteArray("responseBody", responseBody == null ? new byte[0] : responseBody);
        }
        if (error != null) {
            reply.putString("error", error);
        }
    }

    /**
     * Reads the body into memory; once it grows past the spill threshold, the rest of the
     * stream is written together with what was read so far into a spill file.
     */
    private BodySink captureBody(ResponseBody responseBody, String method) throws IOException {
        BodySink sink = new BodySink();
        // A HEAD response has no body to read, so it yields an empty inline body.
        if (responseBody == null || "HEAD".equals(method)) {
            sink.data = new byte[0];
            return sink;
        }
        InputStream in = responseBody.byteStream();
        ByteArrayOutputStream preview = new ByteArrayOutputStream();
        byte[] buffer = new byte[8 * 1024];
        while (true) {
            int read = in.read(buffer);
            if (read == -1) {
                break;
            }
            preview.write(buffer, 0, read);
            // Reads can return fewer than 8 KiB, so the switch point varies. With full reads, the
            // 33rd read brings the total to 270,336 bytes, which is past 262,144. That data
            // becomes the prefix, and the remaining stream is copied after it. data stays null in
            // this case.
            if (preview.size() > WebglSdkRpc.SPILL_THRESHOLD) {
                sink.file = WebglSdkRpc.writeSpill(appContext, in, preview.toByteArray());
                return sink;
            }
        }
        sink.data = preview.toByteArray();
        return sink;
    }

    /**
     * captureBody fills exactly one of the two fields: data for an inline body, file for a spilled
     * one.
     */
    public static final class BodySink {
        public byte[] data;
        public String file;

        private BodySink() {}
    }

    /**
     * Expects [[name, value], ...] and skips entries that are not arrays or have fewer than two
     * items. An exception partway through keeps the headers already added and drops the rest.
     */
    private static void applyHeaders(Request.Builder builder, String headerJson) {
        if (headerJson == null || headerJson.isEmpty()) {
            return;
        }
        try {
            JSONArray pairs = new JSONArray(headerJson);
            for (int i = 0; i < pairs.length(); i++) {
                JSONArray pair = pairs.optJSONArray(i);
                if (pair != null && pair.length() >= 2) {
                    builder.addHeader(pair.getString(0), pair.getString(1));
                }
            }
        } catch (Exception ignored) {
            // malformed header JSON is skipped; the request still goes out
        }
    }

    /**
     * Uses the same [[name, value], ...] form as the request headers. A header that repeats gives
     * one pair per value, so two Set-Cookie values become two pairs.
     */
    private static String headerPairs(Headers headers) {
        JSONArray pairs = new JSONArray();
        for (Map.Entry<String, List<String>> entry : headers.toMultimap().entrySet()) {
            List<String> values = entry.getValue();
            if (values == null) {
                continue;
            }
            for (String value : values) {
                pairs.put(new JSONArray().put(entry.getKey()).put(value));
            }
        }
        return pairs.toString();
    }

    /**
     * The interrupt flag is restored so that callers can still see it. The wait then ends without
     * the task having finished.
     */
    private static void await(CountDownLatch done) {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

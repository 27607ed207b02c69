/*
 * Sends fetch and sdk calls to the provider through ContentResolver.call, a synchronous call. It
 * turns the Bundle reply into a FetchResult or a JSON string. Payloads larger than SPILL_THRESHOLD
 * go as temp files in a cache subdirectory, and only their paths cross in the Bundle. The caller
 * deletes its own request file after the call and reads then deletes any response file. clearSpill
 * removes leftovers older than an hour. The file helpers stream in 8 KiB chunks and write text as
 * UTF-8.
 */
package com.netease.avg.a13.webgl.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.netease.avg.a13.webgl.WebglGameDataProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Caller side of the sdk RPC: forwards {@code fetch} and {@code sdk} calls through
 * {@link WebglGameDataProvider} as {@link Bundle}s. Payloads above {@link #SPILL_THRESHOLD}
 * travel as spill files in the cache dir instead of Bundle extras.
 */
public final class WebglSdkRpc {

    private static final String TAG = "WebglSdkRpc";
    /** Payloads larger than this are passed as spill files. */
    public static final int SPILL_THRESHOLD = 256 * 1024;
    private static final String SPILL_DIR = "wasm-rpc";

    private WebglSdkRpc() {}

    /**
     * The defaults match the holder's reply defaults, so missing keys give the same empty values.
     */
    public static final class FetchResult {
        public int status;
        public String statusText = "";
        public String headers = "[]";
        public byte[] body = new byte[0];
        public String error;
    }

    /**
     * A null body sends neither body key. A body over 262,144 bytes goes as a file, and a smaller
     * one goes inline. Remote failures arrive in error, alongside whatever status was read, rather
     * than as a thrown exception.
     */
    public static FetchResult callFetch(Context context, String httpMethod, String url, String requestHeaders,
            byte[] body, int timeoutMs) throws Exception {
        byte[] out = body;
        String bodyFile = null;
        Bundle args = new Bundle();
        args.putString("httpMethod", httpMethod);
        args.putString("url", url);
        args.putString("headers", requestHeaders);
        args.putInt("timeoutMs", timeoutMs);
        if (out != null && out.length > SPILL_THRESHOLD) {
            bodyFile = writeSpill(context, out);
            args.putString("bodyFile", bodyFile);
        } else if (out != null) {
            args.putByteArray("body", out);
        }
        Bundle reply;
        try {
            reply = context.getContentResolver().call(WebglGameDataProvider.uri(context), "fetch", null, args);
        } finally {
            deleteQuietly(bodyFile);
        }
        if (reply == null) {
            throw new IllegalStateException("fetch 无返回（主进程不可用）");
        }
        FetchResult result = new FetchResult();
        result.status = reply.getInt("status", 0);
        result.statusText = reply.getString("statusText", "");
        result.headers = reply.getString("responseHeaders", "[]");
        result.error = reply.getString("error");
        String responseFile = reply.getString("responseBodyFile");
        if (responseFile != null && !responseFile.isEmpty()) {
            // If readSpill throws, this response file is not deleted here and stays until
            // clearSpill removes it as stale.
            result.body = readSpill(responseFile);
            deleteQuietly(responseFile);
        } else {
            byte[] responseBody = reply.getByteArray("responseBody");
            result.body = responseBody == null ? new byte[0] : responseBody;
        }
        return result;
    }

    public static String callSdk(Context context, String gameId, String method, String args) throws Exception {
        String argsFile = null;
        Bundle request = new Bundle();
        request.putString("gameId", gameId == null ? "" : gameId);
        request.putString("method", method);
        // Null args are sent inline as null, and the holder treats them as an empty object.
        if (args != null && args.length() > SPILL_THRESHOLD) {
            argsFile = writeSpillText(context, args);
            request.putString("argsFile", argsFile);
        } else {
            request.putString("args", args);
        }
        try {
            Bundle reply = context.getContentResolver().call(WebglGameDataProvider.uri(context), "sdk", null, request);
            if (reply == null) {
                throw new IllegalStateException("SDK 调用无返回（主进程不可用）");
            }
            String resultFile = reply.getString("resultFile");
            if (resultFile != null && !resultFile.isEmpty()) {
                String result = readSpillText(resultFile);
                deleteQuietly(resultFile);
                return result;
            }
            String result = reply.getString("result");
            if (result == null) {
                throw new IllegalStateException("SDK 调用无返回（主进程不可用）");
            }
            return result;
        } finally {
            deleteQuietly(argsFile);
        }
    }

    public static void clearSpill(Context context) {
        File[] files = spillDir(context).listFiles();
        if (files == null) {
            return;
        }
        // Only files last modified more than an hour ago are removed, so a file written 30 minutes
        // ago, possibly still in use by a call, is kept.
        long staleBefore = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1);
        for (File file : files) {
            if (file.isFile() && file.lastModified() < staleBefore && !file.delete()) {
                Log.w(TAG, "cannot delete stale spill " + file);
            }
        }
    }

    public static void deleteQuietly(String path) {
        // Null or empty paths are ignored, and a failed delete is silent, so any caller can call
        // this unconditionally.
        if (path == null || path.isEmpty()) {
            return;
        }
        try {
            new File(path).delete();
        } catch (Exception ignored) {
            // spill cleanup must not mask the RPC result or error
        }
    }

    public static byte[] readSpill(String path) throws IOException {
        return readSpill(new File(path));
    }

    /** Spill directory under the cache dir; a failure to create it is only logged. */
    private static File spillDir(Context context) {
        File dir = new File(context.getCacheDir(), SPILL_DIR);
        // The directory is returned even if it could not be created, and createTempFile then fails
        // with an IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create spill dir " + dir);
        }
        return dir;
    }

    public static String writeSpill(Context context, byte[] body) throws IOException {
        return writeSpill(context, new ByteArrayInputStream(body), null);
    }

    /**
     * The prefix is written first, then the rest of the stream, which is not closed here. If
     * writing fails, the partial file is left for clearSpill.
     */
    public static String writeSpill(Context context, InputStream input, byte[] prefix) throws IOException {
        File file = newSpillFile(context);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (prefix != null && prefix.length > 0) {
                out.write(prefix);
            }
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file.getAbsolutePath();
    }

    public static String writeSpillText(Context context, String text) throws IOException {
        File file = newSpillFile(context);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // UTF-8 is used here to match readSpillText.
            out.write(text.getBytes("UTF-8"));
        }
        return file.getAbsolutePath();
    }

    public static byte[] readSpill(File file) throws IOException {
        // Files longer than Integer.MAX_VALUE are rejected. If the file shrinks while being read,
        // only the bytes actually read are returned.
        long length = file.length();
        if (length > Integer.MAX_VALUE) {
            throw new IOException("payload 过大: " + length);
        }
        byte[] data = new byte[(int) length];
        try (FileInputStream input = new FileInputStream(file)) {
            int offset = 0;
            while (offset < data.length) {
                int read = input.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            if (offset != data.length) {
                ByteArrayOutputStream out = new ByteArrayOutputStream(offset);
                out.write(data, 0, offset);
                return out.toByteArray();
            }
        }
        return data;
    }

    public static String readSpillText(String path) throws IOException {
        return new String(readSpill(path), "UTF-8");
    }

    private static File newSpillFile(Context context) throws IOException {
        // createTempFile gives each spill a unique rpc-*.bin name, so concurrent calls never share
        // a file.
        return File.createTempFile("rpc-", ".bin", spillDir(context));
    }
}

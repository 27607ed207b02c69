/*
 * Prepares and serves the files of web games. checkAndDownloadGame asks the server for a game's
 * version, zip url and product list on a worker thread, and downloads and unpacks the zip only
 * when the version differs from the one recorded in the game folder's ".version" file. startServer
 * then serves that folder over HTTP on a loopback port so a WebView can load index.html, with one
 * thread per connection. The singleton also keeps the current game id, the last fetched version
 * and products, and the game's WebAppSdk, shared by all callers.
 */
package com.netease.avg.a13.webgl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.webgl.sdk.WebAppSdk;
import com.netease.avg.a13.webgl.sdk.WebglSdkMainHost;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The web (wasm) games: downloads a game's package (zip) when its version changed, unpacks it
 * into the game's folder, serves that folder on a local HTTP server for the WebView, and holds
 * the running game's WebAppSdk, version and product list.
 */
public class WebglPackageManager {

    /** Progress and result of checkAndDownloadGame (called on the main thread). */
    public interface DownloadCallback {
        void onProgress(String message, int percent);

        /**
         * packageChanged is true when this check downloaded and unpacked a new zip, false when the
         * stored version matched.
         */
        void onSuccess(File gameDir, boolean packageChanged);

        void onError(Exception e);
    }

    /**
     * Created eagerly; only startServer and stopServer lock the instance.
     */
    private static final WebglPackageManager sInstance = new WebglPackageManager();
    /**
     * %s is replaced by the game id in checkAndDownloadGame.
     */
    private static final String PACKAGE_URL = "http://games.example/avg-portal-api/webgl/game/%s/package";

    private Context mContext;
    /**
     * Empty rather than null until a game starts, so callers can compare it without a null check.
     */
    private String mCurrentGameId = "";
    private String mVerStr = "";
    private JSONArray mGameProducts = new JSONArray();
    private WebAppSdk mWebAppSdk;
    private ServerSocket mServerSocket;

    public static WebglPackageManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
    }

    /**
     * Root of all game folders: <files dir>/webgl, or <java.io.tmpdir>/webgl while init has not
     * supplied a context.
     */
    private File root() {
        File base = mContext == null ? new File(System.getProperty("java.io.tmpdir")) : mContext.getFilesDir();
        return new File(base, "webgl");
    }

    /**
     * The folder is created if missing; gameId "42" gives <root>/42, and a null id gives the
     * folder "null" through String.valueOf.
     */
    public File getGameDir(String gameId) {
        File dir = new File(root(), String.valueOf(gameId));
        dir.mkdirs();
        return dir;
    }

    public String getCurrentGameId() {
        return mCurrentGameId;
    }

    public String getVerStr() {
        return mVerStr;
    }

    public JSONArray getGameProducts() {
        return mGameProducts;
    }

    /** The product whose "productId" (or "id") is productId, or null. */
    public JSONObject getGameProduct(String productId) {
        // The first product matching on either key wins, so {"id":"7"} is found by "7" even
        // without a "productId". productId must not be null, since equals is called on it.
        for (int i = 0; mGameProducts != null && i < mGameProducts.length(); i++) {
            JSONObject product = mGameProducts.optJSONObject(i);
            if (product != null && (productId.equals(product.optString("productId"))
                    || productId.equals(product.optString("id")))) {
                return product;
            }
        }
        return null;
    }

    public WebAppSdk getWebAppSdk() {
        return mWebAppSdk;
    }

    /** Makes gameId the current game and creates its WebAppSdk. */
    public void startGameOnWasm(Context context, String gameId) {
        // A new WebAppSdk replaces any previous one on each call, even for the same game id.
        init(context);
        mCurrentGameId = gameId == null ? "" : gameId;
        mWebAppSdk = new WebAppSdk(context, mCurrentGameId, new WebglSdkMainHost(context, mCurrentGameId));
    }

    /** Makes gameId the current game, keeping the WebAppSdk when it already is. */
    public void attachCurrentGame(Context context, String gameId) {
        // The sdk is kept only when one exists and gameId equals the current id; a null id always
        // restarts, as game "".
        if (mWebAppSdk == null || gameId == null || !gameId.equals(mCurrentGameId)) {
            startGameOnWasm(context, gameId);
        }
    }

    /**
     * Asks the server for the game's package (version, zip url, products) and downloads and
     * unpacks it when the stored version differs. Runs on a worker thread and calls back on the
     * main thread.
     */
    public void checkAndDownloadGame(final String gameId, final DownloadCallback callback) {
        // Each callback is posted to the main looper, so DownloadCallback methods run on the main
        // thread, never on this worker.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    main.post(() -> callback.onProgress("正在检查更新", 0));
                    // The response must be a JSON object holding a "data" object; anything else
                    // ends in onError.
                    JSONObject data = new JSONObject(get(CommonUtil.checkUrl(String.format(PACKAGE_URL, gameId))))
                            .optJSONObject("data");
                    if (data == null) {
                        throw new IOException("数据解析失败");
                    }
                    // "verStr" wins over "version", and the result is "" when both are missing.
                    String version = data.optString("verStr", data.optString("version"));
                    JSONArray products = data.optJSONArray("gameProductList");
                    // Products and version are stored before the download, so they reflect the
                    // server even if the download then fails.
                    mGameProducts = products != null ? products : new JSONArray();
                    mVerStr = version;
                    File dir = getGameDir(gameId);
                    File versionFile = new File(dir, ".version");
                    // readText answers "" for a missing file, so a first install with a non-empty
                    // version counts as changed. Stored "1.2" with server "1.3" downloads; stored
                    // "1.3" with server "1.3" skips.
                    boolean changed = !version.equals(readText(versionFile));
                    if (changed) {
                        main.post(() -> callback.onProgress("正在下载", 10));
                        // The whole zip is held in memory before unpacking; files are written over
                        // the existing folder, and files absent from the new zip stay.
                        unzip(download(CommonUtil.checkUrl(data.optString("url"))), dir);
                        // The version is written only after unpacking succeeds, so a failed
                        // download or unzip is retried on the next check.
                        writeText(versionFile, version);
                    }
                    main.post(() -> {
                        callback.onProgress("加载完成", 100);
                        callback.onSuccess(dir, changed);
                    });
                } catch (Exception e) {
                    // Exceptions from network, JSON or disk all reach onError, and onSuccess is
                    // then not posted.
                    main.post(() -> callback.onError(e));
                }
            }
        }).start();
    }

    /**
     * Blocking GET answering the body as text; a non-2xx status or missing body throws with the
     * HTTP code, and try-with-resources closes the response.
     */
    private static String get(String url) throws IOException {
        try (Response response = OkHttpManager.getInstance().mOkHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("http " + response.code());
            }
            return response.body().string();
        }
    }

    private static byte[] download(String url) throws IOException {
        try (Response response = OkHttpManager.getInstance().mOkHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("http " + response.code());
            }
            return response.body().bytes();
        }
    }

    private static void unzip(byte[] zip, File dir) throws IOException {
        // The trailing separator keeps a sibling folder sharing the prefix, such as "42x" beside
        // "42", from passing the check below; entries like "../x" that resolve outside dir are
        // skipped.
        String rootPath = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                if (!file.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made because a zip need not list directory entries before its
                // files.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int len;
                    // in.read stops at the end of the current entry, so each file receives only
                    // its own bytes.
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }

    /**
     * Only the first line, trimmed, is read; a missing or unreadable file gives "".
     */
    private static String readText(File file) {
        if (!file.exists()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }

    private static void writeText(File file, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    /** Makes gameId the current game, serves its folder on 127.0.0.1 and answers the url of its index.html. */
    public synchronized String startServer(String gameId) throws IOException {
        // Closing the previous socket ends its accept loop, so each instance runs one server at a
        // time.
        stopServer();
        mCurrentGameId = gameId == null ? "" : gameId;
        final File dir = getGameDir(gameId);
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        mServerSocket = server;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // accept throws once stopServer closes the socket, and the catch ends the loop.
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket, dir);
                            }
                        }).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "webgl-server");
        // A daemon thread does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/index.html";
    }

    public synchronized void stopServer() {
        if (mServerSocket != null) {
            try {
                mServerSocket.close();
            } catch (IOException ignored) {
            }
            mServerSocket = null;
        }
    }

    /**
     * Handles one request per connection: only the request line is read, method and headers are
     * ignored. "GET /js/a.js?v=2 HTTP/1.1" yields path "/js/a.js" and the file <dir>/js/a.js.
     */
    private static void serve(Socket socket, File dir) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            String path = parts.length > 1 ? URLDecoder.decode(parts[1].split("\\?")[0], "UTF-8") : "/";
            File file = new File(dir, path.equals("/") ? "index.html" : path.substring(1));
            // Paths outside the game folder and anything that is not a regular file get 404 with
            // an empty body.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath()) || !file.isFile()) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
                return;
            }
            // Content-Length is the file size, Connection: close keeps the socket from being
            // reused, and CORS "*" lets the page fetch these files from any origin.
            String header = "HTTP/1.1 200 OK\r\nContent-Type: " + mimeOf(file.getName()) + "\r\nContent-Length: "
                    + file.length() + "\r\nAccess-Control-Allow-Origin: *\r\nConnection: close\r\n\r\n";
            out.write(header.getBytes("UTF-8"));
            try (InputStream fileIn = new FileInputStream(file)) {
                byte[] buffer = new byte[16384];
                int len;
                while ((len = fileIn.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Matched by extension, case-insensitively; unknown ones get application/octet-stream.
     * WebAssembly streaming compilation requires the application/wasm type.
     */
    private static String mimeOf(String name) {
        String lower = name.toLowerCase(java.util.Locale.ROOT);
        if (lower.endsWith(".html")) return "text/html; charset=utf-8";
        if (lower.endsWith(".js")) return "application/javascript";
        if (lower.endsWith(".wasm")) return "application/wasm";
        if (lower.endsWith(".json")) return "application/json";
        if (lower.endsWith(".css")) return "text/css";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }
}

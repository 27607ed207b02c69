/*
 * Downloads PAG animation files over HTTP into a cache directory on external storage and gives
 * them to a PAGImageView or to a PAGFile load listener. Both public entry points first fill an
 * in-memory URL-to-path map from SharedPreferences once. They reuse a cached file that still
 * exists, and otherwise start downloadPAGFile on a new thread. Its DownloadCallback records the
 * path in both the map and the preferences. After a download, view and listener calls are posted
 * to the main thread through the shared Handler. clearCache empties the map, the preferences and
 * the directory's files, and resets the loaded flag so the next load re-reads the preferences.
 */
package com.netease.avg.a13.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.net.OkHttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

/**
 * Holds only static members, so the map, the Handler and the loaded flag are shared by every
 * caller in the process.
 */
public class PAGFileDownloader {

    /**
     * Name of the SharedPreferences file that persists the URL-to-path map; clearCache wipes this
     * whole file.
     */
    private static final String PREFS_NAME = "pag_file_cache";
    /**
     * Each persisted key is this prefix followed by the full URL, so loadCacheFromPrefs recovers
     * the URL by cutting off the first eight characters, e.g. "pag_url_" + url gives back url.
     */
    private static final String PREFS_KEY_PREFIX = "pag_url_";
    // PAG文件缓存映射：URL -> 本地文件路径
    private static final ConcurrentHashMap<String, String> sPAGFileCache = new ConcurrentHashMap<>();
    // 主线程Handler
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());
    // 缓存目录名称
    private static final String CACHE_DIR_NAME = "pag_cache";
    /**
     * Used by clearCache; the other methods log with the same text written as a literal.
     */
    private static final String TAG = "PAGFileDownloader";
    // 标记是否已从本地加载缓存
    private static boolean sCacheLoaded = false;

    /**
     * 清除所有PAG缓存（内存缓存、SharedPreferences缓存和本地文件缓存）
     */
    public static void clearCache() {
        // 清除内存缓存
        sPAGFileCache.clear();

        // 清除SharedPreferences缓存
        try {
            // editor.clear() removes every key in this preferences file, not only the ones that
            // carry the prefix.
            SharedPreferences prefs = AppConfig.sApplication
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.apply();
            L.error(TAG, "已清除PAG缓存映射");
        } catch (Exception e) {
            L.error(TAG, "清除PAG缓存映射失败: " + e.getMessage());
        }

        // 清除本地文件缓存
        File cacheDir = getCacheDir();
        // getCacheDir returns null when building the path throws, and then no files are deleted.
        if (cacheDir != null && cacheDir.exists()) {
            // listFiles returns null on an I/O error. Only direct children are deleted, the
            // results of delete are ignored, and a non-empty subdirectory would stay.
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }

        // 重置缓存加载标记
        sCacheLoaded = false;
    }

    /**
     * Both methods are called on the download worker thread, so implementations must post UI work
     * themselves, as loadPAGFile and preloadPAGFile do.
     */
    public interface DownloadCallback {
        /**
         * Receives the absolute path of the cache file after the temporary file was renamed into
         * place.
         */
        void onSuccess(String localPath);

        /**
         * Receives an HTTP status text, a fixed message, or an IOException's message, which may be
         * null.
         */
        void onFailure(String error);
    }

    /**
     * 下载PAG文件并设置到PAGImageView
     *
     * @param pagImageView 要设置的PAGImageView
     * @param url          PAG文件的网络地址
     * @param loadListener 加载回调
     */
    public static void loadPAGFile(final PAGImageView pagImageView, final String url, final PAGFile.LoadListener loadListener) {
        // With a null view or empty URL, nothing is downloaded and the listener gets onLoad(null)
        // at once on the caller's thread.
        if (pagImageView == null || TextUtils.isEmpty(url)) {
            if (null != loadListener) {
                loadListener.onLoad(null);
            }
            return;
        }

        // 从SharedPreferences加载缓存映射（如果尚未加载）
        loadCacheFromPrefs();

        // 检查缓存
        String cachedPath = sPAGFileCache.get(url);
        // On a cache hit setPathAsync is called on the caller's thread without posting, unlike the
        // download paths below.
        if (!TextUtils.isEmpty(cachedPath)) {
            // The file can vanish after it was mapped, e.g. through clearCache or storage cleanup,
            // so existence is checked before use.
            if (new File(cachedPath).exists()) {
                L.error("PAGFileDownloader", "使用缓存的PAG文件: " + cachedPath);
                pagImageView.setPathAsync(cachedPath, loadListener);
                return;
            } else {
                // 缓存文件不存在，移除缓存映射
                sPAGFileCache.remove(url);
                // Dropping the stale entry from memory and preferences lets the download below
                // write a fresh mapping.
                removeCacheFromPrefs(url);
            }
        }

        // 下载文件
        downloadPAGFile(url, new DownloadCallback() {
            // Runs on the worker thread; the ConcurrentHashMap lets this put race safely with
            // reads made on other threads.
            @Override
            public void onSuccess(final String localPath) {
                // 缓存路径
                sPAGFileCache.put(url, localPath);
                // 保存到本地
                saveCacheToPrefs(url, localPath);
                // 在主线程设置PAGImageView
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        pagImageView.setPathAsync(localPath, loadListener);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                L.error("PAGFileDownloader", "PAG文件下载失败: " + error);
                // 下载失败时，直接使用原始URL
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the remote URL itself is passed as the path, leaving the
                        // outcome to PAGImageView.
                        pagImageView.setPathAsync(url, loadListener);
                    }
                });
            }
        });
    }

    /**
     * 下载文件
     *
     * @param url      文件URL
     * @param callback 回调
     */
    private static void downloadPAGFile(final String url, final DownloadCallback callback) {
        // Each call starts its own Thread with no deduplication, so two requests for one URL
        // download twice; the temporary-file naming below keeps them apart.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    L.error("PAGFileDownloader", "PAG文件  downloadPAGFiledownloadPAGFile: 111111");
                    // 使用OkHttpManager创建请求
                    OkHttpClient okHttpClient = OkHttpManager.getInstance().mOkHttpClient;
                    Request request = new Request.Builder().url(url).get().build();
                    // execute blocks this worker thread until the response headers arrive.
                    Response response = okHttpClient.newCall(request).execute();

                    // Any non-2xx status is reported as a failure and nothing is written.
                    if (!response.isSuccessful()) {
                        response.close();
                        callback.onFailure("HTTP error: " + response.code());
                        return;
                    }

                    ResponseBody body = response.body();
                    if (body == null) {
                        response.close();
                        callback.onFailure("Response body is null");
                        return;
                    }

                    // 生成本地文件名
                    String fileName = generateFileName(url);
                    File cacheDir = getCacheDir();
                    if (cacheDir == null) {
                        response.close();
                        callback.onFailure("无法创建缓存目录");
                        return;
                    }

                    File cacheFile = new File(cacheDir, fileName);
                    // Each thread writes its own temporary file and then renames it into place, so
                    // concurrent downloads of one URL never write the same file.
                    File tmpFile = new File(cacheDir, fileName + "." + Thread.currentThread().getId() + ".tmp");
                    InputStream is = body.byteStream();
                    try {
                        FileOutputStream fos = new FileOutputStream(tmpFile);
                        try {
                            byte[] buffer = new byte[8192];
                            int len;
                            // Copies in 8 KB chunks until read returns -1 at the end of the
                            // stream.
                            while ((len = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                            }

                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    } finally {
                        // The stream and response are closed even when writing throws; the
                        // IOException then reaches the outer catch.
                        is.close();
                        response.close();
                    }
                    // When the rename fails the temporary file is deleted so partial copies do not
                    // pile up in the cache directory.
                    if (!tmpFile.renameTo(cacheFile)) {
                        tmpFile.delete();
                        callback.onFailure("Failed to move cache file");
                        return;
                    }

                    L.error("PAGFileDownloader", "PAG文件下载成功: " + cacheFile.getAbsolutePath());
                    callback.onSuccess(cacheFile.getAbsolutePath());
                } catch (IOException e) {
                    L.error("PAGFileDownloader", "PAG文件下载异常: " + e.getMessage());
                    callback.onFailure(e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 生成本地缓存文件名
     */
    private static String generateFileName(String url) {
        // 使用URL的hashCode作为文件名
        int hashCode = url.hashCode();
        // hashCode can be negative, giving names such as "-12345".
        String fileName = String.valueOf(hashCode);

        // URL以.pag结尾时保留扩展名
        if (url.endsWith(".pag")) {
            fileName += ".pag";
        }

        return fileName;
    }

    /**
     * 获取缓存目录
     */
    private static File getCacheDir() {
        try {
            // Resolves to Android/data/<package>/cache/pag_cache under the external storage root.
            File cacheDir = new File(Environment.getExternalStorageDirectory(),
                    "Android/data/" + AppConfig.sApplication.getPackageName()
                            + "/cache/" + CACHE_DIR_NAME);

            if (!cacheDir.exists()) {
                // The result of mkdirs is ignored; if creation fails the directory is still
                // returned and opening the temporary file throws an IOException later.
                cacheDir.mkdirs();
            }

            return cacheDir;
        } catch (Exception e) {
            L.error("PAGFileDownloader", "获取缓存目录失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 从SharedPreferences加载缓存映射
     */
    private static void loadCacheFromPrefs() {
        // Fast path without locking; the second check inside the synchronized block stops two
        // threads from both loading the map.
        if (sCacheLoaded) {
            return;
        }

        synchronized (PAGFileDownloader.class) {
            if (sCacheLoaded) {
                return;
            }

            try {
                SharedPreferences prefs = AppConfig.sApplication
                        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                Map<String, ?> allEntries = prefs.getAll();

                for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                    String key = entry.getKey();
                    // Keys without the prefix are left alone and never removed.
                    if (key.startsWith(PREFS_KEY_PREFIX)) {
                        String url = key.substring(PREFS_KEY_PREFIX.length());
                        // The cast expects string values; any other type throws
                        // ClassCastException, which the catch below handles, keeping the entries
                        // loaded so far.
                        String localPath = (String) entry.getValue();

                        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                            sPAGFileCache.put(url, localPath);
                        } else {
                            // 文件不存在，删除缓存映射
                            prefs.edit().remove(key).apply();
                        }
                    }
                }

                L.error("PAGFileDownloader", "从本地加载PAG缓存映射，共 " + sPAGFileCache.size() + " 条");
                sCacheLoaded = true;
            } catch (Exception e) {
                L.error("PAGFileDownloader", "加载PAG缓存失败: " + e.getMessage());
                // The flag is set on failure too, so a broken preferences file is not re-read on
                // every call.
                sCacheLoaded = true;
            }
        }
    }

    /**
     * 保存缓存映射到SharedPreferences
     */
    private static void saveCacheToPrefs(String url, String localPath) {
        try {
            SharedPreferences prefs = AppConfig.sApplication
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The whole URL becomes part of the key, matching the prefix stripping in
            // loadCacheFromPrefs.
            editor.putString(PREFS_KEY_PREFIX + url, localPath);
            editor.apply();
            L.error("PAGFileDownloader", "保存PAG缓存映射: " + url + " -> " + localPath);
        } catch (Exception e) {
            L.error("PAGFileDownloader", "保存PAG缓存失败: " + e.getMessage());
        }
    }

    /**
     * 从SharedPreferences删除缓存映射
     */
    private static void removeCacheFromPrefs(String url) {
        try {
            SharedPreferences prefs = AppConfig.sApplication
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Removing a key that does not exist has no effect.
            editor.remove(PREFS_KEY_PREFIX + url);
            editor.apply();
        } catch (Exception e) {
            L.error("PAGFileDownloader", "删除PAG缓存失败: " + e.getMessage());
        }
    }

    /**
     * 预加载PAG文件到本地缓存并加载
     *
     * @param url      PAG文件的网络地址
     * @param listener 加载回调
     */
    public static void preloadPAGFile(final String url, final PAGFile.LoadListener listener) {
        // Same empty-URL handling as loadPAGFile, minus the view check.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onLoad(null);
            }
            return;
        }

        // 从SharedPreferences加载缓存映射（如果尚未加载）
        loadCacheFromPrefs();

        // 检查是否已经缓存
        final String cachedPath = sPAGFileCache.get(url);
        if (!TextUtils.isEmpty(cachedPath)) {
            if (new File(cachedPath).exists()) {
                L.error("PAGFileDownloader", "使用缓存的PAG文件: " + cachedPath);
                // Without a listener a cache hit just returns, since the file is already local.
                if (listener != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // PAGFile.Load runs on its own thread, and its result is delivered to
                            // the listener on the main thread.
                            final PAGFile pagFile = PAGFile.Load(cachedPath);
                            if (listener != null) {
                                sMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onLoad(pagFile);
                                    }
                                });
                            }
                        }
                    }).start();
                }
                return;
            } else {
                // 缓存文件不存在，移除缓存映射
                sPAGFileCache.remove(url);
                removeCacheFromPrefs(url);
            }
        }

        // 下载文件
        downloadPAGFile(url, new DownloadCallback() {
            @Override
            public void onSuccess(final String localPath) {
                // 缓存路径
                sPAGFileCache.put(url, localPath);
                // 保存到本地
                saveCacheToPrefs(url, localPath);

                // 在后台线程加载PAG文件
                if (listener != null) {
                    // 在后台线程执行同步的PAGFile.Load()，然后在主线程回调
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final PAGFile pagFile = PAGFile.Load(localPath);
                            if (listener != null) {
                                sMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onLoad(pagFile);
                                    }
                                });
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(String error) {
                L.error("PAGFileDownloader", "PAG文件预加载失败: " + error);
                // 下载失败时，尝试加载原始URL
                if (listener != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // After a failed download the remote URL is passed to PAGFile.Load as
                            // the path, and whatever it returns is handed to the listener.
                            final PAGFile pagFile = PAGFile.Load(url);
                            if (listener != null) {
                                sMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onLoad(pagFile);
                                    }
                                });
                            }
                        }
                    }).start();
                }
            }
        });
    }
}

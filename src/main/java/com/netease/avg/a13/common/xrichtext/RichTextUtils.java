/*
 * Resolves the app's cache directories under one root, creating each on demand, and reads, writes
 * and clears the files in them. All the cache directory helpers go through getCacheRootPath, so
 * they move together if base() picks another place. Errors while reading or writing are swallowed:
 * reads give an empty or partial string, and writes leave no trace.
 */
package com.netease.avg.a13.common.xrichtext;

import android.graphics.Bitmap;
import android.os.StatFs;

import com.netease.avg.a13.AppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Files of the editor and the game cache: the cache root, the engine cache, crash and loading
 * reports, cached texts (saveToFile / readCache) and pictures saved for the editor.
 */
public class RichTextUtils {

    /** Urls already loaded once in this process, and the cache files found loaded twice. */
    public static List<String> loadedUrls = Collections.synchronizedList(new ArrayList<String>());
    /**
     * clearCache empties both lists together with the cached files.
     */
    public static List<String> repeatedPaths = Collections.synchronizedList(new ArrayList<String>());

    private static File base() {
        File dir = null;
        if (AppConfig.sApplication != null) {
            dir = AppConfig.sApplication.getExternalFilesDir(null);
            if (dir == null) {
                dir = AppConfig.sApplication.getFilesDir();
            }
        }
        // Falls back from external files to internal files, and only without an application object
        // to a folder in the system temp directory.
        return dir != null ? dir : new File(System.getProperty("java.io.tmpdir"), "a13");
    }

    private static String dir(String name) {
        File dir = new File(getCacheRootPath(), name);
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly; mkdirs runs on every
        // call, so a deleted directory is recreated.
        return dir.getAbsolutePath() + File.separator;
    }

    /** Root of the caches, without a trailing separator. */
    public static String getCacheRootPath() {
        File dir = new File(base(), "cache");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getEngineCachePath() {
        return dir("engine");
    }

    public static String getCrashLogDir() {
        return dir("crash");
    }

    /** Where the loading reports wait for A13SdkLogManager.doLoadingReport, which sends them. */
    public static String getLoadingReportDir() {
        return com.netease.avg.sdk.util.SDCardUtil.getLoadingDir();
    }

    private static String textDir() {
        return dir("text");
    }

    private static String draftDir() {
        return dir("draft");
    }

    /** Free bytes where the caches are. */
    public static long getAvailableCacheSize() {
        try {
            // If StatFs throws, the file system's usable space is asked instead.
            return new StatFs(getCacheRootPath()).getAvailableBytes();
        } catch (Exception e) {
            return new File(getCacheRootPath()).getUsableSpace();
        }
    }

    /** Keeps content under name (read back with readCache). */
    public static void saveToFile(String content, String name) {
        write(new File(textDir(), name), content);
    }

    public static String readCache(String name) {
        return readFile(new File(textDir(), name));
    }

    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are rejoined with '\n' and no trailing newline, so "a\r\nb\n" reads back
                // as "a\nb".
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(line);
            }
        } catch (Exception ignored) {
        }
        return builder.toString();
    }

    private static void write(File file, String content) {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(content == null ? "" : content);
        } catch (Exception ignored) {
        }
    }

    public static void writeCrashReport(String content, String name) {
        writeReport(content, name, getCrashLogDir());
    }

    public static void writeReport(String content, String name, String dir) {
        new File(dir).mkdirs();
        // The ".txt" suffix is added here, so callers pass bare names.
        write(new File(dir, name + ".txt"), content);
    }

    /** Saves a picture for the editor as JPEG; answers its path, or "" on failure. */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // Files are named by the current time in milliseconds, so two pictures saved in the same
        // millisecond share one file.
        File file = new File(draftDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; any transparency in the bitmap is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Deletes the contents but keeps the directory itself.
     */
    private static void clear(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        // Children go first because File.delete does not remove a non-empty directory; for a plain
        // file listFiles gives null.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Draft pictures and crash logs are kept; they have their own clear methods.
     */
    public static void clearCache() {
        clear(getEngineCachePath());
        clear(textDir());
        loadedUrls.clear();
        repeatedPaths.clear();
    }

    public static void clearCrashLogs() {
        clear(getCrashLogDir());
    }

    public static void clearDraft() {
        clear(draftDir());
    }
}

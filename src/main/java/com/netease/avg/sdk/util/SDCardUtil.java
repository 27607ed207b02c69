/*
 * Builds the app's working folders as subfolders of one root. Each folder is created the first
 * time its path is asked for and is returned with a trailing separator, so callers can append file
 * names directly. The root depends on the context given to init, so init has to run before the
 * first path is taken; PathUtil.sRootPath, for example, captures getAppDir when its class loads.
 * The file helpers save PNGs, read text, write crash files and delete trees or folder contents.
 */
package com.netease.avg.sdk.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * The app's folders on external storage (under the app's own external files dir, falling back to
 * its internal files dir), each returned with a trailing separator, plus small file helpers.
 */
public class SDCardUtil {

    /** Name of the marker written into a game's resource dir once its download is complete. */
    public static final String GAME_RESOURCE_DONE = "resource_done";
    /** Non-zero when games keep their resources in the newer per-game layout. */
    public static int sNewGameFile = 0;

    /**
     * Null until init; every folder method then gets the temp-dir fallback from root.
     */
    private static Context sContext;

    public static void init(Application application) {
        sContext = application;
    }

    /**
     * Tries, in order, the external files dir, then the internal files dir when external storage
     * is unavailable, then "a13" under java.io.tmpdir when there is no context.
     */
    private static File root() {
        File dir = null;
        if (sContext != null) {
            dir = sContext.getExternalFilesDir(null);
            if (dir == null) {
                dir = sContext.getFilesDir();
            }
        }
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"), "a13");
        }
        return dir;
    }

    /**
     * Nested names such as "game_resource/12" create the parent too, since mkdirs makes every
     * missing level.
     */
    private static String dir(String name) {
        File dir = new File(root(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getAppDir() {
        return dir("app");
    }

    public static String getAppTempDir() {
        return dir("app_temp");
    }

    public static String getCrashDir() {
        return dir("crash");
    }

    public static String getLoadingDir() {
        return dir("loading");
    }

    public static String getFrameDir() {
        return dir("frame");
    }

    public static String getPictureDir() {
        return dir("picture");
    }

    public static String getSharePictureDir() {
        return dir("share_picture");
    }

    public static String getH5ShareDir() {
        return dir("h5_share");
    }

    public static String getRealEngineDir() {
        return dir("engine");
    }

    public static String getRecordingDir() {
        return dir("recording");
    }

    public static String getUrlFileCopyDir() {
        return dir("url_file_copy");
    }

    public static String getVideoCacheDir() {
        return dir("video_cache");
    }

    public static String getVideoCameraDir() {
        return dir("video_camera");
    }

    public static String getVideoDraftDir() {
        return dir("video_draft");
    }

    public static String getVideoEditDir() {
        return dir("video_edit");
    }

    public static String getVideoPicDir() {
        return dir("video_pic");
    }

    public static String getVideoPre() {
        return dir("video_pre");
    }

    public static String getGameResourceDir(int type) {
        // Only type 1 with a non-zero sNewGameFile picks "game_resource_new". Type 1 with
        // sNewGameFile 0, or any other type, gives "game_resource".
        return dir(type == 1 && sNewGameFile != 0 ? "game_resource_new" : "game_resource");
    }

    /** Finished resource files of a game, with a trailing separator. */
    public static String getGameResourceDone(String gameId) {
        // Always under "game_resource", whatever sNewGameFile holds. initFile, by contrast,
        // follows getGameResourceDir(1) and so can create game_resource_new/<id> instead.
        return dir("game_resource" + File.separator + gameId);
    }

    /** Resource files of a game still being downloaded. */
    public static String getGameResourceTemp(String gameId) {
        return dir("game_resource_temp" + File.separator + gameId);
    }

    public static String getGameResourceSpecial() {
        return dir("game_resource_special");
    }

    /** Makes sure the resource dir of a game exists. */
    public static void initFile(int gameId) {
        new File(getGameResourceDir(1), String.valueOf(gameId)).mkdirs();
    }

    /** Free bytes on the storage holding the app's folders. */
    public static long getHaveSize() {
        try {
            // StatFs on the root counts the bytes free to the app. If it throws,
            // File.getUsableSpace of the same root is used.
            StatFs statFs = new StatFs(root().getAbsolutePath());
            return statFs.getAvailableBytes();
        } catch (Exception e) {
            return root().getUsableSpace();
        }
    }

    /** True when more than 100 MB are free. */
    public static boolean hasMorSize() {
        // 100 * 1024 * 1024 = 104857600 bytes, and exactly that amount is still false. The L
        // suffix keeps the product in long.
        return getHaveSize() > 100L * 1024 * 1024;
    }

    public static String saveToSdCard(Bitmap bitmap) {
        // The name is "A13_" plus the current milliseconds, so two saves in the same millisecond
        // share one file name.
        return saveToSdCard(bitmap, "A13_" + System.currentTimeMillis());
    }

    /** Saves bitmap as a PNG in the share picture dir; answers its path, or "" on failure. */
    public static String saveToSdCard(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return "";
        }
        // Only ".PNG" and ".png" count as an extension: "a.png" stays as it is, while "a" and
        // "a.Png" get ".PNG" appended. The name must be non-null.
        File file = new File(getSharePictureDir(), name.endsWith(".PNG") || name.endsWith(".png") ? name : name + ".PNG");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    public static String loadFromText(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The file is read as UTF-8 and each line gets '\n' back, so the text always ends in a
        // newline and "\r\n" line endings become "\n". A read error answers the lines read so far.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } catch (Exception ignored) {
        }
        return builder.toString();
    }

    public static void writeCrashToFile(String content, String name) {
        // FileWriter without append replaces any earlier file of the same name, and a null content
        // writes an empty file.
        try (FileWriter writer = new FileWriter(new File(getCrashDir(), name + ".txt"))) {
            writer.write(content == null ? "" : content);
        } catch (Exception ignored) {
        }
    }

    /** Deletes a file or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles is null for a plain file, so only folders recurse. Children go first because a
        // folder must be empty before delete can remove it.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    public static void deleteFileOld(File file) {
        deleteFile(file);
    }

    private static void clearDir(String path) {
        // Empties the folder but keeps the folder itself, so its path stays valid for later saves.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    public static void deleteAllPic() {
        clearDir(getPictureDir());
    }

    public static void deleteAllApp() {
        clearDir(getAppDir());
    }

    public static void deleteAllCrash() {
        clearDir(getCrashDir());
    }

    public static void deleteSharePictureDirNew() {
        clearDir(getSharePictureDir());
    }
}

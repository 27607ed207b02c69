/*
 * Stores game saves as one file per key under ROOT, which init() sets to a "save" folder in the
 * app's external files directory. Each key goes through resolveKey, which throws for paths outside
 * ROOT. writeToFile then replaces the file's content, or loadFromText reads it back whole. Until
 * init() succeeds, ROOT is empty and keys resolve from the filesystem root.
 */
package com.netease.avg.sdk.db;

import android.content.Context;
import android.text.TextUtils;

import com.netease.avg.sdk.NTAvg;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class GameSaveUtils {
    public static String ROOT = "";

    private static File resolveKey(String key) throws IOException {
        // Canonical paths resolve ".." and symbolic links: with ROOT "/data/save", key
        // "../local/k" becomes "/data/local/k", fails the prefix test and throws. The File
        // returned keeps the path before canonicalization.
        String basePath = new File(ROOT + File.separator).getCanonicalPath();
        File file = new File(ROOT + File.separator + key);
        String path = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!path.startsWith(prefix) || path.length() == prefix.length()) {
            throw new IOException("key outside storage folder: " + key);
        }
        return file;
    }


    public static boolean deleteOne(String key) {
        boolean flag = false;
        try {
            if (!TextUtils.isEmpty(key)) {
                File file = resolveKey(key);
                if (file.exists()) {
                    file.delete();
                }
                // Success only means the key resolved; the result of delete() is not checked, and
                // a missing file also returns true.
                flag = true;
            }

        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    public static boolean insertData(String key, String data) {
        boolean flag = false;
        try {
            // An empty key or any exception, including a key outside ROOT, leaves the result
            // false.
            if (!TextUtils.isEmpty(key)) {

                File gameSaveFile = resolveKey(key);
                if (!gameSaveFile.exists()) {
                    gameSaveFile.mkdirs();
                }
                flag = writeToFile(data, gameSaveFile.getPath());
            }

        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 读取txt文件的内容
     *
     * @param file 想要读取的文件对象
     * @return 返回文件内容
     */
    public static String loadFromText(File file) {
        String result = null;
        try {
            // The buffer is sized from the file length and filled by a single read; a missing file
            // throws, so the method returns null.
            byte[] data = new byte[(int) file.length()];
            FileInputStream inputStream = new FileInputStream(file);
            try {
                inputStream.read(data);
            } finally {
                inputStream.close();
            }
            result = new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String queryOne(String key) {
        String data = "";

        try {
            File saveFile = resolveKey(key);
            if(NTAvg.sLogBigLocalStorage == 0) {
                // With the flag at 0, a "save_" key whose file exceeds 5242880 bytes is not read,
                // and the caller gets "avg_protocol_path:" plus the key instead of the content.
                if (key.startsWith("save_") && saveFile.length() > 5242880) {
                    data = "avg_protocol_path:" + key;
                } else {
                    data = loadFromText(saveFile);
                }
            }else{
                data = loadFromText(saveFile);
            }
        } catch (Exception e) {
            // A rejected key gives "", while a read failure inside loadFromText gives null.
            data = "";
            e.printStackTrace();
        }

        return data;
    }

    public static boolean writeToFile(String data, String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                // The file is deleted and recreated, so seek(file.length()) lands at 0 and the
                // data replaces the old content; "rwd" mode writes the content to storage
                // synchronously.
                file.delete();
            }
            file = new File(filePath);

            if (!file.exists()) {
                File folderDir = file.getParentFile();
                folderDir.mkdirs();
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            try {
            raf.seek(file.length());
            // A flag of 0 writes UTF-8 bytes, and any other value uses the platform default
            // charset, though loadFromText always decodes UTF-8.
            if(NTAvg.sUseUtf_8 == 0) {
                raf.write(data.getBytes("UTF-8"));
            }else{
                raf.write(data.getBytes());
            }
            } finally {
                raf.close();
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static void init(Context context) {
        try {
            File file = context.getExternalFilesDir(null);
            // If getExternalFilesDir throws or returns null, the exception is swallowed and ROOT
            // keeps its previous value.
            ROOT = file.getPath() + File.separator + "save";
        } catch (Exception e) {
        }
    }
}

/*
 * Persists LocalStorageBean objects as JSON files, each named by its bean's key, under ROOT, which
 * init() sets to a "local" folder in the app's external files directory. Keys pass through
 * resolveKey, which throws for paths that leave ROOT. writeToFile or insertData1 then replaces the
 * file, or queryOne parses it back with Gson. queryAll rebuilds beans from the folder listing, and
 * an engine crash file in the same folder is read and deleted by its fixed name.
 */
package com.netease.avg.sdk.db;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.db.entity.LocalStorageBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class LocalStorageFileUtils {
    public static String ROOT = "";

    private static File resolveKey(String key) throws IOException {
        // Comparing canonical paths catches ".." and symbolic links: with ROOT "/data/local", key
        // "../save/x" resolves to "/data/save/x", misses the "/data/local/" prefix and throws.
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
                // Success only means the key resolved; the delete() result is ignored, and a
                // missing file still returns true.
                flag = true;
            }

        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public static boolean insertData(LocalStorageBean bean) {
        boolean flag = false;
        if (bean != null) {
            try {
                File file = resolveKey(bean.getKey());
                if (!file.exists()) {
                    file.mkdirs();
                }
                Gson gson = new Gson();
                flag = writeToFile(gson.toJson(bean), file.getPath());

            } catch (Exception e) {
                flag = false;
            }
        }
        return flag;
    }
    public static String insertData1(LocalStorageBean bean) {
        // Returns "true" on success, this default text when bean is null, or the exception's text
        // on failure.
        String flag = "false no info";
        if (bean != null) {
            try {
                File file = resolveKey(bean.getKey());
                if (!file.exists()) {
                    file.mkdirs();
                }
                Gson gson = new Gson();


                // This repeats writeToFile inline but always encodes with the platform default
                // charset, whatever the UTF-8 flag says.
                String data =gson.toJson(bean);
                File file1 = new File(file.getPath());
                if (file1.exists()) {
                    file1.delete();
                }
                file1 = new File(file.getPath());

                if (!file1.exists()) {
                    File folderDir = file1.getParentFile();
                    folderDir.mkdirs();
                    file1.createNewFile();
                }
                RandomAccessFile raf = new RandomAccessFile(file1, "rwd");
                try {
                    raf.seek(file1.length());
                    raf.write(data.getBytes());
                } finally {
                    raf.close();
                }
                flag = "true";

            } catch (Exception e) {
                flag = e.toString();
                // Only texts over 201 characters are cut, to their first 200: a 250-character
                // message becomes 200, while one of exactly 201 is kept whole.
                if(flag.length()>201){
                    flag = flag.substring(0,200);
                }
            }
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
            // The whole file is read in one call into a buffer sized by its length and decoded as
            // UTF-8; a missing file returns null.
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

    public static List<LocalStorageBean> queryAll() {
        List<LocalStorageBean> result = new ArrayList<>();
        try {
            File fileRoot = new File(ROOT);
            // If ROOT does not exist, listFiles returns null and the loop throws, which the catch
            // turns into an empty list.
            File[] files = fileRoot.listFiles();
            for (File file : files) {
                // Each entry is parsed by its file name, the crash info file included when
                // present; entries that fail to load or parse come back null and are skipped.
                LocalStorageBean bean = queryOne(file.getName());
                if (bean != null) {
                    result.add(bean);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static String queryEngineCrashInfo() {
        String result = "";
        try {
            // This path is built directly rather than through resolveKey; despite the "" start, a
            // missing file returns null from loadFromText.
            File file = new File(ROOT + File.separator + "dump_crash_engine_info");
            result = loadFromText(file);


        } catch (Exception e) {
        }
        return result;
    }
    public static void deleteEngineCrashInfo() {
        try {
            File file = new File(ROOT + File.separator + "dump_crash_engine_info");
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    public static LocalStorageBean queryOne(String key) {
        LocalStorageBean result = null;
        try {
            String data = "";
            File file = resolveKey(key);
            // An unreadable file gives null data, for which Gson returns null, and malformed JSON
            // throws into the catch, so both cases yield null.
            data = loadFromText(file);
            Gson gson = new Gson();
            result = gson.fromJson(data, LocalStorageBean.class);

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns false on any failure, as GameSaveUtils.writeToFile does.
     */
    public static boolean writeToFile(String data, String filePath) {
        boolean flag = false;
        try {
            File file = new File(filePath);
            // The file is deleted and recreated, so seek(file.length()) lands at 0 and the data
            // replaces the old content; "rwd" mode writes the content to storage synchronously.
            if (file.exists()) {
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
                // A flag of 0 writes UTF-8, and any other value uses the platform default charset,
                // though loadFromText always decodes UTF-8.
                if(NTAvg.sUseUtf_8 == 0) {
                    raf.write(data.getBytes("UTF-8"));
                }else{
                    raf.write(data.getBytes());
                }
            } finally {
                raf.close();
            }
            flag = true;
        } catch (Exception e) {
        }
        return flag;
    }

    public static void init(Context context) {
        try {
            File file = context.getExternalFilesDir(null);
            // If getExternalFilesDir throws or returns null, ROOT keeps its previous value, which
            // is "" before the first successful call.
            ROOT = file.getPath() + File.separator + "local";
        } catch (Exception e) {
        }
    }
}

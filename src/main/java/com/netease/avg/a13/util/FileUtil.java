/*
 * Packs the files of a list into one archive, logsZip.zip, in a "zip" folder of the log directory,
 * replacing any earlier archive. It returns that archive, or null for an empty list or any
 * failure. Entries use only the file name, so two files with the same name make putNextEntry throw
 * and the call return null.
 */
package com.netease.avg.a13.util;

import com.netease.avg.a13.avg_log.log.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtil {

    private static final String TAG = "FileUtil";
    private static final String LOG_ZIP_FILE_NAME = "logsZip.zip";

    public static File compressFile(List<File> fileList) {
        // A null list throws here, outside the catch.
        if (fileList.size() <= 0) {
            return null;
        }
        ZipOutputStream zos = null;
        int buffersize = 1024;
        byte[] buf = new byte[buffersize];
        try {
            File file = new File(L.sLogDir + File.separator + "zip" + File.separator);
            if (!file.exists()) {
                // mkdir creates only this last folder, so a missing log directory makes the stream
                // opening below fail and the method return null.
                file.mkdir();
            }
            String zipPath = file.getAbsolutePath() + File.separator + LOG_ZIP_FILE_NAME;
            L.verbose("feedback", "zipPath = " + zipPath);
            File zipFile = new File(zipPath);
            if (zipFile.exists()) {
                if (!zipFile.delete()) {
                    L.info(TAG, "delete fail: %s", zipFile.getAbsolutePath());
                }
            }
            // Delete and create failures are only logged; the FileOutputStream below creates or
            // truncates the file anyway.
            if (!zipFile.createNewFile()) {
                L.info(TAG, "createNewFile fail: %s", zipFile.getAbsolutePath());
            }
            FileOutputStream fos = new FileOutputStream(zipPath);
            zos = new ZipOutputStream(fos);
            for (File item : fileList) {
                // Null or missing files are skipped rather than failing the whole archive.
                if (item != null && item.exists()) {
                    ZipEntry ze = new ZipEntry(item.getName());
                    zos.putNextEntry(ze);
                    FileInputStream is = new FileInputStream(item);
                    try {
                        int len = 0;
                        while ((len = is.read(buf)) > 0) {
                            zos.write(buf, 0, len);
                        }
                    } finally {
                        is.close();
                    }
                }
            }
            // putNextEntry already closed each earlier entry, so only the last one needs closing
            // here.
            zos.closeEntry();
            zos.close();
            return zipFile;
        } catch (Exception e) {
            L.error("feedback", "compress logs file error = " + e.getMessage());
            if (zos != null) {
                try {
                    zos.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }
    }
}

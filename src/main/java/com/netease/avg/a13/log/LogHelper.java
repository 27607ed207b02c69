/*
 * Collects the app's log files into one zip for feedback. getLog first forces buffered logs to
 * disk through LogProxy. It then gathers the current and previous-day log names, plus any dump
 * files in the log directory, and can also add files matched by a date pattern. compressFile
 * writes the list to logsZip.zip in that same directory. Any failure is logged and shows up to the
 * caller as a null file.
 */
package com.netease.avg.a13.log;

import com.netease.avg.a13.avg_log.log.L;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogHelper {
    private static final String LOG_ZIP_FILE_NAME = "logsZip.zip";
    private static final String AGORA_RTC = "agora-rtc.log";

    /**
     * Same as getLog(false): only the named logs and dump files are packed, with no pattern match.
     */
    public File getLog() {
        return getLog(false);
    }

    /**
     * @param includeToday 是否额外打包日志目录下匹配 logs_MMdd*.xlog 的当天日志
     * @return 压缩后的日志文件，失败时返回 null
     */
    public File getLog(boolean includeToday) {
        File zipFile = null;
        try {
            // Flushing first puts lines still buffered by the logging thread into the files before
            // they are read; this call can block for up to the backend's wait time.
            LogProxy.flushToDisk();
            String dir = getDir();

            List<File> sourceList = new ArrayList<>();

            String[] logsName = getLogFileName();
            for (String logName : logsName) {
                String filePath = dir + File.separator + logName;
                if (!filePath.isEmpty()) {
                    File file = new File(filePath);
                    // File.equals compares paths, so a name repeated in the list is packed once.
                    // In non-xlog mode the current and last-day full log names are both
                    // "logs.txt", so the second one is skipped here.
                    if (file.exists() && !sourceList.contains(file)) {
                        sourceList.add(file);
                    }
                }
            }
            Pattern pattern = null;
            if (includeToday) {
                String today = new SimpleDateFormat("MMdd").format(new Date());
                pattern = Pattern.compile(String.format("logs_%s.*(\\.xlog)$", today));
            }

            File[] fileList = new File(dir).listFiles();
            if (fileList != null) {
                for (File file : fileList) {
                    Matcher matcher = null;
                    if (pattern != null) {
                        matcher = pattern.matcher(file.getName());
                    }
                    // matcher stays null when includeToday is false, so then nothing is added by
                    // pattern.
                    if (matcher != null && matcher.matches()) {
                        sourceList.add(file);
                    }
                    // Any regular file whose name contains ".dmp" is added, whatever includeToday
                    // is.
                    if (file.isFile() && file.getName().contains(".dmp")) {
                        sourceList.add(file);
                    }
                }
            }
            zipFile = compressFile(sourceList);
        } catch (Exception e) {
            L.error("feedback", "compress logs file error = " + e);
        }
        return zipFile;
    }

    private String getDir() {
        return L.getAbsLogPath();
    }

    private static String[] getLogFileName() {
        return new String[]{LogProxy.getLastDayFullLogName(), LogProxy.getLastDayUELogName(), LogProxy.getFullUELogName(), LogProxy.getFullLogName(),
                AGORA_RTC};
    }

    private File compressFile(List<File> sourceList) {
        // An empty list gives null without creating the zip.
        if (sourceList.size() <= 0) {
            return null;
        }
        byte[] buf = new byte[1024];
        try {
            String zipPath = getDir() + File.separator + LOG_ZIP_FILE_NAME;
            L.verbose("feedback", "zipPath = " + zipPath);
            File file = new File(zipPath);
            // A zip left by an earlier call is deleted so the result holds only this call's files.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(zipPath);
            try (ZipOutputStream zipOutputStream = new ZipOutputStream(out)) {
                for (File srcFile : sourceList) {
                    if (srcFile != null && srcFile.exists()) {
                        // Entries are named by file name alone, so the archive keeps no directory
                        // structure.
                        ZipEntry zipEntry = new ZipEntry(srcFile.getName());
                        zipOutputStream.putNextEntry(zipEntry);
                        int len;
                        try (FileInputStream in = new FileInputStream(srcFile)) {
                            while ((len = in.read(buf)) > 0) {
                                zipOutputStream.write(buf, 0, len);
                            }
                        }
                    }

                }
                zipOutputStream.closeEntry();
            }
            // Returned after try-with-resources has closed the zip stream, so the archive is
            // finished on disk.
            return file;
        } catch (Exception e) {
            L.error("feedback", "compress logs file error = " + e.getMessage());
        }
        return null;
    }

}

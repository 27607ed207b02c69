package com.netease.avg.a13.util;

import android.os.Handler;
import android.os.Looper;

import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.math.BigDecimal;

/**
 * Cache sizes and their display text.
 */
public class ImageCatchUtil {

    /** Told the size of a folder once it has been measured. */
    public interface DeleteFileListener {
        void finish(String size);
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Measures dir off the main thread and reports the formatted size on the main thread. */
    public static void getCacheSize(final File dir, final DeleteFileListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String size = getFormatSize(getFolderSize(dir));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.finish(size);
                        }
                    }
                });
            }
        }).start();
    }

    /** Removes the files left by the video editor. */
    public static void clearVideoEdit() {
        File[] files = new File(SDCardUtil.getVideoEditDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                SDCardUtil.deleteFile(file);
            }
        }
    }

    private static String scale(double value, int digits) {
        return new BigDecimal(value).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** "0K", "12.34KB", "1.23MB", "1.23GB". */
    public static String getFormatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return scale(kb, 2) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return scale(mb, 2) + "MB";
        }
        return scale(gb, 2) + "GB";
    }

    /** Like getFormatSize with one decimal and "M"/"G"; "" for nothing. */
    public static String getFormatSize1(long size) {
        if (size <= 0) {
            return "";
        }
        double mb = size / 1024.0 / 1024.0;
        if (mb < 1024) {
            return scale(Math.max(mb, 0.1), 1) + "M";
        }
        return scale(mb / 1024, 1) + "G";
    }

    /** Size in MB with two decimals. */
    public static String getFormatSize3(long size) {
        return scale(size / 1024.0 / 1024.0, 2) + "MB";
    }

    /** Bytes to MB. */
    public static double getFormatSize_1(double size) {
        return size / 1024.0 / 1024.0;
    }

    public static double getFormatSize_2(long size) {
        return size / 1024.0 / 1024.0;
    }
}

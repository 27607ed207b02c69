package com.netease.avg.a13.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The old plain-text log writer, used when LogProxy is not in xlog mode: lines are stamped with
 * the time, kept in memory per file and appended to &lt;sRootDir&gt;&lt;path&gt;/&lt;fileName&gt;
 * once a buffer passes MAX_BUFFER characters or on flushToDisk.
 */
class LogToES {

    private static final String TAG = "LogToES";
    private static final int MAX_BUFFER = 8 * 1024;

    public static String sLogPath = "/mewe/logs";

    public static File sRootDir;

    /** Pending text by target file path, in first-write order. */
    private static final Map<String, StringBuilder> sBuffers = new LinkedHashMap<>();

    /** Queues one line for path/fileName; empty text writes nothing. */
    public static synchronized void writeLogToFile(String path, String fileName, String logString) {
        if (logString == null || logString.isEmpty()) {
            return;
        }
        String target = getRootDir().getAbsolutePath() + path + File.separator + fileName;
        StringBuilder buffer = sBuffers.get(target);
        if (buffer == null) {
            buffer = new StringBuilder();
            sBuffers.put(target, buffer);
        }
        buffer.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()))
                .append(' ').append(logString).append('\n');
        if (buffer.length() >= MAX_BUFFER) {
            write(target, buffer);
        }
    }

    /** Writes every pending line out. */
    public static synchronized void flushToDisk() {
        for (Map.Entry<String, StringBuilder> entry : sBuffers.entrySet()) {
            write(entry.getKey(), entry.getValue());
        }
    }

    private static void write(String target, StringBuilder buffer) {
        if (buffer.length() == 0) {
            return;
        }
        File file = new File(target);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "make dir failed !!! dir " + dir);
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(buffer.toString());
            buffer.setLength(0);
        } catch (IOException e) {
            Log.e(TAG, "write log failed " + target, e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static File getRootDir() {
        // Falls back to external storage when resetRoot has not been called, as XLogProxy does.
        return sRootDir == null ? Environment.getExternalStorageDirectory() : sRootDir;
    }
}

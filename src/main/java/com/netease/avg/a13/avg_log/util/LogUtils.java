package com.netease.avg.a13.avg_log.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the log writer.
 */
public class LogUtils {

    /** Now as "yyyy-MM-dd HH:mm:ss.SSS", the time prefix of a log line. */
    public static String getLogTimeNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
    }
}

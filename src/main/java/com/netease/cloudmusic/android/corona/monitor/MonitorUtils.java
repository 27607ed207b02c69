/*
 * Static helpers for the monitor code. They cover debug-only logging and exceptions, the type
 * checks that decide which values may enter a JSON record, and the statistic stub LogHandler
 * reports through. The stub and the print flag are plain static fields with setters and no
 * synchronization.
 */
package com.netease.cloudmusic.android.corona.monitor;

import com.netease.cloudmusic.android.corona.statistic.MonitorStatisticStub;
import com.netease.cloudmusic.android.corona.util.CoronaUtils;

public class MonitorUtils {
    private static final String LOG_TAG = "MONITOR";
    private static boolean alwaysPrintDebugLog = true;
    private static MonitorStatisticStub monitorStatisticStub;

    /**
     * Formatting happens only in debug builds, so release builds skip the String.format cost.
     */
    public static void log(String format, Object ...args) {
        if (CoronaUtils.Companion.isAppDebug()) {
            CoronaUtils.Companion.log(LOG_TAG, String.format(format, args));
        }
    }

    /**
     * Debug builds rethrow so bad input surfaces at once; release builds print the trace and
     * return, letting callers carry on.
     */
    public static void throwDebugException(RuntimeException e) throws RuntimeException {
        if (e == null) {
            return;
        }
        if (CoronaUtils.Companion.isAppDebug()) {
            throw e;
        } else {
            e.printStackTrace();
        }
    }

    /**
     * Null until setMonitorStatisticStub is called.
     */
    public static MonitorStatisticStub getMonitorStatisticStub() {
        return monitorStatisticStub;
    }

    public static boolean isAlwaysPrintDebugLog() {
        // True only in a debug build with the flag still at its default true or set true again.
        return CoronaUtils.Companion.isAppDebug() && alwaysPrintDebugLog;
    }

    public static boolean isValidLogBoolean(Object obj) {
        return obj instanceof Boolean;
    }

    /**
     * Unlike isValidLogNumber, Float and Double are rejected here; Character and BigDecimal fail
     * both checks.
     */
    public static boolean isValidLogInteger(Object obj) {
        return obj instanceof Byte ||
                obj instanceof Short ||
                obj instanceof Integer ||
                obj instanceof Long;
    }

    public static boolean isValidLogNumber(Object obj) {
        return obj instanceof Byte ||
                obj instanceof Short ||
                obj instanceof Integer ||
                obj instanceof Long ||
                obj instanceof Double ||
                obj instanceof Float;
    }

    public static boolean isValidLogString(Object obj) {
        return obj instanceof String;
    }

    public static void setAlwaysPrintDebugLog(boolean _alwaysPrintDebugLog) {
        alwaysPrintDebugLog = _alwaysPrintDebugLog;
    }

    public static void setMonitorStatisticStub(MonitorStatisticStub _monitorStatisticStub) {
        monitorStatisticStub = _monitorStatisticStub;
    }
}

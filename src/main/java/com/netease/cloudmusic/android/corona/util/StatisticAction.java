/*
 * Holds the action name under which LogHandler sends monitor records.
 */
package com.netease.cloudmusic.android.corona.util;

public class StatisticAction {
    public static final String ACTION_MONITOR = "mobile_monitor";
}

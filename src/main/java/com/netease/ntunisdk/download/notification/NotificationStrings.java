/*
 * Maps each key to a fixed English text.
 */
package com.netease.ntunisdk.download.notification;

import android.content.Context;

/**
 * Texts shown in download notifications.
 */
public class NotificationStrings {

    public enum NotificationStringKey {
        Downloading("Downloading"),
        Pause("Paused"),
        Success("Download complete"),
        Fail("Download failed"),
        /**
         * These four are format patterns with one integer argument; formatting with 5 gives "5
         * seconds left".
         */
        SecondLeft("%1$d seconds left"),
        MinuteLeft("%1$d minutes left"),
        HourLeft("%1$d hours left"),
        DayLeft("%1$d days left"),
        MoreDayLeft("More than a day left"),
        MsgFilesizeDefault("--");

        final String text;

        NotificationStringKey(String text) {
            this.text = text;
        }
    }

    /**
     * The context is not used, so the text stays the same whatever the locale.
     */
    public static String get(Context context, NotificationStringKey key) {
        return key.text;
    }
}

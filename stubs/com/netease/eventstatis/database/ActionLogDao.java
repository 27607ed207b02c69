/*
 * Stand-in for the NetEase event statistics library: com.netease.eventstatis.database.ActionLogDao (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.eventstatis.database;

import android.content.Context;

public class ActionLogDao {
    public static boolean insert(Context arg0, ActionLog arg1) { return false; }
    public static java.util.List<ActionLog> query(Context arg0, int arg1) { return new java.util.ArrayList<>(); }
    public static void delete(Context arg0, int arg1) { }
}

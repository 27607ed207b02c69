/*
 * Lookups by int id; getOption and getAdapterById return null for every id.
 */
package com.netease.ntunisdk.util;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class SchemeOptionUtil {
    public static Object getOption(int arg0) { return null; }
    public static AdAdapter getAdapterById(int arg0) { return null; }
}

/*
 * Page-level event that is itself a raw HashMap of keys to String or Integer values, with a page
 * name fixed at construction.
 */
package com.netease.eventstatis;

import java.util.HashMap;

public class PageEvent extends HashMap {

    public static final int MANUALKILL = 1;     //人为终止页面行为
    public static final int UNMANUALKILL = 0;     //非人为终止页面行为
    public static final String PAGESOURCESTATUS = "pagesourcestatus";
    public static final String PAGEUID = "pageuid";
    public static final String PERMALINK = "permalink";
    public static final String SCENE = "scene";
    public static final String ITEMTYPE = "itemType";
    public static final String ITEMID = "itemId";
    public static final String MODULE = "module";
    public static final String RECID = "recId";
    public static final String ALGINFO = "algInfo";
    private String activityID;
    private String pageName;
    /**
     * Starts at 0, the UNMANUALKILL value, and is what getEventStatus returns.
     */
    private int manualKillStatus = 0;

    public PageEvent(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Both overloads write into this map, replacing any earlier value under the same key; the int
     * overload stores a boxed Integer.
     */
    public void addKey(String key, String value) {
        put(key, value);
    }

    public void addKey(String key, int value) {
        put(key, value);
    }

    public int getEventStatus() {
        return manualKillStatus;
    }

    public String getPageName() {
        return pageName;
    }
}

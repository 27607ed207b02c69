package com.netease.ntunisdk.util;

public class SpStore {
    public String getLastVerName() { return null; }
    public void saveLastVerName(String arg0) { }
    private static final SpStore sInstance = new SpStore();
    public static SpStore getInstance() { return sInstance; }
}

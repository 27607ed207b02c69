package com.netease.ntunisdk.util;

import android.graphics.Bitmap;

public class DrawableBitmapLoader {
    public static Object getLayoutId(String arg0) { return null; }
    public static Object getId(String arg0) { return null; }
    public static Object getDrawableId(String arg0) { return null; }
    public static Object getDrawable(String arg0) { return null; }
    public static Bitmap loadBitmap(String arg0) { return null; }
    public static Object getString(String arg0) { return null; }
    public static Object getFormattedString(String arg0, int arg1) { return null; }
    public static Object load(String arg0) { return null; }
}

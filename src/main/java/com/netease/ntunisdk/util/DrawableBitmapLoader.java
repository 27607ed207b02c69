package com.netease.ntunisdk.util;

import android.graphics.drawable.Drawable;

import android.graphics.Bitmap;

public class DrawableBitmapLoader {
    public static Object getLayoutId(String arg0) { return null; }
    public static int getId(String arg0) { return 0; }
    public static int getDrawableId(String arg0) { return 0; }
    public static Drawable getDrawable(String arg0) { return null; }
    public static Bitmap loadBitmap(String arg0) { return null; }
    public static Object getString(String arg0) { return null; }
    public static String getFormattedString(String arg0, int arg1) { return null; }
    public static Object load(String arg0) { return null; }
}

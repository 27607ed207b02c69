package com.netease.ntunisdk.business.render;

import android.graphics.Bitmap;
import android.content.Context;

public class SdkInitializer {
    public static void initialize(Context arg0) { }
    public static Bitmap loadBitmap(String arg0) { return null; }
}

package com.netease.ntunisdk.business.render;

import android.graphics.Bitmap;
import android.content.Context;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

/**
 * Keeps the context handed over by DynamicRenderService.init and loads the SDK's drawables by
 * name through it.
 */
public class SdkInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * Decodes the drawable of that name from the SDK's resources, which are the app's own when the
     * SDK has none apart. Null before initialize, or when no such drawable exists.
     */
    public static Bitmap loadBitmap(String name) {
        Context context = sContext;
        if (context == null || name == null) {
            return null;
        }
        Resources resources = DynamicSdkResources.getNoahResources(context);
        int id = resources.getIdentifier(name, "drawable", context.getPackageName());
        return id > 0 ? BitmapFactory.decodeResource(resources, id) : null;
    }
}

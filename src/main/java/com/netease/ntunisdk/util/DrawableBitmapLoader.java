/*
 * Each lookup reads AdEngine's context afresh through identifier, resolves the name with
 * getIdentifier against the host package, then loads the resource with that same context, so
 * resources are found only once AdEngine holds a context and only when they are packaged with the
 * host application.
 */
package com.netease.ntunisdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.IconCompat;

import com.netease.ntunisdk.business.engine.AdEngine;

/**
 * Looks up the SDK's resources by name in the host application's package. A name that is not
 * found gives 0 or null.
 */
public class DrawableBitmapLoader {

    /**
     * Returns 0 for a null context or name without calling getIdentifier, which itself returns 0
     * for an unknown name or type, so 0 means absent to every caller.
     */
    private static int identifier(String name, String type) {
        Context context = AdEngine.getContext();
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name) { return identifier(name, "layout"); }

    public static int getId(String name) { return identifier(name, "id"); }

    public static int getDrawableId(String name) { return identifier(name, "drawable"); }

    public static Drawable getDrawable(String name) {
        int id = getDrawableId(name);
        // Id 0 names no resource, and getDrawable(0) would throw NotFoundException, so absence is
        // handled here first.
        if (id == 0) {
            return null;
        }
        try {
            return AdEngine.getContext().getResources().getDrawable(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static Bitmap loadBitmap(String name) {
        int id = getDrawableId(name);
        // decodeResource also returns null when the data is not a decodable image, so null does
        // not prove the name was missing.
        return id == 0 ? null : BitmapFactory.decodeResource(AdEngine.getContext().getResources(), id);
    }

    public static String getString(String name) {
        int id = identifier(name, "string");
        return id == 0 ? null : AdEngine.getContext().getString(id);
    }

    public static String getFormattedString(String name, int arg) {
        int id = identifier(name, "string");
        // arg fills the resource's format specifier: a string "%d left" with arg 3 gives "3 left".
        return id == 0 ? null : AdEngine.getContext().getString(id, arg);
    }

    /** The drawable as a notification icon, or null when it is not found. */
    public static IconCompat load(String name) {
        int id = getDrawableId(name);
        return id == 0 ? null : IconCompat.createWithResource(AdEngine.getContext(), id);
    }
}

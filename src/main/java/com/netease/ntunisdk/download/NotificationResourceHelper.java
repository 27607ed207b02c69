/*
 * Looks up resource ids by name and type through Resources.getIdentifier in the app's own package,
 * covering drawables, ids, layouts and strings.
 */
package com.netease.ntunisdk.download;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class NotificationResourceHelper {

    /**
     * Taken from the first Context passed in and reused by every later call, whatever context
     * those calls pass.
     */
    private static String sPackageName;

    private static String getPackageName(Context context) {
        if (null == sPackageName) {
            sPackageName = context.getPackageName();
        }
        return sPackageName;
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    public static int getId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    private static int getResourceId(Context context, String name, String defType) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(name, defType, getPackageName(context));
    }

    public static String getString(Context context, String name) {
        // If the name is not found, the id is 0 and Resources.getString throws
        // Resources.NotFoundException.
        return context.getResources().getString(getStringId(context, name));
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, name, "string");
    }
}

// Stand-in for the shared-preferences helper of the MMA tracking library that the code holds under avg.prefs /
// avg.net2: string and long values kept in the named preferences file.
package avg.prefs;

import android.content.Context;

public class PrefsUtil {

    public static String getString(Context context, String file, String key) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String file, String key, String value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String file, String key) {
        if (context == null) {
            return 0L;
        }
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public static void putLong(Context context, String file, String key, long value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}

// Stand-in for support.util.PrefsUtil (the MMA ad-monitoring SDK's helper; not served): strings in a named
// SharedPreferences file.
package support.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    private static SharedPreferences prefs(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /** The stored string, or "" when there is none. */
    public static String getString(Context context, String spName, String key) {
        if (context == null) {
            return "";
        }
        return prefs(context, spName).getString(key, "");
    }

    public static void putString(Context context, String spName, String key, String value) {
        if (context == null) {
            return;
        }
        prefs(context, spName).edit().putString(key, value).apply();
    }
}

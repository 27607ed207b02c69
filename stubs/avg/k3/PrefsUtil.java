// Stand-in for part of the MMA ad-monitoring SDK (cn.com.mma.mobile.tracking) that the code holds under relocated names;
// PrefsUtil (held under avg.k3): the named preferences files its queues live in.
package avg.k3;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    public static SharedPreferences getPreferences(Context context, String name) {
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void clear(Context context, String name) {
        if (context != null) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}

// Stand-in for part of the MMA ad-monitoring SDK (cn.com.mma.mobile.tracking) that the code holds under relocated names;
// DebugFlags (held under avg.k3): whether the SDK logs, and its debug log line (written only while debug is on).
package avg.k3;

import android.util.Log;

public class DebugFlags {
    public static boolean debug = false;

    public static void log(String message) {
        if (debug) {
            Log.d("DebugFlags", message);
        }
    }
}

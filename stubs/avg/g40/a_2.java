// Stand-in for the entry of the Gamma ad network SDK (held under the shrunk name avg.g40.a_2; the SDK is not
// served): e(context, config) starts the SDK. No ad network is reachable from this build, so starting only keeps
// the config; isStarted() tells whether it happened.
package avg.g40;

import android.content.Context;

public class a_2 {
    private static volatile b sConfig;

    public static void e(Context context, b config) {
        sConfig = config;
    }

    public static boolean isStarted() {
        return sConfig != null;
    }
}

// Stand-in for part of the MMA ad-monitoring SDK (cn.com.mma.mobile.tracking) that the code holds under relocated names;
// ConfigStore (held under avg.k3): the remote config is fetched from the outside monitoring service, which this
// build does not reach, so there is none and callers retry later.
package avg.k3;

import android.content.Context;

import avg.j3.ConfigInfo;

public class ConfigStore {
    private static String sBaseUrl;

    public static void init(Context context, String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static ConfigInfo getConfig(Context context) {
        return null;
    }
}

// Stand-in for com.kwai.monitor.payload.TurboHelper (Kuaishou channel helper; not served): reads the channel the
// Kuaishou packer writes into the APK. No such channel is written into this build, so it reports none ("").
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) {
        return "";
    }
}

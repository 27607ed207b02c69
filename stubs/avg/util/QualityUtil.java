// Stand-in for the network quality check of the image loading library that the code holds under avg.util: with
// traffic saving on, images are asked in low quality while the device is off Wi-Fi.
package avg.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class QualityUtil {
    public static boolean shouldUseLowQuality(Context context) {
        if (!Logger.savingTraffic || context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() != ConnectivityManager.TYPE_WIFI;
    }
}

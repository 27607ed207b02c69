// Stand-in for the device helper that the code holds under avg.device: whether the launcher can be asked to pin
// an app widget (Android 8.0 and later).
package avg.device;

import android.os.Build;

public class DeviceUtil {

    public static boolean isAddWidgetSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

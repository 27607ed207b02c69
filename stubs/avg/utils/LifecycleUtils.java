// Stand-in for the lifecycle helper of the PhotoPicker library that the code holds under avg.utils: an image may
// be loaded for a context unless it is an activity that is finishing or destroyed.
package avg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class LifecycleUtils {

    public static boolean canLoadImage(Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == null || next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}

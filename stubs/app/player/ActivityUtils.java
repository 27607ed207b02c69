// Stand-in for the activity helper of the video player library that the code holds under app.player: the activity
// a view lives in, found through its context, or null.
package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class ActivityUtils {

    public static Activity findActivity(View view) {
        Context context = view != null ? view.getContext() : null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context next = ((ContextWrapper) context).getBaseContext();
            if (next == context) {
                break;
            }
            context = next;
        }
        return null;
    }
}

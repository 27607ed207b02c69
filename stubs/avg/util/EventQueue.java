// Stand-in for the location source of the MMA tracking library that the code holds under avg.util: the app asks
// for no location permission for tracking, so the location is always empty.
package avg.util;

import android.content.Context;

public class EventQueue {
    private static final EventQueue INSTANCE = new EventQueue();

    public static EventQueue getInstance(Context context) {
        return INSTANCE;
    }

    /** The last known location as "latitude x longitude", or "" when there is none. */
    public String getLocation() {
        return "";
    }
}

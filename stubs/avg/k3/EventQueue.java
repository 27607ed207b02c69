// Stand-in for part of the MMA ad-monitoring SDK (cn.com.mma.mobile.tracking) that the code holds under relocated names;
// EventQueue (held under avg.k3): events are stored as they are reported, so there is nothing left to flush.
package avg.k3;

import android.content.Context;

public class EventQueue {
    private static final EventQueue INSTANCE = new EventQueue();

    public static EventQueue getInstance(Context context) {
        return INSTANCE;
    }

    public void flush() {
    }
}

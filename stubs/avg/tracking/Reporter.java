// Stand-in for part of the MMA ad-monitoring SDK (cn.com.mma.mobile.tracking) that the code holds under relocated names;
// Reporter: report(event) stores a monitoring url in the "normal" queue (a preferences file, url to time) that the
// Sender uploads later.
package avg.tracking;

import android.content.Context;

import avg.k3.PrefsUtil;

public class Reporter {
    private static Reporter sInstance;
    private final Context mContext;

    private Reporter(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Reporter getInstance(Context context, TrackingManager manager) {
        if (sInstance == null) {
            sInstance = new Reporter(context);
        }
        return sInstance;
    }

    public void report(String event) {
        if (event == null || event.isEmpty()) {
            return;
        }
        PrefsUtil.getPreferences(mContext, "cn.com.mma.mobile.tracking.normal").edit()
                .putLong(event, System.currentTimeMillis()).apply();
    }
}

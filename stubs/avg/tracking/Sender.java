// Stand-in for part of the MMA ad-monitoring SDK (cn.com.mma.mobile.tracking) that the code holds under relocated names;
// Sender: a thread that uploads the monitoring urls stored in one queue. The monitoring servers are an outside
// service this build does not reach, so a run only moves the urls out of the "normal" queue into the "failed" one
// (or keeps them in the failed queue), as after an upload failure.
package avg.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import avg.k3.PrefsUtil;

import java.util.Map;

public class Sender extends Thread {
    private final String mSpName;
    private final Context mContext;
    private final boolean mNormal;

    public Sender(String spName, Context context, boolean normal) {
        mSpName = spName;
        mContext = context;
        mNormal = normal;
    }

    @Override
    public void run() {
        if (mContext == null || !mNormal) {
            return;
        }
        SharedPreferences from = PrefsUtil.getPreferences(mContext, mSpName);
        SharedPreferences.Editor failed = PrefsUtil.getPreferences(mContext, "cn.com.mma.mobile.tracking.falied").edit();
        for (Map.Entry<String, ?> entry : from.getAll().entrySet()) {
            failed.putLong(entry.getKey(), System.currentTimeMillis());
        }
        failed.apply();
        from.edit().clear().apply();
    }
}

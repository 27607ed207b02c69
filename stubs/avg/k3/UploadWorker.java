// Stand-in for part of the MMA ad-monitoring SDK (cn.com.mma.mobile.tracking) that the code holds under relocated names;
// UploadWorker (held under avg.k3): sendAll starts a Sender on the "normal" queue.
package avg.k3;

import android.content.Context;

import avg.tracking.Sender;

public class UploadWorker {

    public static void sendAll(Context context) {
        new Sender("cn.com.mma.mobile.tracking.normal", context, true).start();
    }
}

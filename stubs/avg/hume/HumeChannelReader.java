// Stand-in for the Hume channel reader (a vendor SDK that reads the install channel written into the APK's
// signing block). No channel block is written into this build, so both values are empty and callers fall back to
// their own channel source.
package avg.hume;

import android.content.Context;

public class HumeChannelReader {

    public static String getChannel(Context context) {
        return "";
    }

    public static String getVersion() {
        return "";
    }
}

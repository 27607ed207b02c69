// Stand-in for the advertising id source of the MMA tracking library that the code holds under avg.util: the AAID
// comes from a vendor identifier service that is not part of this build, so it is empty.
package avg.util;

import android.content.Context;

public class IdProvider {

    public static String getAaid(Context context) {
        return "";
    }
}

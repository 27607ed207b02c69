// Stand-in for the application context holder of the image loading library that the code holds under avg.ps: the
// context the loader was set up with (avg.util.Logger.context), read by RequestManagerHelper.
package avg.ps;

import android.content.Context;

public class AppContextHolder {
    public static Context appContext;
}

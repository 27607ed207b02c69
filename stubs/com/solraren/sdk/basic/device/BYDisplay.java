// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.device.BYDisplay, only the members the app calls.
// The screen's size and density, from the display metrics of the SDK's context (the system's without one).
package com.solraren.sdk.basic.device;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.solraren.sdk.basic.util.BYUtil;

public class BYDisplay {
    private static DisplayMetrics metrics() {
        Context context = BYUtil.getCtx();
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int dp2px(int p0) { return (int) (p0 * metrics().density + 0.5f); }
    public static int getScreenWPx() { return metrics().widthPixels; }
    public static int getScreenHPx() { return metrics().heightPixels; }
    public static java.lang.Integer getScreenPPi() { return metrics().densityDpi; }
}

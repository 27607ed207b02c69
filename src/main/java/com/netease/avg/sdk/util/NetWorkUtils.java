package com.netease.avg.sdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.netease.avg.a13.AppConfig;

/**
 * The game player SDK's network checks: those of the app (NetWorkType, getNetWorkType,
 * getNetWorkStatus) and the name of the mobile operator.
 */
public class NetWorkUtils extends com.netease.avg.a13.util.NetWorkUtils {

    /** The SIM operator's name, or "unknown". */
    public static String getOperator() {
        Context context = AppConfig.sApplication;
        if (context == null) {
            return "unknown";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getSimOperatorName();
        return name == null || name.isEmpty() ? "unknown" : name;
    }
}

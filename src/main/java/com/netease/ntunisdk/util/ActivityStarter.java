package com.netease.ntunisdk.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.ntunisdk.business.engine.AdEngine;

/**
 * Starts activities for ad schemes, checking first that some app handles them.
 */
public class ActivityStarter {

    /** True when some installed app can open the scheme URL. */
    public static boolean canResolve(String scheme) {
        Context context = AdEngine.getContext();
        if (context == null || TextUtils.isEmpty(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /** Starts the intent, through the system chooser when asked; false when nothing handles it. */
    public static boolean start(Context context, Intent intent, boolean useChooser) {
        Intent target = useChooser ? Intent.createChooser(intent, null) : intent;
        if (!(context instanceof android.app.Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(target);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

package com.netease.avg.a13.util;

import android.app.Activity;

import com.netease.avg.a13.fragment.avatarmall.CartBuyAvatarSuccessDialog;

/**
 * Shows dialogs that callers open without holding the data behind them.
 */
public class DialogUtil {

    /**
     * Shows the cart purchase success dialog without an item, so only the generic text appears.
     * Nothing is shown when the activity is null or finishing.
     */
    public static void showCartBuySuccessDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new CartBuyAvatarSuccessDialog(activity, null, 0).show();
    }
}

/*
 * Builds and shows a two-button confirmation AlertDialog in one call. It returns the dialog
 * already on screen, so the caller can dismiss it later.
 */
package com.netease.yq.common.adsdk.tools.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {
    /**
     * Shows a dialog with title and message, a positive and a negative button, and returns it.
     */
    public static AlertDialog showConfirmationDialog(Context context, String title, String message, String positiveText,
                                                     String negativeText, DialogInterface.OnClickListener positiveListener,
                                                     DialogInterface.OnClickListener negativeListener) {
        // show() both creates and displays the dialog, so the context must be able to host a
        // window. A null listener leaves that button closing the dialog with no callback.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }
}

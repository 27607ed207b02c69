/*
 * Hides the soft keyboard for the window the token identifies, and does nothing when the token is
 * null.
 */
package com.netease.ntunisdk.dg.util;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Keep;

@Keep
public class KeyboardUtil {

    public static void hideKeyboard(Context c, IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private KeyboardUtil() {
    }
}

package com.netease.avg.a13.emoji;

import android.widget.TextView;

/**
 * Shows text holding emoji spans in a TextView.
 */
public class GifTextUtil {

    public static void setText(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setText(text == null ? "" : text);
    }
}

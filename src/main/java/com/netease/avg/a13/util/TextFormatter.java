/*
 * Colours every digit and percent sign in a string with a highlight colour and leaves all other
 * characters unstyled.
 */
package com.netease.avg.a13.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class TextFormatter {
    // 常量，定义默认颜色和高亮颜色
    private static final int DEFAULT_COLOR = Color.parseColor("#333333");
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF5985"); // 高亮颜色使用#FF5985

    /**
     * Each matching character gets its own one-character span; for "Up 20%" indexes 3, 4 and 5 are
     * coloured. Character.isDigit also matches non-ASCII digits.
     */
    public static SpannableStringBuilder highlightNumbersAndPercent(String input) {
        SpannableStringBuilder builder = new SpannableStringBuilder(input);

        for (int i = 0; i < input.length(); i++) {
            char currentChar = input.charAt(i);
            if (Character.isDigit(currentChar) || currentChar == '%') {
                // 高亮数字和百分号使用HIGHLIGHT_COLOR
                builder.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }
}

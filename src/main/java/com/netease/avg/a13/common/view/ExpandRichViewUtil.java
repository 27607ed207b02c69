package com.netease.avg.a13.common.view;

import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Line counting and cutting for the rich text views, which show a comment or chapter in several
 * text blocks and stop after a number of lines. Lines are measured with the TextView's paint at
 * its width, or at the screen width when it is not laid out yet.
 */
public class ExpandRichViewUtil {

    /**
     * Put before the first block of a top comment. Link offsets in that block move by its length.
     */
    public static final String TOP_COMMENT_PREFIX = "  ";

    /**
     * Appended after the last block once the line budget is used up.
     */
    public static final SpannableString SPAN_CLOSE = new SpannableString("  展开");

    /**
     * Number of lines text takes in textView; 0 for empty text.
     */
    public static int caculLineCount(TextView textView, String text) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return 0;
        }
        return createLayout(textView, text).getLineCount();
    }

    /**
     * The top comment block: the prefix, then text cut to remainLines lines.
     */
    public static String handleExpandText(TextView textView, String text, int remainLines) {
        return TOP_COMMENT_PREFIX + handle6LineExpandText(textView, text, remainLines);
    }

    /**
     * text cut to remainLines lines, ending in "..." when cut. With no lines left it is empty.
     */
    public static String handle6LineExpandText(TextView textView, String text, int remainLines) {
        if (text == null) {
            return "";
        }
        if (textView == null) {
            return text;
        }
        if (remainLines <= 0) {
            return "";
        }
        Layout layout = createLayout(textView, text);
        if (layout.getLineCount() <= remainLines) {
            return text;
        }
        String workingText = text.substring(0, layout.getLineEnd(remainLines - 1)).trim();
        // Drops one char at a time until the text, "..." and the close label fit.
        while (workingText.length() > 0
                && createLayout(textView, workingText + "..." + SPAN_CLOSE).getLineCount() > remainLines) {
            workingText = workingText.substring(0, workingText.length() - 1);
        }
        return workingText + "...";
    }

    private static Layout createLayout(TextView textView, String text) {
        int width = textView.getWidth();
        if (width <= 0) {
            width = textView.getResources().getDisplayMetrics().widthPixels;
        }
        width = Math.max(1, width - textView.getPaddingLeft() - textView.getPaddingRight());
        return new StaticLayout(text, textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), false);
    }
}

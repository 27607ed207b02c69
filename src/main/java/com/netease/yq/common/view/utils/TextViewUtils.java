/*
 * Measures how much space a TextView's text needs and caps the result at the view's size minus
 * insets given by the caller. The single instance from get() holds no state, so both methods
 * depend only on their arguments and on the view's current paint, text, line count and size.
 */
package com.netease.yq.common.view.utils;

import android.graphics.Paint;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class TextViewUtils {

    private static TextViewUtils instance;

    /**
     * The second null check, made while holding the class lock, stops two threads that both saw
     * null from each creating an instance.
     */
    public static TextViewUtils get() {

        if (instance == null) {
            synchronized (TextViewUtils.class) {
                if (instance == null) {
                    instance = new TextViewUtils();
                }
            }
        }

        return instance;
    }

    private TextViewUtils() {

    }


    /**
     * 获取TextView中文本内容的高度
     */
    public float getTextHeight(TextView view, int topDrawable, int bottomDrawable,
                               int leftDrawable, int rightDrawable) {
        // A null view measures as 0 instead of throwing.
        if (view == null)
            return 0;
        Paint paint = view.getPaint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        //一行文字绘制的高度
        float height = Math.abs(fm.bottom - fm.top);

        // 高度等于单行高度*行数
        float textHeight = height * view.getLineCount();

        // Only the top and bottom paddings are subtracted from the height. For example, a 100 px
        // view with 10 on each side caps the result at 80.
        float maxHeight = view.getHeight() - topDrawable - bottomDrawable;
        // 高度超出范围直接返回边界值
        return textHeight > maxHeight ? maxHeight : textHeight;
    }

    /**
     * 获取TextView中文本内容的宽度
     */
    public float getTextWidth(TextView view, int topDrawable, int bottomDrawable,
                              int leftDrawable, int rightDrawable) {
        if (view == null)
            return 0;
        float textWidth;
        String text = view.getText().toString();
        // Each line between \n characters is measured on its own and the widest one wins, so
        // "ab\ncdef" gives the width of "cdef". String.split drops trailing empty strings, so text
        // of only "\n" splits to an empty array, and that case yields 0.
        if (text.contains("\n")) {
            String[] split = text.split("\n");
            ArrayList<Float> textWidths = new ArrayList<Float>(split.length);
            for (String msg : split) {
                float width = view.getPaint().measureText(msg);
                textWidths.add(width);
            }
            // 换行的个中取最大值
            textWidth = textWidths.isEmpty() ? 0 : Collections.max(textWidths);
        } else {
            textWidth = view.getPaint().measureText(text);
        }
        // Only the left and right insets are subtracted, so a 200 px view with 16 on each side
        // caps the width at 168.
        float maxWidth = view.getWidth() - leftDrawable - rightDrawable;
        return textWidth > maxWidth ? maxWidth : textWidth;
    }
}

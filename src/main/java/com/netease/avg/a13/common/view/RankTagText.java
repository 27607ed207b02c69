/*
 * Works out how many leading characters of a string fit on one line of this view. getTextNum sets
 * the available width to the screen width minus CommonUtil.sp2px(context, 194). It then lays out
 * the whole text and its prefixes with StaticLayout through createWorkingLayout, which also
 * subtracts the horizontal padding.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ScreenUtils;

/**
 * 可以计算一行内最多能显示多少文字的标签视图
 */
public class RankTagText extends TextView {

    private int initWidth = 0;
    private String originText;

    public RankTagText(Context context) {
        super(context);
    }

    public RankTagText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RankTagText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Layout createWorkingLayout(String tagStr) {
        return new StaticLayout(tagStr, getPaint(), initWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(),
                getLineSpacingExtra(), false);
    }

    public int getTextNum(CharSequence charSequence) {
        if (charSequence == null) {
            charSequence = "";
        }
        initWidth = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 194);
        int num = 1;
        originText = charSequence.toString();
        String tagStr = new StringBuilder(originText).toString();
        Layout layout = createWorkingLayout(tagStr);
        int lineCount = layout.getLineCount();
        // If the whole text wraps, prefixes of growing length are laid out until one wraps. For
        // example, if the 7-character prefix is the first to take two lines, 6 is returned. If no
        // prefix up to 99 characters wraps, 1 is returned.
        if (lineCount > 1) {
            for (int i = 1; i < 100; i++) {
                String tagStr1 = new StringBuilder(originText.substring(0, i)).toString();
                lineCount = createWorkingLayout(tagStr1).getLineCount();
                if (lineCount != 1) {
                    return i - 1;
                }
            }
        } else {
            return originText.length();
        }
        return num;
    }

}

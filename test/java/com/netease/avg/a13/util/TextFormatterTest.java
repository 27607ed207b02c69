package com.netease.avg.a13.util;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextFormatterTest {

    @Test
    public void highlightsEachDigitAndPercentSign() {
        SpannableStringBuilder text = TextFormatter.highlightNumbersAndPercent("Win 30%!");

        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(3, spans.length);
        for (int i = 0; i < spans.length; i++) {
            assertEquals(4 + i, text.getSpanStart(spans[i]));
            assertEquals(5 + i, text.getSpanEnd(spans[i]));
            assertEquals(0xFFFF5985, spans[i].getForegroundColor());
        }
    }
}

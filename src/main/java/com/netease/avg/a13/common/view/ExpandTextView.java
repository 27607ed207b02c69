/*
 * Collapses a text view's content to a line limit with a trailing "..." and a button label, and
 * switches between collapsed and full text on click. Every collapse method measures candidate
 * strings with a StaticLayout at the width given to initWidth. It cuts the text at the end of the
 * last allowed line, then drops trailing characters until text, ellipsis and button fit.
 * SPAN_CLOSE is shared state: four collapse methods replace it with their own label, while
 * setCloseText(CharSequence) and setCloseTextGif reuse whatever is current, so the order of calls
 * decides which button they append. originText keeps the full text for expanding.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.emoji.GifTextUtil;
import com.netease.avg.a13.util.ExpressionUtil;

public class ExpandTextView extends A13TextView {
    /**
     * The fitting loops measure only the plain characters of this label, because joining it to a
     * String with + drops its spans.
     */
    private SpannableString SPAN_CLOSE = null;
    private SpannableString SPAN_EXPAND = null;

    private String originText;
    /**
     * Full view width in pixels used for measuring; it stays 0 until initWidth is called, so that
     * call has to come before any collapse method.
     */
    private int initWidth = 0;
    /**
     * Collapsed line count that a click restores; kept apart from TextView's own limit, which is
     * Integer.MAX_VALUE while the text is expanded.
     */
    private int mMaxLines;
    private String TEXT_EXPAND = "  展开";
    /**
     * Empty here, so SPAN_EXPAND adds nothing and the extra-line check in setExpandText measures
     * two identical strings.
     */
    private String TEXT_CLOSE = "";
    private String mColor = "#FF7CC0";

    public ExpandTextView(Context context) {
        super(context);
        // mMaxLines has no initializer, so a value stored by the overridden setMaxLines while
        // super() runs is kept; 3 is used only if it is still 0.
        if (mMaxLines == 0) mMaxLines = 3;
        initCloseEnd();
    }

    /**
     * Lays text out with the view's own paint and line spacing at the content width left after
     * padding, so getLineCount tells how many lines the view would need. Example: initWidth 720
     * with 24 px padding on each side measures at 672 px.
     */
    private Layout createWorkingLayout(String workingText) {
        return new StaticLayout(
                workingText,
                getPaint(),
                initWidth - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(),
                getLineSpacingExtra(),
                false);
    }

    private void initCloseEnd() {
        SPAN_CLOSE = new SpannableString(TEXT_EXPAND);
        SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0, TEXT_EXPAND.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void initExpandEnd() {
        SPAN_EXPAND = new SpannableString(TEXT_CLOSE);
    }

    public boolean setCloseText(CharSequence text, boolean isMore) {
        boolean ret = false;

        if (text == null)
            text = "";

        // Two spaces, 更多, a space and "1" make six characters; the color covers all six and the
        // image span covers the "1" at index 5, but the fitting loop measures the character "1"
        // itself, not the drawable.
        SPAN_CLOSE = new SpannableString("  更多 1");
        SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CenterImageSpan span = new CenterImageSpan(getContext(), R.drawable.ic_common_to2_normal_2x);
        SPAN_CLOSE.setSpan(span, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        originText = text.toString();
        // TextView reports -1 when no line-count limit is set, and then the text is shown uncut.
        int maxLine = getMaxLines();
        String workingText = new StringBuilder(originText).toString();
        if (maxLine != -1) {
            Layout layoutTmp = createWorkingLayout(workingText);
            if (layoutTmp.getLineCount() > maxLine) {
                ret = true;
                workingText = originText.substring(0, layoutTmp.getLineEnd(maxLine - 1)).trim();
                // Each pass removes one trailing character until text, "..." and label fit in
                // maxLine lines; once the string is empty lastSpace is -1 and the loop stops.
                while (createWorkingLayout(workingText + "..." + SPAN_CLOSE).getLineCount() > maxLine) {
                    int lastSpace = workingText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
                workingText = workingText + "...";

            }
        }
        setText(workingText);

        // The label is appended after setText so its spans stay intact; it appears only when the
        // text was cut.
        if (ret)
            append(SPAN_CLOSE);
        return ret;
    }

    public boolean setCloseTextBreakLine(CharSequence text, String buttonText) {
        boolean ret = false;

        if (text == null)
            text = "";

        SPAN_CLOSE = new SpannableString(buttonText);
        SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, buttonText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        originText = text.toString();
        int maxLine = getMaxLines();
        String workingText = new StringBuilder(originText).toString();
        if (maxLine != -1) {
            Layout layoutTmp = createWorkingLayout(workingText);
            // The button gets a line of its own: the text is fitted into maxLine - 1 lines with no
            // ellipsis, then a newline and the grey label fill the last line. Example: maxLine 3
            // and a 3-line text give 3 > 2, so the text is cut to 2 lines plus the button line.
            if (layoutTmp.getLineCount() > maxLine - 1) {
                ret = true;
                workingText = originText.substring(0, layoutTmp.getLineEnd(maxLine - 1)).trim();
                // With maxLine 1 the bound is 0, which no layout meets, so characters are stripped
                // until the string is empty and the loop breaks.
                while (createWorkingLayout(workingText).getLineCount() > maxLine - 1) {
                    int lastSpace = workingText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
            }
        }
        setText(workingText);
        if (ret) {
            append("\n");
            append(SPAN_CLOSE);
        }
        return ret;
    }

    public void setCloseTextGif(CharSequence text) {

        if(text == null)
            text = "";

         setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    // At Integer.MAX_VALUE the text is expanded, so a tap restores mMaxLines and
                    // collapses again; otherwise it lifts the limit and renders the full text with
                    // expressions.
                    if(ExpandTextView.super.getMaxLines()==Integer.MAX_VALUE){ // 当前是展开状态
                        ExpandTextView.super.setMaxLines(mMaxLines);
                        setCloseTextGif(originText);
                    }
                    else{
                        // Calls super directly because the override would store Integer.MAX_VALUE
                        // in mMaxLines and lose the collapsed count.
                        ExpandTextView.super.setMaxLines(Integer.MAX_VALUE);
                        GifTextUtil.setText(ExpandTextView.this, ExpressionUtil.getExpressionString(getContext(), originText, (int)(getTextSize() * 1.3)));
                    }
             }
        });

        // Rebuilt only when missing, so a label set by an earlier collapse call is reused here.
        if(SPAN_CLOSE == null)
        initCloseEnd();

        boolean ret = false;
        originText = text.toString();
        int maxLine = getMaxLines();
        String workingText = new StringBuilder(originText).toString();
        if(maxLine != -1) {
            Layout layout = createWorkingLayout(workingText);
            if (layout.getLineCount() > maxLine) {
                ret = true;
                workingText = originText.substring(0, layout.getLineEnd(maxLine - 1)).trim();
                while (createWorkingLayout(workingText + "..." + SPAN_CLOSE).getLineCount() > maxLine) {
                    int lastSpace = workingText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
                workingText = workingText + "...";

            }
        }
        // Truncation was measured on the raw characters, but the result is rendered with
        // expression images sized at 1.3 times the text size, e.g. 52 px for 40 px text.
        GifTextUtil.setText(this, ExpressionUtil.getExpressionString(getContext(), workingText, (int)(getTextSize() * 1.3)));

        if(ret) {
            append(SPAN_CLOSE);
            setMovementMethod(MyLinkMovementMethod.getInstance());
        }
    }

    public boolean setCloseTextNew(CharSequence text, boolean isMore) {
        boolean ret = false;

        if (text == null)
            text = "";

        // One space plus a "1" covered by the image span; measuring counts the "1" character, not
        // the drawable.
        SPAN_CLOSE = new SpannableString(" 1");
        CenterImageSpan span = new CenterImageSpan(getContext(), R.drawable.big_page_info_more);
        SPAN_CLOSE.setSpan(span, 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        originText = text.toString();
        int maxLine = getMaxLines();
        String workingText = new StringBuilder(originText).toString();
        if (maxLine != -1) {
            Layout layoutTmp = createWorkingLayout(workingText);
            if (layoutTmp.getLineCount() > maxLine) {
                ret = true;
                workingText = originText.substring(0, layoutTmp.getLineEnd(maxLine - 1)).trim();
                while (createWorkingLayout(workingText + "..." + SPAN_CLOSE).getLineCount() > maxLine) {
                    int lastSpace = workingText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
                workingText = workingText + "...";

            }
        }
        setText(workingText);

        if (ret)
            append(SPAN_CLOSE);
        return ret;
    }

    public void setExpandText(String text) {

        if(SPAN_EXPAND == null)
            initExpandEnd();

        // The argument is used only for measuring: if adding TEXT_CLOSE would need one more line,
        // a newline puts the suffix on its own line; the text shown in both branches is originText
        // from the last collapse call.
        Layout layout = createWorkingLayout(text);
        Layout layout1 = createWorkingLayout(text + TEXT_CLOSE);

        if (layout1.getLineCount() > layout.getLineCount()) {
            setText(originText + "\n");
        } else {
            setText(originText);
        }
        append(SPAN_EXPAND);
        setMovementMethod(MyLinkMovementMethod.getInstance());
    }

    @Override
    public void setMaxLines(int maxline) {
        // Recorded so the click handlers can restore the collapsed count after expanding.
        mMaxLines = maxline;
        super.setMaxLines(maxline);
    }

    public void initCloseEnd(String text) {
        // Replaces the label text and rebuilds SPAN_CLOSE at once, unlike setTextExpand.
        TEXT_EXPAND = text;
        SPAN_CLOSE = new SpannableString(TEXT_EXPAND);
        SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0, TEXT_EXPAND.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void initWidth(int width) {
        this.initWidth = width;
    }

    public void setTextExpand(String tx) {
        // Changes only the string; SPAN_CLOSE keeps its old label until initCloseEnd rebuilds it.
        TEXT_EXPAND = tx;
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mMaxLines == 0) mMaxLines = 3;
        initCloseEnd();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (mMaxLines == 0) mMaxLines = 3;
        initCloseEnd();
    }

    public boolean setCloseText(CharSequence text, int t) {
        boolean ret = false;

        if (text == null)
            text = "";

        // "  查看全部" is six characters, and FakeBoldSpan covers all of them.
        SPAN_CLOSE = new SpannableString("  查看全部");
        SPAN_CLOSE.setSpan(new FakeBoldSpan("#FFFFFF"), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        originText = text.toString();
        int maxLine = getMaxLines();
        String workingText = new StringBuilder(originText).toString();
        if (maxLine != -1) {
            Layout layoutTmp = createWorkingLayout(workingText);
            if (layoutTmp.getLineCount() > maxLine) {
                ret = true;
                workingText = originText.substring(0, layoutTmp.getLineEnd(maxLine - 1)).trim();
                while (createWorkingLayout(workingText + "..." + SPAN_CLOSE).getLineCount() > maxLine) {
                    int lastSpace = workingText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
                workingText = workingText + "...";
            }
        }
        setText(workingText);

        if (ret)
            append(SPAN_CLOSE);
        return ret;
    }

    public void setCloseText(CharSequence text) {

        if (text == null)
            text = "";

         // A collapsed tap expands through setExpandText; an expanded tap calls this method again,
         // which registers the listener anew and recomputes the cut from originText.
         setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (ExpandTextView.super.getMaxLines() == Integer.MAX_VALUE) { // 当前是展开状态
                        ExpandTextView.super.setMaxLines(mMaxLines);
                        setCloseText(originText);
                    } else {
                        ExpandTextView.super.setMaxLines(Integer.MAX_VALUE);
                        setExpandText(originText);
                    }
                }
            });

        // Reuses the label left by any earlier collapse call; the default is built only when none
        // exists.
        if (SPAN_CLOSE == null)
            initCloseEnd();

        boolean ret = false;
        originText = text.toString();
        int maxLine = getMaxLines();
        String workingText = new StringBuilder(originText).toString();
        if (maxLine != -1) {
            Layout layout = createWorkingLayout(workingText);
            if (layout.getLineCount() > maxLine) {
                ret = true;
                workingText = originText.substring(0, layout.getLineEnd(maxLine - 1)).trim();
                while (createWorkingLayout(workingText + "..." + SPAN_CLOSE).getLineCount() > maxLine) {
                    int lastSpace = workingText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
                workingText = workingText + "...";
            }
        }
        setText(workingText);

        if (ret) {
            append(SPAN_CLOSE);
            // The movement method is set only when a button was appended.
            setMovementMethod(MyLinkMovementMethod.getInstance());
        }
    }
}

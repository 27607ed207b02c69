/*
 * Collapses text to a line limit behind a clickable "  展开" label, expands on a tap of that label,
 * and collapses on a later tap of the view. The label's ButtonSpan click lifts the line limit,
 * shows originText through setExpandText and installs a view click listener. That listener
 * restores mMaxLines only when more than 400 ms have passed since the span click.
 * setCloseText(CharSequence) clears the view listener again, so after that call only the label can
 * expand. Truncation fits text, "..." and the label into the limit by trimming one character at a
 * time.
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
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.emoji.GifTextUtil;
import com.netease.avg.a13.util.ExpressionUtil;

public class ExpandTextViewNew extends A13TextView {
    private SpannableString SPAN_CLOSE = null;
    private SpannableString SPAN_EXPAND = null;

    private String originText;
    private int initWidth = 0;
    /**
     * Runs after super() returns, so it replaces any value the overridden setMaxLines stored
     * during construction; 3 holds until setMaxLines runs again.
     */
    private int mMaxLines = 3;
    private String TEXT_EXPAND = "  展开";
    private String TEXT_CLOSE = "";
    private String mColor = "#FF7CC0";
    /**
     * Time of the last label tap in milliseconds since the epoch; the collapse listener compares
     * the current time against it.
     */
    public long mLastClickTime;

    public ExpandTextViewNew(Context context) {
        super(context);
        initCloseEnd();
    }

    /**
     * Measures text as the view would lay it out, at initWidth minus padding; initWidth has to be
     * set before truncating.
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
        // The span object is reused across collapse calls and reads the originText field at click
        // time, so it expands the latest text given to a collapse method.
        ButtonSpan span = new ButtonSpan(getContext(), new OnClickListener() {
            @Override
            public void onClick(View view) {
                mLastClickTime = System.currentTimeMillis();
                // super.setMaxLines keeps mMaxLines at the collapsed count.
                ExpandTextViewNew.super.setMaxLines(Integer.MAX_VALUE);
                setExpandText(originText);

                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The 400 ms gap keeps a view click that arrives right after the span
                        // click from collapsing the text at once.
                        if (ExpandTextViewNew.super.getMaxLines() == Integer.MAX_VALUE
                                && Math.abs(System.currentTimeMillis() - mLastClickTime) > 400 ) { // 当前是展开状态
                            ExpandTextViewNew.super.setMaxLines(mMaxLines);
                            setCloseText(originText);
                        }
                    }
                });

            }
        }, R.color.main_header_color);
        SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0, TEXT_EXPAND.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Color and click span both cover the whole label.
        SPAN_CLOSE.setSpan(span, 0, TEXT_EXPAND.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void initExpandEnd() {
        SPAN_EXPAND = new SpannableString(TEXT_CLOSE);
    }

    public boolean setCloseText(CharSequence text, boolean isMore) {
        boolean ret = false;

        if (text == null)
            text = "";

        // Rebuilt only when missing, so a label set by setCloseTextNew stays in use here.
        if(SPAN_CLOSE == null)
            initCloseEnd();

        originText = text.toString();
        int maxLine = getMaxLines();
        String workingText = new StringBuilder(originText).toString();
        if (maxLine != -1) {
            Layout layoutTmp = createWorkingLayout(workingText);
            if (layoutTmp.getLineCount() > maxLine) {
                ret = true;
                workingText = originText.substring(0, layoutTmp.getLineEnd(maxLine - 1)).trim();
                // One trailing character is dropped per pass until text, "..." and label fit; an
                // empty string stops the loop.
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

    public void setCloseTextGif(CharSequence text) {

        if(text == null)
            text = "";

         setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    // At Integer.MAX_VALUE the text is expanded, so a tap collapses with the
                    // stored count; otherwise it expands through setExpandText.
                    if(ExpandTextViewNew.super.getMaxLines()==Integer.MAX_VALUE){ // 当前是展开状态
                        ExpandTextViewNew.super.setMaxLines(mMaxLines);
                        setCloseTextGif(originText);
                    }
                    else{
                        ExpandTextViewNew.super.setMaxLines(Integer.MAX_VALUE);
                        setExpandText(originText);
                    }
             }
        });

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
        // The cut was measured on raw characters, then rendered with expression images at 1.3
        // times the text size.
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

        // The image span covers the "1"; measuring counts that character, not the drawable.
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

        // Adds a line break before the suffix only if TEXT_CLOSE would need an extra line; the
        // text shown in both branches is originText.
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
        // Recorded so the collapse listener can restore it.
        mMaxLines = maxline;
        super.setMaxLines(maxline);
    }

    public void initCloseEnd(String text) {
        // Sets a fixed label and rebuilds SPAN_CLOSE with color only, without the ButtonSpan, so
        // this label has no click handling.
        TEXT_EXPAND = "更多";
        SPAN_CLOSE = new SpannableString(TEXT_EXPAND);
        SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0, TEXT_EXPAND.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void initWidth(int width) {
        this.initWidth = width;
    }

    public void setTextExpand(String tx) {
        // Changes only the string; SPAN_CLOSE keeps its old label until it is rebuilt.
        TEXT_EXPAND = tx;
    }

    public ExpandTextViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCloseEnd();
    }

    public ExpandTextViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCloseEnd();
    }

    public void setCloseText(CharSequence text) {

        if (text == null)
            text = "";


        // In the collapsed state the view has no click listener; expanding comes only from the
        // label's span.
        setOnClickListener(null);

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
                // getLineEnd(maxLine - 1) is the end offset of the last allowed line.
                workingText = originText.substring(0, layout.getLineEnd(maxLine - 1)).trim();
                // every check uses the same "..." that is appended below
                for (Layout layoutTmp = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                        layoutTmp.getLineCount() > maxLine;
                        layoutTmp = createWorkingLayout(workingText + "..." + SPAN_CLOSE)) {
                    // Once the string is empty, lastSpace is -1 and the loop stops.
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
            setMovementMethod(MyLinkMovementMethod.getInstance());
        }
    }
}

/*
 * Measures and places the visible children in rows. onMeasure and onLayout walk the children in
 * the same order with the same wrap rule: a child starts a new row when the row already holds
 * something and the child's margin-inclusive width would pass the padded width. Because the rule
 * is shared, the rows they compute agree. onMeasure adds up the row heights and the widest row to
 * get the view's size, and it fires the break-line listener at most once per pass. The
 * layout-params overrides make every child carry MarginLayoutParams, which both passes cast to.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a child does not fit. A
 * BreakLineListener set with a line number hears when that many lines are full.
 */
public class FlowLayout extends ViewGroup {

    public interface BreakLineListener {
        /**
         * @param pos          index of the first child that no longer fits on the full line
         * @param width        free width left at the right end of that line
         * @param currentLine  index (from 0) of the line that is full
         */
        void breakLine(int pos, int width, int currentLine);
    }

    private BreakLineListener mBreakLineListener;
    /**
     * The default -1 never matches in onMeasure, and neither does 0, because line is already 1 or
     * more when it is compared; so the listener stays silent until set with a positive count.
     */
    private int mBreakLineNum = -1;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is told once per measure when the given number of lines is full.
     */
    public void setBreakLineListener(int lineNum, BreakLineListener listener) {
        mBreakLineNum = lineNum;
        mBreakLineListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED width means no wrapping, so every visible child goes on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int usedWidth = 0;
        int line = 0;
        boolean told = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test puts a child wider than maxWidth on a row of its own instead
            // of leaving an empty row before it. Example: with maxWidth 300 and widths 120, 120
            // and 100, the third child gives 240 + 100 > 300, so it opens row 1 and lineWidth
            // restarts at 100.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                line++;
                // Example: with lineNum 2, the call happens when a child opens row index 2; it
                // reports that child's index, the free width of row 1 and currentLine 1.
                if (!told && mBreakLineListener != null && line == mBreakLineNum) {
                    told = true;
                    mBreakLineListener.breakLine(i, maxWidth - lineWidth, line - 1);
                }
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row never triggers the wrap branch, so its width and height are added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // Only EXACTLY takes the parent's size; AT_MOST and UNSPECIFIED both use the widest row
        // plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width is taken from the real bounds. When they match the measured width, the wrap
        // test below repeats the one in onMeasure and produces the same rows.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + childWidth > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // Each child's slot includes its margins: the view is drawn inside the slot shifted by
            // leftMargin, and x then moves past the whole margin-inclusive width.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // When this returns false, ViewGroup converts the params through
        // generateLayoutParams(LayoutParams), so the casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}

/*
 * Lays out children left to right in rows, wrapping when a row runs out of width, and can cap the
 * number of rows. onMeasure splits the visible children into rows and records each row's views,
 * height and width in three parallel lists. onLayout reads those lists to stack the rows from the
 * top and align each one by mGravity. When the cap cuts rows off, the last child is squeezed onto
 * the final row. If scrolling is enabled, each layout pass then widens the measured width by
 * another tenth of the given width and requests a new pass, reporting through RequestLayoutFinish
 * until a measure fits.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaxLineFlowLayout extends ViewGroup {

    private static final String TAG = "FlowLayout";

    /**
     * 存储所有的View，按行记录
     */
    public List<List<View>> mAllViews = new ArrayList<>();
    /**
     * 记录每一行的最大高度
     */
    public List<Integer> mLineHeight = new ArrayList<>();

    /**
     * Width of each row in pixels: its children plus their horizontal margins, without this view's
     * padding. Its index matches mAllViews and mLineHeight.
     */
    public List<Integer> mLineWidth = new ArrayList<>();

    /**
     * 当前行的View
     */
    public List<View> lineViews = new ArrayList<>();

    public static final int LEFT = -1;

    public static final int CENTER = 0;

    public static final int RIGHT = 1;

    /**
     * Read in onLayout, which sets a row's start x only for LEFT, CENTER and RIGHT.
     */
    public int mGravity = LEFT;

    public MaxLineFlowLayout(Context context) {
        this(context, null);
    }

    public MaxLineFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLineFlowLayout(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Any value of 0 or below disables the cap, since onMeasure checks maxLine > 0.
     */
    private int maxLine = -1;

    /**
     * Set during onMeasure when rows past the cap were cut off, and reset at the start of every
     * measure.
     */
    private boolean isExceedingMaxLimit;

    public boolean isExceedingMaxLimit() {
        return isExceedingMaxLimit;
    }

    /**
     * Returning MarginLayoutParams here and in both overloads below keeps the casts in onMeasure
     * and onLayout valid for children added without explicit params.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * 设置当前布局最大行数 ，默认-1，不限制
     *
     * @param maxLine
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    /**
     * Multiplier on the width spec size. It grows by 0.1 per layout pass while scrolling is on and
     * rows were cut, and setCanScroll resets it to 1.
     */
    private double mWidthScale = 1.0f;

    private boolean mCanScroll = false;

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
        mWidthScale = 1.0f;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All row state is rebuilt from scratch on each pass, so onLayout only sees rows from the
        // latest measure.
        mAllViews.clear();
        mLineHeight.clear();
        mLineWidth.clear();
        lineViews.clear();
        isExceedingMaxLimit = false;
        // With mWidthScale above 1 the width can exceed what the parent offered; for example, 1000
        // px at scale 1.2 gives 1200 px.
        int width = (int) (MeasureSpec.getSize(widthMeasureSpec) * mWidthScale);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int lineWidth = 0;
        int lineHeight = 0;

        int curLineWidth = 0;
        int totalHeight = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Rows are filled with the margin-inclusive sizes computed below, not with the bare
            // measured sizes.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;
            //如果需要换行
            if (lineWidth + childWidth > width - getPaddingLeft() - getPaddingRight()) {
                //最大限制行数
                if (maxLine > 0 && mAllViews.size() + 1 >= maxLine) {
                    // mAllViews.size() counts finished rows, so this triggers when the row being
                    // filled is the maxLine-th one. With maxLine 2 and one finished row, 1 + 1 >=
                    // 2 stops wrapping here.
                    isExceedingMaxLimit = true;
                    //把最后一个子View放到本行末尾
                    View lastView = child;
                    // When the overflowing child is itself the last child, it is the one squeezed
                    // in. Otherwise the group's last child is used, unless it is GONE or already
                    // on this row.
                    if (i != count - 1) {
                        lastView = getChildAt(count - 1);
                        if (lastView != null && lastView.getVisibility() != View.GONE && !lineViews.contains(lastView)) {
                            measureChild(lastView, widthMeasureSpec, heightMeasureSpec);
                        } else {
                            lastView = null;
                        }
                    }
                    if (lastView != null) {
                        MarginLayoutParams lastLp = (MarginLayoutParams) lastView
                                .getLayoutParams();
                        int lastWidth = lastView.getMeasuredWidth() + lastLp.leftMargin
                                + lastLp.rightMargin;
                        int maxWidth = width - getPaddingLeft() - getPaddingRight();
                        //从行尾移除View，直到放得下
                        while (!lineViews.isEmpty() && lineWidth + lastWidth > maxWidth) {
                            // Example: with 300 available, a row at 250 and a last view of 100,
                            // removing a trailing 60-wide child leaves 190, and 190 + 100 fits. If
                            // the row empties first, the last view is added even when it is wider
                            // than the row.
                            View lastChild = lineViews.remove(lineViews.size() - 1);
                            lp = (MarginLayoutParams) lastChild
                                    .getLayoutParams();
                            lineWidth -= (lastChild.getMeasuredWidth() + lp.leftMargin
                                    + lp.rightMargin);
                        }
                        lineHeight = Math.max(lineHeight, lastView.getMeasuredHeight() + lastLp.topMargin
                                + lastLp.bottomMargin);
                        lineWidth += lastWidth;
                        lineViews.add(lastView);
                    }
                    // Leaving the loop skips all later children. The truncated row is committed
                    // after the loop like any final row.
                    break;
                } else if (i == 0 && curLineWidth == 0 && lineWidth == 0 && totalHeight == 0 && lineHeight == 0) {
                    lineViews.add(child);
                    curLineWidth = childWidth;
                    lineWidth = curLineWidth;
                    lineHeight = childHeight;
                    totalHeight = childHeight;
                } else {
                    // Closing an ordinary row: the widest row so far and the summed height do not
                    // yet include the row that is now starting.
                    curLineWidth = Math.max(curLineWidth, lineWidth);
                    totalHeight += lineHeight;
                }
                mLineHeight.add(lineHeight);
                mLineWidth.add(lineWidth);
                mAllViews.add(lineViews);
                lineWidth = 0;
                lineHeight = 0;
                lineViews = new ArrayList<>();
                // The oversized first child was already placed, so continue keeps it from being
                // added a second time to the new row.
                if (i == 0 && curLineWidth > 0 && totalHeight > 0) {
                    continue;
                }
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }

        // curLineWidth only changes at wraps, so the final row's width has to be compared here.
        int finalWidth = Math.max(lineWidth, curLineWidth);
        mLineHeight.add(lineHeight);
        mLineWidth.add(lineWidth);
        mAllViews.add(lineViews);

        finalWidth = widthMode == MeasureSpec.EXACTLY ? width : finalWidth + getPaddingLeft()
                + getPaddingRight();
        // The last row's height is still held in lineHeight, which is why it is added to
        // totalHeight.
        height = heightMode == MeasureSpec.EXACTLY ? height
                : totalHeight + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(finalWidth, height);
    }

    private RequestLayoutFinish mRequestLayoutFinish;

    public void setRequestLayoutFinish(RequestLayoutFinish requestLayoutFinish) {
        mRequestLayoutFinish = requestLayoutFinish;
    }

    /**
     * Rows are stacked downward from the top padding, each advancing by its recorded height.
     * Children in a row are placed side by side, including their margins.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The measured width already includes the scale applied in onMeasure.
        int width = getWidth();

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = mAllViews.size();

        for (int i = 0; i < lineNum; i++) {


            lineViews = mAllViews.get(i);
            int lineHeight = mLineHeight.get(i);
            int currLineNum = mLineWidth.get(i);
            switch (mGravity) {
                case LEFT:
                    left = getPaddingLeft();
                    break;
                case CENTER:
                    // Example: width 400, row width 300 and left padding 10 give a start of (400 -
                    // 300) / 2 + 10 = 60.
                    left = (width - currLineNum) / 2 + getPaddingLeft();
                    break;
                case RIGHT:
                    left = width - currLineNum - getPaddingRight();
                    // Reverses a copy of the row list, so the first child ends up rightmost while
                    // the rows stored in mAllViews keep their order.
                    lineViews = new ArrayList<>(lineViews);
                    Collections.reverse(lineViews);
                    break;
            }

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;

                int tr = lc + child.getMeasuredWidth();
                int tb = tc + child.getMeasuredHeight();

                child.layout(lc, tc, tr, tb);

                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin;
            }
            top += lineHeight;
        }
        // While scrolling is on and rows were cut, each pass widens the scale by a tenth and
        // queues another layout 10 ms later. Measure, layout and widening repeat until a measure
        // fits within maxLine; otherwise finish() is called.
        if (mCanScroll && isExceedingMaxLimit) {
            mWidthScale += 0.1;
            if (mRequestLayoutFinish != null) {
                mRequestLayoutFinish.layout();
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        requestLayout();
                    } catch (Exception e) {

                    }
                }
            }, 10);
        } else {
            if (mRequestLayoutFinish != null) {
                mRequestLayoutFinish.finish();
            }
        }
    }

    public int getTotalLine() {
        return mAllViews.size();
    }

    public int getTotalByLine(int line) {
        int count = 0;
        if (line <= mAllViews.size()) {
            for (int i = 0; i < line; i++) {
                count += mAllViews.get(i).size();
            }
        } else {
            for (int i = 0; i < mAllViews.size(); i++) {
                count += mAllViews.get(i).size();
            }
        }
        return count;
    }

    /**
     * layout() fires each time another widening pass is scheduled, and finish() fires when a
     * layout pass schedules none.
     */
    public interface RequestLayoutFinish {
        void layout();

        void finish();
    }

}

package com.netease.avg.a13.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

/**
 * Tab strip with a sliding underline; tab 1 may carry an unread-count badge.
 */
public class PointViewPagerIndicator extends LinearLayout {

    private int COLOR_TEXT_NORMAL = 0xFFffffff;
    private int COLOR_TEXT_UN_SELECT = 0xFFffbac6;
    private int COLOR_INDICATOR_COLOR = 0xFFffffff;
    /**
     * Starts at 1 so scroll() never divides by zero before setTitles.
     */
    private int mTabCount = 1;
    private int mIndicatorColor = 0xFFffffff;
    private Paint mPaint = new Paint();
    private float mTranslationX;
    private int mTabWidth;
    private String[] mTitles;
    private ViewPager mViewPager;
    private int mTextSize = 16;
    private int mMessageNum = 0;

    public PointViewPagerIndicator(Context context) {
        this(context, null);
    }

    public PointViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.A13_1SimpleViewPagerIndicator);
        mIndicatorColor = a.getColor(0, mIndicatorColor);
        mPaint.setColor(mIndicatorColor);
        mPaint.setStrokeWidth(12);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    public void setTextColor(int colorNormal, int colorUnSelect) {
        this.COLOR_TEXT_NORMAL = colorNormal;
        this.COLOR_TEXT_UN_SELECT = colorUnSelect;
        invalidate();
    }

    private void generateTitleView() {
        // Rebuilding from scratch resets the bold, selected look to tab 0, whatever page is
        // showing.
        if (getChildCount() > 0) {
            this.removeAllViews();
        }
        // Requires setTitles to have run, since mTitles starts null.
        int count = mTitles.length;
        setWeightSum(count);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            RelativeLayout linearLayout = new RelativeLayout(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            lp.height = CommonUtil.getDimens(getContext(), R.dimen.view_pager_indicator_height);
            linearLayout.setLayoutParams(lp);
            TextView tv = new TextView(getContext());
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(lp1);
            linearLayout.addView(tv);
            // The badge uses the small layout for 1 to 9 and the wide layout for 10 to 99, and
            // shows "99+" above 99. Zero or negative shows none.
            if (i == 1) {
                View messageView = null;
                TextView numText = null;
                String num = "1";
                if (mMessageNum <= 0) {
                    messageView = null;
                } else if (mMessageNum <= 9) {
                    messageView = inflater.inflate(R.layout.download_list_new, this, false);
                    numText = messageView.findViewById(R.id.message_num);
                    num = String.valueOf(mMessageNum);
                } else if (mMessageNum <= 99) {
                    messageView = inflater.inflate(R.layout.download_list_new_more, this, false);
                    numText = messageView.findViewById(R.id.message_num);
                    num = String.valueOf(mMessageNum);
                } else {
                    messageView = inflater.inflate(R.layout.download_list_new_more, this, false);
                    numText = messageView.findViewById(R.id.message_num);
                    num = "99+";
                }
                if (messageView != null && numText != null) {
                    linearLayout.addView(messageView);
                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The text needs an id so the badge can be placed right of and above it. The
                    // negative dp_5 margins pull the badge onto the text's corner.
                    tv.setId(R.id.tag_id);
                    numText.setText(num);
                    lp2.addRule(RelativeLayout.RIGHT_OF, tv.getId());
                    lp2.addRule(RelativeLayout.ABOVE, tv.getId());
                    lp2.leftMargin = -CommonUtil.getDimens(getContext(), R.dimen.dp_5);
                    lp2.bottomMargin = -CommonUtil.getDimens(getContext(), R.dimen.dp_5);
                    messageView.setLayoutParams(lp2);
                }
            }
            TextPaint paint = tv.getPaint();
            if (i == 0) {
                paint.setFakeBoldText(true);
                tv.setTextColor(COLOR_TEXT_NORMAL);
            } else {
                paint.setFakeBoldText(false);
                tv.setTextColor(COLOR_TEXT_UN_SELECT);
            }
            tv.setText(mTitles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            final int position = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This compares against the pager's created child views, not the adapter's
                    // item count, so tabs for pages not yet created ignore clicks.
                    if (mViewPager != null && mViewPager.getChildCount() > position) {
                        mViewPager.setCurrentItem(position);
                        changeTabColor(position);
                    }
                }
            });
            addView(linearLayout);
        }
    }

    public void changeTabColor(int position) {
        try {
            int size = getChildCount();
            for (int i = 0; i < size; i++) {
                // Assumes each tab is a RelativeLayout whose first child is the TextView. Any cast
                // failure is swallowed, and the remaining tabs keep their colors.
                RelativeLayout relativeLayout = (RelativeLayout) getChildAt(i);
                TextView childAt = (TextView) relativeLayout.getChildAt(0);
                TextPaint paint = childAt.getPaint();
                if (i == position) {
                    paint.setFakeBoldText(true);
                    childAt.setTextColor(COLOR_TEXT_NORMAL);
                } else {
                    paint.setFakeBoldText(false);
                    childAt.setTextColor(COLOR_TEXT_UN_SELECT);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The underline is drawn after the children so it sits on top, 2px above the bottom edge
        // with a 12px stroke.
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.translate(mTranslationX, getHeight() - 2);
        canvas.drawLine(0, 0, mTabWidth, 0, mPaint);
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The underline width is fixed at dp_24 and stays 0 until the first size change.
        mTabWidth = CommonUtil.getDimens(getContext(), R.dimen.dp_24);
    }

    public void scroll(int position, float offset) {
        // Both divisions are integer. For example, width 1080, 3 tabs, mTabWidth 72, position 1
        // and offset 0.5 give 360*1.5 + (360-72)/2 = 540 + 144 = 684.
        mTranslationX = getWidth() / mTabCount * (position + offset) +
                (getWidth() / mTabCount - mTabWidth) / 2;
        invalidate();
    }

    public void setTitles(String[] titles, int textSize) {
        mTitles = titles;
        mTextSize = textSize;
        mTabCount = mTitles.length;
        generateTitleView();
    }

    public void setMessageNum(int num) {
        mMessageNum = num;
        generateTitleView();
    }
}

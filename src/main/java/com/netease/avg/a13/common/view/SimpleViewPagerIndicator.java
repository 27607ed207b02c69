/*
 * Tab strip for a ViewPager. setTitles inflates one equally weighted tab per title and
 * setViewPager connects the pager. scroll, fed with page position and offset, moves a short
 * rounded bar that dispatchDraw paints under the tabs after the children. Tab clicks move the
 * pager and call changeTabColor, which bolds the selected title in one color and shows the rest in
 * another. Hot-tag flags, padding, text size and colors are read only when the tabs are generated,
 * so they must be set before setTitles.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SimpleViewPagerIndicator extends LinearLayout {

    /**
     * 绘制指示器的画笔
     */
    private Paint mPaint;

    /**
     * 移动的距离
     */
    private float mTranslationX;
    /**
     * Selected tab text color; COLOR_TEXT_UN_SELECT is used for the other tabs.
     */
    private int COLOR_TEXT_NORMAL = 0xFFFFFFFF;
    private int COLOR_TEXT_UN_SELECT = 0xFFFFBAC6;
    private int COLOR_INDICATOR_COLOR = 0xFFFFFFFF;

    /**
     * tab 数量
     */
    private int mTabCount = 1;

    /**
     * 标题文字内容
     */
    private String[] mTitles;

    /***
     * ViewPager
     */
    private ViewPager mViewPager;

    /**
     * 宽度
     */
    private int mTabWidth;
    /**
     * 指示器颜色
     */
    private int mIndicatorColor = 0xFFFFFFFF;
    /**
     * 标题大小
     */
    private int mTextSize = 16;

    /**
     * 标题左右内边距
     */
    private int mPadding;

    /**
     * Per-tab flags where 1 shows that tab's hot tag; tabs without an entry hide it.
     */
    private List<Integer> mShowHot = new ArrayList<>();


    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.A13_1SimpleViewPagerIndicator);
        // The indicator color is read from attribute index 0 of the styleable, falling back to
        // white.
        mIndicatorColor = a.getColor(0, mIndicatorColor);
        a.recycle();
        mPaint.setColor(mIndicatorColor);
        mPaint.setStrokeWidth(12);


    }

    private void generateTitleView() {
        setClipChildren(false);
        // Existing tabs are removed so that repeated setTitles calls rebuild the strip rather than
        // append to it.
        if (getChildCount() > 0) this.removeAllViews();
        int count = mTitles.length;
        // A weight sum equal to the tab count, with weight 1 on each tab, gives every tab an equal
        // share of the width.
        this.setWeightSum(count);
        for (int i = 0; i < count; i++) {
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.rank_list_header_title_layout, this, false);
            TextView tv = (TextView) tab.findViewById(R.id.title);
            if (mPadding > 0) {
                tv.setPadding(mPadding, 0, mPadding, 0);
            }

            View hotTag = (View) tab.findViewById(R.id.hot_tag);
            // INVISIBLE rather than GONE keeps the hot tag's space, so titles stay aligned whether
            // or not a tag shows.
            if (mShowHot != null && mShowHot.size() > i) {
                if (mShowHot.get(i) == 1) {
                    hotTag.setVisibility(VISIBLE);
                } else {
                    hotTag.setVisibility(INVISIBLE);
                }
            } else {
                hotTag.setVisibility(INVISIBLE);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            lp.weight = 1.0f;
            // The MATCH_PARENT height is replaced by a fixed dimension, so every tab has the same
            // height whatever the strip's height.
            lp.height = (int) CommonUtil.getDimens(getContext(), R.dimen.view_pager_indicator_height);
            tab.setLayoutParams(lp);

            tv.setGravity(Gravity.CENTER);
            final TextPaint tp = tv.getPaint();
            tv.setText(mTitles[i]);
            tv.setMaxLines(1);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            // Tab 0 starts as selected. The rest get the unselected style, and titles containing
            // "声音(" or "相册(" shrink from the "(" to the end to 70% size.
            if (i == 0) {
                tp.setFakeBoldText(true);
                tv.setTextColor(COLOR_TEXT_NORMAL);
            } else {
                tp.setFakeBoldText(false);
                tv.setTextColor(COLOR_TEXT_UN_SELECT);
                if (tv.getText().toString().contains("声音(") || tv.getText().toString().contains("相册(")) {
                    int index = tv.getText().toString().indexOf("(");
                    SpannableString ss = new SpannableString(tv.getText().toString());
                    RelativeSizeSpan p = new RelativeSizeSpan(0.7f);
                    ss.setSpan(p, index, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv.setText(ss);
                }
            }
            final int position = i;
            // Clicks do nothing until setViewPager has been called.
            tab.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(position);
                        changeTabColor(position);
                    }
                }
            });
            addView(tab);
        }

    }

    /**
     * Each child is cast to RelativeLayout and its first child to TextView, so the tab layout root
     * and its first child must keep those types. Only the tab at position is bold and colored
     * COLOR_TEXT_NORMAL; all others get COLOR_TEXT_UN_SELECT.
     */
    public void changeTabColor(int position) {
        int cCunt = getChildCount();
        for (int i = 0; i < cCunt; ++i) {
            RelativeLayout rl = (RelativeLayout) getChildAt(i);
            final TextView tv = (TextView) rl.getChildAt(0);
            final TextPaint tp = tv.getPaint();
            if (i == position) {
                if (tv.getText().toString().contains("声音(") || tv.getText().toString().contains("相册(")) {
                    int index = tv.getText().toString().indexOf("(");
                    tp.setFakeBoldText(true);
                    tv.setTextColor(COLOR_TEXT_NORMAL);
                    SpannableString ss = new SpannableString(tv.getText().toString());
                    RelativeSizeSpan p = new RelativeSizeSpan(0.7f);
                    ss.setSpan(p, index, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv.setText(ss);
                } else {
                    tp.setFakeBoldText(true);
                    tv.setTextColor(COLOR_TEXT_NORMAL);
                }

            } else {
                // Unselected tabs after the third shrink from character index 2 to the end,
                // whatever their text; the first three keep full size.
                if (i > 2) {
                    tp.setFakeBoldText(false);
                    tv.setTextColor(COLOR_TEXT_UN_SELECT);
                    SpannableString ss = new SpannableString(tv.getText().toString());
                    RelativeSizeSpan p = new RelativeSizeSpan(0.7f);
                    ss.setSpan(p, 2, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv.setText(ss);
                } else {
                    tp.setFakeBoldText(false);
                    tv.setTextColor(COLOR_TEXT_UN_SELECT);
                }
                tp.setFakeBoldText(false);
                tv.setTextColor(COLOR_TEXT_UN_SELECT);
            }
        }
    }

    public void setPadding(int padding) {
        mPadding = padding;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        // The origin moves 2 px above the bottom edge and the bar spans from -h to 0, so it sits
        // just above the bottom edge. It is drawn after the children, so it overlays them.
        canvas.translate(mTranslationX, getHeight() - 2);
        // Bar thickness is 2sp, and the same value rounds its ends.
        int h = CommonUtil.sp2px(getContext(), 2);
        RectF rectF = new RectF(0, -h, mTabWidth, 0);
        canvas.drawRoundRect(rectF, h, h, mPaint);
        canvas.restore();

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The bar has a fixed 24dp-dimension width and does not follow the tab width. It stays 0
        // until the first size change, so nothing visible is drawn before layout.
        mTabWidth = (int) CommonUtil.getDimens(getContext(), R.dimen.dp_24);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }


    public void scroll(int position, float offset) {
        int tabWidth = getWidth() / mTabCount;
        // getWidth() / mTabCount is integer division before the float offset is applied. For
        // example, width 1080, 3 tabs, position 1 and offset 0.5 give 360 * 1.5 = 540 px, plus
        // (360 - bar width) / 2 to center the bar in the tab; with a 72 px bar the result is 684
        // px.
        mTranslationX = getWidth() / mTabCount * (position + offset) + (tabWidth - mTabWidth) / 2;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        mPaint.setColor(mIndicatorColor);
    }

    public void setTextColor(int color, int unSelectColor) {
        // Only the stored colors change; existing tabs pick them up on the next changeTabColor
        // call or on a rebuild.
        COLOR_TEXT_NORMAL = color;
        COLOR_TEXT_UN_SELECT = unSelectColor;
        invalidate();
    }

    /**
     * Also updates mTabCount, which scroll uses to divide the width.
     */
    public void setTitles(String[] titles) {
        mTitles = titles;
        mTabCount = mTitles.length;
        generateTitleView();
    }

    /**
     * Only the text of the existing tabs is replaced, indexed by child position, so titles must
     * have at least as many entries as there are tabs. The bold, color and size spans are not
     * reapplied.
     */
    public void setTitles1(String[] titles) {
        mTitles = titles;
        mTabCount = mTitles.length;
        for (int i = 0; i < getChildCount(); i++) {//遍历指示器的每一个tab
            TextView tv = (TextView) getChildAt(i).findViewById(R.id.title);
            tv.setText(mTitles[i]);
        }
    }

    /**
     * Same as setTitles(String[]), but the size, in sp, is stored first so that the rebuilt tabs
     * use it.
     */
    public void setTitles(String[] titles, int textSize) {
        mTitles = titles;
        mTextSize = textSize;
        mTabCount = mTitles.length;
        generateTitleView();
    }

    public void setShowHot(List<Integer> showHot) {
        // The flags are copied into the indicator's own list and are only read by the next
        // setTitles call.
        mShowHot.clear();
        mShowHot.addAll(showHot);
    }
}

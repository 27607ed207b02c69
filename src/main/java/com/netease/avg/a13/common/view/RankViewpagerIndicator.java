/*
 * Horizontal scrolling tab strip bound to a ViewPager. setViewPager inflates one tab per adapter
 * page and registers a PageListener that scrolls the strip, restyles the titles and redraws the
 * indicator as pages move. Most setters return this for chaining. init scales the dimension fields
 * by density only once, so values set after the first setViewPager are used as raw pixels. onDraw
 * paints optional dividers, an optional underline and an indicator that slides between tabs by
 * blending their positions with the scroll offset. mPageType picks the colours, badge sizes and
 * shadows, and types 1 and 2 skip all drawing.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankViewpagerIndicator extends HorizontalScrollView {

    /**
     * Number of adapter pages when tabs were last built; it is zero before setViewPager, which
     * makes scrollToChild and onDraw return early.
     */
    private int tabCount;

    // @formatter:off
    private boolean expand = false;
    /**
     * When true the indicator is a short bar centred on the tab's text; when false it spans the
     * whole tab width.
     */
    private boolean indicatorWrapText = true;

    private int indicatorColor = Color.parseColor("#FF7CC0");
    private int indicatorHeight = 2;

    private boolean showUnderline = false;

    private boolean showDivider = false;
    // @formatter:on

    private int underlineColor;
    private int underlineHeight;

    private int dividerColor;
    private int dividerPadding;
    private int dividerWidth;

    /**
     * Per-position flags; a value of 1 at a tab's index shows that tab's hot tag.
     */
    private List<Integer> mShowHot = new ArrayList<>();

    /**
     * Held in dp until init multiplies it by density, then used as pixels.
     */
    private int tabTextSize = 12;
    private int tabTextColor = Color.parseColor("#ff999999");
    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.NORMAL;

    private int tabBackgroundResId = 0;
    private int tabPadding = 7;

    private int selectedTabTextSize = 12;
    private int selectedTabTextColor = Color.parseColor("#ff333333");
    private Typeface selectedTabTypeface = null;
    private int selectedTabTypefaceStyle = Typeface.BOLD;

    /**
     * Space kept to the left of the target tab when scrolling, so earlier tabs stay partly
     * visible; init scales it by density.
     */
    private int scrollOffset = 100;

    private Paint rectPaint;
    private Paint dividerPaint;
    /**
     * Measures titles at the selected text size when placing the wrap-text indicator.
     */
    private Paint measureTextPaint;

    private LinearLayout.LayoutParams expandTabLayoutParams;
    private LinearLayout.LayoutParams wrapTabLayoutParams;

    private final PageListener pageListener = new PageListener();
    private ViewPager.OnPageChangeListener userPageListener;

    private LinearLayout tabsContainer;
    public ViewPager viewPager;

    /**
     * currentPosition and currentPositionOffset follow the pager's live scroll and drive the
     * indicator; selectedPosition is the settled page and drives the text styling.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private int selectedPosition = 0;
    /**
     * Last scroll value applied, so scrollToChild skips repeated scrollTo calls for the same
     * value.
     */
    private int lastScrollX = 0;
    private boolean mChangeSize = false;

    /**
     * Badge count shown on every tab, except in page type 4, which reads per-position counts from
     * mNewsNumPos.
     */
    private int mNewsNum = 0;
    private Map<Integer, Integer> mNewsNumPos = new HashMap<>();
    public int mAllNewsNum1;
    public int mAllNewsNum2;
    private int mPageType;
    /**
     * Half the width of the wrap-text indicator bar; the bar extends this far on each side of the
     * text centre.
     */
    private int mLineLength;
    /**
     * Scratch output of getTextLocation, overwritten on each call.
     */
    private LeftRight textLocation = new LeftRight();

    public RankViewpagerIndicator(Context context) {
        this(context, null);
    }

    public RankViewpagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankViewpagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // setFillViewport stretches the tab container to at least the view width, which expand
        // mode's weighted tabs rely on. setWillNotDraw(false) makes onDraw run for this container.
        setFillViewport(true);
        setWillNotDraw(false);
        mLineLength = CommonUtil.sp2px(getContext(), 12);
    }

    private void addTab(final int position, String title) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.rank_list_header_title_layout, null);
        View hotTag = tabView.findViewById(R.id.hot_tag);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hotTag.getLayoutParams();
        // The hot tag's right margin follows tabPadding, so the tag moves with the title's side
        // padding.
        layoutParams.rightMargin = tabPadding - CommonUtil.sp2px(getContext(), 17);
        hotTag.setLayoutParams(layoutParams);
        // A tab past the end of mShowHot, or with a flag other than 1, gets INVISIBLE rather than
        // GONE, so its layout space is kept.
        if (mShowHot != null && mShowHot.size() > position && mShowHot.get(position) == 1) {
            hotTag.setVisibility(View.VISIBLE);
        } else {
            hotTag.setVisibility(View.INVISIBLE);
        }
        TextView textView = (TextView) tabView.findViewById(R.id.title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setText(title);
        textView.setSingleLine();
        textView.setText(title);
        textView.setPadding(tabPadding, 0, tabPadding, 0);

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks more than one page away switch without animation; a click on an adjacent
                // page animates.
                if (Math.abs(viewPager.getCurrentItem() - position) > 1) {
                    viewPager.setCurrentItem(position, false);
                } else {
                    viewPager.setCurrentItem(position);
                }
            }
        });

        // In expand mode every tab gets zero width with weight 1, so the tabs share the row
        // equally; otherwise each tab wraps its content.
        tabsContainer.addView(tabView, position, expand ? expandTabLayoutParams : wrapTabLayoutParams);
    }

    /**
     * Finds the span the title text occupies inside a tab, assuming the text is centred. For
     * example, a tab from 100 to 220 with 60 px of text gives left 130 and right 190. The result
     * is only meaningful after layout.
     */
    private void getTextLocation(int position) {
        View view = tabsContainer.getChildAt(position);
        String charSequence = viewPager.getAdapter().getPageTitle(position).toString();
        float textWidth = measureTextPaint.measureText(charSequence);
        int viewWidth = view.getWidth();
        textLocation.left = view.getLeft() + (int) ((viewWidth - textWidth) / 2);
        textLocation.right = view.getRight() - (int) ((viewWidth - textWidth) / 2);
    }

    /**
     * Multiplies the dimension fields by the screen density, treating the values held so far as
     * dp. This runs on the first setViewPager call only.
     */
    private void init() {
        final float density = getContext().getResources().getDisplayMetrics().density;

        indicatorHeight *= density;
        underlineHeight *= density;
        dividerPadding *= density;
        dividerWidth *= density;
        tabTextSize *= density;
        tabPadding *= density;

        // mChangeSize only takes effect if setChangeSelectSize ran before this. Page type 1 makes
        // both colours white and type 2 sets the unselected colour. Any other type also sets the
        // selected size to 18 before it is scaled.
        if (mChangeSize) {
            if (mPageType == 1) {
                tabTextColor = Color.parseColor("#FFFFFF");
                selectedTabTextColor = Color.parseColor("#FFFFFF");
            } else {
                if (mPageType == 2) {
                    tabTextColor = Color.parseColor("#ff333333");
                } else {
                    selectedTabTextSize = 18;
                    tabTextColor = Color.parseColor("#ff333333");
                }
            }
        }
        // Scaling comes after the branch above, so a size of 18 set there is converted too.
        selectedTabTextSize *= density;
        scrollOffset *= density;

        tabsContainer = new LinearLayout(getContext());
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setClipChildren(false);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        measureTextPaint = new Paint();
        measureTextPaint.setTextSize(selectedTabTextSize);

        wrapTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        expandTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    }

    /**
     * Rebuilds every tab from the adapter titles on each call. The scroll to the current tab waits
     * for a global layout because child positions are zero until the tabs have been laid out. The
     * listener removes itself, so it runs only once.
     */
    private void initView() {
        currentPosition = viewPager.getCurrentItem();
        selectedPosition = viewPager.getCurrentItem();

        tabsContainer.removeAllViews();

        tabCount = viewPager.getAdapter().getCount();

        for (int i = 0; i < tabCount; i++) {
            addTab(i, viewPager.getAdapter().getPageTitle(i).toString());
        }

        updateTextStyle();

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToChild(currentPosition, 0);
            }
        });
    }

    /**
     * Scrolls the strip so that the tab's left edge plus offset sits scrollOffset from the view's
     * left edge. For example, tab left 400, offset 0 and scrollOffset 200 give scrollX 200. Only
     * the first tab at zero offset is left unadjusted, so the strip rests at its start.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }

        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;

        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Applies the selected or unselected size, colour, padding and boldness to each tab and
     * refreshes its message badge, using selectedPosition. It does nothing while tabCount is zero.
     */
    private void updateTextStyle() {
        for (int i = 0; i < tabCount; i++) {
            TextView tv;
            // Plain TextView children are styled directly; inflated tabs are cast to
            // RelativeLayout, and their badge and title are found by id.
            if (tabsContainer.getChildAt(i) instanceof TextView) {
                tv = (TextView) tabsContainer.getChildAt(i);
            } else {
                View numView = ((RelativeLayout) tabsContainer.getChildAt(i)).findViewById(R.id.community_num_layout);
                if (mPageType == 2) {
                    // Page type 2 builds badges with 14 and the other types with 11. Page type 4
                    // leaves a tab's badge untouched when no count is stored for that position.
                    CommonUtil.buildMessageNum(14, (Activity)getContext(), numView, mNewsNum);
                } else if (mPageType == 4) {
                    if (mNewsNumPos.get(i) != null) {
                        CommonUtil.buildMessageNum(11, (Activity)getContext(), numView, mNewsNumPos.get(i));
                    }
                } else {
                    CommonUtil.buildMessageNum(11, (Activity)getContext(), numView, mNewsNum);
                }
                tv = (TextView) ((RelativeLayout) tabsContainer.getChildAt(i)).findViewById(R.id.title);
            }
            if (i == selectedPosition) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize);
                tv.setTextColor(selectedTabTextColor);
                int padding = 0;
                // Page types 1 and 2 give the selected title a negative bottom padding. They also
                // give it a darker shadow when the text colour is white, and a transparent one
                // otherwise.
                if (mPageType == 1 || mPageType == 2) {
                    padding = -CommonUtil.sp2px(getContext(), 1);
                    if (tabTextColor == Color.parseColor("#FFFFFF")) {
                        tv.setShadowLayer(CommonUtil.sp2px(getContext(), 5), 0, 0, Color.parseColor("#33000000"));
                    } else {
                        tv.setShadowLayer(CommonUtil.sp2px(getContext(), 5), 0, 0, Color.parseColor("#00000000"));
                    }
                }
                tv.setPadding(tabPadding, 0, tabPadding, padding);
                CommonUtil.boldText(tv);
            } else {
                // Unselected tabs in page types 1 and 2 get a lighter shadow only when the text
                // colour is white; otherwise their existing shadow stays.
                if (mPageType == 1 || mPageType == 2) {
                    if (tabTextColor == Color.parseColor("#FFFFFF")) {
                        if (tabTextColor == Color.parseColor("#FFFFFF")) {
                            tv.setShadowLayer(CommonUtil.sp2px(getContext(), 5), 0, 0, Color.parseColor("#1A000000"));
                        } else {
                            tv.setShadowLayer(CommonUtil.sp2px(getContext(), 5), 0, 0, Color.parseColor("#00000000"));
                        }
                    }
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tv.setTextColor(tabTextColor);
                tv.setPadding(tabPadding, 0, tabPadding, 0);
                CommonUtil.boldText1(tv);
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Page types 1 and 2 draw no divider, underline or indicator.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        if (mPageType == 1 || mPageType == 2) {
            return;
        }
        final int height = getHeight();

        // draw divider

        if (showDivider) {
            dividerPaint.setColor(dividerColor);
            // Draws one divider at the right edge of each tab except the last, inset by
            // dividerPadding from the top and bottom.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }

        // draw underline

        if (showUnderline) {
            rectPaint.setColor(underlineColor);
            canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        }

        if (indicatorWrapText) {
            rectPaint.setColor(indicatorColor);
            getTextLocation(currentPosition);
            float lineLeft = textLocation.left;
            float lineRight = textLocation.right;
            // While scrolling toward the next tab, both edges are blended by the offset. For
            // example, offset 0.25 with current left 100 and next left 300 gives 0.25*300 +
            // 0.75*100 = 150.
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
                getTextLocation(currentPosition + 1);
                float nextTabLeft = textLocation.left;
                float nextTabRight = textLocation.right;
                lineLeft = (currentPositionOffset * nextTabLeft + (1f - currentPositionOffset) * lineLeft);
                lineRight = (currentPositionOffset * nextTabRight + (1f - currentPositionOffset) * lineRight);
            }
            float center = lineLeft + (lineRight - lineLeft) / 2;
            // The bar is 2*mLineLength wide around the text centre and indicatorHeight tall at the
            // bottom, with a corner radius of 3.
            canvas.drawRoundRect(new RectF((int) (center - mLineLength), height - indicatorHeight, (int) (center + mLineLength), height), 3, 3, rectPaint);
        } else {
            // Full-width mode uses the tab's own edges, blended with the next tab's edges in the
            // same way.
            rectPaint.setColor(indicatorColor);
            View currentTab = tabsContainer.getChildAt(currentPosition);
            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();

            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
                View nextTab = tabsContainer.getChildAt(currentPosition + 1);
                final float nextTabLeft = nextTab.getLeft();
                final float nextTabRight = nextTab.getRight();
                lineLeft = (currentPositionOffset * nextTabLeft + (1f - currentPositionOffset) * lineLeft);
                lineRight = (currentPositionOffset * nextTabRight + (1f - currentPositionOffset) * lineRight);
            }
            canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        }
    }

    public void setNewsNum(int newsNum) {
        this.mNewsNum = newsNum;
        // Exceptions from restyling are caught and ignored; the new count is kept either way.
        try {
            updateTextStyle();
        } catch (Exception e) {
        }
    }

    /**
     * Stores the count for one tab and copies positions 0 and 1 into the public totals. It also
     * makes this count the shared one used by page types other than 4.
     */
    public void setNewsNum(int pos, int newsNum) {
        mNewsNumPos.put(pos, newsNum);
        if (pos == 0) {
            mAllNewsNum1 = newsNum;
        }
        if (pos == 1) {
            mAllNewsNum2 = newsNum;
        }
        setNewsNum(newsNum);
    }

    /**
     * Only init reads this, so it must be set before the first setViewPager.
     */
    public void setChangeSelectSize(boolean isThinTxt) {
        mChangeSize = isThinTxt;
    }

    public RankViewpagerIndicator setPageType(int pageType) {
        this.mPageType = pageType;
        // Types 3, 4 and 5 reset the selected size to an unscaled 12, which init only converts if
        // this call comes before the first setViewPager.
        if (mPageType == 3 || mPageType == 4 || mPageType == 5) {
            selectedTabTextSize = 12;
        }
        return this;
    }

    public RankViewpagerIndicator setSelectedTabTextSize(int selectedTabTextSize) {
        // A size of 21 also switches to page type 1; setSelectedTabTextSize1 does the same for
        // type 2.
        if (selectedTabTextSize == 21) {
            mPageType = 1;
        }
        this.selectedTabTextSize = selectedTabTextSize;
        return this;
    }

    public RankViewpagerIndicator setSelectedTabTextSize1(int selectedTabTextSize) {
        if (selectedTabTextSize == 21) {
            mPageType = 2;
        }
        this.selectedTabTextSize = selectedTabTextSize;
        return this;
    }

    public RankViewpagerIndicator setShowDivider(boolean showDivider, int dividerColor, int dividerPadding, int dividerWidth) {
        this.showDivider = showDivider;
        this.dividerColor = dividerColor;
        this.dividerPadding = dividerPadding;
        this.dividerWidth = dividerWidth;
        return this;
    }

    /**
     * Copies the flags; addTab reads them, so they apply to tabs built by the next setViewPager.
     */
    public void setShowHot(List<Integer> showHot) {
        mShowHot.clear();
        mShowHot.addAll(showHot);
    }

    public RankViewpagerIndicator setShowUnderline(boolean showUnderline, int underlineColor, int underlineHeight) {
        this.showUnderline = showUnderline;
        this.underlineColor = underlineColor;
        this.underlineHeight = underlineHeight;
        return this;
    }

    /**
     * Sets the selected and unselected colours alike and restyles existing tabs at once, while
     * setSelectedTabTextColor waits for the next restyle.
     */
    public RankViewpagerIndicator setTabTextColor(int tabTextColor) {
        this.tabTextColor = tabTextColor;
        this.selectedTabTextColor = tabTextColor;
        updateTextStyle();
        return this;
    }

    public RankViewpagerIndicator setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // This replaces any listener already on the pager; other listeners must be passed to this
        // class's setOnPageChangeListener to receive events.
        viewPager.setOnPageChangeListener(pageListener);

        // init runs once, on the first call; later calls only rebuild the tabs.
        if (tabsContainer == null) {
            init();
        }

        initView();

        return this;
    }

    public RankViewpagerIndicator setExpand(boolean expand) {
        this.expand = expand;
        return this;
    }

    public RankViewpagerIndicator setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        return this;
    }

    /**
     * Stored as given; it is only scaled by density if set before the first setViewPager.
     */
    public RankViewpagerIndicator setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        return this;
    }

    /**
     * Converted with sp2px at once and stored as the indicator bar's half-width.
     */
    public RankViewpagerIndicator setIndicatorLineWidth(float indicatorLineWidthPx) {
        mLineLength = CommonUtil.sp2px(getContext(), indicatorLineWidthPx);
        return this;
    }

    public RankViewpagerIndicator setIndicatorWrapText(boolean indicatorWrapText) {
        this.indicatorWrapText = indicatorWrapText;
        return this;
    }

    public RankViewpagerIndicator setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.userPageListener = listener;
        return this;
    }

    /**
     * Set after the first setViewPager, this is used as raw pixels; set before, init multiplies it
     * by density.
     */
    public RankViewpagerIndicator setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        return this;
    }

    public RankViewpagerIndicator setSelectedTabTextColor(int selectedTabTextColor) {
        this.selectedTabTextColor = selectedTabTextColor;
        return this;
    }

    public RankViewpagerIndicator setSelectedTabTypeface(@Nullable Typeface selectedTabTypeface) {
        this.selectedTabTypeface = selectedTabTypeface;
        return this;
    }

    public RankViewpagerIndicator setSelectedTabTypefaceStyle(int selectedTabTypefaceStyle) {
        this.selectedTabTypefaceStyle = selectedTabTypefaceStyle;
        return this;
    }

    public RankViewpagerIndicator setTabBackgroundResId(int tabBackgroundResId) {
        this.tabBackgroundResId = tabBackgroundResId;
        return this;
    }

    public RankViewpagerIndicator setTabPadding(int paddingPx) {
        this.tabPadding = paddingPx;
        return this;
    }

    public RankViewpagerIndicator setTabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    public RankViewpagerIndicator setTabTypeface(@Nullable Typeface tabTypeface) {
        this.tabTypeface = tabTypeface;
        return this;
    }

    public RankViewpagerIndicator setTabTypefaceStyle(int tabTypefaceStyle) {
        this.tabTypefaceStyle = tabTypefaceStyle;
        return this;
    }

    /**
     * Updates the strip, then forwards each pager event to userPageListener.
     */
    public class PageListener implements ViewPager.OnPageChangeListener {

        private PageListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling settles, the strip snaps to the current page's tab.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(viewPager.getCurrentItem(), 0);
            }

            if (userPageListener != null) {
                userPageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;

            // Scrolls by the same fraction of the current tab's width as the pager's page offset,
            // then redraws so the indicator follows.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));

            invalidate();

            if (userPageListener != null) {
                userPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only selection changes restyle the text, so titles switch style when a page is
            // chosen, not while dragging.
            selectedPosition = position;
            updateTextStyle();

            if (userPageListener != null) {
                userPageListener.onPageSelected(position);
            }
        }

    }

    public class LeftRight {
        public int left;
        public int right;
    }
}

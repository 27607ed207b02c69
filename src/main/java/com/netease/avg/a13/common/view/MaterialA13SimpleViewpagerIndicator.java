/*
 * Shows a horizontally scrolling row of tabs for a ViewPager, styles the selected tab's text and
 * draws an indicator that slides between tabs. The setters store configuration, most sizes in dp.
 * setViewPager then registers the inner PageListener on the pager, runs init to scale those sizes
 * to px and create the tab container, and runs initView to build one tab per adapter page.
 * PageListener writes the scroll position and offset into shared fields that onDraw reads to place
 * the indicator, scrolls the strip to follow the active tab, and calls updateTextStyle when a page
 * is selected. Message counts given through setNewsNum are shown on tabs built from the count
 * layouts.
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

import java.util.HashMap;
import java.util.Map;

/**
 * Extends HorizontalScrollView so the tab row, held in one LinearLayout child, can scroll when it
 * is wider than the view. Fill-viewport lets an expanded row stretch to the full width when the
 * tabs fit.
 */
public class MaterialA13SimpleViewpagerIndicator extends HorizontalScrollView {

    /**
     * 指示器宽度是否适应文字宽度大小
     */
    private boolean indicatorWrapText = true;
    /**
     * Indicator color
     */
    private int indicatorColor = Color.parseColor("#FF7CC0");
    /**
     * Indicator height
     */
    private int indicatorHeight = 2;
    /**
     * Indicator width
     */
    private int mLineLength;
    /**
     * Display style (default: fixed)
     */
    private boolean expand = false;
    /**
     * Whether the bottom underline is displayed
     */
    private boolean showUnderline = false;
    /**
     * Whether the tab splitter line is displayed
     */
    private boolean showDivider = false;
    /**
     * tab text text size
     */
    private int tabTextSize = 14;
    /**
     * tab text color
     */
    private int tabTextColor = Color.parseColor("#ff999999");
    /**
     * tab text text typeface
     */
    private Typeface tabTypeface = null;
    /**
     * tab text typeface style
     */
    private int tabTypefaceStyle = Typeface.NORMAL;

    /**
     * tab item background
     */
    private int tabBackgroundResId = 0;
    /**
     * 「a .  b .  c .」.  item1、item2、item3 space
     */
    private int tabPadding = 7;

    /**
     * Selected tab text text size
     */
    private int selectedTabTextSize = 14;
    /**
     * Selected tab text color
     */
    private int selectedTabTextColor = Color.parseColor("#ff333333");
    /**
     * Selected tab text typeface
     */
    private Typeface selectedTabTypeface = null;
    /**
     * Selected tab text typeface style
     */
    private int selectedTabTypefaceStyle = Typeface.BOLD;

    /**
     * Undeline color
     */
    private int underlineColor;
    /**
     * Underline height
     */
    private int underlineHeight;
    /**
     * Divider color
     */
    private int dividerColor;
    /**
     * Divider width
     */
    private int dividerWidth;
    /**
     * Divider padding
     */
    private int dividerPadding;

    /**
     * The initial offset from the left side of the ScrollView to the tab
     */
    private int scrollOffset = 100;

    /**
     * ViewPager
     */
    public ViewPager viewPager;
    /**
     * Container of tabs items
     */
    private LinearLayout tabsContainer;
    /**
     * tab number
     */
    private int tabCount;

    /**
     * Paints
     */
    private Paint rectPaint;
    /**
     * Its stroke width is set once in init from the scaled dividerWidth; its color is set on each
     * draw.
     */
    private Paint dividerPaint;
    /**
     * Its text size is fixed in init to the selected size, so getTextLocation measures every title
     * as if it were selected.
     */
    private Paint measureTextPaint;

    /**
     * Record the position of the currently selected tab
     */
    private int selectedPosition = 0;


    /**
     * Layout parameters for wrapping tab item
     */
    private LinearLayout.LayoutParams wrapTabLayoutParams;
    /**
     * Layout parameters for expanded tab item
     */
    private LinearLayout.LayoutParams expandTabLayoutParams;

    /**
     * One instance is registered on the pager, and it forwards every callback to userPageListener
     * after handling it.
     */
    private final PageListener pageListener = new PageListener();
    /**
     * Receives the pager callbacks after this view has updated itself; null means no callback is
     * forwarded.
     */
    private ViewPager.OnPageChangeListener userPageListener;

    /**
     * The position of the item before your finger leaves the screen
     */
    private int currentPosition = 0;
    /**
     * 滑动百分比（左->右0->1  右->左  1->0）
     */
    private float currentPositionOffset = 0f;

    /**
     * Holds the last x passed to scrollTo, so scrollToChild skips scrolling to the same spot
     * again.
     */
    private int lastScrollX = 0;

    /**
     * Chooses the tab layouts, text gravity, shadows, the colors set by init and whether onDraw
     * paints anything. It is set by setPageType, or by either selected-size setter when given 21.
     */
    private int mPageType;

    /**
     * Hold the last counts given to setNewsNum(pos, num) for positions 0 and 1 respectively.
     */
    public int mAllNewsNum1;
    public int mAllNewsNum2;

    /**
     * Read only by init, so it must be set before setViewPager to change the text colors and
     * sizes.
     */
    private boolean mChangeSize = false;

    public MaterialA13SimpleViewpagerIndicator(Context context) {
        this(context, null);
    }

    public MaterialA13SimpleViewpagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialA13SimpleViewpagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // setWillNotDraw(false) makes sure onDraw is called to paint the indicator, divider and
        // underline.
        setFillViewport(true);
        setWillNotDraw(false);
        // Half the indicator's length in px; the rounded bar spans twice this value, centered on
        // the title text.
        mLineLength = CommonUtil.sp2px(getContext(), 7.8f);
    }

    /**
     * Stores the count used by page type 2 and by the types other than 4, then restyles the tabs.
     * Any exception from restyling is ignored, such as one from casting the context to Activity.
     * Before setViewPager, tabCount is 0, so nothing is restyled.
     */
    public void setNewsNum(int allNewsNum) {
        mNewsNum = allNewsNum;
        try {
            updateTextStyle();
        } catch (Exception e) {

        }
    }

    private int mNewsNum = 0;

    /**
     * Stores a per-position count for page type 4, and also replaces the shared count, so for the
     * other types the most recent call wins whatever its position.
     */
    public void setNewsNum(int pos, int allNewsNum) {
        mNewsNumPos.put(pos, allNewsNum);
        if (pos == 0) {
            mAllNewsNum1 = allNewsNum;
        }
        if (pos == 1) {
            mAllNewsNum2 = allNewsNum;
        }
        setNewsNum(allNewsNum);
    }

    /**
     * Keyed by tab position; for page type 4, positions with no entry keep their count view
     * untouched.
     */
    private Map<Integer, Integer> mNewsNumPos = new HashMap<>();

    /**
     * init reads this flag only once, so call it before setViewPager.
     */
    public void setChangeSelectSize(boolean mChangeSelectSize) {
        mChangeSize = mChangeSelectSize;
    }

    /**
     * The page type and position decide the tab view. Some combinations inflate a layout with a
     * title and a message count, other tabs at position 1 inflate an image layout with the title,
     * and the rest get a plain TextView. updateTextStyle treats every non-TextView child as a
     * RelativeLayout.
     */
    private void addTab(final int position, String title) {
        final View tabView;
        // && binds tighter than ||, so the count layouts go to type 2 at position 0, type 3 at
        // position 2, and type 4 at positions 0 and 1.
        if (position == 0 && mPageType == 2 || position == 2 && mPageType == 3 || position == 0 && mPageType == 4 || position == 1 && mPageType == 4) {
            if (mPageType == 2) {
                tabView = LayoutInflater.from(getContext()).inflate(R.layout.viewpager_indicator_item_layout, null);
            } else {
                tabView = LayoutInflater.from(getContext()).inflate(R.layout.viewpager_indicator_item_layout_2, null);
            }
            TextView textView = tabView.findViewById(R.id.title);
            if (mPageType == 1 || mPageType == 2) {
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            } else {
                textView.setGravity(Gravity.CENTER);
            }
            textView.setSingleLine();
            textView.setText(title);
            if (tabBackgroundResId != 0) {
                textView.setBackgroundResource(tabBackgroundResId);
            }
            textView.setPadding(tabPadding, 0, tabPadding, 0);
            // Only the title is clickable here, not the whole inflated layout.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A jump of more than one page switches without animation, for example from
                    // page 0 to page 3 (difference 3). A move to a neighboring page, such as 1 to
                    // 2, animates.
                    if (Math.abs(viewPager.getCurrentItem() - position) > 1) {
                        viewPager.setCurrentItem(position, false);
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
        } else if (position == 1) {
            // This tab gets no gravity, padding or background here. updateTextStyle later casts
            // its root to RelativeLayout, sets its title text and hides its count view.
            tabView = LayoutInflater.from(getContext()).inflate(R.layout.material_indicator_item_layout, null);
            ((TextView) tabView.findViewById(R.id.title)).setText(title);
            // Here the whole inflated tab takes the click, not only the title.
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Math.abs(viewPager.getCurrentItem() - position) > 1) {
                        viewPager.setCurrentItem(position, false);
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
        } else {
            tabView = new TextView(getContext());
            TextView textView = (TextView) tabView;
            // Page types 1 and 2 align titles to the bottom center; the other types center them.
            if (mPageType == 1 || mPageType == 2) {
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            } else {
                textView.setGravity(Gravity.CENTER);
            }
            textView.setSingleLine();
            textView.setText(title);
            if (tabBackgroundResId != 0) {
                textView.setBackgroundResource(tabBackgroundResId);
            }
            textView.setPadding(tabPadding, 0, tabPadding, 0);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Math.abs(viewPager.getCurrentItem() - position) > 1) {
                        viewPager.setCurrentItem(position, false);
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
        }
        // The tab is inserted at the index of its page. One LayoutParams object is shared by all
        // tabs; the expanded one, with width 0 and weight 1, splits the row's width equally.
        tabsContainer.addView(tabView, position, expand ? expandTabLayoutParams : wrapTabLayoutParams);
    }

    /**
     * A holder for the horizontal text bounds of one tab in container coordinates.
     */
    public class LeftRight {
        public int left;
        public int right;
    }

    /**
     * Reused by every getTextLocation call, so read left and right before calling it again.
     */
    private LeftRight textLocation = new LeftRight();

    /**
     * Centers the measured title width inside the tab's bounds. For example, a tab from 100 to 300
     * with a title 80 px wide gives sideSpace 60, so the text spans 160 to 240. If no child exists
     * at the position, textLocation keeps its earlier values.
     */
    private void getTextLocation(int position) {
        View v = tabsContainer.getChildAt(position);
        if (v != null) {
            // The adapter must return a non-null title for every position, or toString throws.
            String text = viewPager.getAdapter().getPageTitle(position).toString();
            float textWidth = measureTextPaint.measureText(text);
            int width = v.getWidth();
            int sideSpace = (int) ((width - textWidth) / 2.0f);
            textLocation.left = v.getLeft() + sideSpace;
            textLocation.right = v.getRight() - sideSpace;
        }
    }

    /**
     * Converts the dp values stored by the setters to px. It must run exactly once, after the
     * setters: values set after setViewPager stay unscaled. A later setViewPager (new pages) only
     * rebuilds the tabs, since a second scaling and a second tab container would be wrong.
     */
    private void init() {
        if (tabsContainer != null) {
            return;
        }
        // The fields are ints, so each compound multiplication truncates. For example, tabPadding
        // 7 at density 2.75 gives 19.25, stored as 19.
        float density = getContext().getResources().getDisplayMetrics().density;

        indicatorHeight *= density;
        underlineHeight *= density;
        dividerPadding *= density;
        dividerWidth *= density;
        tabTextSize *= density;
        tabPadding *= density;
        // For page types other than 1 and 2, the selected size becomes 18 dp here, which replaces
        // a 12 set by setPageType.
        if (mChangeSize) {
            if (mPageType == 1) {
                tabTextColor = Color.parseColor("#FFFFFF");
                selectedTabTextColor = Color.parseColor("#FFFFFF");
            } else if (mPageType == 2) {
                tabTextColor = Color.parseColor("#ff333333");
            } else {
                selectedTabTextSize = 18;
                tabTextColor = Color.parseColor("#ff333333");
            }
        }
        // Scaled after the branch above, so the value from setPageType or the mChangeSize branch
        // is treated as dp too.
        selectedTabTextSize *= density;
        scrollOffset *= density;

        // Created once; initView clears and refills it on each setViewPager.
        tabsContainer = new LinearLayout(getContext());
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        measureTextPaint = new Paint();
        // Uses the already scaled selected size, so the measured widths match the px text size
        // that updateTextStyle applies.
        measureTextPaint.setTextSize(selectedTabTextSize);

        wrapTabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        expandTabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
    }

    /**
     * Resets both positions to the pager's current page and rebuilds one tab per adapter page. It
     * applies the text styles, then scrolls to the current tab once the layout has given the tabs
     * their positions.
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

        // Before layout, every child's getLeft is 0, so the scroll waits for the first global
        // layout. The listener then removes itself so it runs only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToChild(currentPosition, 0);
            }
        });

    }

    /**
     * The target x is the tab's left plus the offset, less scrollOffset except when resting on tab
     * 0, so the first tab stays flush left. For example, tab 3 at left 900 with offset 0 and
     * scrollOffset 275 gives 625. HorizontalScrollView clamps scrollTo to its scrollable range.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        if (tabsContainer.getChildAt(position) == null) {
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
     * Restyles every tab from selectedPosition. For a layout tab it first refreshes the count view
     * and then styles its title. Sizes are set as px because init has already scaled them. Before
     * setViewPager, tabCount is 0 and nothing happens.
     */
    private void updateTextStyle() {

        for (int i = 0; i < tabCount; i++) {

            TextView tabView;
            if (tabsContainer.getChildAt(i) instanceof TextView) {
                tabView = (TextView) tabsContainer.getChildAt(i);
            } else {
                RelativeLayout relativeLayout = (RelativeLayout) tabsContainer.getChildAt(i);
                View messageNumView = relativeLayout.findViewById(R.id.community_num_layout);
                // Page type 2 builds the count with 14 and the other types with 11. Page type 4
                // takes each tab's own count from the map; the other types use the shared
                // mNewsNum.
                if (mPageType == 2) {
                    // The cast requires the view's context to be an Activity.
                    CommonUtil.buildMessageNum(14, (Activity) getContext(), messageNumView, mNewsNum);
                } else {
                    if (mPageType == 4) {
                        if (mNewsNumPos.get(i) != null) {
                            CommonUtil.buildMessageNum(11, (Activity) getContext(), messageNumView, mNewsNumPos.get(i));
                        }
                    } else {
                        CommonUtil.buildMessageNum(11, (Activity) getContext(), messageNumView, mNewsNum);
                    }
                }
                // The count view at position 1 is always hidden, after any count has been applied.
                if (i == 1) {
                    messageNumView.setVisibility(View.GONE);
                }
                tabView = relativeLayout.findViewById(R.id.title);
            }

            if (i == selectedPosition) {
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize);
                tabView.setTextColor(selectedTabTextColor);
                int paddingBottom = 0;
                // For the bottom-aligned types 1 and 2, selected tabs get a text shadow and a
                // bottom padding of minus 1 sp.
                if(mPageType == 1 || mPageType == 2) {
                    // The shadow color depends on whether the unselected text color equals the
                    // value init assigns for page type 1 under mChangeSize.
                    if (tabTextColor == Color.parseColor("#FFFFFF")) {
                        tabView.setShadowLayer(CommonUtil.sp2px(getContext(), 5), 0, 0, Color.parseColor("#33000000"));
                    }else {
                        tabView.setShadowLayer(CommonUtil.sp2px(getContext(), 5), 0, 0, Color.parseColor("#00000000"));
                    }
                    paddingBottom = -CommonUtil.sp2px(getContext(), 1);
                }
                tabView.setPadding(tabPadding, 0, tabPadding, paddingBottom);
                CommonUtil.boldText(tabView);
            } else {
                // For unselected tabs the shadow is set only under this condition; otherwise any
                // shadow set while the tab was selected stays.
                if((mPageType == 1 || mPageType == 2) && tabTextColor == Color.parseColor("#FFFFFF")) {
                    if (tabTextColor == Color.parseColor("#FFFFFF")) {
                        tabView.setShadowLayer(CommonUtil.sp2px(getContext(), 5), 0, 0, Color.parseColor("#1A000000"));
                    }else {
                        tabView.setShadowLayer(CommonUtil.sp2px(getContext(), 5), 0, 0, Color.parseColor("#00000000"));
                    }
                }
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tabView.setTextColor(tabTextColor);
                tabView.setPadding(tabPadding, 0, tabPadding, 0);
                CommonUtil.boldText1(tabView);
            }

        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // There is nothing to draw in the layout editor or before tabs exist.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        // Page types 1 and 2 show only text styling, with no divider, underline or indicator.
        if (mPageType == 1 || mPageType == 2) {
            return;
        }
        // The canvas is offset by the scroll position, so the drawing uses container coordinates,
        // the same space as each child's getLeft and getRight.
        final int height = getHeight();

        // draw divider
        if (showDivider) {
            dividerPaint.setColor(dividerColor);
            // One divider goes at the right edge of each tab except the last, inset by
            // dividerPadding at the top and bottom.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }

        // draw underline
        if (showUnderline) {
            rectPaint.setColor(underlineColor);
            // The underline spans the container's full width, which can exceed the visible width
            // and scrolls with the tabs.
            canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        }
        if (indicatorWrapText) {
            rectPaint.setColor(indicatorColor);
            getTextLocation(currentPosition);
            float lineLeft = textLocation.left;
            float lineRight = textLocation.right;
            // Moves both ends toward the next tab's text by the scroll fraction. For example, with
            // current text from 160 to 240, next text from 360 to 420 and offset 0.5, the ends
            // become 260 and 330, and the center is 295.
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
                getTextLocation(currentPosition + 1);
                float lineNextLeft = textLocation.left;
                float lineNextRight = textLocation.right;
                lineLeft = lineLeft + currentPositionOffset * (lineNextLeft - lineLeft);
                lineRight = lineRight + currentPositionOffset * (lineNextRight - lineRight);
            }
            // Only the center follows the text; the bar is always 2 × mLineLength wide, whatever
            // the title's width.
            float centerLinePosition = lineLeft + (lineRight - lineLeft) / 2;

            //底部线的位置
            int indicatorBottom = 0;
            // Page type 10 lifts the bar 5 sp above the bottom edge.
            if (mPageType == 10) {
                indicatorBottom = CommonUtil.sp2px(getContext(), 5);
            }
            // The corner radius is 3 px on both axes.
            canvas.drawRoundRect(new RectF((int) (centerLinePosition - mLineLength), height - indicatorHeight - indicatorBottom, (int) (centerLinePosition + mLineLength), height - indicatorBottom), 3f, 3f, rectPaint);
        } else {
            // draw indicator line
            rectPaint.setColor(indicatorColor);
            // Without wrap-text, the bar covers the whole tab's width and requires a child at
            // currentPosition.
            View currentTab = tabsContainer.getChildAt(currentPosition);
            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
                View nextTab = tabsContainer.getChildAt(currentPosition + 1);
                float nextTabLeft = nextTab.getLeft();
                float nextTabRight = nextTab.getRight();
                lineLeft = lineLeft + currentPositionOffset * (nextTabLeft - lineLeft);
                lineRight = lineRight + currentPositionOffset * (nextTabRight - lineRight);
            }
            canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        }
    }

    /**
     * It is installed with the pager's single-listener setter, which replaces any listener set
     * there before. Outside code should use this view's setOnPageChangeListener, which this class
     * calls back.
     */
    public class PageListener implements ViewPager.OnPageChangeListener {

        private PageListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the visible pair, and positionOffset runs from 0 to 1
            // toward position + 1.
            currentPosition = position;
            currentPositionOffset = positionOffset;

            if (tabsContainer != null && tabsContainer.getChildCount() > position && tabsContainer.getChildAt(position) != null) {
                // Scrolls by the same fraction of the tab's width; for example, a tab 200 px wide
                // at offset 0.25 scrolls to 50 px past that tab's left.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }

            // onDraw reads the fields just updated, so a redraw moves the indicator.
            invalidate();

            if (userPageListener != null) {
                userPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, this snaps the strip to the current page with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(viewPager.getCurrentItem(), 0);
            }

            if (userPageListener != null) {
                userPageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The text styles switch on selection, which can happen before the scroll animation
            // ends.
            selectedPosition = position;
            updateTextStyle();
            if (userPageListener != null) {
                userPageListener.onPageSelected(position);
            }
        }

    }

    public MaterialA13SimpleViewpagerIndicator setExpand(boolean expand) {
        this.expand = expand;
        return this;
    }

    public MaterialA13SimpleViewpagerIndicator setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        return this;
    }

    /**
     * Stored as dp and scaled by init.
     */
    public MaterialA13SimpleViewpagerIndicator setIndicatorHeight(int indicatorHeightDp) {
        this.indicatorHeight = indicatorHeightDp;
        return this;
    }

    /**
     * Converted at once, so unlike the dp setters it works before or after setViewPager.
     */
    public MaterialA13SimpleViewpagerIndicator setIndicatorLineWidth(float indicatorLineWidthSp) {
        this.mLineLength = CommonUtil.sp2px(getContext(), indicatorLineWidthSp);
        return this;
    }

    public MaterialA13SimpleViewpagerIndicator setIndicatorWrapText(boolean indicatorWrapText) {
        this.indicatorWrapText = indicatorWrapText;
        return this;
    }

    public MaterialA13SimpleViewpagerIndicator setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.userPageListener = listener;
        return this;
    }

    /**
     * Types 3, 4 and 5 use a selected size of 12 dp. A later selected-size setter replaces it, and
     * init can change it when mChangeSize is set.
     */
    public MaterialA13SimpleViewpagerIndicator setPageType(int pageType) {
        mPageType = pageType;
        if (pageType == 3 || pageType == 4 || pageType == 5) {
            selectedTabTextSize = 12;
        }
        return this;
    }

    public MaterialA13SimpleViewpagerIndicator setScrollOffset(int scrollOffsetDp) {
        this.scrollOffset = scrollOffsetDp;
        return this;
    }

    /**
     * Restyles the tabs at once; the color needs no scaling, so it can be called at any time.
     */
    public MaterialA13SimpleViewpagerIndicator setSelectedTabTextColor(int selectedTabTextColor) {
        this.selectedTabTextColor = selectedTabTextColor;
        updateTextStyle();
        return this;
    }

    /**
     * Passing 21 also switches the page type to 1, which changes gravity, shadows and drawing; the
     * size is scaled by init.
     */
    public MaterialA13SimpleViewpagerIndicator setSelectedTabTextSize(int selectedTabTextSizeSp) {
        if (selectedTabTextSizeSp == 21) {
            mPageType = 1;
        }
        this.selectedTabTextSize = selectedTabTextSizeSp;
        return this;
    }

    /**
     * Same as setSelectedTabTextSize except that 21 switches the page type to 2.
     */
    public MaterialA13SimpleViewpagerIndicator setSelectedTabTextSize1(int selectedTabTextSizeSp) {
        if (selectedTabTextSizeSp == 21) {
            mPageType = 2;
        }
        this.selectedTabTextSize = selectedTabTextSizeSp;
        return this;
    }

    public MaterialA13SimpleViewpagerIndicator setSelectedTabTypeface(@Nullable Typeface typeface) {
        this.selectedTabTypeface = typeface;
        return this;
    }

    public MaterialA13SimpleViewpagerIndicator setSelectedTabTypefaceStyle(int selectedTabTypefaceStyle) {
        this.selectedTabTypefaceStyle = selectedTabTypefaceStyle;
        return this;
    }

    /**
     * The padding and width are dp and are scaled in init, which also sets the divider paint's
     * stroke width.
     */
    public MaterialA13SimpleViewpagerIndicator setShowDivider(boolean showDivider, int dividerColor, int dividerPaddingDp, int dividerWidthDp) {
        this.showDivider = showDivider;
        this.dividerColor = dividerColor;
        this.dividerPadding = dividerPaddingDp;
        this.dividerWidth = dividerWidthDp;
        return this;
    }

    public MaterialA13SimpleViewpagerIndicator setShowUnderline(boolean showUnderline, int underlineColor, int underlineHeightDp) {
        this.showUnderline = showUnderline;
        this.underlineColor = underlineColor;
        this.underlineHeight = underlineHeightDp;
        return this;
    }

    /**
     * Applied only when tabs are built, so set it before setViewPager; tabs built from the
     * position-1 layout do not use it.
     */
    public MaterialA13SimpleViewpagerIndicator setTabBackgroundResId(int tabBackgroundResId) {
        this.tabBackgroundResId = tabBackgroundResId;
        return this;
    }

    public MaterialA13SimpleViewpagerIndicator setTabPadding(int tabPaddingDp) {
        this.tabPadding = tabPaddingDp;
        return this;
    }

    /**
     * Restyles the tabs at once; for page types 1 and 2 it also decides which shadow the tabs get.
     */
    public MaterialA13SimpleViewpagerIndicator setTabTextColor(int tabTextColor) {
        this.tabTextColor = tabTextColor;
        updateTextStyle();
        return this;
    }

    /**
     * Stored as dp and scaled by init, then applied as px by updateTextStyle.
     */
    public MaterialA13SimpleViewpagerIndicator setTabTextSize(int tabTextSizeSp) {
        this.tabTextSize = tabTextSizeSp;
        return this;
    }

    public MaterialA13SimpleViewpagerIndicator setTabTypeface(@Nullable Typeface typeface) {
        this.tabTypeface = typeface;
        return this;
    }

    public MaterialA13SimpleViewpagerIndicator setTabTypefaceStyle(int tabTypefaceStyle) {
        this.tabTypefaceStyle = tabTypefaceStyle;
        return this;
    }

    /**
     * Call this after the other setters. A pager without an adapter throws IllegalStateException.
     * Calling it again rebuilds the tabs for the adapter's current pages without scaling the sizes
     * again.
     */
    public MaterialA13SimpleViewpagerIndicator setViewPager(ViewPager pager) {
        this.viewPager = pager;

        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // The listener is registered before the tabs are built, and the field it forwards to can
        // still be set afterwards.
        viewPager.setOnPageChangeListener(pageListener);
        init();
        initView();
        return this;
    }

}

/*
 * Shows a list of honor titles as swipeable pages of six, in rows of three, inside a ViewPager
 * with a near-endless looping adapter, a row of indicator dots and optional timed auto-advance.
 * setDatas copies the titles and works out the page count. It builds one view per page through
 * getImageView and hands them to setViews, which rebuilds the pager, adapter and dots and jumps to
 * a page in the middle of a huge virtual range. A Handler message drives auto-play, started or
 * stopped by attach, detach, window visibility, touch and the current-page flag, and it only
 * advances when the page type matches AppConfig.sShowBannerType. Tapping a title opens a
 * HonorTitleTipDialog for it.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.HonorTitleListBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Banner控件，支持无限轮播和自定义指示器
 */
public class HonorTitleItemLayout extends RelativeLayout {

    /**
     * Created anew by every setViews call and null before the first one, which is why the
     * auto-play code checks it for null.
     */
    private FixBugViewpager pager;
    private LayoutInflater mInflater;
    /**
     * Holds one dot per page; it is created in setViews, so switchIndicator must not run before
     * setViews.
     */
    private LinearLayout indicatorContainer;
    private Drawable selectedDrawable;
    private Drawable unSelectedDrawable;
    private ImageView imageBg;
    /**
     * Number of pages of six titles, not the number of views in the adapter (a single page is
     * backed by three copies, two pages by four).
     */
    private int itemCount;//页数目

    /**
     * Raw pager position in the huge virtual range, not a page index; the page index is
     * currentPosition % itemCount.
     */
    public int currentPosition;
    /**
     * Message code used both to schedule and to remove the auto-play tick.
     */
    private int WHAT_AUTO_PLAY = 1000;
    /**
     * False unless the styled attribute turns it on; it gates both scheduling and removal of the
     * tick.
     */
    private boolean isAutoPlay;
    private OnBannerItemClickListener onBannerItemClickListener;
    private int selectedIndicatorColor = 0xfff5e3c3;
    /**
     * Second stop of the selected dot's gradient; it equals the first, so the selected dot draws
     * as a single colour.
     */
    private int selectedIndicatorColor1 = 0xfff5e3c3;
    private int unSelectedIndicatorColor = 0xffd8d8d8;
    private Shape indicatorShape = Shape.oval;


    /**
     * Dot sizes in pixels once init has read the dimensions; these defaults are raw pixels used
     * when the attribute is absent.
     */
    private int selectedIndicatorHeight = 6;
    private int selectedIndicatorWidth = 6;
    private int unSelectedIndicatorHeight = 6;
    private int unSelectedIndicatorWidth = 6;
    private Position indicatorPosition = Position.centerBottom;

    /**
     * Delay in milliseconds between auto-play ticks, passed to sendEmptyMessageDelayed.
     */
    private int autoPlayDuration = 5000;
    private int scrollDuration = 1000;
    private int indicatorSpace = 3;
    private int indicatorMargin = 10;
    private OnSwitchTabShowListener mOnSwitchTabShowListener;

    /**
     * False until setCurrentPage or setCurrentPage1 is called; startAutoPlay and the visibility
     * handling both require it to be true.
     */
    private boolean mIsCurrentPage = false;
    public static boolean mCanShow = true;
    private PageParamBean mPageParamBean;
    /**
     * Set to 1 by setDatas; it selects which AppConfig field remembers the last page and is
     * compared with AppConfig.sShowBannerType before auto-play.
     */
    private int mPageType;
    /**
     * Titles in display order; page i shows indices 6i to 6i+5.
     */
    public List<HonorTitleListBean.DataBean.Title> mDatas = new ArrayList<>();
    private String mGameName = "";
    private PageSelectedListener mPageSelectedListener;
    private OnClickGameListener mOnClickGameListener;
    private boolean mUseRoundPic = false;
    private Fragment mFragment;
    private HonorTitleTipDialog mHonorDialog;

    public HonorTitleItemLayout(Context context) {
        this(context, null);
    }

    public HonorTitleItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the attributes are read and the dot drawables are built before
     * any data arrives.
     */
    public HonorTitleItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Builds page i: inflates the page layout, sets the game name and adds one row for every three
     * titles from index 6i up to 6i+5, clamped to the list size. Each row shows three, two or one
     * slots depending on how many titles remain. Example: with 8 titles, page 1 starts at j = 6;
     * num3 = 8 is not below 8 but num2 = 7 is, so two slots show, then j becomes 9 and the loop
     * ends.
     */
    @NonNull
    private View getImageView(final int i) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.honor_title_sub_item_layout, null, false);
        LinearLayout cardLayout = view.findViewById(R.id.cardView);
        TextView gameName = view.findViewById(R.id.game_name);
        // Names longer than 10 characters keep their first 9 plus "...", so a 12-character name
        // shows 9 characters and the dots; null or empty gives an empty label.
        gameName.setText(!TextUtils.isEmpty(mGameName) ? mGameName.length() > 10 ?
                mGameName.substring(0, 9) + "..." : mGameName : "");
        // j is advanced by 3 at the end of the body rather than here; the bound keeps every row
        // inside page i and inside the list.
        for (int j = i * 6; j < (i + 1) * 6 && j < mDatas.size(); ) {
            int num1 = j;
            int num2 = j + 1;
            int num3 = j + 2;
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.honor_title_rank_saub_item_layout_2, null, false);
            RelativeLayout layout1 = itemView.findViewById(R.id.layout_1);
            RelativeLayout layout2 = itemView.findViewById(R.id.layout_2);
            RelativeLayout layout3 = itemView.findViewById(R.id.layout_3);
            ImageView image1 = itemView.findViewById(R.id.level_image_1);
            TextView levelName1 = itemView.findViewById(R.id.level_name_1);
            TextView levelName1bottom = itemView.findViewById(R.id.bottom_level_name_1);
            ImageView image2 = itemView.findViewById(R.id.level_image_2);
            TextView levelName2 = itemView.findViewById(R.id.level_name_2);
            TextView levelName2bottom = itemView.findViewById(R.id.bottom_level_name_2);
            ImageView image3 = itemView.findViewById(R.id.level_image_3);
            TextView levelName3 = itemView.findViewById(R.id.level_name_3);
            TextView levelName3bottom = itemView.findViewById(R.id.bottom_level_name_3);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            };
            // Picks the branch by how many of the three indices are still inside the list: all
            // three, the first two, or only the first.
            if (num3 < mDatas.size()) {
                HonorTitleListBean.DataBean.Title data1 = mDatas.get(num1);
                HonorTitleListBean.DataBean.Title data2 = mDatas.get(num2);
                HonorTitleListBean.DataBean.Title data3 = mDatas.get(num3);
                layout1.setVisibility(VISIBLE);
                layout2.setVisibility(VISIBLE);
                layout3.setVisibility(VISIBLE);
                // 加载图片
                ImageLoadManager.getInstance().loadBoxCover(2,
                        mFragment, data1.getImage(), image1);
                String roleTitleName1 = data1.getRoleTitleName();
                // Titles longer than 5 characters become their first 4 plus "...", e.g. "abcdef"
                // shows as "abcd..."; getRoleTitleName must return non-null here, or length()
                // throws.
                if (roleTitleName1.length() > 5) {
                    roleTitleName1 = roleTitleName1.substring(0, 4) + "...";
                }
                levelName1.setText(roleTitleName1);
                levelName1bottom.setText(roleTitleName1);
                ImageLoadManager.getInstance().loadBoxCover(2,
                        mFragment, data2.getImage(), image2);
                String roleTitleName2 = data2.getRoleTitleName();
                if (roleTitleName2.length() > 5) {
                    roleTitleName2 = roleTitleName2.substring(0, 4) + "...";
                }
                levelName2.setText(roleTitleName2);
                levelName2bottom.setText(roleTitleName2);

                ImageLoadManager.getInstance().loadBoxCover(2,
                        mFragment, data3.getImage(), image3);
                String roleTitleName3 = data3.getRoleTitleName();
                if (roleTitleName3.length() > 5) {
                    roleTitleName3 = roleTitleName3.substring(0, 4) + "...";
                }
                levelName3.setText(roleTitleName3);
                levelName3bottom.setText(roleTitleName3);

                // Each slot opens the dialog for the title captured for that slot in this row.
                layout1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog(data1);
                    }
                });

                layout2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog(data2);
                    }
                });

                layout3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog(data3);
                    }
                });
            } else if (num2 < mDatas.size()) {
                HonorTitleListBean.DataBean.Title data1 = mDatas.get(num1);
                HonorTitleListBean.DataBean.Title data2 = mDatas.get(num2);
                layout1.setVisibility(VISIBLE);
                layout2.setVisibility(VISIBLE);
                // INVISIBLE rather than GONE, so the empty slot still takes its space and the
                // visible slots keep their positions.
                layout3.setVisibility(INVISIBLE);
                // 加载图片
                ImageLoadManager.getInstance().loadBoxCover(2,
                        mFragment, data1.getImage(), image1);
                String roleTitleName1 = data1.getRoleTitleName();
                if (roleTitleName1.length() > 5) {
                    roleTitleName1 = roleTitleName1.substring(0, 4) + "...";
                }
                levelName1.setText(roleTitleName1);
                levelName1bottom.setText(roleTitleName1);
                ImageLoadManager.getInstance().loadBoxCover(2,
                        mFragment, data2.getImage(), image2);
                String roleTitleName21 = data2.getRoleTitleName();
                if (roleTitleName21.length() > 5) {
                    roleTitleName21 = roleTitleName21.substring(0, 4) + "...";
                }
                levelName2.setText(roleTitleName21);
                levelName2bottom.setText(roleTitleName21);

                layout1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog(data1);
                    }
                });

                layout2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog(data2);
                    }
                });
            } else {
                HonorTitleListBean.DataBean.Title data1 = mDatas.get(num1);
                layout1.setVisibility(VISIBLE);
                layout2.setVisibility(INVISIBLE);
                layout3.setVisibility(INVISIBLE);
                // 加载图片
                ImageLoadManager.getInstance().loadBoxCover(2,
                        mFragment, data1.getImage(), image1);
                String roleTitleName1 = data1.getRoleTitleName();
                if (roleTitleName1.length() > 5) {
                    roleTitleName1 = roleTitleName1.substring(0, 4) + "...";
                }
                levelName1.setText(roleTitleName1);
                levelName1bottom.setText(roleTitleName1);
                layout1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog(data1);
                    }
                });
            }

            cardLayout.addView(itemView);
            // The row was inflated without a parent, so it has no layout params until addView
            // gives it LinearLayout defaults; reading them before addView would return null.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            // Adds 13 dp of space above every row, the first one included.
            params.topMargin = UIUtils.dp2Px(13);
            itemView.setLayoutParams(params);
            j = j + 3;
        }
        return view;
    }

    /**
     * Reads the styled attributes by index and builds the two dot drawables used by setViews and
     * switchIndicator.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle, defStyleAttr, 0);
        unSelectedIndicatorColor = a.getColor(10, unSelectedIndicatorColor);

        // If no Shape ordinal matches the stored value, indicatorShape keeps its oval default.
        int position = a.getInt(3, Shape.oval.ordinal());
        int mShapeCount = Shape.values().length;
        for (int i = 0; i < mShapeCount; i++) {
            Shape shape = Shape.values()[i];
            if (shape.ordinal() == position) {
                indicatorShape = shape;
                break;
            }
        }

        selectedIndicatorHeight = (int) a.getDimension(8, selectedIndicatorHeight);
        selectedIndicatorWidth = (int) a.getDimension(9, selectedIndicatorWidth);

        unSelectedIndicatorHeight = (int) a.getDimension(11, unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int) a.getDimension(12, unSelectedIndicatorWidth);

        // No break is needed for correctness, as ordinals are unique and at most one constant
        // matches; an unmatched value keeps centerBottom.
        int tempPosition = a.getInt(2, Position.centerBottom.ordinal());
        int mPositionCount = Position.values().length;
        for (int i = 0; i < mPositionCount; i++) {
            Position tempTypeFace = Position.values()[i];
            if (tempPosition == tempTypeFace.ordinal()) {
                indicatorPosition = tempTypeFace;
            }
        }

        indicatorSpace = (int) a.getDimension(4, indicatorSpace);
        indicatorMargin = (int) a.getDimension(1, indicatorMargin);
        autoPlayDuration = a.getInt(0, autoPlayDuration);
        scrollDuration = a.getInt(6, scrollDuration);
        isAutoPlay = a.getBoolean(5, isAutoPlay);
        // The TypedArray must not be read after recycle, so every attribute is read above this
        // line.
        a.recycle();

        GradientDrawable normal = new GradientDrawable();
        GradientDrawable selected = new GradientDrawable();
        switch (indicatorShape) {
            case rect:
                normal.setShape(GradientDrawable.RECTANGLE);
                selected.setShape(GradientDrawable.RECTANGLE);
                break;
            case oval:
                normal.setShape(GradientDrawable.OVAL);
                selected.setShape(GradientDrawable.OVAL);
                break;
        }

        normal.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
        // Both drawables take their corner radius from the selected height; it only changes how
        // the rect shape is drawn.
        normal.setCornerRadius(selectedIndicatorHeight);
        normal.setColor(unSelectedIndicatorColor);
        unSelectedDrawable = new LayerDrawable(new Drawable[]{normal});

        // The selected dot is a left-to-right gradient between the two selected colours.
        selected.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        selected.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        selected.setCornerRadius(selectedIndicatorHeight);
        selected.setColors(new int[]{selectedIndicatorColor, selectedIndicatorColor1});

        selectedDrawable = new LayerDrawable(new Drawable[]{selected});
    }

    /**
     * Each tick advances one page with animation when auto-play is on and the page type matches,
     * then always queues the next tick, so the loop runs until stopAutoPlay removes the message.
     * Exceptions from setCurrentItem are swallowed so that a failed step does not end the loop.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_AUTO_PLAY) {
                if (pager != null) {
                    if (isAutoPlay && (AppConfig.sShowBannerType == mPageType)) {
                        try {
                            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                        } catch (Exception e) {

                        }
                    }
                }
                handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
            }
            return false;
        }
    });


    /**
     * Swaps ViewPager's private scroller for a FixedSpeedScroller through reflection, so every
     * page scroll lasts the given duration; if the field is missing or cannot be set, the
     * exception is swallowed and the default scroll speed stays.
     */
    private void setSliderTransformDuration(int duration) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(), null, duration);
            mScroller.set(pager, scroller);
        } catch (Exception e) {
        }
    }

    /**
     * Receives the page index, from 0 to itemCount - 1, after each page selection.
     */
    public interface OnSwitchTabShowListener {
        void onShow(int pageIndex);

    }

    /**
     * Replaces all children with a new pager and dot row over the given views, restores the
     * remembered page and restarts auto-play; needs itemCount to be set and above zero first, as
     * it is divided by below.
     */
    private void setViews(List<View> views) {
        // Drops the previous pager and dots, so a second setDatas call rebuilds everything from
        // scratch.
        removeAllViews();
        if (mInflater == null) {
            mInflater = LayoutInflater.from(getContext());
        }
        pager = new FixBugViewpager(getContext());

        if (itemCount == 1) {
            pager.setScanScroll(false);

        }
        addView(pager);
        // Must run after the pager is created, because it replaces that pager's scroller.
        setSliderTransformDuration(500);

        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL); //指示器默认在垂直方向居中
        RelativeLayout.LayoutParams containerLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (indicatorPosition) {
            case centerBottom:
                containerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;

            case centerTop:
                containerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;

            case leftBottom:
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case leftTop:
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case rightBottom:
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case rightTop:
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
        }

        containerLayoutParams.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
        // With a single page the dot row is not added to the layout, but its dots are still
        // created and updated below.
        if (itemCount > 1) {
            addView(indicatorContainer, containerLayoutParams);
        }

        // Every dot starts unselected; switchIndicator marks one right after the adapter is set.
        for (int i = 0; i < itemCount; i++) {
            //将点点加入到ViewGroup中
            ImageView imageView = new ImageView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            imageView.setLayoutParams(params);
            imageView.setPadding(indicatorSpace, indicatorSpace, indicatorSpace, indicatorSpace);
            imageView.setImageDrawable(unSelectedDrawable);

            indicatorContainer.addView(imageView);
        }

        LoopPagerAdapter adapter = new LoopPagerAdapter(views);
        pager.setAdapter(adapter);

        //默认启动时将起始位置设置为轮播数据的起始位置
        int newPosition = (Integer.MAX_VALUE / 2) - ((Integer.MAX_VALUE / 2) % itemCount);

        // newPosition starts at the largest multiple of itemCount not above Integer.MAX_VALUE / 2,
        // leaving room to swipe both ways; e.g. 1073741823 for 3 pages, an exact multiple, and
        // 1073741822 for 2. Adding the page index remembered in AppConfig then reopens on that
        // page, since newPosition % itemCount equals that index when it is below itemCount.
        if (mPageType == 1) {
            newPosition += AppConfig.sAppBannerPos;
        }

        if (mPageType == 2) {
            newPosition += AppConfig.sTopicBannerPos;
        }

        if (mPageType == 3) {
            newPosition += AppConfig.sUserCenterBannerPos;
        }

        if (mPageType == 4) {
            newPosition += AppConfig.sCreateenterBannerPos;
        }

        if (mPageType == 5) {
            newPosition += AppConfig.sMallBannerPos;
        }


        currentPosition = newPosition;
        pager.setCurrentItem(newPosition);

        // The dot index is the page index, not the raw position.
        switchIndicator(newPosition % itemCount);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Stores the raw position and updates the dots, then writes the page index to the
                // AppConfig field for this page type so that the next setViews resumes there; the
                // listener is told last.
                currentPosition = position;
                switchIndicator(position % itemCount);
                if (mPageType == 1) {
                    AppConfig.sAppBannerPos = position % itemCount;
                }

                if (mPageType == 2) {
                    AppConfig.sTopicBannerPos = position % itemCount;
                }

                if (mPageType == 3) {
                    AppConfig.sUserCenterBannerPos = position % itemCount;
                }

                if (mPageType == 4) {
                    AppConfig.sCreateenterBannerPos = position % itemCount;
                }

                if (mPageType == 5) {
                    AppConfig.sMallBannerPos = position % itemCount;
                }

                int realPosition = currentPosition % itemCount;
                if (mOnSwitchTabShowListener != null) {
                    mOnSwitchTabShowListener.onShow(realPosition);
                }
            }
        });
        // Goes through onDetachedFromWindow to cancel any queued tick and clear sOnTouch before a
        // fresh tick is scheduled.
        if (isAutoPlay) {
            //这里应该先移除再开始
            onDetachedFromWindow();
            startAutoPlay();
        }
    }

    /**
     * Static, so it is shared by every instance: true from a down event until up or cancel in any
     * of them, and cleared on detach.
     */
    public static boolean sOnTouch;

    /**
     * Sees every touch before the children do: auto-play pauses while a finger is down and resumes
     * on up or cancel. The event is always passed to super, so the pager still scrolls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                sOnTouch = true;
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sOnTouch = false;
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Attaching restarts auto-play; the conditions in startAutoPlay still decide whether a tick is
     * queued.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    /**
     * Detaching cancels the tick and clears the shared touch flag, so no tick fires for a view
     * that is off-window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
        sOnTouch = false;
    }

    /**
     * Carries the raw currentPosition across view state save and restore.
     */
    public static class SavedState extends BaseSavedState {
        public int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order as writeToParcel: the super state first, then the position.
         */
        private SavedState(Parcel in) {
            super(in);

            currentPosition = in.readInt();


        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeInt(currentPosition);

        }

        /**
         * Required by Parcelable so the framework can rebuild a SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Assumes the state came from this class's onSaveInstanceState, otherwise the cast fails; only
     * the field is restored, and the pager is not moved here.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        currentPosition = ss.currentPosition;

        requestLayout();
    }

    /**
     * Stores the raw pager position, not the page index.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.currentPosition = currentPosition;

        return ss;
    }

    /**
     * Gives the selected drawable to the dot whose index equals newCurrentItem and the unselected
     * one to all others; an index outside the dot range leaves every dot unselected.
     */
    private void switchIndicator(int newCurrentItem) {
        for (int i = 0, j = indicatorContainer.getChildCount(); i < j; i++) {
            ImageView childAt = (ImageView) indicatorContainer.getChildAt(i);
            childAt.setImageDrawable(i == newCurrentItem ? selectedDrawable : unSelectedDrawable);
        }
    }

    /**
     * Records visibility for showLog, then runs auto-play only when the window is visible, this is
     * the current page and the page parameters are present and allow logging; every other case
     * stops it.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mIsVisibility = visibility;
        if ((visibility == View.VISIBLE) && mIsCurrentPage) {
            if (mPageParamBean != null && !mPageParamBean.isNotLog()) {
                int tensPlace = itemCount > 0 ? currentPosition % itemCount : 0;
                startAutoPlay();
            } else {
                stopAutoPlay();
            }
        } else {
            stopAutoPlay();
        }
    }

    /**
     * 设置称号数据
     */
    public void setDatas(Fragment fragment, HonorTitleListBean.DataBean.ListBean bean) {
        // The fragment is stored before the null check, so it is kept even when the data is
        // rejected.
        mFragment = fragment;

        // Null or empty data returns early and leaves the pages already shown.
        if (bean == null || bean.getTitles() == null || bean.getTitles().size() <= 0) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(bean.getTitles());
        mGameName = bean.getGameName();
        int itemCount;
        // Ceiling division by 6: 12 titles give 2 pages and 13 give 3.
        if (mDatas.size() % 6 == 0) {
            itemCount = mDatas.size() / 6;
        } else {
            itemCount = mDatas.size() / 6 + 1;
        }
        // Fixes the page type to 1 for every call, which ties this view to
        // AppConfig.sAppBannerPos.
        mPageType = 1;
        List<View> views = new ArrayList<>();
        this.itemCount = itemCount;
        if (itemCount < 1) {
            throw new IllegalStateException("item count not equal zero");
        }
        // The pager keeps the pages next to the current one attached, and one View can have only
        // one parent, so one or two pages are repeated to give at least three views. Because 4 is
        // a multiple of 2, position % 4 and position % 2 always name the same page for two pages.
        if (itemCount < 2) {
            views.add(getImageView(0));
            views.add(getImageView(0));
            views.add(getImageView(0));
        } else if (itemCount < 3) {
            views.add(getImageView(0));
            views.add(getImageView(1));
            views.add(getImageView(0));
            views.add(getImageView(1));
        } else {
            for (int i = 0; i < itemCount; i++) {
                views.add(getImageView(i));
            }
        }
        setViews(views);
    }

    public void clearHadShowDataUrls() {

    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * Same effect as setCurrentPage; it only records the flag, and auto-play picks it up at the
     * next startAutoPlay call.
     */
    public void setCurrentPage1(boolean isCurrentPage) {
        mIsCurrentPage = isCurrentPage;
    }

    /**
     * Starts auto-play when this is the current page, the page parameters allow logging and the
     * last recorded window visibility is VISIBLE, matching the check in onWindowVisibilityChanged.
     */
    public void showLog() {
        if (mIsCurrentPage) {
            if (mPageParamBean != null && !mPageParamBean.isNotLog()) {
                if (mIsVisibility == View.VISIBLE) {
                    int tensPlace = currentPosition % itemCount;
                    startAutoPlay();
                }
            }
        }
    }


    public void setCurrentPage(boolean isCurrentPage) {
        mIsCurrentPage = isCurrentPage;
    }

    /**
     * 开启轮播
     */
    public void startAutoPlay() {
        // Cancels first, so this call leaves at most one tick queued; it then schedules one only
        // when auto-play is on, there is more than one page, this is the current page and the page
        // type matches AppConfig.sShowBannerType.
        stopAutoPlay();
        if (isAutoPlay && itemCount > 1) {
            if (mIsCurrentPage && mPageType == AppConfig.sShowBannerType) {
                handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
            }
        }
    }

    /**
     * 停止轮播
     */
    public void stopAutoPlay() {
        // Re-sets the current item without animation; queued ticks are removed only when auto-play
        // is on.
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem(), false);
        }
        if (isAutoPlay) {
            handler.removeMessages(WHAT_AUTO_PLAY);
            if (pager != null) {
                pager.setCurrentItem(pager.getCurrentItem(), false);
            }
        }
    }

    /**
     * 监听控件点击事件
     */
    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Scroller that uses one fixed duration for every scroll; the default is 1000 ms unless the
     * three-argument constructor is used.
     */
    public class FixedSpeedScroller extends Scroller {

        private int mDuration = 1000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            this(context, interpolator);
            mDuration = duration;
        }

        /**
         * The requested duration is ignored in favour of mDuration; the four-argument form below
         * does the same.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    /**
     * Adapter over a fixed list of page views; each virtual position maps to views.get(position %
     * views.size()).
     */
    public class LoopPagerAdapter extends PagerAdapter {

        private List<View> views;

        public LoopPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @Override
        public int getCount() {
            // A count of Integer.MAX_VALUE gives room to swipe either way for a very long time
            // before reaching an end.
            return Integer.MAX_VALUE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (views.size() > 0) {
                View view = views.get(position % views.size());
                // A View can have only one parent, and addView on an attached child throws
                // IllegalStateException, so a view that is already in the pager is taken out
                // before it is added again.
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }

                container.addView(view);
                return view;
            } else {
                // Reached only for an empty list; setDatas always passes at least three views.
                return null;
            }
        }

        /**
         * Pages are left attached here; instantiateItem handles a page that is still attached by
         * removing and re-adding it.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }


    /**
     * 指示器样式
     */
    public enum Shape {
        /**
         * init matches the styled attribute's integer against these ordinals, so the order of the
         * constants fixes what each attribute value means.
         */
        rect,
        oval
    }

    /**
     * Matched by ordinal in init, so reordering the constants changes which layout rule an
     * attribute value picks in setViews.
     */
    public enum Position {
        centerBottom,
        rightBottom,
        leftBottom,
        centerTop,
        rightTop,
        leftTop
    }

    public interface PageSelectedListener {
        void select(String path);
    }

    public void setOnSwitchTabShowListener(OnSwitchTabShowListener listener) {
        mOnSwitchTabShowListener = listener;
    }

    /**
     * A null listener is ignored, and the previous one is kept.
     */
    public void setPageSelectedListener(PageSelectedListener pageSelectedListener) {
        if (pageSelectedListener != null) {
            mPageSelectedListener = pageSelectedListener;
        }
    }

    public void setOnClickGameListener(OnClickGameListener onClickGameListener) {
        mOnClickGameListener = onClickGameListener;
    }

    public interface OnClickGameListener {
        void onClick(int pos, NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean data, GameDetailFragment fragment);
    }

    public void setRound() {
        mUseRoundPic = true;
    }

    /**
     * Last value passed to onWindowVisibilityChanged; showLog reads it to decide whether to start
     * auto-play.
     */
    public int mIsVisibility = VISIBLE;

    /**
     * Opens a new dialog for the tapped title on every tap, replacing the stored reference; both
     * callbacks do nothing. It uses the fragment's activity, so setDatas must have been given a
     * fragment first.
     */
    private void showDialog(HonorTitleListBean.DataBean.Title title) {
        mHonorDialog = new HonorTitleTipDialog(mFragment.getActivity(), title, new HonorTitleTipDialog.Callback() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {

            }
        });
        mHonorDialog.show();
    }
}

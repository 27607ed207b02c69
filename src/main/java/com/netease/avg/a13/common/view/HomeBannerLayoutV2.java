/*
 * Shows a horizontally paged banner of images with a row of dot indicators, advancing by itself on
 * a timer and logging each item the first time it is shown. setViewUrls is the entry point: it
 * copies the data, builds one view per page through getImageView, and hands them to setViews,
 * which builds the pager, the optional blurred background and the indicators. A Handler drives two
 * self-rescheduling auto-play loops, while touch, window attach and window visibility callbacks
 * stop and restart them. The current page index is kept in currentPosition, is mapped to a data
 * index by modulo itemCount, and is shared by page selection, exposure logging and saved state.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.fragment.home.HomeGameShowInterface;
import com.netease.avg.a13.fragment.home.HomeItemInterface;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.track.TrackerUtils;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeBannerLayoutV2 extends RelativeLayout {
    /**
     * Message codes for the two auto-play loops; both go through the same handler, so each is
     * removed on its own.
     */
    private int WHAT_AUTO_PLAY = 1000;
    private int NOVEL_WHAT_AUTO_PLAY = 1001;
    /**
     * Can be turned off by the autoplay style attribute; when false, startAutoPlay never schedules
     * and stopAutoPlay leaves WHAT_AUTO_PLAY messages alone.
     */
    private boolean isAutoPlay = true;
    /**
     * Only set through setNovelAutoPlay; this loop skips the itemCount, current-page and page-type
     * checks the main loop uses.
     */
    private boolean isNovelAutoPlay = false;
    // 选中状态的渐变色
    private int selectedIndicatorColor = 0xFFFFFFFF;
    private int selectedIndicatorColor1 = 0xFFFFFFFF;
    // 未选中状态的颜色
    private int unSelectedIndicatorColor = 0x99FFFFFF;
    private Shape indicatorShape = Shape.oval;
    // 指示器大小
    private int selectedIndicatorHeight = 6;
    private int selectedIndicatorWidth = 6;
    private int unSelectedIndicatorHeight = 6;
    private int unSelectedIndicatorWidth = 6;
    private Position indicatorPosition = Position.centerBottom;
    /**
     * Delay in milliseconds between automatic page turns, used by both loops.
     */
    private int autoPlayDuration = 5 * 1000;
    private int scrollDuration = 1000;
    private int indicatorSpace = 3;
    private int indicatorMargin = 10;
    /**
     * Number of real banner items; setViewUrls raises it to 1 for an empty list, so modulo by it
     * is safe once that has run.
     */
    private int itemCount; // 图片数量
    private Drawable selectedDrawable, unSelectedDrawable;
    private LayoutInflater mInflater;
    private LinearLayout indicatorContainer;
    private OnBannerItemClickListener onBannerItemClickListener;
    private Fragment mFragment;
    /**
     * Gates exposure logging and the main auto-play loop; set by setCurrentPage or
     * setCurrentPage1.
     */
    private boolean mIsCurrentPage = false;
    /**
     * Items already logged as shown, used to log each item once; the list comes from the caller
     * and is kept by reference, so additions here are seen there.
     */
    private List<BannerBean.DataBean> mHadShowDataUrls;
    /**
     * Picked up only by views built after setRound is called.
     */
    private boolean mUseRoundPic = false;

    /**
     * Each message re-posts itself after autoPlayDuration even when it did not move the pager, so
     * a loop keeps ticking until stopAutoPlay or stopNovelAutoPlay removes it. The main loop turns
     * the page only while this banner's page type matches AppConfig.sShowBannerType, and
     * exceptions from setCurrentItem are dropped so a tick cannot crash the loop.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == WHAT_AUTO_PLAY) {
                if (pager != null && isAutoPlay
                        && AppConfig.sShowBannerType == mPageType) {
                    try {
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    } catch (Exception e) {
                    }
                }
                handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
            }
            if (message.what == NOVEL_WHAT_AUTO_PLAY) {
                if (pager != null) {
                    try {
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    } catch (Exception e) {
                    }
                }
                handler.sendEmptyMessageDelayed(NOVEL_WHAT_AUTO_PLAY, autoPlayDuration);
            }
            return false;
        }
    });

    public HomeBannerLayoutV2(Context context) {
        this(context, null);
    }

    public HomeBannerLayoutV2(Context context,
                              AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerLayoutV2(Context context,
                              AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Builds one page view for a photo url. The layout is chosen from the first data item, not
     * from this one: an id above 0 inflates the game cover layout, otherwise a rounded or a plain
     * ImageView is used. The click listener reports the given position, which is the data index,
     * not the pager page.
     */
    @NonNull
    private View getImageView(String url,
                              final int position) {
        View view;
        if (mDataUrls != null && mDataUrls.size() > 0 && mDataUrls.get(0) != null && mDataUrls.get(0).getId() > 0) {
            if (mInflater == null)
                mInflater = LayoutInflater.from(getContext());
            view = mInflater.inflate(R.layout.game_cover_banner_layout_v2, null, false);
            ImageView cover = (ImageView) view.findViewById(R.id.cover);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (getContext() != null)
                ImageLoadManager.getInstance().loadGameCover(0, mFragment, url, cover);
        } else if (mUseRoundPic) {
            RoundImageView roundImageView = new RoundImageView(getContext());
            roundImageView.setRadius(CommonUtil.sp2px(getContext(), 4.0F));
            roundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (getContext() != null) {
                ImageLoadManager.getInstance().loadGameCover(0, mFragment, url, roundImageView);
            }
            view = roundImageView;
        } else {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (getContext() != null) {
                ImageLoadManager.getInstance().loadGameCover(0, mFragment, url, imageView);
            }
            view = imageView;
        }
        final int positions = position;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null)
                    onBannerItemClickListener.onItemClick(positions);
            }

        });
        return view;
    }

    /**
     * 初始化View
     */
    private void init(AttributeSet attrs,
                      int defStyle) {

        // The TypedArray is read completely in indexInit before it is recycled, since values
        // cannot be read after recycle.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle, defStyle, 0);
        indexInit(a);
        a.recycle();
        // Builds the two indicator drawables from the sizes and colors read above; the selected
        // one is a left-to-right gradient between its two colors. Every indicator ImageView shares
        // these two instances.
        GradientDrawable gradientDrawable_unselect = new GradientDrawable();
        GradientDrawable gradientDrawable_select = new GradientDrawable();
        switch (indicatorShape) {
            case rect:
                gradientDrawable_unselect.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable_select.setShape(GradientDrawable.RECTANGLE);
                break;
            case oval:
                gradientDrawable_unselect.setShape(GradientDrawable.OVAL);
                gradientDrawable_select.setShape(GradientDrawable.OVAL);
                break;
        }
        gradientDrawable_unselect.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
        gradientDrawable_unselect.setCornerRadius(selectedIndicatorHeight);
        gradientDrawable_unselect.setColor(unSelectedIndicatorColor);
        unSelectedDrawable = new LayerDrawable(new Drawable[]{gradientDrawable_unselect});
        gradientDrawable_select.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable_select.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        gradientDrawable_select.setCornerRadius(selectedIndicatorHeight);
        gradientDrawable_select.setColors(new int[]{selectedIndicatorColor, selectedIndicatorColor1});
        selectedDrawable = new LayerDrawable(new Drawable[]{gradientDrawable_select});
    }

    // Reads the BannerLayoutStyle attributes by their styleable index
    private void indexInit(TypedArray a) {
        // A missing attribute leaves the field default, because each current value is passed as
        // the fallback.
        unSelectedIndicatorColor = a.getColor(10, unSelectedIndicatorColor);

        // The shape and position ints are matched against enum ordinals; a value that matches no
        // ordinal keeps the default.
        int indicatorShapeInt = a.getInt(3, Shape.oval.ordinal());
        for (Shape shape : Shape.values()) {
            if (shape.ordinal() == indicatorShapeInt) {
                indicatorShape = shape;
                break;
            }
        }
        selectedIndicatorHeight = (int) a.getDimension(8, selectedIndicatorHeight);
        selectedIndicatorWidth = (int) a.getDimension(9, selectedIndicatorWidth);
        unSelectedIndicatorHeight = (int) a.getDimension(11, unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int) a.getDimension(12, unSelectedIndicatorWidth);

        int indicator_position = a.getInt(2, Position.centerBottom.ordinal());
        for (Position position : Position.values()) {
            if (indicator_position == position.ordinal()) {
                indicatorPosition = position;
            }
        }
        indicatorSpace = (int) a.getDimension(4, indicatorSpace);
        indicatorMargin = (int) a.getDimension(1, indicatorMargin);
        autoPlayDuration = a.getInt(0, autoPlayDuration);
        scrollDuration = a.getInt(6, scrollDuration);
        isAutoPlay = a.getBoolean(5, isAutoPlay);
    }

    /**
     * Replaces the ViewPager's private scroller through reflection so every scroll, including the
     * auto-play smooth scrolls, takes the given fixed time. If the field lookup or set fails, the
     * exception is dropped and the pager keeps its own scroller.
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
     * Rebuilds all children from the page views: the optional background goes first so it draws
     * under the pager, then the pager, then the indicator row on top. Needs itemCount to be at
     * least 1, since it is used as a divisor below.
     */
    private void setViews(List<View> imageResList) {
        this.removeAllViews();
        // Only game banners, where the first item has an id above 0, get the blurred background
        // layer, so imageBg stays null for the others.
        if (mDataUrls != null && mDataUrls.size() > 0 && mDataUrls.get(0) != null && mDataUrls.get(0).getId() > 0) {
            if (mInflater == null)
                mInflater = LayoutInflater.from(getContext());
            View view = mInflater.inflate(R.layout.game_cover_banner_layout_1, null, false);
            addView(view);
            imageBg = (ImageView) view.findViewById(R.id.bg);
        }
        pager = new FixBugViewpager(getContext());
        addView(pager);

        // Swaps in the fixed-speed scroller right after the pager is created and before any page
        // change, so the first scroll already uses it.
        setSliderTransformDuration(500);

        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switch (indicatorPosition) {
            case centerBottom:
                params.addRule(CENTER_HORIZONTAL);
                params.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case centerTop:
                params.addRule(CENTER_HORIZONTAL);
                params.addRule(ALIGN_PARENT_TOP);
                break;
            case leftBottom:
                params.addRule(ALIGN_PARENT_LEFT);
                params.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case leftTop:
                params.addRule(ALIGN_PARENT_LEFT);
                params.addRule(ALIGN_PARENT_TOP);
                break;
            case rightBottom:
                params.addRule(ALIGN_PARENT_RIGHT);
                params.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case rightTop:
                params.addRule(ALIGN_PARENT_RIGHT);
                params.addRule(ALIGN_PARENT_TOP);
                break;
        }

        // Left and top margins come from the indicatorMargin attribute, while right and bottom are
        // fixed at 10dp and 14dp.
        params.setMargins(indicatorMargin, indicatorMargin, UIUtils.dp2Px(10), UIUtils.dp2Px(14));
        // INVISIBLE hides a single dot but keeps its space in the layout.
        if (itemCount <= 1) {
            indicatorContainer.setVisibility(INVISIBLE);
        }
        addView(indicatorContainer, params);

        // One dot per real item, not per page view, so for two items there are two dots even
        // though there are four views.
        for (int i = 0; i < itemCount; i++) {
            ImageView indicator = new ImageView(getContext());
            indicator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            indicator.setPadding(indicatorSpace, indicatorSpace, indicatorSpace, indicatorSpace);
            indicator.setImageDrawable(unSelectedDrawable);
            indicatorContainer.addView(indicator);
        }
        LoopPagerAdapter adapter = new LoopPagerAdapter(imageResList);
        pager.setAdapter(adapter);
        // Aligns the start to a multiple of itemCount so the first page maps to item 0. With 4
        // items, 1073741823 % 4 = 3 and the start is 1073741820, which gives index 0; with 3 items
        // the remainder is 0 and the start is 1073741823 itself.
        int firstItem = 1073741823 % itemCount;
        if (mPageType == 1) {
        }
        if (mPageType == 2) {
        }
        if (mPageType == 3) {
        }
        if (mPageType == 4) {
        }
        if (mPageType == 5) {
        }
        // Starts in the middle of the endless range, on a page of item 0, so the user can swipe
        // both ways.
        currentPosition = 1073741823 - firstItem;
        // Loads the blurred background for the first item here, because setCurrentItem on a fresh
        // adapter does not raise onPageSelected for this starting page.
        BannerBean.DataBean item = null;
        if (mDataUrls != null && mDataUrls.size() > 0) {
            int position = currentPosition % mDataUrls.size();
            if (mDataUrls.size() > position) {
                item = mDataUrls.get(position);
            }
        }
        if (item != null && item.getId() > 0 && imageBg != null)
            ImageLoadManager.getInstance().loadBlur(1, mFragment, item.getPhoto(), imageBg);
        pager.setCurrentItem(currentPosition);
        switchIndicator(currentPosition % itemCount);

        // On each page change, maps the page to a data index by modulo, tells the listener,
        // records the index in the AppConfig field for this page type, and, if this is the current
        // page, refreshes the background and logs the first exposure of that item.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mPageSelectedListener != null && mDataUrls != null && mDataUrls.size() > position % itemCount && mDataUrls.get(position % itemCount) != null) {
                    mPageSelectedListener.select(mDataUrls.get(position % itemCount).getPhoto(), position % itemCount);
                }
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
                int i = currentPosition % itemCount;
                // An item is logged only when appCachedData is 0 and it is not yet in
                // mHadShowDataUrls. Items with an id above 0 are logged as games, all others as
                // ads.
                if (mIsCurrentPage && mDataUrls != null && mDataUrls.size() > i
                        && mDataUrls.get(i) != null) {
                    BannerBean.DataBean item = mDataUrls.get(i);
                    if (item != null && item.getId() > 0 && imageBg != null)
                        ImageLoadManager.getInstance().loadBlur(1, mFragment, item.getPhoto(), imageBg);
                    if (item != null && item.appCachedData == 0) {
                        if (mHadShowDataUrls != null && !mHadShowDataUrls.contains(item)) {
                            List<BannerBean.DataBean> dataList = new ArrayList<>();
                            dataList.add(item);
                            mHadShowDataUrls.add(item);
                            if (item.getId() > 0) {
                                List<HomeItemInterface.NameId> nameIds = new ArrayList<>();
                                HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                                nameId.setId(item.getId());
                                nameId.setLocationName(item.getBoardName());
                                nameIds.add(nameId);
                                A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIds);
                            } else {
                                L.error("WWWWWW", "kkk111111");
                                A13LogManager.getInstance().doAdsShowNew(mPageParamBean, dataList);
                            }
                            // The extra game-flow event is sent only when part of the banner is on
                            // screen.
                            Rect rect = new Rect();
                            if (getGlobalVisibleRect(rect)) {
                                showGame(i, item.getUrl());
                            }
                        }
                    }
                }
            }
        });
        // Calling onDetachedFromWindow stops both loops and clears sOnTouch before a fresh main
        // loop is scheduled, so a rebuilt banner never keeps timers from its last data set.
        if (isAutoPlay) {
            onDetachedFromWindow();
            startAutoPlay();
        }
    }

    private int currentPosition;

    /**
     * Sends one game exposure event for the data item at the given index; pages with invalid page
     * parameters send nothing. An item with id 0 gets its id from the url instead: after
     * CommonUtil.isGameDetail accepts it, the query is cut off and the last path segment is
     * parsed, so a path ending in /123?from=a gives 123. An id that is still 0 stops the event.
     */
    private void showGame(int currentPosition, String url) {
        if (TrackerUtils.isPageParamInValid(mPageParamBean))
            return;
        HomeGameShowInterface.GameShowSet gameShowSet = new HomeGameShowInterface.GameShowSet();
        gameShowSet.setModuleIndex(1);
        gameShowSet.setModuleName("0");
        gameShowSet.setPage(mPageParamBean.getPageName1());
        List<HomeGameShowInterface.GameShow> gameShows = new ArrayList<>();
        HomeGameShowInterface.GameShow gameShow = new HomeGameShowInterface.GameShow();
        int id = mDataUrls.get(currentPosition).getId();
        if (id == 0) {
            if (!CommonUtil.isGameDetail(url))
                return;
            if (url.contains("?"))
                url = url.substring(0, url.indexOf("?"));
            id = Integer.parseInt(url.substring(url.lastIndexOf("/") + 1));
            if (id == 0) {
                return;
            }
        }
        gameShow.setGameId(id);
        // The reported position is 1-based, so data index 0 is reported as pos 1.
        gameShow.setGamePosition(currentPosition + 1);
        gameShows.add(gameShow);
        gameShowSet.setGames(gameShows);
        List<HomeGameShowInterface.GameShow> games = gameShowSet.getGames();
        for (HomeGameShowInterface.GameShow game : games) {
            HashMap<String, String> map = new HashMap<>();
            map.put("itemId", "" + game.getGameId());
            map.put("itemType", "GAME");
            map.put("scene", "feed_rec");
            map.put("module", gameShowSet.getModuleName());
            map.put("moduleIndex", "" + gameShowSet.getModuleIndex());
            map.put("pos", "" + game.getGamePosition());
            LofterTracker.trackEventMap("game-flow-exp", map);
        }
    }

    /**
     * 切换指示器状态
     */
    private void switchIndicator(int selectedPosition) {
        // Only the dot whose index equals selectedPosition gets the selected drawable; an index
        // outside the row leaves every dot unselected.
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ((ImageView) indicatorContainer.getChildAt(i)).setImageDrawable(i == selectedPosition ? selectedDrawable : unSelectedDrawable);
        }
    }


    /**
     * Clears the shown list, so items already logged will be logged again the next time they are
     * shown.
     */
    public void clearHadShowDataUrls() {
        if (mHadShowDataUrls != null)
            mHadShowDataUrls.clear();
    }

    /**
     * A touch-down pauses both loops and sets the static sOnTouch, which every instance shares; up
     * or cancel clears it and restarts both loops, so the next automatic turn comes a full
     * autoPlayDuration after release. The event always goes on to the children, so swipes and
     * clicks still work.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sOnTouch = true;
                stopAutoPlay();
                stopNovelAutoPlay();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sOnTouch = false;
                startAutoPlay();
                startNovelAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Restarts the main loop on attach; the novel loop restarts only through touch release or
     * startNovelAutoPlay.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
        stopNovelAutoPlay();
        sOnTouch = false;
    }

    /**
     * Only currentPosition is restored; the pager itself is not moved here.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        currentPosition = ss.currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.currentPosition = currentPosition;
        return ss;
    }

    /**
     * Unlike setCurrentPage, does not clear the shown list, so items already logged stay logged.
     */
    public void setCurrentPage1(boolean isCurrentPage) {
        this.mIsCurrentPage = isCurrentPage;
    }

    /**
     * Last window visibility, read by showLog to skip logging while hidden.
     */
    public int mIsVisibility = View.VISIBLE;

    /**
     * When the window becomes visible on the current page with logging allowed, logs the first
     * exposure of the shown item and restarts the main loop; any other change stops it. Unlike
     * showLog and onPageSelected, this path sends no game-flow event.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mIsVisibility = visibility;
        if (visibility == View.VISIBLE && mIsCurrentPage && mPageParamBean != null
                && !mPageParamBean.isNotLog()) {
            // itemCount is 0 until setViewUrls runs, so index 0 is used then and the empty data
            // list skips logging.
            int i = itemCount > 0 ? currentPosition % itemCount : 0;

            if (mDataUrls != null && mDataUrls.size() > i && mDataUrls.get(i) != null) {
                BannerBean.DataBean item = mDataUrls.get(i);
                if (item != null && item.appCachedData == 0) {
                    if (mHadShowDataUrls != null && !mHadShowDataUrls.contains(item)) {
                        List<BannerBean.DataBean> dataList = new ArrayList<>();
                        dataList.add(item);
                        mHadShowDataUrls.add(item);
                        if (item.getId() > 0) {
                            List<HomeItemInterface.NameId> nameIds = new ArrayList<>();
                            HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                            nameId.setId(item.getId());
                            nameId.setLocationName(item.getBoardName());
                            nameIds.add(nameId);
                            A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIds);
                        } else {
                            L.error("WWWWWW", "kkk222222333");
                            A13LogManager.getInstance().doAdsShowNew(mPageParamBean, dataList);
                        }


                    }
                }
            }

            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Same exposure logging as the visibility path, plus the game-flow event, and it also restarts
     * the main loop. It divides by itemCount, so setViewUrls must have run first.
     */
    public void showLog() {
        if (mIsCurrentPage && mPageParamBean != null
                && !mPageParamBean.isNotLog() && mIsVisibility == View.VISIBLE) {
            int i = currentPosition % itemCount;
            if (mDataUrls != null && mDataUrls.size() > i && mDataUrls.get(i) != null) {
                BannerBean.DataBean item = mDataUrls.get(i);
                if (item != null && item.appCachedData == 0) {
                    if (mHadShowDataUrls != null && !mHadShowDataUrls.contains(item)) {
                        List<BannerBean.DataBean> dataList = new ArrayList<>();
                        dataList.add(item);
                        mHadShowDataUrls.add(item);
                        if (item.getId() > 0) {
                            List<HomeItemInterface.NameId> nameIds = new ArrayList<>();
                            HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                            nameId.setId(item.getId());
                            nameId.setLocationName(item.getBoardName());
                            nameIds.add(nameId);
                            A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIds);
                        } else {
                            L.error("WWWWWW", "kkk222222");
                            A13LogManager.getInstance().doAdsShowNew(mPageParamBean, dataList);
                        }
                        showGame(i, item.getUrl());
                    }
                }
            }
            startAutoPlay();
        }
    }

    /**
     * 开始轮播图切换
     */
    public void startAutoPlay() {
        // Clears any pending tick first, so repeated calls never leave two loops running. A tick
        // is scheduled only with at least two items, on the current page, and while this page type
        // is the one AppConfig shows.
        stopAutoPlay();
        if (isAutoPlay && itemCount > 1 && mIsCurrentPage
                && mPageType == AppConfig.sShowBannerType) {
            handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
        }
    }

    /**
     * 开始小说轮播图切换
     */
    public void startNovelAutoPlay() {
        stopNovelAutoPlay();
        if (isNovelAutoPlay) {
            handler.sendEmptyMessageDelayed(NOVEL_WHAT_AUTO_PLAY, autoPlayDuration);
        }
    }

    /**
     * 停止轮播
     */
    public void stopAutoPlay() {
        // Setting the current item without animation jumps straight to that page, cutting short a
        // smooth scroll that is still running.
        if (pager != null)
            pager.setCurrentItem(pager.getCurrentItem(), false);
        if (isAutoPlay) {
            handler.removeMessages(WHAT_AUTO_PLAY);
            if (pager != null)
                pager.setCurrentItem(pager.getCurrentItem(), false);
        }
    }

    /**
     * Removes the novel tick whatever isNovelAutoPlay is, and snaps the pager to its page like
     * stopAutoPlay.
     */
    public void stopNovelAutoPlay() {
        if (pager != null)
            pager.setCurrentItem(pager.getCurrentItem(), false);
        handler.removeMessages(NOVEL_WHAT_AUTO_PLAY);
        if (pager != null)
            pager.setCurrentItem(pager.getCurrentItem(), false);
    }

    private FixBugViewpager pager;
    private ImageView imageBg;
    /**
     * Holds a copy of the caller's list, replaced on each setViewUrls call.
     */
    private List<BannerBean.DataBean> mDataUrls = new ArrayList<>();
    private int mPageType;
    private PageParamBean mPageParamBean;
    private PageSelectedListener mPageSelectedListener;

    /**
     * A null listener is ignored, so the listener that is already set cannot be cleared here.
     */
    public void setPageSelectedListener(PageSelectedListener pageSelectedListener) {
        if (pageSelectedListener != null) {
            this.mPageSelectedListener = pageSelectedListener;
        }
    }

    /**
     * A null list returns after saving only the fragment, so the old pages stay. For an empty
     * list, a placeholder with an empty photo is added to the caller's list after the copy, so
     * mDataUrls stays empty while one blank page is shown.
     */
    public void setViewUrls(Fragment fragment, List<BannerBean.DataBean> imageUrlList, int pageType,
                            List<BannerBean.DataBean> hadShowDataUrls) {
        mFragment = fragment;
        if (imageUrlList == null) {
            return;
        }
        mDataUrls.clear();
        mDataUrls.addAll(imageUrlList);
        mHadShowDataUrls = hadShowDataUrls;
        if (mHadShowDataUrls == null)
            mHadShowDataUrls = new ArrayList<>();
        mPageType = pageType;
        List<View> views = new ArrayList<>();
        itemCount = imageUrlList.size();
        if (itemCount == 0) {
            itemCount = 1;
            BannerBean.DataBean dataBean = new BannerBean.DataBean();
            dataBean.setPhoto("");
            imageUrlList.add(dataBean);
        }
        if (itemCount < 1) {
            throw new IllegalStateException("item count not equal zero");
        }

        // The adapter takes a page view by position modulo the view count, and a View can have
        // only one parent, so one or two items are padded to three or four views. The pages the
        // pager keeps next to the current one are then distinct views. Four views for two items
        // keep position % 4 and position % 2 in step.
        if (itemCount < 2) {
            View  v1 = getImageView(imageUrlList.get(0).getPhoto(), 0);
            View  v2 = getImageView(imageUrlList.get(0).getPhoto(), 0);
            View  v3 = getImageView(imageUrlList.get(0).getPhoto(), 0);
            views.add(v1);
            views.add(v2);
            views.add(v3);
        } else if (itemCount < 3) {
            View  v1 = getImageView(imageUrlList.get(0).getPhoto(), 0);
            View  v2 = getImageView(imageUrlList.get(1).getPhoto(), 1);

            View  v3 = getImageView(imageUrlList.get(0).getPhoto(), 0);
            View  v4 = getImageView(imageUrlList.get(1).getPhoto(), 1);
            views.add(v1);
            views.add(v2);
            views.add(v3);
            views.add(v4);
        } else {
            for (int i = 0; i < imageUrlList.size(); i++) {
                View  imageView = getImageView(imageUrlList.get(i).getPhoto(), i);
                views.add(imageView);
            }
        }

        setViews(views);
    }

    /**
     * Must be set before the page is shown for any exposure to be logged, since every logging path
     * checks it.
     */
    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * Static, so it is shared by every banner instance and shows whether a finger is down on any
     * of them.
     */
    public static boolean sOnTouch = false;
    /**
     * Becoming the current page clears the shown list so its items are logged again on this visit.
     */
    public void setCurrentPage(boolean isCurrentPage) {
        if (isCurrentPage && mHadShowDataUrls != null) {
            mHadShowDataUrls.clear();
        }
        this.mIsCurrentPage = isCurrentPage;
    }

    /**
     * Does nothing before setViewUrls has created the pager.
     */
    public void setCanScroll(boolean isScanScroll) {
        if (pager != null)
            pager.setScanScroll(isScanScroll);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public interface PageSelectedListener {
        void select(String photo, int pos);
    }

    public static boolean mCanShow = true;

    /**
     * Reports Integer.MAX_VALUE pages so the pager can be swiped almost without end, and maps each
     * page to a view by position modulo the view count.
     */
    public class LoopPagerAdapter extends PagerAdapter {

        private List<View> views;

        public LoopPagerAdapter(List<View> views) {
            super();
            this.views = views;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0,
                                        Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Views are never removed here; instantiateItem detaches a reused view before adding it
         * again.
         */
        @Override
        public void destroyItem(ViewGroup container,
                                int position,
                                Object object) {

        }

        @Override
        public Object instantiateItem(ViewGroup container,
                                      int position) {
            // A view that is already a child is removed first, because adding a View that has a
            // parent throws.
            if (views.size() > 0) {
                View view = views.get(position % views.size());
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }
                container.addView(view);
                return view;
            }
            return null;
        }
    }

    /**
     * 跳转动画时间
     */
    public class FixedSpeedScroller extends Scroller {

        private int mDuration = 1000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context,
                                  Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            this(context, interpolator);
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX,
                                int startY,
                                int dx,
                                int dy,
                                int ignoreDuration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX,
                                int startY,
                                int dx,
                                int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    //指示器的形状
    public enum Shape {
        rect, oval
    }

    //指示器的方位
    public enum Position {
        centerBottom, rightBottom, leftBottom, centerTop, rightTop, leftTop
    }

    /**
     * Carries currentPosition after the parent state; the parcel constructor reads it in the same
     * order writeToParcel writes it.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out,
                                  int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentPosition);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        public int currentPosition;
    }

    /**
     * Does nothing until setViews has built the indicator row, and a rebuild resets its
     * visibility.
     */
    public void setIndicatorVisible(int i) {
        if (indicatorContainer != null) {
            indicatorContainer.setVisibility(i);
        }
    }

    /**
     * Only sets the flag; the novel loop starts on the next startNovelAutoPlay call or touch
     * release.
     */
    public void setNovelAutoPlay(boolean novelAutoPlay) {
        this.isNovelAutoPlay = novelAutoPlay;
    }

    /**
     * Takes effect only for views built after this call, and only when the first item does not
     * have an id above 0.
     */
    public void setRound() {
        mUseRoundPic = true;
    }
}

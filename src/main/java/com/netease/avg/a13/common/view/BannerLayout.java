/*
 * Builds an endlessly looping image carousel from a list of BannerBean.DataBean entries, with a
 * row of dot indicators, timed auto-advance and once-per-entry exposure logging. setViewUrls turns
 * each entry into a page view and hands the views to setViews, which rebuilds the child views,
 * installs a LoopPagerAdapter on a FixBugViewpager and starts near the middle of an
 * Integer.MAX_VALUE-long page range so the user can swipe either way. Adapter positions are
 * reduced modulo itemCount to pick the entry, the lit indicator and the index saved in
 * per-page-type AppConfig fields, so a rebuilt banner resumes on the same entry. One Handler runs
 * two self-rescheduling timers, one for normal auto-play and one for novel auto-play; touches,
 * window attach/detach and visibility changes start and stop them. Exposure logs go through
 * A13LogManager and LofterTracker, and the shared mHadShowDataUrls list keeps any entry from being
 * logged twice until setCurrentPage(true) or clearHadShowDataUrls empties it.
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
import com.netease.avg.sdk.bean.PageParamBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerLayout extends RelativeLayout {

    /**
     * Message codes on the shared handler; they keep the normal and novel auto-play timers apart
     * so each can be removed without touching the other.
     */
    private int WHAT_AUTO_PLAY = 1000;
    private int NOVEL_WHAT_AUTO_PLAY = 1001;

    /**
     * Recreated by each setViews call, so it is null until setViewUrls has run with a non-null
     * list; the methods that use it check for null.
     */
    private FixBugViewpager pager;
    private ImageView imageBg;

    /**
     * Number of real entries, not of page views; it is 1 for an empty list and is the modulus for
     * indicator and data positions.
     */
    private int itemCount;
    private boolean isAutoPlay = true;
    /**
     * Novel auto-play advances pages with no page-type or current-page check; it only runs once
     * setNovelAutoPlay(true) is called.
     */
    private boolean isNovelAutoPlay = false;
    //指示器的颜色
    private int selectedIndicatorColor = 0xFFFB889C;
    private int selectedIndicatorColor1 = 0xFFFFA2B9;
    private int unSelectedIndicatorColor = 0x88888888;
    //指示器的形状，支持矩形、圆形。
    private Shape indicatorShape = Shape.oval;
    //指示器选中的高和宽
    private int selectedIndicatorHeight = 6;
    private int selectedIndicatorWidth = 6;
    //指示器未选中的高和宽
    private int unSelectedIndicatorHeight = 6;
    private int unSelectedIndicatorWidth = 6;
    //指示器在container中的位置
    private Position indicatorPosition = Position.centerBottom;
    /**
     * Raw adapter position, near Integer.MAX_VALUE / 2; reduce it modulo itemCount before indexing
     * mDataUrls.
     */
    private int currentPosition;
    //自动播放时间
    private int autoPlayDuration = 5000;
    private int scrollDuration = 1000;
    //指示器选中和未选中的Drawable
    private Drawable selectedDrawable;
    private Drawable unSelectedDrawable;
    //指示器之间的间隔
    private int indicatorSpace = 3;
    //指示器布局的外边距
    private int indicatorMargin = 10;
    //指示器布局
    private LinearLayout indicatorContainer;
    // 加载方式
    private LayoutInflater mInflater;
    private Fragment mFragment;
    private PageParamBean mPageParamBean;
    private boolean mIsCurrentPage = false;
    /**
     * Static, so it is shared by every banner in the process: set on touch down, cleared on up,
     * cancel and detach.
     */
    public static boolean sOnTouch;
    public static boolean mCanShow = true;
    private OnBannerItemClickListener onBannerItemClickListener;
    /**
     * Copy of the entries from the last setViewUrls; the exposure and page-selected code index it
     * by position modulo itemCount.
     */
    private List<BannerBean.DataBean> mDataUrls = new ArrayList<>();
    /**
     * The caller's list as passed in, not a copy, so entries logged here stay recorded across
     * rebuilds that pass the same list.
     */
    private List<BannerBean.DataBean> mHadShowDataUrls;

    /**
     * Page type, 1 to 5, chooses which AppConfig field stores the last selected index; it is also
     * compared with AppConfig.sShowBannerType to decide whether normal auto-play may run.
     */
    private int mPageType;
    private boolean mUseRoundPic = false;
    private PageSelectedListener mPageSelectedListener;
    private ImageLoader mImageLoader;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * 根据图片url初始化每个轮播条目
     *
     * @param imagePath
     */
    @NonNull
    private View getImageView(String imagePath, final int position) {
        View view;
        // When the first entry has a positive id, every page uses the game-cover layout; otherwise
        // pages are bare image views, rounded after setRound.
        if (mDataUrls != null && mDataUrls.size() > 0 && mDataUrls.get(0) != null && mDataUrls.get(0).getId() > 0) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(getContext());
            }
            view = mInflater.inflate(R.layout.game_cover_banner_layout, null, false);
            ImageView iv = view.findViewById(R.id.cover);
            if (getContext() != null) {
                ImageLoadManager.getInstance().loadGameCover(0, mFragment, imagePath, iv);
            }
        } else {
            if (mUseRoundPic) {
                RoundImageView iv = new RoundImageView(getContext());
                iv.setRadius(CommonUtil.sp2px(getContext(), 4.0f));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view = iv;
                // With a custom loader set, the default load is skipped here; the loader is
                // applied after the click listener below.
                if (getContext() != null && mImageLoader == null) {
                    ImageLoadManager.getInstance().loadGameCover(0, mFragment, imagePath, iv);
                }
            } else {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view = iv;
                if (getContext() != null && mImageLoader == null) {
                    ImageLoadManager.getInstance().loadGameCover(0, mFragment, imagePath, iv);
                }
            }
        }
        // The click reports the entry index captured here, so duplicate views made for one- or
        // two-entry lists report the same index as the entry they copy.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(position);
                }
            }
        });
        // An image loader set by the owner draws the plain image pages in place of the default.
        if (mImageLoader != null && view instanceof ImageView) {
            mImageLoader.displayImage(getContext(), imagePath, (ImageView) view);
        }
        return view;
    }

    /**
     * Draws a page's image from its URL.
     */
    public interface ImageLoader {
        void displayImage(Context context, String url, ImageView imageView);
    }

    /**
     * Sets the loader for the pages built by the next setViewUrls; null keeps the default.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    private void init(AttributeSet attrs, int defStyleAttr) {

        // Attributes are read by index into the styleable array, each falling back to the field's
        // default when unset.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle, defStyleAttr, 0);
        //未选中颜色
        unSelectedIndicatorColor = typedArray.getColor(10, unSelectedIndicatorColor);
        //指示器的形状枚举0：矩形1：圆
        int shapeFlag = typedArray.getInt(3, Shape.oval.ordinal());
        // Maps the stored int to a Shape by ordinal; an unmatched value keeps the oval default.
        for (Shape shape : Shape.values()) {
            if (shape.ordinal() == shapeFlag) {
                indicatorShape = shape;
                break;
            }
        }
        //高
        selectedIndicatorHeight = (int) typedArray.getDimension(8, selectedIndicatorHeight);
        //宽
        selectedIndicatorWidth = (int) typedArray.getDimension(9, selectedIndicatorWidth);
        //未选中高
        unSelectedIndicatorHeight = (int) typedArray.getDimension(11, unSelectedIndicatorHeight);
        //未选中宽
        unSelectedIndicatorWidth = (int) typedArray.getDimension(12, unSelectedIndicatorWidth);
        //位置
        int positionFlag = typedArray.getInt(2, Position.centerBottom.ordinal());
        // Same ordinal mapping for Position; ordinals are unique, so at most one constant matches
        // even without a break.
        for (Position position : Position.values()) {
            if (positionFlag == position.ordinal()) {
                indicatorPosition = position;
            }
        }
        indicatorSpace = (int) typedArray.getDimension(4, indicatorSpace);
        indicatorMargin = (int) typedArray.getDimension(1, indicatorMargin);
        //播放时间
        autoPlayDuration = typedArray.getInt(0, autoPlayDuration);
        scrollDuration = typedArray.getInt(6, scrollDuration);
        //是否自动滚动
        isAutoPlay = typedArray.getBoolean(5, isAutoPlay);
        typedArray.recycle();

        // Two single-layer drawables are shared by all indicator dots; switchIndicator swaps
        // between them instead of recolouring.
        GradientDrawable normalGradientDrawable = new GradientDrawable();
        GradientDrawable selectedGradientDrawable = new GradientDrawable();
        switch (indicatorShape) {
            case rect:
                normalGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                selectedGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                break;
            case oval:
                normalGradientDrawable.setShape(GradientDrawable.OVAL);
                selectedGradientDrawable.setShape(GradientDrawable.OVAL);
                break;
            default:
                break;
        }
        normalGradientDrawable.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
        normalGradientDrawable.setCornerRadius(selectedIndicatorHeight);
        normalGradientDrawable.setColor(unSelectedIndicatorColor);

        Drawable[] normalLayers = {normalGradientDrawable};
        unSelectedDrawable = new LayerDrawable(normalLayers);

        // The selected dot is a left-to-right gradient between the two selected colours, while
        // unselected dots use one flat colour.
        selectedGradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        selectedGradientDrawable.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        selectedGradientDrawable.setCornerRadius(selectedIndicatorHeight);
        selectedGradientDrawable.setColors(new int[]{selectedIndicatorColor, selectedIndicatorColor1});
        Drawable[] drawables = {selectedGradientDrawable};
        selectedDrawable = new LayerDrawable(drawables);
    }


    /**
     * 通过反射替换ViewPager的滚动器，使切换时长固定
     *
     * @param period
     */
    private void setSliderTransformDuration(int period) {
        try {
            // Reflection swaps ViewPager's private scroller for a FixedSpeedScroller; if the field
            // lookup or set fails, the exception is swallowed and the pager keeps its own scroll
            // timing.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(), null, period);
            mScroller.set(pager, scroller);
        } catch (Exception e) {
        }
    }

    private void setViews(List<View> views) {
        // Everything is rebuilt on each call, so earlier pager, indicator and background views are
        // dropped.
        removeAllViews();
        // In game-cover mode a background layout is added first; RelativeLayout draws children in
        // the order added, so the blurred image stays behind the pager.
        if (mDataUrls != null && mDataUrls.size() > 0 && mDataUrls.get(0) != null && mDataUrls.get(0).getId() > 0) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(getContext());
            }
            View view = mInflater.inflate(R.layout.game_cover_banner_layout_1, null, false);
            addView(view);
            imageBg = view.findViewById(R.id.bg);
        }
        pager = new FixBugViewpager(getContext());
        addView(pager);
        // Must run after the pager exists; page changes from setCurrentItem then take 500 ms,
        // whether swiped into place or auto-played.
        setSliderTransformDuration(500);

        // Added after the pager so the dots are drawn over the images.
        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        //位置
        RelativeLayout.LayoutParams indicatorCanterLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switch (indicatorPosition) {
            case centerBottom:
                indicatorCanterLp.addRule(CENTER_HORIZONTAL);
                indicatorCanterLp.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case centerTop:
                indicatorCanterLp.addRule(CENTER_HORIZONTAL);
                indicatorCanterLp.addRule(ALIGN_PARENT_TOP);
                break;
            case leftBottom:
                indicatorCanterLp.addRule(ALIGN_PARENT_LEFT);
                indicatorCanterLp.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case leftTop:
                indicatorCanterLp.addRule(ALIGN_PARENT_LEFT);
                indicatorCanterLp.addRule(ALIGN_PARENT_TOP);
                break;
            case rightBottom:
                indicatorCanterLp.addRule(ALIGN_PARENT_RIGHT);
                indicatorCanterLp.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case rightTop:
                indicatorCanterLp.addRule(ALIGN_PARENT_RIGHT);
                indicatorCanterLp.addRule(ALIGN_PARENT_TOP);
                break;
            default:
                break;
        }
        indicatorCanterLp.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
        addView(indicatorContainer, indicatorCanterLp);
        // One dot per real entry, so a one-entry list gets a single dot even though it has three
        // page views.
        for (int i = 0; i < itemCount; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            iv.setPadding(indicatorSpace, indicatorSpace, indicatorSpace, indicatorSpace);
            iv.setImageDrawable(unSelectedDrawable);
            indicatorContainer.addView(iv);
        }
        // The view list is used directly by the adapter; its size may exceed itemCount, 3 views
        // for one entry or 4 for two.
        LoopPagerAdapter adapter = new LoopPagerAdapter(views);
        pager.setAdapter(adapter);
        // Rounds the midpoint down to a multiple of itemCount so the start maps to entry 0; with 4
        // entries, 1073741823 % 4 is 3, giving 1073741820, and 1073741820 % 4 is 0.
        int firstItem = (Integer.MAX_VALUE / 2) - ((Integer.MAX_VALUE / 2) % itemCount);
        // Adds the index saved for this page type; if sAppBannerPos is 2, the start becomes
        // 1073741822 and entry 2 is shown first.
        if (mPageType == 1) {
            firstItem = firstItem + AppConfig.sAppBannerPos;
        }
        if (mPageType == 2) {
            firstItem = firstItem + AppConfig.sTopicBannerPos;
        }
        if (mPageType == 3) {
            firstItem = firstItem + AppConfig.sUserCenterBannerPos;
        }
        if (mPageType == 4) {
            firstItem = firstItem + AppConfig.sCreateenterBannerPos;
        }
        if (mPageType == 5) {
            firstItem = firstItem + AppConfig.sMallBannerPos;
        }
        currentPosition = firstItem;
        BannerBean.DataBean dataBean = null;
        // Looks up the first shown entry for the blurred background; this runs before the listener
        // is added, so that listener does not load it again.
        if (mDataUrls != null && mDataUrls.size() > 0) {
            int temp = currentPosition % mDataUrls.size();
            if (mDataUrls.size() > temp) {
                dataBean = mDataUrls.get(temp);
            }
        }
        if (dataBean != null && dataBean.getId() > 0 && imageBg != null) {
            ImageLoadManager.getInstance().loadBlur(1, mFragment, dataBean.getPhoto(), imageBg);
        }
        // Set before the listener is added, so the first page's selection is not logged here;
        // exposure logging for it happens in onWindowVisibilityChanged or showLog.
        pager.setCurrentItem(firstItem);
        switchIndicator(firstItem % itemCount);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Passes the photo of the selected entry to the listener; the bounds check guards
                // against mDataUrls being shorter than itemCount.
                if (mPageSelectedListener != null && mDataUrls != null && mDataUrls.size() > position % itemCount
                        && mDataUrls.get(position % itemCount) != null) {
                    mPageSelectedListener.select(mDataUrls.get(position % itemCount).getPhoto());
                }
                currentPosition = position;
                switchIndicator(position % itemCount);
                // Saves the entry index under this page type so the next setViews call starts on
                // it.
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
                // Reuses position as the entry index; everything below uses the reduced value.
                position = currentPosition % itemCount;
                // Background updates and exposure logging run only while this banner's page is
                // current.
                if (mIsCurrentPage && mDataUrls != null && mDataUrls.size() > position && mDataUrls.get(position) != null) {
                    BannerBean.DataBean dataBean = mDataUrls.get(position);
                    if (dataBean != null && dataBean.getId() > 0 && imageBg != null) {

                        ImageLoadManager.getInstance().loadBlur(1, mFragment, dataBean.getPhoto(), imageBg);
                    }
                    // Logs an entry only if appCachedData is 0 and it is not already in the shown
                    // list; adding it first makes later selections of the same entry skip logging.
                    if (dataBean != null && dataBean.appCachedData == 0 && mHadShowDataUrls != null && !mHadShowDataUrls.contains(dataBean)) {
                        List<BannerBean.DataBean> dataBeans = new ArrayList<>();
                        dataBeans.add(dataBean);
                        mHadShowDataUrls.add(dataBean);
                        // Entries with a positive id are logged as game shows; the rest are logged
                        // as ad shows with the whole bean.
                        if (dataBean.getId() > 0) {
                            List<HomeItemInterface.NameId> nameIds = new ArrayList<>();
                            HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                            nameId.setId(dataBean.getId());
                            nameId.setLocationName(dataBean.getBoardName());
                            nameIds.add(nameId);
                            A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIds);
                        } else {
                            L.error("WWWWWW", "kkk111111");
                            A13LogManager.getInstance().doAdsShowNew(mPageParamBean, dataBeans);
                        }
                        // The tracker event is sent only while some part of the banner is on
                        // screen; the exposure logs above do not depend on this check.
                        Rect rect = new Rect();
                        if (getGlobalVisibleRect(rect)) {
                            showGame(position, dataBean.getUrl());
                        }
                    }
                }
            }
        });
        // Calls onDetachedFromWindow directly to cancel pending timer messages and clear sOnTouch,
        // then starts a single fresh auto-play chain.
        if (isAutoPlay) {
            onDetachedFromWindow();
            startAutoPlay();
        }
    }

    /**
     * Sends one tracker event for the entry at position, as module "0" at index 1 and the
     * one-based position.
     */
    private void showGame(int position, String webUrl) {
        // No event is sent when the page parameters are judged invalid.
        if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
            return;
        }

        HomeGameShowInterface.GameShowSet gameShowSet = new HomeGameShowInterface.GameShowSet();
        gameShowSet.setModuleIndex(1);
        gameShowSet.setModuleName("0");
        gameShowSet.setPage(mPageParamBean.getPageName1());
        List<HomeGameShowInterface.GameShow> gameShows = new ArrayList<>();
        HomeGameShowInterface.GameShow gameShow = new HomeGameShowInterface.GameShow();
        // Reads mDataUrls directly, so position must be a valid entry index.
        int gameId = mDataUrls.get(position).getId();
        // An entry with id 0 can still count as a game when its URL is a game-detail page; its id
        // is taken from the URL.
        if (gameId == 0) {
            if (!CommonUtil.isGameDetail(webUrl)) {
                return;
            }
            // Drops any query string, then takes the last path segment; for a URL ending
            // "/game/123?from=x" the segment is "123", giving id 123. Integer.parseInt throws
            // NumberFormatException if that segment is not a number.
            if (webUrl.contains("?")) {
                webUrl = webUrl.substring(0, webUrl.indexOf("?"));
            }
            String id = webUrl.substring(webUrl.lastIndexOf("/") + 1);
            gameId = Integer.parseInt(id);
            if (gameId == 0) {
                return;
            }
        }
        gameShow.setGameId(gameId);
        gameShow.setGamePosition(position + 1);
        gameShows.add(gameShow);
        gameShowSet.setGames(gameShows);
        // The list holds exactly one game here, so one event is sent per call.
        for (HomeGameShowInterface.GameShow game : gameShowSet.getGames()) {
            Map<String, String> gameExpParams = new HashMap<>();
            gameExpParams.put("itemId", game.getGameId() + "");
            gameExpParams.put("itemType", "GAME");
            gameExpParams.put("scene", "feed_rec");
            gameExpParams.put("module", gameShowSet.getModuleName());
            gameExpParams.put("moduleIndex", gameShowSet.getModuleIndex() + "");
            gameExpParams.put("pos", game.getGamePosition() + "");
            LofterTracker.trackEventMap("game-flow-exp", gameExpParams);
        }
    }

    /**
     * 切换指示器
     *
     * @param selectedPosition
     */
    private void switchIndicator(int selectedPosition) {
        // Lights only the dot whose index equals selectedPosition; an out-of-range value leaves
        // all dots unselected.
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ((ImageView) indicatorContainer.getChildAt(i)).setImageDrawable(i == selectedPosition ? selectedDrawable : unSelectedDrawable);
        }
    }

    /**
     * Empties the shared shown list in place, so the caller's list is emptied too and every entry
     * can be logged again.
     */
    public void clearHadShowDataUrls() {
        if (mHadShowDataUrls != null) {
            mHadShowDataUrls.clear();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses both timers while a finger is down and restarts them on release or cancel, so a
        // swipe is not interrupted by an automatic page change.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                sOnTouch = false;
                startAutoPlay();
                startNovelAutoPlay();
                break;
            case MotionEvent.ACTION_DOWN:
                sOnTouch = true;
                stopAutoPlay();
                stopNovelAutoPlay();
                break;
            default:
                break;
        }
        // The event is always passed on, so the pager still receives swipes and clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts auto-play on reattach; startAutoPlay still checks its own conditions.
        startAutoPlay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both timers are cancelled so no message advances a detached pager.
        stopAutoPlay();
        stopNovelAutoPlay();
        sOnTouch = false;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Restores only the field; the pager is not moved here, and the next setViews call sets
        // currentPosition again.
        this.currentPosition = savedState.currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        savedState.currentPosition = this.currentPosition;
        return savedState;
    }

    /**
     * Last window visibility, kept so showLog can skip logging while the window is hidden.
     */
    public int mIsVisibility = View.VISIBLE;

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mIsVisibility = visibility;
        // Stops normal auto-play when the window is hidden, the page is not current, or there are
        // no page parameters or logging is off for them.
        if (visibility != View.VISIBLE || !mIsCurrentPage || mPageParamBean == null || mPageParamBean.isNotLog()) {
            stopAutoPlay();
        } else {
            // itemCount is zero until setViewUrls runs, so position 0 is used until then.
            int position = itemCount > 0 ? currentPosition % itemCount : 0;
            if (mDataUrls != null && mDataUrls.size() > position && mDataUrls.get(position) != null) {
                BannerBean.DataBean dataBean = mDataUrls.get(position);
                // Same once-per-entry exposure rule as onPageSelected, but without the tracker
                // event.
                if (dataBean != null && dataBean.appCachedData == 0 && mHadShowDataUrls != null && !mHadShowDataUrls.contains(dataBean)) {
                    List<BannerBean.DataBean> dataBeans = new ArrayList<>();
                    dataBeans.add(dataBean);
                    mHadShowDataUrls.add(dataBean);
                    if (dataBean.getId() > 0) {
                        List<HomeItemInterface.NameId> nameIds = new ArrayList<>();
                        HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                        nameId.setId(dataBean.getId());
                        nameId.setLocationName(dataBean.getBoardName());
                        nameIds.add(nameId);
                        A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIds);
                    } else {
                        L.error("WWWWWW", "kkk222222333");
                        A13LogManager.getInstance().doAdsShowNew(mPageParamBean, dataBeans);
                    }
                }
            }
            startAutoPlay();
        }
    }

    /**
     * Description 设置是否可滑动
     */
    public void setCanScroll(boolean canScroll) {
        // Ignored before setViewUrls has created the pager.
        if (pager != null) {
            pager.setScanScroll(canScroll);
        }
    }

    /**
     * Carries currentPosition across save and restore; the field order written in writeToParcel
     * must match the order read in the Parcel constructor.
     */
    public static class SavedState extends BaseSavedState {

        public int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentPosition);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * 指示器形状
     */
    public enum Shape {
        /**
         * The order matters: the styleable attribute is matched by ordinal, so reordering
         * constants changes which value selects which shape.
         */
        rect,//线性矩形
        oval//圆形
    }

    /**
     * 位置
     */
    public enum Position {
        /**
         * As with Shape, constants are matched by ordinal, so their order must stay as it is.
         */
        centerBottom,//中间
        rightBottom,//右边
        leftBottom,//左边
        centerTop,//中间
        rightTop,//右边
        leftTop,//左边
    }

    /**
     * 循环播放信息
     */
    public class LoopPagerAdapter extends PagerAdapter {
        /**
         * Kept for the adapter's life; getImageView built each view, and each view is reused for
         * every position that maps to it.
         */
        private List<View> views;

        public LoopPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // Reports a near-endless page count; instantiateItem maps each position onto the short
            // view list with a modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns null for an empty list; setViewUrls always supplies at least three views, so
            // this does not happen through it.
            if (views.size() > 0) {
                View view = views.get(position % views.size());
                // A view can be instantiated again while still attached, because destroyItem never
                // removes it; it is detached first so addView does not fail on a view that already
                // has a parent.
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }
                container.addView(view);
                return view;
            }
            return null;
        }

        /**
         * Views are left in the container; instantiateItem detaches and re-adds them when their
         * position comes round again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    /**
     * 返回的view item点击回调的监听
     */
    public interface OnBannerItemClickListener {

        void onItemClick(int position);
    }

    public class FixedSpeedScroller extends Scroller {
        /**
         * Fixed duration used for both startScroll overloads; the 1000 default applies only to the
         * shorter constructors.
         */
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
         * Any duration the pager asks for is ignored, so every page change, swiped or automatic,
         * takes the same time.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    /**
     * Builds the page views for a new list and rebuilds the banner; call setRound, setImageLoader
     * and setPageParamBean first, because they are read while the views are built or pages are
     * selected.
     */
    public void setViewUrls(Fragment fragment, List<BannerBean.DataBean> dataBeans, int pageType, List<BannerBean.DataBean> hadShowBannerList) {
        mFragment = fragment;
        // A null list changes nothing but the fragment, and the banner keeps its old pages.
        if (dataBeans == null)
            return;
        // mDataUrls is filled before the placeholder below is added, so for an empty input it
        // stays empty while the caller's list gains the placeholder.
        mDataUrls.clear();
        mDataUrls.addAll(dataBeans);
        // Falls back to a private list when none is given; then shown entries are remembered only
        // inside this banner.
        mHadShowDataUrls = hadShowBannerList;
        if (mHadShowDataUrls == null) {
            mHadShowDataUrls = new ArrayList();
        }
        mPageType = pageType;
        List<View> views = new ArrayList<>();
        itemCount = dataBeans.size();
        // An empty list becomes one placeholder entry with an empty photo, so the loop logic
        // always has at least one entry.
        if (itemCount == 0) {
            itemCount = 1;
            BannerBean.DataBean dataBean = new BannerBean.DataBean();
            dataBean.setPhoto("");
            dataBeans.add(dataBean);
        }
        if (itemCount < 1)
            throw new IllegalStateException("item count not equal zero");
        // Fewer than three distinct views cannot fill a current page and its neighbours, since one
        // view cannot sit in the pager twice; one entry is therefore tripled.
        if (itemCount < 2) {
            views.add(getImageView(dataBeans.get(0).getPhoto(), 0));
            views.add(getImageView(dataBeans.get(0).getPhoto(), 0));
            views.add(getImageView(dataBeans.get(0).getPhoto(), 0));
        } else if (itemCount < 3) {
            // Two entries become four views ordered 0,1,0,1, so position % 4 and position % 2
            // always name the same entry.
            views.add(getImageView(dataBeans.get(0).getPhoto(), 0));
            views.add(getImageView(dataBeans.get(1).getPhoto(), 1));
            views.add(getImageView(dataBeans.get(0).getPhoto(), 0));
            views.add(getImageView(dataBeans.get(1).getPhoto(), 1));
        } else {
            // With three or more entries there is one view per entry, and views.size() equals
            // itemCount.
            for (int i = 0; i < dataBeans.size(); i++) {
                views.add(getImageView(dataBeans.get(i).getPhoto(), i));
            }
        }
        setViews(views);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    /**
     * Becoming current empties the shown list, so each return to the page logs exposures again;
     * becoming not current keeps it.
     */
    public void setCurrentPage(boolean currentPage) {
        if (currentPage) {
            if (mHadShowDataUrls != null) {
                mHadShowDataUrls.clear();
            }
        }
        mIsCurrentPage = currentPage;
    }

    public void setNovelAutoPlay(boolean novelAutoPlay) {
        isNovelAutoPlay = novelAutoPlay;
    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * Sets the current-page flag without clearing the shown list.
     */
    public void setCurrentPage1(boolean currentPage) {
        mIsCurrentPage = currentPage;
    }

    public void setIndicatorVisible(int visible) {
        if (indicatorContainer != null) {
            indicatorContainer.setVisibility(visible);
        }
    }

    /**
     * Logs the current entry's exposure and starts auto-play; it returns early, starting nothing,
     * unless the page is current, parameters allow logging and the window is visible.
     */
    public void showLog() {
        if (!mIsCurrentPage || mPageParamBean == null || mPageParamBean.isNotLog() || mIsVisibility != View.VISIBLE) {
            return;
        }
        // itemCount is zero until setViewUrls runs, so position 0 is used until then.
        int position = itemCount > 0 ? currentPosition % itemCount : 0;
        if (mDataUrls != null && mDataUrls.size() > position && mDataUrls.get(position) != null) {
            BannerBean.DataBean dataBean = mDataUrls.get(position);
            if (dataBean != null && dataBean.appCachedData == 0 && mHadShowDataUrls != null && !mHadShowDataUrls.contains(dataBean)) {
                List<BannerBean.DataBean> dataBeans = new ArrayList<>();
                dataBeans.add(dataBean);
                mHadShowDataUrls.add(dataBean);
                if (dataBean.getId() > 0) {
                    List<HomeItemInterface.NameId> nameIds = new ArrayList<>();
                    HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                    nameId.setId(dataBean.getId());
                    nameId.setLocationName(dataBean.getBoardName());
                    nameIds.add(nameId);
                    A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIds);
                } else {
                    L.error("WWWWWW", "kkk222222");
                    A13LogManager.getInstance().doAdsShowNew(mPageParamBean, dataBeans);
                }
                // Unlike onPageSelected, this sends the tracker event without checking the
                // on-screen rectangle.
                showGame(position, dataBean.getUrl());
            }
        }
        startAutoPlay();
    }

    /**
     * 开始自动播放
     */
    public void startAutoPlay() {
        // Cancels any pending message first, so repeated calls never leave two chains running.
        stopAutoPlay();
        // Auto-play needs at least two entries, the current page and a page type equal to
        // AppConfig.sShowBannerType, so only a banner whose type matches it advances on its own.
        if (  isAutoPlay && itemCount > 1 && mIsCurrentPage
                && mPageType == AppConfig.sShowBannerType) {
            handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
        }
    }

    public void startNovelAutoPlay() {
        stopNovelAutoPlay();
        if (isNovelAutoPlay) {
            handler.sendEmptyMessageDelayed(NOVEL_WHAT_AUTO_PLAY, autoPlayDuration);
        }
    }

    public void stopAutoPlay() {
        // Re-setting the current item without animation ends any smooth scroll in progress on its
        // target page.
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem(), false);
        }
        // The pending auto-play message is removed only when auto-play is enabled; otherwise none
        // was ever posted.
        if (isAutoPlay) {
            handler.removeMessages(WHAT_AUTO_PLAY);
            if (pager != null) {
                pager.setCurrentItem(pager.getCurrentItem(), false);
            }
        }
    }

    public void stopNovelAutoPlay() {
        // Same snap to the current page as stopAutoPlay, then the novel timer's message is
        // removed.
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem(), false);
        }
        handler.removeMessages(NOVEL_WHAT_AUTO_PLAY);
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem(), false);
        }
    }

    /**
     * Built during construction on the creating thread's looper, so its messages are handled on
     * that thread; each handled message posts the next one, forming a chain until the message code
     * is removed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A normal auto-play message reschedules itself even when it does not advance, for
            // example while another page type is shown, so it keeps checking until stopped.
            if (msg.what == WHAT_AUTO_PLAY) {
                if (pager != null && isAutoPlay && AppConfig.sShowBannerType == mPageType) {
                    try {
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    } catch (Exception e) {
                    }
                }
                // Each step waits autoPlayDuration, 5000 ms unless the attribute overrides it.
                handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
            }
            // The novel timer advances with no page-type check; only stopNovelAutoPlay ends it.
            if (msg.what == NOVEL_WHAT_AUTO_PLAY) {
                if (pager != null) {
                    try {
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    } catch (Exception e) {
                    }
                }
                handler.sendEmptyMessageDelayed(NOVEL_WHAT_AUTO_PLAY, autoPlayDuration);
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    public interface PageSelectedListener{
        void select(String path);
    }

    /**
     * A null argument is ignored, so an existing listener cannot be cleared this way.
     */
    public void setPageSelectedListener(PageSelectedListener pageSelectedListener) {
        if (pageSelectedListener != null) {
            mPageSelectedListener = pageSelectedListener;
        }
    }

    /**
     * Affects only views built by later setViewUrls calls, and only when the banner is not in
     * game-cover mode.
     */
    public void setRound() {
        mUseRoundPic = true;
    }
}

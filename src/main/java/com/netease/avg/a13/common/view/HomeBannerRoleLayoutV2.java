/*
 * Shows banner items as an endlessly looping ViewPager with a row of indicator dots, an optional
 * blurred background, timed auto-advance and exposure logging. setViewUrls copies the data, builds
 * one page view per item (padding one- and two-item lists to three and four views), then setViews
 * rebuilds every child and starts the pager in the middle of a range of Integer.MAX_VALUE
 * positions. Each pager position maps to a data index by taking it modulo itemCount; the page
 * listener uses that index to move the indicator, store the position in an AppConfig field per
 * page type, and log each item's first display into the shared mHadShowDataUrls list. One Handler
 * drives two self-reposting advance loops, which are started and stopped by attach, detach,
 * visibility changes and touch events.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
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
import java.util.Map;

public class HomeBannerRoleLayoutV2 extends RelativeLayout {

    /**
     * Message codes for two independent advance loops that share one handler; each loop runs until
     * its code is removed from the queue.
     */
    private int WHAT_AUTO_PLAY = 1000;
    private int NOVEL_WHAT_AUTO_PLAY = 1001;
    /**
     * Defaults to true; init replaces it with the XML boolean when one is set.
     */
    private boolean isAutoPlay = true;

    /**
     * Read only by startNovelAutoPlay, so changing it takes effect at the next start of that loop.
     */
    private boolean isNovelAutoPlay = false;

    /**
     * The selected dot is a left-to-right gradient from selectedIndicatorColor to
     * selectedIndicatorColor1; with both set to white it draws as a solid colour. Neither value is
     * read from XML.
     */
    private int selectedIndicatorColor = Color.WHITE;
    private int selectedIndicatorColor1 = Color.WHITE;
    /**
     * ARGB value: white with alpha 0x99, so unselected dots are partly transparent.
     */
    private int unSelectedIndicatorColor = 0x99ffffff;
    private Shape indicatorShape = Shape.oval;
    /**
     * Default sizes in pixels; init replaces them with XML dimensions, which getDimension also
     * returns in pixels.
     */
    private int selectedIndicatorHeight = 6;
    private int selectedIndicatorWidth = 6;
    private int unSelectedIndicatorHeight = 6;
    private int unSelectedIndicatorWidth = 6;
    private Position indicatorPosition = Position.centerBottom;
    /**
     * Delay in milliseconds between automatic page advances, used by both loops.
     */
    private int autoPlayDuration = 5000;
    private int scrollDuration = 1000;
    private int indicatorSpace = 3;
    private int indicatorMargin = 10;

    /**
     * Gates the main auto-play loop and all exposure logging; set by setCurrentPage and
     * setCurrentPage1.
     */
    private boolean mIsCurrentPage = false;

    private Drawable selectedDrawable;
    private Drawable unSelectedDrawable;
    /**
     * Replaced by a new instance on every setViews call and null before the first one, which is
     * why the public methods null-check it.
     */
    private FixBugViewpager pager;
    /**
     * Raw pager position, which is roughly Integer.MAX_VALUE / 2, not a data index; the data index
     * is currentPosition % itemCount.
     */
    private int currentPosition;
    /**
     * Number of data items (forced to 1 for an empty list), not number of page views, which can be
     * 3 or 4 for short lists.
     */
    private int itemCount;
    private LayoutInflater mInflater;
    private ImageView imageBg;
    private PageSelectedListener mPageSelectedListener;

    private PageParamBean mPageParamBean;
    /**
     * The caller's list is stored by reference, so items logged here stay marked for every holder
     * of that list until setCurrentPage(true) or clearHadShowDataUrls clears it.
     */
    private List<BannerBean.DataBean> mHadShowDataUrls;
    /**
     * Compared with AppConfig.sShowBannerType before auto-play, and selects which AppConfig
     * position field (types 1 to 5) the page listener updates.
     */
    private int mPageType;

    private boolean mUseRoundPic = false;

    /**
     * Each branch advances the pager by one page and reposts its own message, so a single post
     * keeps a loop alive. The main loop keeps reposting even when its conditions fail and skips
     * only the advance.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_AUTO_PLAY) {
                if (pager != null && isAutoPlay && AppConfig.sShowBannerType == mPageType) {
                    // Exceptions from setCurrentItem are swallowed so the repost below still runs
                    // and the loop survives.
                    try {
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    } catch (Exception e) {

                    }
                }
                // startAutoPlay removes this code before posting it, so two overlapping loops
                // never build up.
                handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
            }
            // The novel loop ignores isAutoPlay, the page type and mIsCurrentPage; only
            // startNovelAutoPlay checks isNovelAutoPlay.
            if (msg.what == NOVEL_WHAT_AUTO_PLAY) {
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
    private LinearLayout indicatorContainer;
    /**
     * Private copy owned by this layout; setViewUrls clears it and refills it from the caller's
     * list.
     */
    private List<BannerBean.DataBean> mDataUrls = new ArrayList<>();
    private OnBannerItemClickListener onBannerItemClickListener;
    public int mIsVisibility = VISIBLE;

    /**
     * Static, so it is shared by every instance: true from ACTION_DOWN until ACTION_UP,
     * ACTION_CANCEL or a detach.
     */
    public static boolean sOnTouch;
    private Fragment mFragment;

    public static boolean mCanShow = true;

    /**
     * return a item of viewPager, it is an imageView or an inflated cover layout
     */
    @NonNull
    private View getImageView(String resId, String resId1, final int position) {
        // The layout is chosen from item 0 alone, so every page of one banner uses the same kind
        // of view. A positive id on the first item selects the inflated cover-plus-decoration
        // layout; otherwise a plain or rounded cropped image is used.
        View imageView;
        if (mDataUrls != null && mDataUrls.size() > 0 && mDataUrls.get(0) != null && mDataUrls.get(0).getId
                () > 0) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(getContext());
            }
            // Inflated with no root, so the pager supplies layout params when it adds the view.
            imageView = mInflater.inflate(R.layout.game_role_banner_layout_v2, null, false);
            ImageView imageViewCover = (ImageView)imageView.findViewById(R.id.cover);
            ImageView imageViewDecoration = (ImageView)imageView.findViewById(R.id.decoration);
            if (getContext() != null) {
                ImageLoadManager.getInstance().loadGameCover(0, mFragment, resId, imageViewCover);
            }
            // The cover always loads, even for the empty placeholder photo, but the decoration
            // loads only when a URL is present.
            if (!TextUtils.isEmpty(resId1)) {
                ImageLoadManager.getInstance().loadGameCover(0, mFragment, resId1, imageViewDecoration);
            }
        } else {
            // mUseRoundPic is read here at build time, so setRound must be called before
            // setViewUrls to affect the pages.
            if (mUseRoundPic) {
                imageView = new RoundImageView(getContext());
                ((RoundImageView)imageView).setRadius(CommonUtil.sp2px(getContext(), 4.0f));
                ((RoundImageView)imageView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (getContext() != null) {
                    ImageLoadManager.getInstance().loadGameCover(0, mFragment, resId, (ImageView)imageView);
                }
            } else {
                imageView = new ImageView(getContext());
                ((ImageView)imageView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (getContext() != null) {
                    ImageLoadManager.getInstance().loadGameCover(0, mFragment, resId, (ImageView)imageView);
                }
            }
        }
        // The captured position is the data index passed by setViewUrls, so the padded duplicate
        // pages of one- and two-item lists still report index 0 or 1.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(position);
                }
            }
        });
        return imageView;
    }

    /**
     * init some properties from the xml style
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        //get xml style
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle, defStyleAttr, 0);
        // Attributes are read by index into R.styleable.BannerLayoutStyle, and each default is the
        // field's current value, so a missing attribute keeps the default declared above.
        unSelectedIndicatorColor = a.getColor(10, unSelectedIndicatorColor);
        int shapeType = a.getInt(3, Shape.oval.ordinal());

        // Maps the stored integer to a Shape by ordinal; a value that matches no ordinal leaves
        // the oval default in place.
        for (Shape shape : Shape.values()) {
            if (shape.ordinal() == shapeType) {
                this.indicatorShape = shape;
                break;
            }
        }
        selectedIndicatorHeight = (int)a.getDimension(8, selectedIndicatorHeight);
        selectedIndicatorWidth = (int)a.getDimension(9, selectedIndicatorWidth);
        unSelectedIndicatorHeight = (int)a.getDimension(11, unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int)a.getDimension(12, unSelectedIndicatorWidth);
        int loaction = a.getInt(2, Position.centerBottom.ordinal());
        // Ordinals are unique, so at most one Position matches even without a break; an unmatched
        // value keeps centerBottom.
        for (Position position : Position.values()) {
            if (loaction == position.ordinal()) {
                this.indicatorPosition = position;
            }
        }
        // getDimension returns pixels as a float; the cast truncates any fraction.
        indicatorSpace = (int)a.getDimension(4, indicatorSpace);
        indicatorMargin = (int)a.getDimension(1, indicatorMargin);
        autoPlayDuration = a.getInt(0, autoPlayDuration);
        scrollDuration = a.getInt(6, scrollDuration);
        isAutoPlay = a.getBoolean(5, isAutoPlay);
        a.recycle();

        //init drawable
        GradientDrawable normalDrawable = new GradientDrawable();
        GradientDrawable selectedDrawable = new GradientDrawable();

        // rect and oval are the only Shape values, so one of the two branches always runs.
        switch (indicatorShape) {
            case rect:
                normalDrawable.setShape(GradientDrawable.RECTANGLE);
                selectedDrawable.setShape(GradientDrawable.RECTANGLE);
                break;
            case oval:
                normalDrawable.setShape(GradientDrawable.OVAL);
                selectedDrawable.setShape(GradientDrawable.OVAL);
                break;
        }

        normalDrawable.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
        // Both drawables take the selected height as their corner radius, which gives rounded ends
        // to rect-shaped dots; GradientDrawable ignores the radius for OVAL.
        normalDrawable.setCornerRadius(selectedIndicatorHeight);
        normalDrawable.setColor(unSelectedIndicatorColor);

        // One instance is shared by every unselected indicator view, and likewise for the selected
        // drawable below.
        LayerDrawable normalLayerDrawable = new LayerDrawable(new Drawable[]{normalDrawable});
        unSelectedDrawable = normalLayerDrawable;

        selectedDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        selectedDrawable.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        selectedDrawable.setCornerRadius(selectedIndicatorHeight);
        // setColors takes the place of a single fill colour and draws the gradient along the
        // LEFT_RIGHT orientation set above.
        selectedDrawable.setColors(new int[]{selectedIndicatorColor, selectedIndicatorColor1});

        LayerDrawable selectedLayerDrawable = new LayerDrawable(new Drawable[]{selectedDrawable});
        this.selectedDrawable = selectedLayerDrawable;

    }


    /**
     * Uses reflection to put a FixedSpeedScroller into ViewPager's private mScroller field, so
     * every smooth scroll, auto-advance included, lasts duration ms. If the field cannot be
     * replaced, the exception is swallowed and the default scroller stays.
     */
    private void setSliderTransformDuration(int duration) {
        try {
            Field sf = ViewPager.class.getDeclaredField("mScroller");
            sf.setAccessible(true);
            // Needs pager to exist already; setViews calls this right after creating the pager.
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(), null, duration);
            sf.set(pager, scroller);
        } catch (Exception e) {
        }

    }

    /**
     * Rebuilds all content from scratch. RelativeLayout draws children in the order they are
     * added, so the optional background comes first, the pager above it and the indicator row on
     * top.
     */
    private void setViews(List<View> views) {
        this.removeAllViews();
        // The blurred background layout is added only in the cover mode chosen by item 0's
        // positive id, matching getImageView.
        if (mDataUrls != null && mDataUrls.size() > 0 && mDataUrls.get(0) != null && mDataUrls.get(0).getId
                () > 0) {

            if (mInflater == null) {
                mInflater = LayoutInflater.from(getContext());
            }
            View v = mInflater.inflate(R.layout.game_cover_banner_layout_1, null, false);
            addView(v);
            imageBg = (ImageView)v.findViewById(R.id.bg);

        }

        pager = new FixBugViewpager(getContext());
        addView(pager);
        // Fixes every page scroll at 500 ms.
        setSliderTransformDuration(500);
        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switch (indicatorPosition) {
            case rightBottom:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case leftBottom:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case centerBottom:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case rightTop:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case leftTop:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case centerTop:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
        }
        // Left and top margins come from indicatorMargin; the right margin is fixed at 10dp and
        // the bottom at 7dp.
        params.setMargins(indicatorMargin, indicatorMargin, UIUtils.dp2Px(10), UIUtils.dp2Px(7));
        // INVISIBLE rather than GONE, so a single-item banner hides its dots but keeps their
        // space.
        if (itemCount <= 1) {
            indicatorContainer.setVisibility(View.INVISIBLE);
        }
        addView(indicatorContainer, params);
        // One dot per data item, not per page view, so padded short lists still show one or two
        // dots.
        for (int i = 0; i < itemCount; i++) {
            ImageView indicatiorView = new ImageView(getContext());
            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            indicatiorView.setLayoutParams(params1);
            indicatiorView.setPadding(indicatorSpace, indicatorSpace, indicatorSpace, indicatorSpace);
            indicatiorView.setImageDrawable(unSelectedDrawable);
            indicatorContainer.addView(indicatiorView);
        }
        LoopPagerAdapter adapter = new LoopPagerAdapter(views);
        pager.setAdapter(adapter);
        // Starts near the middle of the endless range at a multiple of itemCount, so the first
        // page is data index 0. For example, with 2 items halfMax = 1073741823, change = 1 and
        // currentPosition = 1073741822, whose index is 0. itemCount must not be 0 here, and
        // setViewUrls forces it to at least 1.
        int halfMax = Integer.MAX_VALUE / 2;
        int change = halfMax % itemCount;

        currentPosition = halfMax - change;
        BannerBean.DataBean dataBean = null;
        if (mDataUrls != null && mDataUrls.size() > 0) {
            // For an empty input mDataUrls stays empty, because the placeholder item goes into the
            // caller's list after the copy, so this lookup is skipped.
            int position = currentPosition % mDataUrls.size();
            if (mDataUrls.size() > position) {
                dataBean = mDataUrls.get(position);
            }
        }

        if (dataBean != null && dataBean.getId() > 0 && imageBg != null) {
            ImageLoadManager.getInstance().loadBlur(1, mFragment, dataBean.getPhoto(), imageBg);

        }
        // Starts in the middle of the endless range, so the user can swipe both ways.
        pager.setCurrentItem(currentPosition);
        // The pager has just been placed at a multiple of itemCount, so this selects dot 0.
        switchIndicator(currentPosition % itemCount);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The listener receives the photo URL and the data index, both taken modulo
                // itemCount.
                if (mPageSelectedListener != null && mDataUrls != null && mDataUrls.size() > (position %
                        itemCount) && mDataUrls.get
                        (position % itemCount) != null) {
                    mPageSelectedListener.select(mDataUrls.get(position % itemCount).getPhoto(), position %
                            itemCount);
                }
                currentPosition = position;
                switchIndicator(position % itemCount);
                // Stores the data index in a static AppConfig field for page types 1 to 5; other
                // types store nothing.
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
                int pos = currentPosition % itemCount;
                // Background refresh and exposure logging run only while this banner belongs to
                // the current page.
                if (mIsCurrentPage) {
                    if (mDataUrls != null && mDataUrls.size() > pos && mDataUrls.get(pos) != null) {
                        BannerBean.DataBean dataBean = mDataUrls.get(pos);

                        if (dataBean != null && dataBean.getId() > 0 && imageBg != null) {
                            ImageLoadManager.getInstance().loadBlur(1, mFragment, dataBean.getPhoto(), imageBg);

                        }

                        //for log

                        if (dataBean != null && dataBean.appCachedData == 0 && mHadShowDataUrls != null) {
                            // Each item is logged at most once per clearing of mHadShowDataUrls;
                            // contains relies on DataBean's equals.
                            if (!mHadShowDataUrls.contains(dataBean)) {
                                List<BannerBean.DataBean> dataBeanList = new ArrayList<>();
                                dataBeanList.add(dataBean);
                                mHadShowDataUrls.add(dataBean);
                                // A positive id is logged as a game exposure; any other id is
                                // logged as an ad exposure.
                                if (dataBean.getId() > 0) {
                                    List<HomeItemInterface.NameId> nameIdList = new ArrayList<>();
                                    HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                                    nameId.setId(dataBean.getId());
                                    nameId.setLocationName(dataBean.getBoardName());
                                    nameIdList.add(nameId);
                                    A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIdList);
                                } else {
                                    L.error("WWWWWW", "kkk111111");
                                    A13LogManager.getInstance().doAdsShowNew
                                            (mPageParamBean, dataBeanList);
                                }

                                //for game log
                                Rect visibleRect = new Rect();
                                // Only the game-tracking event needs part of the banner to be on
                                // screen; the exposure logs above have already run.
                                boolean visible = HomeBannerRoleLayoutV2.this.getGlobalVisibleRect(visibleRect);
                                if (visible) {
                                    showGame(pos, dataBean.getUrl());
                                }
                            }
                        }
                    }
                }
            }
        });
        // Calling the detach callback cancels both pending loops and resets sOnTouch; it also runs
        // RelativeLayout's own detach handling. startAutoPlay then posts again only if its
        // conditions hold.
        if (isAutoPlay) {
            onDetachedFromWindow();
            startAutoPlay();
        }
    }

    /**
     * Sends one "game-flow-exp" event for the item at data index pos with position pos + 1. A zero
     * id is replaced by the last URL path segment once any query is stripped: ".../game/123?x=1"
     * gives 123. Nothing is sent when the page params are invalid, the URL is not a game detail
     * link, or the result is 0.
     */
    private void showGame(int pos, String gameUrl) {
        if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
            return;
        }
        HomeGameShowInterface.GameShowSet gameShowSet = new HomeGameShowInterface.GameShowSet();
        gameShowSet.setModuleIndex(1);
        gameShowSet.setModuleName("0");
        gameShowSet.setPage(mPageParamBean.getPageName1());
        List<HomeGameShowInterface.GameShow> showList = new ArrayList<>();
        HomeGameShowInterface.GameShow gameShow = new HomeGameShowInterface.GameShow();
        // pos must be a valid index into mDataUrls; both callers check the size first.
        int gameId = mDataUrls.get(pos).getId();
        if (gameId == 0) {
            if (!CommonUtil.isGameDetail(gameUrl)) {
                return;
            } else {
                if (gameUrl.contains("?")) {
                    gameUrl = gameUrl.substring(0, gameUrl.indexOf("?"));
                }
                int gamePos = gameUrl.lastIndexOf("/");
                // Integer.parseInt throws NumberFormatException when the last segment is not
                // numeric, and nothing here catches it.
                gameId = Integer.parseInt(gameUrl.substring(gamePos + 1));
                if (gameId == 0) {
                    return;
                }
            }
        }
        gameShow.setGameId(gameId);
        gameShow.setGamePosition(pos + 1);
        showList.add(gameShow);
        gameShowSet.setGames(showList);
        // The list holds exactly one game, so one event is sent per call.
        for (HomeGameShowInterface.GameShow show : gameShowSet.getGames()) {
            Map<String, String> map = new HashMap<>();
            map.put("itemId", "" + show.getGameId());
            map.put("itemType", "GAME");
            map.put("scene", "feed_rec");
            map.put("module", gameShowSet.getModuleName());
            map.put("moduleIndex", "" + gameShowSet.getModuleIndex());
            map.put("pos", "" + show.getGamePosition());
            LofterTracker.trackEventMap("game-flow-exp", map);
        }
    }

    /**
     * switch indicator
     */
    private void switchIndicator(int position) {
        // position is a data index; a value outside the child range leaves every dot unselected.
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ImageView view = (ImageView)indicatorContainer.getChildAt(i);
            view.setImageDrawable(i == position ? selectedDrawable : unSelectedDrawable);
        }
    }

    /**
     * Empties the shared list, so every item is logged again on its next display.
     */
    public void clearHadShowDataUrls() {
        if (mHadShowDataUrls != null) {
            mHadShowDataUrls.clear();
        }
    }


    public enum Position {
        centerBottom, rightBottom, leftBottom, centerTop, rightTop, leftTop
    }

    public enum Shape {
        rect, oval
    }

    public interface PageSelectedListener {
        void select(String path, int position);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Reports Integer.MAX_VALUE pages and maps each position to views[position % size], so a fixed
     * set of views is reused without end.
     */
    public class LoopPagerAdapter extends PagerAdapter {

        private List<View> views;

        public LoopPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Left empty so views stay attached; instantiateItem detaches and reattaches them as
         * needed.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container,
                                      int position) {
            if (views.size() > 0) {
                View view = views.get(position % views.size());
                // A view already in this container is removed before addView, since
                // ViewGroup.addView throws for a view that already has a parent.
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }
                container.addView(view);
                return view;
            }
            // Returns null only for an empty view list; setViewUrls always supplies at least three
            // views.
            return null;
        }
    }

    /**
     * Both startScroll overloads replace the duration they receive with mDuration, so speed does
     * not depend on scroll distance.
     */
    public class FixedSpeedScroller extends Scroller {

        /**
         * Applies when the one- or two-argument constructors are used; setSliderTransformDuration
         * passes its own value.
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

    public HomeBannerRoleLayoutV2(Context context) {
        this(context, null);
    }

    public HomeBannerRoleLayoutV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init reads the XML attributes and builds the indicator drawables; no pages exist until
     * setViewUrls.
     */
    public HomeBannerRoleLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public void setRound() {
        mUseRoundPic = true;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    /**
     * Has no effect until setViewUrls has created the pager; each later setViewUrls builds a new
     * pager that this call did not touch.
     */
    public void setCanScroll(boolean canScroll) {
        if (pager != null) {
            pager.setScanScroll(canScroll);
        }
    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * Sets the fragment even when viewUrls is null, but a null list leaves the data and views
     * unchanged.
     */
    public void setViewUrls(Fragment fragment, List<BannerBean.DataBean> viewUrls, int type, List<BannerBean
            .DataBean> hadShowDataUrls) {
        this.mFragment = fragment;
        if (viewUrls == null) {
            return;
        }
        mDataUrls.clear();
        mDataUrls.addAll(viewUrls);
        // Keeps the caller's list by reference, or a new empty one when null, for exposure
        // de-duplication.
        mHadShowDataUrls = hadShowDataUrls;
        if (mHadShowDataUrls == null) {
            mHadShowDataUrls = new ArrayList<>();
        }
        mPageType = type;
        List<View> views = new ArrayList<>();
        itemCount = viewUrls.size();
        // An empty input gets one placeholder item with an empty photo, added to the caller's
        // list, so the banner still shows a page.
        if (itemCount == 0) {
            itemCount = 1;
            BannerBean.DataBean dataBean = new BannerBean.DataBean();
            dataBean.setPhoto("");
            viewUrls.add(dataBean);
        }
        // ViewPager keeps the current page and one neighbour on each side attached, and one View
        // cannot sit at two positions at once, so short lists are padded: 1 item becomes 3 copies
        // and 2 items become 0,1,0,1. The view count stays a multiple of itemCount, so position %
        // views.size() and position % itemCount name the same item.
        if (itemCount < 1) {
            throw new IllegalStateException("item count not equal zero");
        }else if (itemCount < 2){
            views.add(getImageView(viewUrls.get(0).getPhoto(), (viewUrls.get
                    (0)).getDecoration(), 0));
            views.add(getImageView(viewUrls.get(0).getPhoto(), (viewUrls.get
                    (0)).getDecoration(), 0));
            views.add(getImageView(viewUrls.get(0).getPhoto(), (viewUrls.get
                    (0)).getDecoration(), 0));
        } else if (itemCount < 3) {
            views.add(getImageView(viewUrls.get(0).getPhoto(), (viewUrls.get
                    (0)).getDecoration(), 0));
            views.add(getImageView(viewUrls.get(1).getPhoto(), (viewUrls.get
                    (1)).getDecoration(), 1));
            views.add(getImageView(viewUrls.get(0).getPhoto(), (viewUrls.get
                    (0)).getDecoration(), 0));
            views.add(getImageView(viewUrls.get(1).getPhoto(), (viewUrls.get
                    (1)).getDecoration(), 1));
        } else {
            // Three or more items get exactly one view each.
            for (int i = 0; i < viewUrls.size(); i++) {
                views.add(getImageView(viewUrls.get(i).getPhoto(), (viewUrls.get
                        (i)).getDecoration(), i));
            }
        }
        setViews(views);
    }

    public void setIndicatorVisible(int visible) {
        if (indicatorContainer != null) {
            indicatorContainer.setVisibility(visible);
        }
    }

    /**
     * Restarts only the main loop; the novel loop restarts on the next touch release.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    /**
     * Cancels both loops so no messages stay queued while detached, and clears the shared touch
     * flag.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
        stopNovelAutoPlay();
        HomeBannerRoleLayoutV2.sOnTouch = false;
    }

    /**
     * Pauses both loops for as long as a finger is down and restarts them on release or cancel;
     * the event is always passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                HomeBannerRoleLayoutV2.sOnTouch = true;
                stopAutoPlay();
                stopNovelAutoPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                HomeBannerRoleLayoutV2.sOnTouch = false;
                startAutoPlay();
                startNovelAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only the raw pager position is saved.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.currentPosition = this.currentPosition;
        return ss;
    }

    /**
     * Restores the field and requests a layout; the pager is not moved here.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.currentPosition = ss.currentPosition;
        requestLayout();
    }

    /**
     * Always clears any pending message first. A new one is posted only when auto-play is on,
     * there are at least 2 items, this is the current page, and the page type matches
     * AppConfig.sShowBannerType.
     */
    public void startAutoPlay() {
        stopAutoPlay();
        if (isAutoPlay && itemCount > 1 && mIsCurrentPage) {
            if (mPageType == AppConfig.sShowBannerType) {
                handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
            }
        }
    }

    /**
     * Clears any pending novel message first, so repeated calls never stack loops.
     */
    public void startNovelAutoPlay() {
        stopNovelAutoPlay();
        if (isNovelAutoPlay) {
            handler.sendEmptyMessageDelayed(NOVEL_WHAT_AUTO_PLAY, autoPlayDuration);
        }
    }

    /**
     * Removes pending messages only when isAutoPlay is true, since only then can startAutoPlay
     * have posted one.
     */
    public void stopAutoPlay() {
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
     * Removes the novel message whether or not isNovelAutoPlay is set.
     */
    public void stopNovelAutoPlay() {
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem(), false);
        }
        handler.removeMessages(NOVEL_WHAT_AUTO_PLAY);
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem(), false);
        }
    }


    /**
     * Parcels the raw pager position after the base view state, and the Parcel constructor reads
     * them back in the same order.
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
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.currentPosition);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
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
     * Records the visibility for showLog. When the window becomes visible on the current page with
     * logging enabled, logs the shown item once and starts auto-play; in every other case
     * auto-play stops.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mIsVisibility = visibility;
        if (visibility == VISIBLE && mIsCurrentPage) {
            if (mPageParamBean != null && !mPageParamBean.isNotLog()) {
                // itemCount is 0 until setViewUrls runs, so index 0 is used then and the empty
                // data list skips logging.
                int pos = itemCount > 0 ? currentPosition % itemCount : 0;
                if (mDataUrls != null && mDataUrls.size() > pos && mDataUrls.get(pos) != null) {
                    BannerBean.DataBean dataBean = mDataUrls.get(pos);
                    if (dataBean != null && dataBean.appCachedData == 0 && mHadShowDataUrls != null) {
                        if (!mHadShowDataUrls.contains(dataBean)) {
                            List<BannerBean.DataBean> dataBeanList = new ArrayList<>();
                            dataBeanList.add(dataBean);
                            mHadShowDataUrls.add(dataBean);
                            if (dataBean.getId() > 0) {
                                List<HomeItemInterface.NameId> nameIdList = new ArrayList<>();
                                HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                                nameId.setId(dataBean.getId());
                                nameId.setLocationName(dataBean.getBoardName());
                                nameIdList.add(nameId);
                                A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIdList);
                            } else {
                                L.error("WWWWWW", "kkk222222333");
                                A13LogManager.getInstance().doAdsShowNew
                                        (mPageParamBean, dataBeanList);
                            }
                        }
                    }
                }
                startAutoPlay();
            } else {
                stopAutoPlay();
            }
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Becoming current clears the shared de-duplication list so items log again; setCurrentPage1
     * sets the flag without clearing.
     */
    public void setCurrentPage(boolean currentPage) {
        if (currentPage) {
            if (mHadShowDataUrls != null) {
                mHadShowDataUrls.clear();
            }
        }
        mIsCurrentPage = currentPage;
    }

    public void setCurrentPage1(boolean currentPage) {
        mIsCurrentPage = currentPage;
    }

    /**
     * Must run only after setViewUrls, since itemCount is 0 before that and the modulo below would
     * throw ArithmeticException.
     */
    public void showLog() {
        if (mIsCurrentPage && mPageParamBean != null && !mPageParamBean.isNotLog() && mIsVisibility == VISIBLE) {
            int pos = currentPosition % itemCount;
            if (mDataUrls != null && mDataUrls.size() > pos && mDataUrls.get(pos) != null) {
                BannerBean.DataBean dataBean = mDataUrls.get(pos);
                if (dataBean != null && dataBean.appCachedData == 0 && mHadShowDataUrls != null) {
                    if (!mHadShowDataUrls.contains(dataBean)) {
                        List<BannerBean.DataBean> dataBeanList = new ArrayList<>();
                        dataBeanList.add(dataBean);
                        mHadShowDataUrls.add(dataBean);
                        if (dataBean.getId() > 0) {
                            List<HomeItemInterface.NameId> nameIdList = new ArrayList<>();
                            HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                            nameId.setId(dataBean.getId());
                            nameId.setLocationName(dataBean.getBoardName());
                            nameIdList.add(nameId);
                            A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIdList);
                        } else {
                            L.error("WWWWWW", "kkk222222");
                            A13LogManager.getInstance().doAdsShowNew
                                    (mPageParamBean, dataBeanList);
                        }

                        //for game log

                        showGame(pos, dataBean.getUrl());
                    }
                }
            }
            // Starts auto-play whenever the outer checks pass, even when nothing new was logged.
            startAutoPlay();
        }
    }

    /**
     * A null listener is ignored and the previous one is kept.
     */
    public void setPageSelectedListener(PageSelectedListener pageSelectedListener) {
        if (pageSelectedListener != null) {
            mPageSelectedListener = pageSelectedListener;
        }
    }

    /**
     * Only sets the flag; the loop starts at the next startNovelAutoPlay, which runs on touch
     * release.
     */
    public void setNovelAutoPlay(boolean novelAutoPlay) {
        isNovelAutoPlay = novelAutoPlay;
    }

}

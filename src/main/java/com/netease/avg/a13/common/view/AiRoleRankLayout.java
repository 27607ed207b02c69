/*
 * Shows a ranked list of AI roles as an endless, optionally self-advancing carousel of six-item
 * pages with indicator dots. setDatas splits the list into pages and builds every page view up
 * front, then hands them to setViews, which creates a new pager, the dots and a LoopPagerAdapter
 * that maps very large pager positions back onto those views. A Handler message loop advances the
 * pager while autoplay is allowed. Touch, window attach and detach, and visibility changes stop
 * and restart that loop. Tapping a role logs a click and opens a chat, asking for login first if
 * needed, and tapping a game name opens its details. The selected page is copied into an AppConfig
 * static so that a rebuilt carousel resumes on the same page.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.fragment.aichat.RoleChatFlutterFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.sdk.bean.PageParamBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds both the data (mDatas) and the pager built from it. itemCount stays zero until setDatas
 * runs, so setDatas must come before getShowDatas or any paging.
 */
public class AiRoleRankLayout extends RelativeLayout {

    public static boolean mCanShow = true;
    /**
     * Static, so every instance shares one flag. It is set on touch down and cleared on up, cancel
     * or detach.
     */
    public static boolean sOnTouch = false;
    /**
     * Raw pager position near Integer.MAX_VALUE / 2, not a page index; code reduces it with %
     * itemCount whenever it needs the page.
     */
    public int currentPosition;
    /**
     * Message code for the autoplay loop: startAutoPlay posts it and stopAutoPlay removes it.
     */
    private int WHAT_AUTO_PLAY = 1000;
    /**
     * False unless the is_auto_play attribute turns it on. Every autoplay path checks it.
     */
    private boolean isAutoPlay;
    /**
     * Number of six-item pages, the ceiling of mDatas.size() / 6. It sets the dot count and is the
     * modulus for mapping pager positions to pages.
     */
    private int itemCount;
    private LinearLayout indicatorContainer;
    private FixBugViewpager pager;
    private int selectedIndicatorColor;
    private int selectedIndicatorColor1;
    private int unSelectedIndicatorColor;
    private Shape indicatorShape;
    private int selectedIndicatorHeight;
    private int selectedIndicatorWidth;
    private int unSelectedIndicatorHeight;
    private int unSelectedIndicatorWidth;
    private Position indicatorPosition;
    /**
     * Delay in milliseconds between autoplay ticks; the default is 5000 unless the
     * autoPlayDuration attribute overrides it.
     */
    private int autoPlayDuration;
    private int scrollDuration;
    private int indicatorSpace;
    private int indicatorMargin;
    private OnBannerItemClickListener onBannerItemClickListener;
    private Drawable selectedDrawable;
    private Drawable unSelectedDrawable;
    /**
     * Set through setCurrentPage; autoplay and showLog do nothing while it is false.
     */
    private boolean mIsCurrentPage = false;
    /**
     * Full ranked list in display order; page p shows indices 6p to 6p+5.
     */
    public List<NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean> mDatas = new ArrayList<>();
    /**
     * Role ids already reported as exposed. setDatas clears it, so each new data set reports each
     * role once.
     */
    private Set<Integer> mExpTrackedRoleIds = new HashSet<>();
    /**
     * Autoplay loop: each WHAT_AUTO_PLAY message moves the pager one page and then reposts itself.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == WHAT_AUTO_PLAY) {
                // Moves only when autoplay is on and AppConfig.sShowBannerType equals this
                // layout's page type; otherwise the tick is skipped but the loop keeps running.
                if (pager != null
                        && isAutoPlay
                        && AppConfig.sShowBannerType == mPageType) {
                    try {
                        // Animated move to the next raw position. The adapter's huge count means
                        // this never runs off the end. Exceptions are swallowed so one failed move
                        // does not end later ticks.
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    } catch (Exception e) {

                    }
                }
                // Reposts whether or not the page moved, so the loop ends only when stopAutoPlay
                // removes the pending message.
                handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY,
                        autoPlayDuration);
            }
            return false;
        }
    });
    private OnClickGameListener mOnClickGameListener;
    private PageSelectedListener mPageSelectedListener;
    /**
     * Compared with AppConfig.sShowBannerType and used to pick which AppConfig position is saved
     * and restored; setDatas sets it to 1.
     */
    private int mPageType;
    private PageParamBean mPageParamBean;
    /**
     * Last window visibility seen by onWindowVisibilityChanged, read later by showLog.
     */
    public int mIsVisibility = View.VISIBLE;
    private ImageView imageBg;
    private LayoutInflater mInflater;
    /**
     * Used for image loading and as the login host. setDatas assigns it before any page view is
     * built.
     */
    private Fragment mFragment;
    private OnSwitchTabShowListener mOnSwitchTabShowListener;
    private boolean mUseRoundPic = false;

    public AiRoleRankLayout(Context context) {
        this(context, null);
    }

    public AiRoleRankLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are set before init so that init only overrides values the XML supplies; the sizes
     * here are raw pixels.
     */
    public AiRoleRankLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        indicatorShape = Shape.oval;
        indicatorPosition = Position.centerBottom;
        autoPlayDuration = 5000;
        scrollDuration = 1000;
        indicatorSpace = 3;
        indicatorMargin = 10;
        isAutoPlay = false;
        selectedIndicatorColor = 0xFFFF7AB4;
        selectedIndicatorColor1 = 0xFFFF7AB4;
        unSelectedIndicatorColor = 0xFFD8D8D8;
        selectedIndicatorHeight = 6;
        selectedIndicatorWidth = 6;
        unSelectedIndicatorHeight = 6;
        unSelectedIndicatorWidth = 6;
        init(attrs, defStyle);
    }

    /**
     * Builds one carousel page for page index position: up to six items from mDatas laid out as
     * rows of two, each row an inflated two-slot layout. Every listener captures position, the
     * page index, and passes it to OnClickGameListener. Because setDatas builds all pages at once,
     * exposure is logged for every role at that moment, not when a page scrolls into view.
     */
    @NonNull
    private View getImageView(int position) {

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout
                .home_ai_role_rank_sub_item_layout, null, false);
        LinearLayout linearLayout = itemView.findViewById(R.id.cardView);

        // Steps by two so each row takes items x and x+1, and stops after six items or at the list
        // end. Example: with 14 items, page 2 runs only x = 12, giving one row with items 12 and
        // 13.
        for (int x = position * 6; x < (position + 1) * 6 && x < mDatas.size(); x += 2) {
            View rankItem = LayoutInflater.from(getContext()).inflate(R.layout
                    .ai_role_rank_saub_item_layout_2, null, false);
            RelativeLayout rl1 = rankItem.findViewById(R.id.layout_1);
            RelativeLayout rl2 = rankItem.findViewById(R.id.layout_2);

            // A full pair fills both slots. Otherwise x is the last item of an odd-length list and
            // the else branch handles it.
            if (x + 1 < mDatas.size()) {
                NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean bean1 = mDatas.get(x);
                NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean bean2 = mDatas.get(x + 1);
                rl1.setVisibility(VISIBLE);
                rl2.setVisibility(VISIBLE);
                rl1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is tracked before the login check, so it is logged even if the
                        // user never finishes logging in.
                        trackAiChatClk(bean1);
                        if (AppTokenUtil.hasLogin()) {
                            A13FragmentManager.getInstance().startShareActivity(getContext(),
                                    new RoleChatFlutterFragment(bean1.getRoleId(),
                                            bean1.getGameId(), bean1.getAiAvatar(),
                                            bean1.getRoleName()));
                        } else {
                            // When not logged in, starts login with a runnable that opens the same
                            // chat. mFragment must be attached to an activity here.
                            LoginManager.getInstance().loginIn(mFragment.getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                                            new RoleChatFlutterFragment(bean1.getRoleId(),
                                                    bean1.getGameId(), bean1.getAiAvatar(),
                                                    bean1.getRoleName()));

                                }
                            });
                        }
                    }
                });
                rl2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackAiChatClk(bean2);
                        if (AppTokenUtil.hasLogin()) {
                            A13FragmentManager.getInstance().startShareActivity(getContext(),
                                    new RoleChatFlutterFragment(bean2.getRoleId(),
                                            bean2.getGameId(), bean2.getAiAvatar(),
                                            bean2.getRoleName()));
                        } else {
                            LoginManager.getInstance().loginIn(mFragment.getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                                            new RoleChatFlutterFragment(bean2.getRoleId(),
                                                    bean2.getGameId(), bean2.getAiAvatar(),
                                                    bean2.getRoleName()));
                                }
                            });
                        }
                    }
                });
                RoundImageView ai_role_avatar_1 = rankItem.findViewById(R.id.ai_role_avatar_1);
                TextView role_name_1 = rankItem.findViewById(R.id.role_name_1);
                TextView game_name_1 = rankItem.findViewById(R.id.game_name_1);
                TextView init_num_1 = rankItem.findViewById(R.id.init_num_1);
                // Avatar loading is tied to mFragment, which is passed as the loader's owner.
                ImageLoadManager.getInstance().loadBoxCover(2, mFragment, bean1.getAiAvatar(), ai_role_avatar_1);
                role_name_1.setText(bean1.getRoleName());
                game_name_1.setText(bean1.getGameName());
                String value1 = CommonUtil.buildNum(bean1.getIntimacy());
                // Reshapes buildNum's text when it contains a dot and is longer than five
                // characters: the part before the dot is joined with only the last character after
                // it, and the dot is dropped. Example: "1234.5" becomes "12345", while "12.3" is
                // left as it is.
                if (value1.contains(".") && value1.length() > 5) {
                    String[] value2 = value1.split("\\.");
                    value1 = value2[0] + value2[1].substring(value2[1].length() - 1);
                }
                init_num_1.setText(value1);

                // The game name opens game details. The callback parameter mFragment shadows the
                // field, so the instanceof check tests the fragment that GameDetailHelper creates.
                game_name_1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDetailHelper.jumpToGameDetail(getContext(),
                                bean1.getGameId(), bean1.getGameName(), mPageParamBean, new GameDetailHelper
                                        .OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment mFragment) {
                                        // The listener is told only when the created fragment is a
                                        // GameDetailFragment, and it receives the page index, not
                                        // the item index.
                                        if (mOnClickGameListener != null && mFragment instanceof GameDetailFragment) {
                                            mOnClickGameListener.onClick(position, bean1, (GameDetailFragment)
                                                    mFragment);
                                        }
                                    }
                                });
                    }
                });

                RoundImageView ai_role_avatar_2 = rankItem.findViewById(R.id.ai_role_avatar_2);
                TextView role_name_2 = rankItem.findViewById(R.id.role_name_2);
                TextView game_name_2 = rankItem.findViewById(R.id.game_name_2);
                TextView init_num_2 = rankItem.findViewById(R.id.init_num_2);
                ImageLoadManager.getInstance().loadBoxCover(2, mFragment, bean2.getAiAvatar(), ai_role_avatar_2);
                role_name_2.setText(bean2.getRoleName());
                game_name_2.setText(bean2.getGameName());
                String value2 = CommonUtil.buildNum(bean2.getIntimacy());
                // Same reshaping as for the first slot.
                if (value2.contains(".") && value2.length() > 5) {
                    String[] value = value2.split("\\.");
                    value2 = value[0] + value[1].substring(value[1].length() - 1);
                }
                init_num_2.setText(value2);
                // Both items are logged as exposed when the row is built. Repeated builds of the
                // same page add nothing, because mExpTrackedRoleIds skips ids already seen.
                trackAiChatExp(bean1);
                trackAiChatExp(bean2);
                game_name_2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDetailHelper.jumpToGameDetail(getContext(),
                                bean2.getGameId(), bean2.getGameName(), mPageParamBean, new GameDetailHelper
                                        .OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment mFragment) {
                                        if (mOnClickGameListener != null && mFragment instanceof GameDetailFragment) {
                                            mOnClickGameListener.onClick(position, bean2, (GameDetailFragment)
                                                    mFragment);
                                        }
                                    }
                                });
                    }
                });
                // x is 0 only in the first row of page 0, so only the top two ranked roles get the
                // highlighted number and chat colors, the icon and the backgrounds.
                if (x == 0) {
                    init_num_1.setTextColor(Color.parseColor("#F9AC38"));
                    init_num_2.setTextColor(Color.parseColor("#F9AC38"));
                    TextView tv_chat_1 = rankItem.findViewById(R.id.tv_role_chat_1);
                    ImageView upgrade_icon_1 = rankItem.findViewById(R.id.upgrade_icon_1);
                    TextView tv_chat_2 = rankItem.findViewById(R.id.tv_role_chat_2);
                    ImageView upgrade_icon_2 = rankItem.findViewById(R.id.upgrade_icon_2);

                    tv_chat_1.setTextColor(Color.parseColor("#F9AC38"));
                    tv_chat_2.setTextColor(Color.parseColor("#F9AC38"));
                    tv_chat_1.setBackgroundResource(R.drawable.bg_top_theme_color_stroke_19);
                    tv_chat_2.setBackgroundResource(R.drawable.bg_top_theme_color_stroke_19);
                    upgrade_icon_1.setImageResource(R.drawable.ai_role_rank_top_upgrade_icon);
                    upgrade_icon_2.setImageResource(R.drawable.ai_role_rank_top_upgrade_icon);
                    rl1.setBackgroundResource(R.drawable.ai_role_rank_top_bg);
                    rl2.setBackgroundResource(R.drawable.ai_role_rank_top_bg);
                }
            } else {
                NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean bean1 = mDatas.get(x);
                rl1.setVisibility(VISIBLE);
                // INVISIBLE rather than GONE, so the lone item keeps half the row width and lines
                // up with the full rows above it.
                rl2.setVisibility(INVISIBLE);
                rl1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackAiChatClk(bean1);
                        if (AppTokenUtil.hasLogin()) {
                            A13FragmentManager.getInstance().startShareActivity(getContext(),
                                    new RoleChatFlutterFragment(bean1.getRoleId(),
                                            bean1.getGameId(), bean1.getAiAvatar(),
                                            bean1.getRoleName()));
                        } else {
                            LoginManager.getInstance().loginIn(mFragment.getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                                            new RoleChatFlutterFragment(bean1.getRoleId(),
                                                    bean1.getGameId(), bean1.getAiAvatar(),
                                                    bean1.getRoleName()));

                                }
                            });
                        }
                    }
                });

                RoundImageView ai_role_avatar_1 = rankItem.findViewById(R.id.ai_role_avatar_1);
                TextView role_name_1 = rankItem.findViewById(R.id.role_name_1);
                TextView game_name_1 = rankItem.findViewById(R.id.game_name_1);
                TextView init_num_1 = rankItem.findViewById(R.id.init_num_1);
                ImageLoadManager.getInstance().loadBoxCover(2, mFragment, bean1.getAiAvatar(), ai_role_avatar_1);
                role_name_1.setText(bean1.getRoleName());
                game_name_1.setText(bean1.getGameName());
                // Unlike the paired slots, this number is shown exactly as buildNum returns it.
                init_num_1.setText("" + CommonUtil.buildNum(bean1.getIntimacy()));
                trackAiChatExp(bean1);
                game_name_1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDetailHelper.jumpToGameDetail(getContext(),
                                bean1.getGameId(), bean1.getGameName(), mPageParamBean, new GameDetailHelper
                                        .OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment mFragment) {
                                        if (mOnClickGameListener != null && mFragment instanceof GameDetailFragment) {
                                            mOnClickGameListener.onClick(position, bean1, (GameDetailFragment)
                                                    mFragment);
                                        }
                                    }
                                });
                    }
                });
            }
            linearLayout.addView(rankItem);
        }
        return itemView;
    }

    /**
     * Reads BannerLayoutStyle attributes over the constructor defaults and builds the two
     * indicator drawables; it runs once, from the constructor.
     */
    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.BannerLayoutStyle, defStyle, 0);

        unSelectedIndicatorColor = a.getColor(
                R.styleable.BannerLayoutStyle_unSelectedIndicatorColor,
                unSelectedIndicatorColor);
        // Maps the attribute's integer to Shape by ordinal, so the enum order must match the
        // attribute values. A value with no match leaves the oval default.
        int shapeIndex = a.getInt(R.styleable.BannerLayoutStyle_indicatorShape,
                Shape.oval.ordinal());
        for (Shape shape : Shape.values()) {
            if (shape.ordinal() == shapeIndex) {
                indicatorShape = shape;
                break;
            }
        }
        // getDimension returns pixels; the cast drops the fraction.
        selectedIndicatorHeight = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_selectedIndicatorHeight,
                selectedIndicatorHeight);
        selectedIndicatorWidth = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_selectedIndicatorWidth,
                selectedIndicatorWidth);

        unSelectedIndicatorHeight = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_unSelectedIndicatorHeight,
                unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_unSelectedIndicatorWidth,
                unSelectedIndicatorWidth);

        int positionIndex = a.getInt(
                R.styleable.BannerLayoutStyle_indicatorPosition,
                Position.centerBottom.ordinal());
        // Same ordinal mapping for Position. There is no break, but ordinals are unique, so at
        // most one position matches.
        for (Position position : Position.values()) {
            if (positionIndex == position.ordinal()) {
                indicatorPosition = position;
            }
        }

        indicatorSpace = (int) a
                .getDimension(R.styleable.BannerLayoutStyle_indicatorSpace,
                        indicatorSpace);

        indicatorMargin = (int) a
                .getDimension(R.styleable.BannerLayoutStyle_indicatorMargin,
                        indicatorMargin);

        autoPlayDuration = a.getInt(
                R.styleable.BannerLayoutStyle_autoPlayDuration,
                autoPlayDuration);

        scrollDuration = a.getInt(
                R.styleable.BannerLayoutStyle_scrollDuration, scrollDuration);
        isAutoPlay = a.getBoolean(
                R.styleable.BannerLayoutStyle_is_auto_play,
                isAutoPlay);

        // Called after all reads, since the TypedArray must not be used once recycled.
        a.recycle();

        GradientDrawable unSelectedDrawbale = new GradientDrawable();
        GradientDrawable selectedDrawbale = new GradientDrawable();
        switch (indicatorShape) {
            case rect:
                unSelectedDrawbale.setShape(GradientDrawable.RECTANGLE);
                selectedDrawbale.setShape(GradientDrawable.RECTANGLE);
                break;
            case oval:
                unSelectedDrawbale.setShape(GradientDrawable.OVAL);
                selectedDrawbale.setShape(GradientDrawable.OVAL);
                break;

        }

        unSelectedDrawbale.setSize(unSelectedIndicatorWidth,
                unSelectedIndicatorHeight);
        // The unselected corner radius uses the selected height, so both shapes round by the same
        // amount.
        unSelectedDrawbale.setCornerRadius(selectedIndicatorHeight);
        unSelectedDrawbale.setColor(unSelectedIndicatorColor);
        unSelectedDrawable = new LayerDrawable(
                new Drawable[]{unSelectedDrawbale});

        // The selected dot is a left-to-right gradient between the two selected colors; with the
        // default equal colors it looks solid.
        selectedDrawbale.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        selectedDrawbale.setSize(selectedIndicatorWidth,
                selectedIndicatorHeight);
        selectedDrawbale.setCornerRadius(selectedIndicatorHeight);
        selectedDrawbale.setColors(new int[]{selectedIndicatorColor,
                selectedIndicatorColor1});
        // Every indicator ImageView shares these two drawables, and switchIndicator only changes
        // which one each view shows.
        selectedDrawable = new LayerDrawable(
                new Drawable[]{selectedDrawbale});
    }

    /**
     * 设置滚动动画的时间
     */
    private void setSliderTransformDuration(int time) {
        // Uses reflection to replace ViewPager's private mScroller with a FixedSpeedScroller, so
        // every page change, whether from a swipe or from setCurrentItem, lasts time ms. If the
        // lookup fails, the exception is swallowed and the default scroller stays. pager must
        // already exist.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(
                    pager.getContext(), null, time);
            mScroller.set(pager, scroller);
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds from scratch on every call: a new pager, new dots and a new adapter. removeAllViews
     * drops the previous ones.
     */
    private void setViews(List<View> views) {
        // 移除轮播图和指示点
        removeAllViews();
        // 重新添加轮播图和指示点
        if (null == mInflater) {
            mInflater = LayoutInflater.from(getContext());
        }
        pager = new FixBugViewpager(getContext());
        // A single page passes false to setScanScroll.
        if (itemCount == 1) {
            pager.setScanScroll(false);
        }
        addView(pager);

        // This local value hides the field scrollDuration, so the attribute-read value does not
        // set the scroll speed here.
        int scrollDuration = 500;
        setSliderTransformDuration(scrollDuration);

        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rllLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (indicatorPosition) {
            case centerBottom:
                rllLayoutParams.addRule(CENTER_HORIZONTAL);
                rllLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case centerTop:
                rllLayoutParams.addRule(CENTER_HORIZONTAL);
                rllLayoutParams.addRule(ALIGN_PARENT_TOP);
                break;
            case leftBottom:
                rllLayoutParams.addRule(ALIGN_PARENT_LEFT);
                rllLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case leftTop:
                rllLayoutParams.addRule(ALIGN_PARENT_LEFT);
                rllLayoutParams.addRule(ALIGN_PARENT_TOP);
                break;
            case rightBottom:
                rllLayoutParams.addRule(ALIGN_PARENT_RIGHT);
                rllLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case rightTop:
                rllLayoutParams.addRule(ALIGN_PARENT_RIGHT);
                rllLayoutParams.addRule(ALIGN_PARENT_TOP);
                break;

        }
        rllLayoutParams.setMargins(indicatorMargin, indicatorMargin,
                indicatorMargin, indicatorMargin);

        // With one page the dots are still created below, but the container is never added, so
        // none are shown.
        if (itemCount > 1) {
            addView(indicatorContainer, rllLayoutParams);
        }

        // 设置indicator
        for (int i = 0; i < itemCount; i++) {
            ImageView imageView = new ImageView(getContext());
            ViewGroup.LayoutParams containerLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(containerLayoutParams);
            // 这里的padding是两个indicator之间的距离
            imageView.setPadding(indicatorSpace, indicatorSpace, indicatorSpace,
                    indicatorSpace);
            imageView.setImageDrawable(unSelectedDrawable);
            indicatorContainer.addView(imageView);
        }

        LoopPagerAdapter adapter = new LoopPagerAdapter(views);
        pager.setAdapter(adapter);

        // Starts near the middle of the huge adapter range on a multiple of itemCount, so position
        // % itemCount is 0 and the user can swipe far in either direction. Example:
        // Integer.MAX_VALUE / 2 is 1073741823; with itemCount 2 the remainder is 1, giving
        // 1073741822.
        int index = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % itemCount;
        // Adds the page remembered for this page type. setDatas sets mPageType to 1 before this
        // runs, so the offset comes from AppConfig.sAppBannerPos.
        if (mPageType == 1) {
            index = index + AppConfig.sAppBannerPos;
        }
        if (mPageType == 2) {
            index = index + AppConfig.sTopicBannerPos;
        }
        if (mPageType == 3) {
            index = index + AppConfig.sUserCenterBannerPos;
        }
        if (mPageType == 4) {
            index = index + AppConfig.sCreateenterBannerPos;
        }
        if (mPageType == 5) {
            index = index + AppConfig.sMallBannerPos;
        }

        currentPosition = index;
        // 设置到中间值
        pager.setCurrentItem(index);
        switchIndicator(index % itemCount);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                currentPosition = position;
                switchIndicator(position % itemCount);
                // Stores the page index in the matching AppConfig static so that the next setViews
                // starts on this page.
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
                // The listener receives the page index, not the raw pager position.
                int index = currentPosition % itemCount;
                if (mOnSwitchTabShowListener != null) {
                    mOnSwitchTabShowListener.onShow(index);
                }
            }
        });
        if (isAutoPlay) {
            // Calling onDetachedFromWindow clears any pending tick and the shared touch flag;
            // startAutoPlay then checks its own conditions before posting.
            onDetachedFromWindow();
            startAutoPlay();
        }
    }

    /**
     * Marks only the dot at position as selected; the caller must already have reduced position
     * modulo itemCount.
     */
    private void switchIndicator(int position) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ((ImageView) indicatorContainer.getChildAt(i))
                    .setImageDrawable(i == position ? selectedDrawable
                            : unSelectedDrawable);
        }
    }

    public void clearHadShowDataUrls() {
    }

    /**
     * Reports a click with scene, game id and role id on every tap; unlike exposure, clicks are
     * not deduplicated.
     */
    private void trackAiChatClk(NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("scene", "roletab");
        map.put("gameid", String.valueOf(data.getGameId()));
        map.put("roleid", String.valueOf(data.getRoleId()));
        LofterTracker.trackEventMap("AIchat-clk", map);
    }

    /**
     * Reports an exposure at most once per role id per data set, using mExpTrackedRoleIds.
     */
    private void trackAiChatExp(NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean data) {
        if (mExpTrackedRoleIds.contains(data.getRoleId())) {
            return;
        }
        mExpTrackedRoleIds.add(data.getRoleId());
        HashMap<String, String> map = new HashMap<>();
        map.put("scene", "roletab");
        map.put("gameid", String.valueOf(data.getGameId()));
        map.put("roleid", String.valueOf(data.getRoleId()));
        LofterTracker.trackEventMap("AIchat-exp", map);
    }

    /**
     * Sees every touch before the pager does. It stops autoplay while a finger is down and
     * restarts it on up or cancel, then always passes the event on so swipes still reach the
     * pager.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 处理手动滑动事件，当手动滑动时，停止自动滚动
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sOnTouch = true;
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                sOnTouch = false;
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the up to six items on the current page. Example: currentPosition % itemCount = 2
     * gives indices 12 to 17, cut off at mDatas.size(). itemCount must be non-zero, meaning
     * setDatas has already run, or the modulo throws ArithmeticException.
     */
    public List<NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean> getShowDatas() {
        List<NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean> results = new ArrayList<>();
        int x = currentPosition % itemCount * 6;
        for (; x < currentPosition % itemCount * 6 + 6 && x < mDatas.size(); x++) {
            results.add(mDatas.get(x));
        }
        return results;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // startAutoPlay checks its own conditions, so attaching before setDatas posts nothing.
        startAutoPlay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending ticks so the loop does not keep driving a pager that is no longer
        // attached.
        stopAutoPlay();
        sOnTouch = false;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        currentPosition = ss.currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState ss = new SavedState(parcelable);
        ss.currentPosition = currentPosition;
        return ss;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mIsVisibility = visibility;
        if (visibility == View.VISIBLE && mIsCurrentPage && mPageParamBean != null && !mPageParamBean.isNotLog()) {
            int page = itemCount > 0 ? currentPosition % itemCount : 0;
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Replaces the data and rebuilds the pager. Null or empty input is ignored and keeps the
     * previous content. The page count is the ceiling of size / 6, so 14 items give 3 pages.
     */
    public void setDatas(Fragment fragment, List<NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean> datas) {
        mFragment = fragment;
        if (null != datas && datas.size() > 0) {
            mDatas.clear();
            mDatas.addAll(datas);
            mExpTrackedRoleIds.clear();
            int count = 0;
            if (mDatas.size() % 6 == 0) {
                count = mDatas.size() / 6;
            } else {
                count = mDatas.size() / 6 + 1;
            }
            mPageType = 1;

            List<View> views = new ArrayList<View>();
            itemCount = count;
            // The list is non-empty here, so count is at least 1 and the exception branch cannot
            // be reached.
            if (itemCount < 1) {
                throw new IllegalStateException("item count not equal zero");
            } else if (itemCount < 2) {
                views.add(getImageView(0));
                views.add(getImageView(0));
                views.add(getImageView(0));
            } else if (itemCount < 3) {
                views.add(getImageView(0));
                views.add(getImageView(1));
                views.add(getImageView(0));
                views.add(getImageView(1));
            } else {
                for (int i = 0; i < count; i++) {
                    views.add(getImageView(i));
                }
            }
            setViews(views);
        }
    }

    public void setCurrentPage(boolean isCurrent) {
        mIsCurrentPage = isCurrent;
    }

    /**
     * Sets the same flag as setCurrentPage.
     */
    public void setCurrentPage1(boolean isCurrent) {
        mIsCurrentPage = isCurrent;
    }

    public void setPageParamBean(PageParamBean bean) {
        mPageParamBean = bean;
    }

    /**
     * Same check as the visible branch of onWindowVisibilityChanged, but it uses the stored
     * visibility.
     */
    public void showLog() {
        if (mIsCurrentPage && mPageParamBean != null && !mPageParamBean.isNotLog() && mIsVisibility == View.VISIBLE) {
            int page = itemCount > 0 ? currentPosition % itemCount : 0;
            startAutoPlay();
        }
    }

    /**
     * Clears any pending tick first, so repeated calls never run two loops at once. It posts the
     * first tick only when autoplay is on, there is more than one page, this is the current page
     * and the page type matches.
     */
    public void startAutoPlay() {
        stopAutoPlay();
        if (!isAutoPlay) {
            return;
        }
        if (itemCount <= 1) {
            return;
        }
        if (!mIsCurrentPage) {
            return;
        }
        if (mPageType != AppConfig.sShowBannerType) {
            return;
        }
        handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
    }

    /**
     * Snaps any scroll in progress to the current item without animation. Pending ticks are
     * removed only when autoplay is enabled.
     */
    public void stopAutoPlay() {
        if (null != pager) {
            pager.setCurrentItem(pager.getCurrentItem(), false);
        }
        if (isAutoPlay) {
            handler.removeMessages(WHAT_AUTO_PLAY);

            if (null != pager) {
                pager.setCurrentItem(pager.getCurrentItem(), false);
            }

        }
    }

    public void setOnBannerItemClickListener(
            OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public void setOnClickGameListener(OnClickGameListener listener) {
        mOnClickGameListener = listener;
    }

    public void setOnSwitchTabShowListener(OnSwitchTabShowListener listener) {
        mOnSwitchTabShowListener = listener;
    }

    /**
     * Null is ignored, so passing null cannot clear a listener that was already set.
     */
    public void setPageSelectedListener(PageSelectedListener listener) {
        if (listener != null) {
            mPageSelectedListener = listener;
        }
    }

    public void setRound() {
        mUseRoundPic = true;
    }

    /**
     * Order must match the indicatorShape attribute values, because init maps them by ordinal.
     */
    public enum Shape {
        rect, oval
    }

    /**
     * Order must match the indicatorPosition attribute values, because init maps them by ordinal.
     */
    public enum Position {
        centerBottom, rightBottom, leftBottom, centerTop, rightTop, leftTop,
    }

    static public interface PageSelectedListener {
        void select(String matrix);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public interface OnSwitchTabShowListener {
        void onShow(int position);
    }

    public interface OnClickGameListener {
        void onClick(int position, NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean bean,
                     GameDetailFragment fragment);
    }

    /**
     * Carries only currentPosition through state save and restore.
     */
    public static class SavedState extends BaseSavedState {

        public int currentPosition;
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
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
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written after the superclass data; the Parcel constructor reads in the same order.
            out.writeInt(currentPosition);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

    }

    /**
     * Scroller that ignores the duration ViewPager asks for and always uses mDuration, which is
     * 1000 ms unless the three-argument constructor sets it.
     */
    public class FixedSpeedScroller extends Scroller {

        private int mDuration = 1000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator,
                                  int duration) {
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

    /**
     * Reports Integer.MAX_VALUE pages so the carousel never reaches an end. Each position reuses
     * views.get(position % views.size()).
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
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Empty, so pages stay in the container; instantiateItem takes care of reuse.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            if (views.size() > 0) {
                View imageView = views.get(position % views.size());

                // Detaches the view if it is still a child of this container, because a View
                // cannot be added twice. Example: with three views, position 5 maps to
                // views.get(2).
                if (container.equals(imageView.getParent())) {
                    container.removeView(imageView);
                }

                container.addView(imageView);
                return imageView;
            }
            // Reached only for an empty list, which setDatas never passes.
            return null;
        }
    }


}

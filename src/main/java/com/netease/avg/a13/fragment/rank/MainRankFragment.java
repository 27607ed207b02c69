/*
 * Shows a paged set of rank lists. It fetches a JSON rank configuration, or falls back to a cached
 * copy, and keeps headers whose type is 1 to 3. It builds one RankFragment per header and shows
 * them in a ViewPager, with a row of custom tab views when there is more than one header. A
 * requested rank, given as a number or matched from a link string by keyword, picks the page that
 * opens first. Building takes two steps: bindList fills mViewListTemp and posts mBindDataRunnable,
 * which swaps the pages into the adapter and draws the tabs. When embedded rather than standalone,
 * loading waits until MainHomePageFragment.mNeedPagePreload reaches 2, and EventBus events steer
 * the page.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.RankConfigBean;
import com.netease.avg.a13.bean.RankConfigItemBean;
import com.netease.avg.a13.bean.RankConfigTopBean;
import com.netease.avg.a13.common.view.HomeScrollViewPager;
import com.netease.avg.a13.event.GoCommunityEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.RankDataLoadedEvent;
import com.netease.avg.a13.event.RankFragmentPosEvent;
import com.netease.avg.a13.event.RankPosEvent;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Hosts the rank pager either as a standalone page (mIsNormalPage true, with status bar, header
 * and back button) or embedded in the home page, where those are hidden and page resume and pause
 * tracking is skipped.
 */
public class MainRankFragment extends BaseFragment {
    @BindView(R.id.content)
    public View mContent;
    @BindView(R.id.title_text)
    public TextView mTitle;
    @BindView(R.id.viewpager)
    public HomeScrollViewPager mViewPager;
    @BindView(R.id.top_title_layout)
    public LinearLayout mTopTitleLayout;
    @BindView(R.id.act_content)
    public LinearLayout mActContent;
    private Adapter mAdapter;
    /**
     * Pages currently shown by the adapter; only mBindDataRunnable replaces its contents, by
     * copying from mViewListTemp.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    /**
     * Staging list filled by bindList, which runs from the config callback, so the adapter's own
     * list is not touched there.
     */
    private List<BaseFragment> mViewListTemp = new ArrayList<>();
    /**
     * Headers kept by parseRank, in config order; page index i, tab i and RankFragment pos i all
     * refer to element i.
     */
    private List<RankConfigTopBean> mRankList = new ArrayList<>();
    public boolean mIsNormalPage = true;
    /**
     * Requested rank type: -1 means none yet, so bindList may still resolve it from mRankTypeName;
     * any value of 0 or below makes changeToPos open the first page.
     */
    private int mRankType;
    private String mRankTypeName;
    /**
     * Stays false from the start of initData until 500 ms after the pages are bound, when the
     * first page click has been logged or the position event sent.
     */
    public boolean mCanLogClick;
    /**
     * Longest header name seen by parseRank, written into each tab's hidden text view.
     */
    private String mMaxLengthTitle = "";
    private PageParamBean mLastPageParamBean;
    private Runnable mBindDataRunnable;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Takes the rank from a link string: the keyword lookup in getType sets mRankType, and the
     * part from the slash after "com" onward is kept as mRankTypeName for the name lookup in
     * bindList.
     */
    @SuppressLint("ValidFragment")
    public MainRankFragment(boolean isNormalPage, String songType) {
        mRankType = -1;
        if (!TextUtils.isEmpty(songType)) {
            if (songType.contains("com/")) {
                // Adding 3 rather than 4 keeps the slash, so for a string holding "com/rankList"
                // the name becomes "/rankList".
                mRankTypeName = songType.substring(songType.indexOf("com/") + 3);
            }
            mRankType = getType(songType);
        }
        mIsNormalPage = isNormalPage;
    }

    @SuppressLint("ValidFragment")
    public MainRankFragment(boolean isNormalPage, int type) {
        mRankType = type;
        mIsNormalPage = isNormalPage;
    }

    /**
     * Leaves mRankType at the int default 0, so the first page opens and bindList's name lookup,
     * which needs -1, is skipped.
     */
    @SuppressLint("ValidFragment")
    public MainRankFragment() {

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_rank_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        initData();
        // mViewPageGray comes from BaseFragment; value 1 greys the tab row, and bindList passes
        // the same flag on to the first page.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(mTopTitleLayout, 0);
        }
    }

    /**
     * Maps a link string to a rank type by substring tests in a fixed order, where the first match
     * wins, and returns -1 when no keyword is found. The order matters: "match-sameOne" is tested
     * before "match", so a string with "match-sameOne#1" gives 30, not 8. Likewise any string
     * containing "new" gives 4 even if a later keyword also appears. For "match", "character" and
     * "match-sameOne", "#1" chooses the second type of the pair; for "reverse", "#1" gives 12,
     * "#0" gives 13 and anything else gives 14.
     */
    private int getType(String songType) {
        int type = -1;
        if (songType.contains("popularity")) {
            type = 3;
        } else if (songType.contains("new")) {
            type = 4;
        } else if (songType.contains("pay")) {
            type = 1;
        } else if (songType.contains("potential")) {
            type = 2;
        } else if (songType.contains("match-sameOne")) {
            if (songType.contains("#1")) {
                type = 30;
            } else {
                type = 29;
            }
        } else if (songType.contains("match")) {
            if (songType.contains("#1")) {
                type = 8;
            } else {
                type = 7;
            }
        } else if (songType.contains("character")) {
            if (songType.contains("#1")) {
                type = 6;
            } else {
                type = 5;
            }
        } else if (songType.contains("fans")) {
            type = 9;
        } else if (songType.contains("sameOne-rank")) {
            type = 24;
        } else if (songType.contains("leisure-rank")) {
            type = 23;
        } else if (songType.contains("collection-hot")) {
            type = 32;
        } else if (songType.contains("collection-like")) {
            type = 31;
        } else if (songType.contains("/rankList#finish")) {
            type = 33;
        } else if (songType.contains("rankList#story")) {
            type = 34;
        } else if (songType.contains("rankList#interactive")) {
            type = 35;
        } else if (songType.contains("rankList#acg")) {
            type = 36;
        } else if (songType.contains("reverse")) {
            if (songType.contains("#1")) {
                type = 12;
            } else if (songType.contains("#0")) {
                type = 13;
            } else {
                type = 14;
            }
        }
        return type;
    }

    /**
     * Sets up the view and starts the config request; it can run more than once, because the tab
     * change event calls it again once preloading allows. Any exception is swallowed, leaving the
     * loading view as it is.
     */
    private void initData() {
        try {
            // An embedded page defers all work until the home page's preload counter reaches 2;
            // onEventMainThread(HomePageTabChangeEvent) retries the call.
            if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2) {
                return;
            }
            PreferenceUtil.init(getActivity());
            // Content stays hidden behind the loading view until mBindDataRunnable makes it
            // visible.
            mContent.setVisibility(View.GONE);
            CommonUtil.setGradientBackground(mTopTitleLayout, getActivity(), 14, "#F7F7F7");
            showLoadingView(0);
            if (mStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                mStatusBar.setLayoutParams(layoutParams);
                // On API 21 and below the status bar spacer gets a solid colour instead of staying
                // transparent.
                if (Build.VERSION.SDK_INT <= 21) {
                    mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                }
            }

            if (!mIsNormalPage) {
                if (mStatusBar != null) {
                    mStatusBar.setVisibility(View.GONE);
                }
                if (mHeaderLayout != null) {
                    mHeaderLayout.setVisibility(View.GONE);
                }
                // Without the header, top padding from a dimension resource keeps the content
                // clear of the home page's own top bar.
                int margin = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
                mContent.setPadding(mContent.getPaddingLeft(), margin, mContent.getPaddingRight(), mContent.getPaddingBottom());
            }

            // The side activity view appears only on a standalone page and only when the global
            // advert config exists and its isShow flag is 1.
            if (mIsNormalPage && AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean.getRankRightAdvConfig() != null && AppConfig.sEventAdvLocationsBean.getRankRightAdvConfig().getIsShow() == 1) {
                CommonUtil.buildActivityView(mActContent, AppConfig.sEventAdvLocationsBean.getRankRightAdvConfig(), mPageParamBean, getActivity());
            } else {
                mActContent.setVisibility(View.GONE);
            }

            mCanLogClick = false;
            CommonUtil.boldText(mTitle);

            // Keeps one page on each side of the current page alive.
            mViewPager.setOffscreenPageLimit(1);
            mBindDataRunnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable is posted to the handler, so it can run after the fragment has
                    // left or lost its view; it then does nothing.
                    if (isDetached() || !isAdded() || mViewPager == null || mContent == null || mTopTitleLayout == null || mInflater == null || mViewList == null || mViewListTemp == null) {
                        return;
                    }
                    // A fresh adapter is set each time, so a repeated initData replaces rather
                    // than appends to the pages.
                    mAdapter = new Adapter(getChildFragmentManager());
                    mContent.setVisibility(View.VISIBLE);
                    mViewPager.setAdapter(mAdapter);
                    // Emptying the list and notifying before the refill makes the pager see a
                    // count of zero and then the new count.
                    mViewList.clear();
                    mAdapter.notifyDataSetChanged();
                    mViewList.addAll(mViewListTemp);
                    mAdapter.notifyDataSetChanged();
                    // With zero or one header no tab row is shown, and changeTopTitlePos then
                    // skips styling because the row is not visible.
                    if (mRankList.size() <= 1) {
                        mTopTitleLayout.setVisibility(View.GONE);
                    } else {
                        mTopTitleLayout.removeAllViews();
                        mTopTitleLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mRankList.size(); i++) {
                            RankConfigTopBean rankConfigTopBean = mRankList.get(i);
                            if (rankConfigTopBean != null) {
                                View view = mInflater.inflate(R.layout.rank_top_title_layout_item, mTopTitleLayout, false);
                                TextView name = view.findViewById(R.id.name);
                                TextView nameHide = view.findViewById(R.id.name_hide);
                                name.setText(rankConfigTopBean.getRankHeaderName());
                                nameHide.setText(mMaxLengthTitle);
                                // Copied to a final local so each click listener keeps its own
                                // index; tapping a tab only moves the pager, and the page change
                                // listener restyles the tabs.
                                final int pos = i;
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mViewPager.setCurrentItem(pos);
                                    }
                                });
                                mTopTitleLayout.addView(view);
                            }
                        }
                    }
                    changeToPos();
                    if (mHandler != null) {
                        // After 500 ms the current page is reported: a page click is logged when a
                        // source page is known, otherwise RankFragmentPosEvent(-2) is posted.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached() || mViewPager == null) {
                                    return;
                                }
                                int position = mViewPager.getCurrentItem();
                                setParentPageParamBean(position);
                                if (mPageParamBean != null && mPageParamBean.getFromPage() != null) {
                                    A13LogManager.getInstance().logPageClick(mPageParamBean, mPageParamBean.getFromPage());
                                } else {
                                    EventBus.getDefault().post(new RankFragmentPosEvent(-2));
                                }
                                mCanLogClick = true;
                            }
                        }, 500);
                    }
                    // The first rank opening in the app keeps the loading view for 1000 ms, later
                    // ones for 400 ms; the static flag is cleared afterwards.
                    if (AppConfig.sFirstOpenRank) {
                        dismissLoadingViewDelay(1000);
                    } else {
                        dismissLoadingViewDelay(400);
                    }
                    AppConfig.sFirstOpenRank = false;
                }
            };
            // Removing the previous listener stops repeated initData calls from stacking listeners
            // and reporting each page change several times.
            if (mPageChangeListener != null) {
                mViewPager.removeOnPageChangeListener(mPageChangeListener);
            }
            mPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // On each page change the new page reports itself, its tab is highlighted and
                    // the position is broadcast.
                    doReport();
                    changeTopTitlePos(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
            mViewPager.addOnPageChangeListener(mPageChangeListener);
            // Selecting page 0 before any adapter exists only sets the start; changeToPos moves to
            // the requested page once data is bound.
            mViewPager.setCurrentItem(0);
            // Asked for once mBindDataRunnable exists: its answer, on the network thread, posts it.
            loadRankConfig();
        } catch (Exception e) {

        }
    }

    /**
     * Requests the config with no parameters. A non-empty config is cached in preferences and
     * parsed; an empty body or a failure goes to loadDataFail, which parses the cached copy if
     * there is one.
     */
    private void loadRankConfig() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/rank/list/config/v4", params, new ResultCallback<RankConfigBean>() {
            @Override
            public void onResponse(RankConfigBean rankConfigBean) {
                if (rankConfigBean != null && rankConfigBean.getData() != null && !TextUtils.isEmpty(rankConfigBean.getData().getConfig())) {
                    PreferenceUtil.setRankConfig(rankConfigBean.getData().getConfig());
                    parseRank(rankConfigBean.getData().getConfig());
                } else {
                    loadDataFail();
                }
            }

            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }
        });
    }

    /**
     * Parses the config as a JSON array, converts each element with Gson and keeps only headers
     * whose type is 1, 2 or 3. A header without a name throws, and that exception, like bad JSON,
     * ends in the empty view with type 1. If no header is kept, the empty view is shown and
     * nothing is bound.
     */
    private void parseRank(String config) {
        try {
            JSONArray mCommentTagNameList = new JSONArray(config);
            if (mCommentTagNameList.length() > 0) {
                // A new list replaces the old one only when the array has elements.
                mRankList = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < mCommentTagNameList.length(); i++) {
                    RankConfigTopBean tempBean = gson.fromJson(mCommentTagNameList.get(i).toString(), RankConfigTopBean.class);
                    if (tempBean != null && tempBean.getRankHeaderType() <= 3 && tempBean.getRankHeaderType() >= 1) {
                        if (tempBean.getRankHeaderName().length() > mMaxLengthTitle.length()) {
                            mMaxLengthTitle = tempBean.getRankHeaderName();
                        }
                        mRankList.add(tempBean);
                    }
                }
            }
            if (mRankList.size() <= 0) {
                showEmptyView(true, 1);
            } else {
                bindList();
            }
        } catch (Exception e) {
            showEmptyView(true, 1);
        }
    }

    /**
     * Re-derives the requested rank from a link string; an empty string leaves the current value.
     */
    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mRankType = getType(url);
        }
    }

    /**
     * Resolves the rank by name if needed, then stages one RankFragment per non-null header,
     * numbered from 0 in header order. Finally it posts mBindDataRunnable to the handler so the
     * adapter changes happen on the handler's thread.
     */
    private void bindList() {
        if (mRankList != null && mRankList.size() > 0) {
            mViewListTemp.clear();
            // 优先按名字设置mRankType
            for (RankConfigTopBean rankConfigTopBean : mRankList) {
                // The name lookup runs only while no rank type is known; the first item, or
                // failing that the first sub rank, whose name is contained in mRankTypeName sets
                // mRankType, and the -1 test then skips all later headers.
                if (rankConfigTopBean != null && mRankType == -1 && !TextUtils.isEmpty(mRankTypeName) && rankConfigTopBean.getContent() != null) {
                    tag:
                    for (RankConfigItemBean rankConfigBean1 : rankConfigTopBean.getContent()) {
                        if (rankConfigBean1 != null && mRankType == -1) {
                            if (!TextUtils.isEmpty(rankConfigBean1.getRankTypeName()) && mRankTypeName.contains(rankConfigBean1.getRankTypeName())) {
                                mRankType = rankConfigBean1.getRankType();
                                // The labelled break leaves only this header's item loop; the
                                // outer loop keeps going but does nothing more because mRankType
                                // is now set.
                                break tag;
                            } else if (rankConfigBean1.getSubRankObj() != null) {
                                for (RankConfigItemBean.SubRankObjBean subRankObjBean : rankConfigBean1.getSubRankObj()) {
                                    if (subRankObjBean != null && !TextUtils.isEmpty(subRankObjBean.getSubRankTypeName()) && mRankTypeName.contains(subRankObjBean.getSubRankTypeName())) {
                                        mRankType = subRankObjBean.getSubRankType();
                                        break tag;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            int pos = 0;
            for (RankConfigTopBean rankConfigTopBean : mRankList) {
                if (rankConfigTopBean != null) {
                    mViewListTemp.add(new RankFragment(rankConfigTopBean, mRankType, this, pos));
                    if (pos == 0 && mViewPageGray == 1) {
                        mViewListTemp.get(0).setViewPageGray(mViewPageGray);
                    }
                    pos++;
                }
            }
        }
        // Without a handler nothing is posted, so the pages are staged but never shown.
        if (mBindDataRunnable != null && mHandler != null) {
            mHandler.post(mBindDataRunnable);
        }
    }

    /**
     * Opens the page whose header lists the requested rank type, either directly or as a sub rank,
     * and highlights its tab. A direct match ends only that header's scan, so a later header that
     * also matches takes the selection. With no match, or a type of 0 or below, page 0 is chosen.
     */
    private void changeToPos() {
        int selectPos = 0;
        if (mRankType <= 0) {
            mViewPager.setCurrentItem(selectPos);
            changeTopTitlePos(selectPos);
            return;
        }
        if (mRankList != null) {
            // stays set once a sub rank matched; later headers then only check their first entry
            boolean foundInSub = false;
            for (int i = 0; i < mRankList.size(); i++) {
                RankConfigTopBean rankConfigTopBean = mRankList.get(i);
                if (rankConfigTopBean != null && rankConfigTopBean.getContent() != null) {
                    for (int j = 0; j < rankConfigTopBean.getContent().size(); j++) {
                        RankConfigItemBean tempBean = rankConfigTopBean.getContent().get(j);
                        if (tempBean != null) {
                            if (mRankType == tempBean.getRankType()) {
                                selectPos = i;
                                break;
                            } else if (tempBean.getSubRankObj() != null) {
                                for (int k = 0; k < tempBean.getSubRankObj().size(); k++) {
                                    RankConfigItemBean.SubRankObjBean subRankObjBean = tempBean.getSubRankObj().get(k);
                                    if (subRankObjBean != null && subRankObjBean.getSubRankType() == mRankType) {
                                        selectPos = i;
                                        foundInSub = true;
                                        break;
                                    }
                                }
                            }
                            if (foundInSub) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        mViewPager.setCurrentItem(selectPos);
        changeTopTitlePos(selectPos);
    }

    /**
     * Restyles the tab row only when it is visible and pos is within its children: the chosen tab
     * gets the highlight drawable with dark bold text, and the others get a transparent background
     * and grey text. The position is broadcast in every case.
     */
    private void changeTopTitlePos(int pos) {
        if (mTopTitleLayout != null && mTopTitleLayout.getVisibility() == View.VISIBLE && mTopTitleLayout.getChildCount() > pos) {
            for (int i = 0; i < mTopTitleLayout.getChildCount(); i++) {
                View view = mTopTitleLayout.getChildAt(i);
                TextView name = view.findViewById(R.id.name);
                if (i == pos) {
                    view.setBackgroundResource(R.drawable.rank_top_title_layout_bg);
                    name.setTextColor(Color.parseColor("#333333"));
                    CommonUtil.boldText(name);
                } else {
                    CommonUtil.setGradientBackground(view, getActivity(), 14, "#00000000");
                    name.setTextColor(Color.parseColor("#999999"));
                    CommonUtil.boldText1(name);
                }
            }
        }
        setParentPageParamBean(pos);
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return;
        }
    }

    /**
     * Only an embedded page reacts, and only to type -1: the rank type is re-derived from the
     * event's link, the pager jumps there, and RankPosEvent passes the new type on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoCommunityEvent event) {
        if (event != null && mViewPager != null && !mIsNormalPage) {
            if (event.type == -1) {
                mRankType = getType(event.url);
                changeToPos();
                EventBus.getDefault().post(new RankPosEvent(mRankType));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        // This is the deferred load for an embedded page: once preloading reaches 2, a home tab
        // change runs initData.
        if (event != null && !mIsNormalPage && MainHomePageFragment.mNeedPagePreload >= 2) {
            initData();
        }
    }

    /**
     * A page reporting loaded data shortens the wait: the loading view is dismissed after 200 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankDataLoadedEvent type) {
        if (type != null) {
            dismissLoadingViewDelay(200);
        }
    }


    /**
     * Backs the pager directly with mViewList, so the list must only change on the handler's
     * thread followed by a notify; titles are empty because the tab row is built by hand.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return mViewList.get(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * Returns null until pages are bound or when the pager index is beyond the list.
     */
    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList != null && mViewPager != null) {
            int position = mViewPager.getCurrentItem();
            if (mViewList.size() > position) {
                return mViewList.get(position);
            }
        }
        return null;
    }

    /**
     * Only a NormalRankFragment page gets asked to report; other page types are ignored.
     */
    public void doReport() {
        if (mViewPager != null && mViewList != null) {
            int position = mViewPager.getCurrentItem();
            if (mViewList.size() > position) {
                BaseFragment fragment = mViewList.get(position);
                if (fragment != null && fragment instanceof NormalRankFragment) {
                    ((NormalRankFragment) fragment).doReport();
                }
            }
        }
    }

    @Override
    public String setClassName() {
        return "http://portal.example/rankList";
    }

    /**
     * Falls back to the cached config when one exists. Otherwise it posts a runnable, created once
     * and then reused, that hides the loading view and shows the empty view: type 2 when there is
     * no network, type 1 otherwise.
     */
    @Override
    public void loadDataFail() {
        if (!TextUtils.isEmpty(PreferenceUtil.getRankConfig())) {
            parseRank(PreferenceUtil.getRankConfig());
        } else {
            if (mShowEmptyRunnable == null) {
                mShowEmptyRunnable = new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            showEmptyView(true, 2);
                        } else {
                            showEmptyView(true, 1);
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.post(mShowEmptyRunnable);
            }
        }
    }

    public PageParamBean getPageParamBean() {
        return mPageParamBean;
    }

    /**
     * Always reports position 1, whatever page is showing.
     */
    @Override
    public int getCurrentPos() {
        return 1;
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    /**
     * An embedded page skips the base class resume and pause handling.
     */
    @Override
    public void pageResume() {
        if (mIsNormalPage) {
            super.pageResume();
        }
    }

    @Override
    public void pagePause() {
        if (mIsNormalPage) {
            super.pagePause();
        }
    }

    /**
     * Removing the pending bind runnable stops it from touching the pager after the view is gone;
     * the runnable's own checks cover the delayed logging.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindDataRunnable != null) {
            mHandler.removeCallbacks(mBindDataRunnable);
        }
    }

    /**
     * Broadcasts a page position only when it indexes a bound page, so calls before binding or
     * with an out-of-range index send nothing.
     */
    public void setParentPageParamBean(int position) {
        if (mViewList != null && mViewList.size() > position) {
            EventBus.getDefault().post(new RankFragmentPosEvent(position));
        }
    }

    /**
     * Held for other classes to read and write; nothing in this class uses it.
     */
    public PageParamBean getLastPageParamBean() {
        return mLastPageParamBean;
    }

    public void setLastPageParamBean(PageParamBean lastPageParamBean) {
        mLastPageParamBean = lastPageParamBean;
    }
}

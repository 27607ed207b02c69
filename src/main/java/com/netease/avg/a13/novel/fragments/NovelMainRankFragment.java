/*
 * Shows a ranking screen for novels: it reads a cached rank configuration from preferences, builds
 * one sub-list page per first-level class in a ViewPager, and beside it a list of second-level
 * entries narrowed by filter tags. initData prepares the views and posts a runnable that fills the
 * pager; selecting a page runs changeTopTitlePos, which builds tag chips or a default list, and
 * changeFilterTag and selectTwoClass then pass the chosen entry and tag to the current page
 * through refreshData. An asynchronous request fills emptyRankMap with rank and tag pairs that
 * have no data, and both filtering paths drop them. When embedded (mIsNormalPage false), setup
 * waits until MainHomePageFragment.mNeedPagePreload reaches 2 and is retried on each
 * HomePageTabChangeEvent.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.EmptyRankConfigBean;
import com.netease.avg.a13.bean.NewRankConfigBean;
import com.netease.avg.a13.common.view.HomeScrollViewPager;
import com.netease.avg.a13.event.GoCommunityEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.RankDataLoadedEvent;
import com.netease.avg.a13.fragment.celebrity.CelebrityFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.fragment.rank.NormalRankFragment;
import com.netease.avg.a13.fragment.rank.RoleRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class NovelMainRankFragment extends BaseFragment {
    /**
     * Pages of the pager, read directly by Adapter.getItem and getCount, so it should only change
     * together with a notifyDataSetChanged call.
     */
    private List<BaseFragment> mViewList = new ArrayList<BaseFragment>();
    /**
     * Scratch list filled while pages are built, then copied into mViewList in one step.
     */
    private List<BaseFragment> mViewListTemp = new ArrayList<BaseFragment>();
    private Adapter mAdapter;
    /**
     * True for the standalone screen; false when embedded, which hides the status bar and header,
     * adds top padding, skips pause and resume tracking and delays setup until the preload counter
     * allows it.
     */
    public boolean mIsNormalPage = true;
    /**
     * Index of the selected pager page; updateSubRankData uses it to pick the sub-list fragment to
     * refresh.
     */
    private int mCurrentFragmentIndex;
    @BindView(R.id.viewpager)
    public HomeScrollViewPager mViewPager;
    @BindView(R.id.top_title_layout)
    public LinearLayout mTopTitleLayout;
    private NewRankConfigBean mNewRankConfigBean;
    /**
     * Index into the config's first-level list for the class whose chips and children are shown;
     * changeFilterTag reads it to find that class.
     */
    private int mCurrentOneClassIndex;

    @SuppressLint("ValidFragment")
    public NovelMainRankFragment() {
    }

    /**
     * fromType is kept in mFromType, which changeTopTitlePos checks when choosing a default
     * second-level entry.
     */
    @SuppressLint("ValidFragment")
    public NovelMainRankFragment(boolean isNormalPage, int fromType) {
        mIsNormalPage = isNormalPage;
        this.mFromType = fromType;
    }

    @BindView(R.id.title_text)
    public TextView mTitle;

    /**
     * Posted on mHandler by initData and removed in onDestroyView, so a pending build does not run
     * after the view is destroyed.
     */
    private Runnable mBindDataRunnable;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    public boolean mCanLogClick;

    private PageParamBean mLastPageParamBean;
    public PageParamBean getLastPageParamBean() {
        return mLastPageParamBean;
    }

    public void setLastPageParamBean(PageParamBean lastPageParamBean) {
        mLastPageParamBean = lastPageParamBean;
    }

    /**
     * The title argument is not stored.
     */
    @SuppressLint("ValidFragment")
    public NovelMainRankFragment(boolean isNormalPage, String title) {
        mIsNormalPage = isNormalPage;

    }

    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
        }
    }

    /**
     * Returns 1 whatever page is shown.
     */
    @Override
    public int getCurrentPos() {
        return 1;
    }

    public PageParamBean getPageParamBean() {
        return mPageParamBean;
    }

    /**
     * The embedded copy does not forward pause or resume to the base class; only the standalone
     * screen does.
     */
    @Override
    public void pagePause() {
        if (mIsNormalPage) {
            super.pagePause();
        }
    }

    @Override
    public void pageResume() {
        if (mIsNormalPage) {
            super.pageResume();
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_main_rank_layout, container, false);
    }

    /**
     * Registration here pairs with the unregister in onDestroyView, so event handling, including
     * the HomePageTabChangeEvent retry of initData, follows the view's lifetime.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Serves the prebuilt fragments in mViewList; titles are empty because tab names live in the
     * custom title row.
     */
    public class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * Entry-source code set by the second constructor; only the value 10002 changes behavior, in
     * changeTopTitlePos.
     */
    private int mFromType = 0;

    /**
     * Selected second-level entry; it is kept across reloads and tag changes by matching on name,
     * so the same rank stays chosen when it survives filtering.
     */
    private NewRankConfigBean.RankTwoClass mCurrentTwoClass;

    /**
     * Selected filter tag; its code is matched against emptyRankMap and the tag itself is passed
     * to refreshData.
     */
    private NewRankConfigBean.RankTag mCurrentTag;

    private LinearLayoutManager mMapTagLayoutManager;
    private TagMapAdapter mTagMapAdapter;
    @BindView(R.id.tag_map_ranks)
    public RecyclerView mTagMapRanks;

    @BindView(R.id.rank_tag_layout)
    public LinearLayout mRankTagsLayout;

    @BindView(R.id.content)
    public View mContent;

    /**
     * Second-level entries visible for the current class and tag; it feeds mTagMapAdapter through
     * addData and is the list whose select flags selectTwoClass resets.
     */
    private List<NewRankConfigBean.RankTwoClass> mfilterTwoRanks = new ArrayList<>();

    /**
     * Order matters here: the empty-rank request starts before the config is parsed, the pager is
     * filled later on the handler, and the side-list setup after the try runs even if the try
     * block throws.
     */
    private void initData() {
        try {
            // The embedded copy returns before any setup until the preload counter reaches 2; the
            // HomePageTabChangeEvent handler calls this again once it has.
            if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2) {
                return;
            }
            // Preferences are initialized before the cached config JSON is read from them.
            PreferenceUtil.init(getActivity());
            mContent.setVisibility(View.GONE);
            showLoadingView(0);
            loadEmptyRankConfig();
            // The config comes from preferences, not from the network here; if Gson throws on the
            // stored value, the empty catch below swallows it and setup stops at this point.
            mNewRankConfigBean = new Gson().fromJson(PreferenceUtil.getNovelRankConfig(), NewRankConfigBean.class);

            if (mStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                mStatusBar.setLayoutParams(layoutParams);
                // On API 21 and lower the status bar spacer also gets a solid color.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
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
                // The embedded copy pushes content down by the home page's top margin instead of
                // showing its own header.
                int padding = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
                mContent.setPadding(mContent.getPaddingLeft(), padding, mContent.getPaddingRight(), mContent.getPaddingBottom());
            }
            mCanLogClick = false;
            CommonUtil.boldText(mTitle);
            mViewPager.setOffscreenPageLimit(1);
            mBindDataRunnable = new Runnable() {
                @Override
                public void run() {
                    // Guard needed because this runs later on the handler, when the fragment may
                    // be detached or views unbound.
                    if (isDetached() || !isAdded()
                            || mViewPager == null || mContent == null || mTopTitleLayout == null || mInflater == null || mViewList == null || mViewListTemp == null) {
                        return;
                    }

                    // A new adapter on the child fragment manager each run, so a repeated initData
                    // rebinds the pager from scratch.
                    mAdapter = new Adapter(getChildFragmentManager());
                    mContent.setVisibility(View.VISIBLE);
                    mViewPager.setAdapter(mAdapter);
                    mViewList.clear();
                    mViewListTemp.clear();
                    // With an empty first-level list the pager has no pages, and changeToPos then
                    // stops at the size check in changeTopTitlePos.
                    if (mNewRankConfigBean.getData().size() <= 0) {
                        mTopTitleLayout.setVisibility(View.GONE);
                    } else {
                        mTopTitleLayout.removeAllViews();
                        // The title row is built but stays hidden in both branches, so
                        // changeTopTitlePos skips its highlight loop while it remains hidden.
                        mTopTitleLayout.setVisibility(View.GONE);
                        for (int i = 0; i < mNewRankConfigBean.getData().size(); i++) {
                            final NewRankConfigBean.RankOneCLass rankOneCLass = mNewRankConfigBean.getData().get(i);
                            // Null classes get neither a title view nor a page.
                            if (rankOneCLass == null) {
                                continue;
                            }
                            View childView = mInflater.inflate(R.layout.new_rank_oneclass_title_layout_item, mTopTitleLayout, false);
                            TextView name = (TextView) childView.findViewById(R.id.name);
                            name.setText(rankOneCLass.getName());
                            // Captures the config index so the title click jumps the pager to it.
                            final int pos = i;
                            childView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mViewPager.setCurrentItem(pos);
                                }
                            });
                            mTopTitleLayout.addView(childView);


                            // One sub-list page per non-null first-level class, created with that
                            // class.
                            mViewListTemp.add(new NovelSubRankListFragment(rankOneCLass));

                        }
                        mAdapter.notifyDataSetChanged();
                        // Pages enter mViewList in a single addAll followed by a notify, so the
                        // adapter never sees a partly built list.
                        mViewList.addAll(mViewListTemp);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Always starts on the first page and builds its chips or default list, which
                    // also selects a second-level entry and refreshes that page.
                    changeToPos();
                    // The loading view is kept 1000 ms on a first rank open and 400 ms otherwise;
                    // a RankDataLoadedEvent schedules its own 200 ms dismissal.
                    if (AppConfig.sFirstOpenRank) {
                        dismissLoadingViewDelay(1000);
                    } else {
                        dismissLoadingViewDelay(400);
                    }

                }
            };
            // Removing the previous listener first keeps repeated initData calls from stacking
            // listeners; on the first call the field is still null.
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
            mViewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Stored before changeTopTitlePos runs, because that path ends in
                    // updateSubRankData, which refreshes the page at this index.
                    mCurrentFragmentIndex = i;
                    doReport();
                    changeTopTitlePos(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            mViewPager.setCurrentItem(0);
            mCurrentFragmentIndex = 0;
        } catch (Exception e) {

        }
        // Outside the try, so the side list gets its adapter even when setup above failed.
        mMapTagLayoutManager = new LinearLayoutManager(getContext());
        mTagMapAdapter = new TagMapAdapter(getContext());
        mTagMapRanks.setLayoutManager(mMapTagLayoutManager);
        mTagMapRanks.setAdapter(mTagMapAdapter);

        // Pages are built on a later handler pass, not inside this method; onDestroyView removes
        // the runnable if it is still pending.
        mHandler.post(mBindDataRunnable);

    }

    /**
     * Maps a rank code (first three digits) to the tag codes (next two digits) that have no data;
     * filled asynchronously and read by both filtering paths.
     */
    private Map<String, List<String>> emptyRankMap = new HashMap<String, List<String>>();

    /**
     * The response arrives asynchronously, so filtering that runs before it lands sees an empty
     * map and keeps every entry. Codes are appended without clearing, so a second response adds
     * duplicates, which the contains checks tolerate.
     */
    private void loadEmptyRankConfig() {
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/ranking/config", params, new ResultCallback<EmptyRankConfigBean>() {

            @Override
            public void onResponse(EmptyRankConfigBean response) {
                if (response != null && response.getData() != null) {
                    // Example: 12345 becomes key "123" and code "45"; digits after the fifth are
                    // ignored, and each value needs at least five digits for the substrings.
                    for (int i : response.getData().getEmptyRanks()) {
                        // first three digits: rank code, next two: tag code
                        String string = i + "";
                        String key = string.substring(0, 3);
                        String code = string.substring(3, 5);
                        if (emptyRankMap.get(key) == null) {
                            List<String> list = new ArrayList<>();
                            list.add(code);
                            emptyRankMap.put(key, list);
                        } else {
                            emptyRankMap.get(key).add(code);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failure goes to loadDataFail, which is empty here, so the map keeps its contents
                // and nothing more is filtered out.
                loadDataFail();
            }
        });
    }

    private void changeToPos() {
        mViewPager.setCurrentItem(0);
        changeTopTitlePos(0);
    }

    /**
     * Called on each page change: highlights the title at pos, then rebuilds the chips or the
     * default list for that first-level class and selects a second-level entry.
     */
    private void changeTopTitlePos(int pos) {
        mCurrentOneClassIndex = pos;
        // Styling is applied only when the title row is visible and has a child at pos.
        if (mTopTitleLayout != null && mTopTitleLayout.getVisibility() == View.VISIBLE && mTopTitleLayout.getChildCount() > pos) {
            for (int i = 0; i < mTopTitleLayout.getChildCount(); i++) {
                View childView = mTopTitleLayout.getChildAt(i);
                TextView name = (TextView)childView.findViewById(R.id.name);
                View selectIcon = childView.findViewById(R.id.select_icon);
                if (i == pos) {
                    name.setTextColor(Color.parseColor("#333333"));
                    name.setTextSize(18);
                    selectIcon.setVisibility(View.VISIBLE);
                    CommonUtil.boldText(name);
                } else {
                    name.setTextColor(Color.parseColor("#999999"));
                    name.setTextSize(16);
                    selectIcon.setVisibility(View.GONE);
                }
            }
        }
        // Guard for positions past the config's first-level list; it also stops an empty config at
        // pos 0.
        if (pos >= mNewRankConfigBean.getData().size()) {
            return;
        }
        NewRankConfigBean.RankOneCLass rankOneCLass = mNewRankConfigBean.getData().get(pos);
        // A class with filter tags gets a chip row; building ends with changeFilterTag(0), which
        // does the filtering for the first tag.
        if (rankOneCLass.getFilterTags() != null && rankOneCLass.getFilterTags().size() > 0) {
            mRankTagsLayout.removeAllViews();
            mRankTagsLayout.setVisibility(View.VISIBLE);
            List<NewRankConfigBean.RankTag> tagList = rankOneCLass.getFilterTags();
            for (int i = 0; i < tagList.size(); i++) {
                NewRankConfigBean.RankTag tag = tagList.get(i);
                View childView = mInflater.inflate(R.layout.new_rank_filter_tag_layout_item, mRankTagsLayout, false);
                TextView textView = (TextView)childView.findViewById(R.id.name);
                textView.setText(tag.getName());
                final int finalI = i;
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeFilterTag(finalI);
                    }
                });
                mRankTagsLayout.addView(childView);
            }
            // Set here so mCurrentTag is valid before changeFilterTag(0), which sets it again.
            mCurrentTag = tagList.get(0);
            changeFilterTag(0);
        } else {
            // Without filter tags, a synthetic tag with code 10 is used both for the empty-map
            // lookup and as the tag passed to refreshData.
            mRankTagsLayout.setVisibility(View.GONE);
            mfilterTwoRanks.clear();
            mCurrentTag = new NewRankConfigBean.RankTag();
            mCurrentTag.setCode(10);
            mCurrentTag.setName("默认");
            for (int j = 0; j < rankOneCLass.getChildren().size(); j++) {
                NewRankConfigBean.RankTwoClass rankTwoClass = rankOneCLass.getChildren().get(j);
                if (rankTwoClass != null) {
                    // Only "rank" and "group" entries are kept on this path; "link" entries appear
                    // only through changeFilterTag.
                    if (rankTwoClass.getType().equals("rank")) {
                        // Example: with emptyRankMap {"123": ["10"]}, a rank with code 123 is
                        // dropped for tag code 10, while code 124, having no key, is kept.
                        if (emptyRankMap.get(rankTwoClass.getCode() + "") == null || !emptyRankMap.get(rankTwoClass.getCode() + "").contains(mCurrentTag.getCode() + "")) {
                            mfilterTwoRanks.add(rankTwoClass);
                        }
                    } else if (rankTwoClass.getType().equals("group")) {
                        // A group stays if at least one child is not marked empty for the tag; the
                        // loop does not stop at the first match.
                        boolean hasChildren = false;
                        for (NewRankConfigBean.RankTwoClass rankTwoClass1 : rankTwoClass.getChildren()) {
                            if (emptyRankMap.get(rankTwoClass1.getCode() + "") == null || !emptyRankMap.get(rankTwoClass1.getCode() + "").contains(mCurrentTag.getCode() + "")) {
                                hasChildren = true;
                            }
                        }
                        if (hasChildren) {
                            mfilterTwoRanks.add(rankTwoClass);
                        }
                    }
                }
            }
            mTagMapAdapter.clearData();
            mTagMapAdapter.addData(mfilterTwoRanks);
            mTagMapAdapter.notifyDataSetChanged();
            // If nothing survives filtering, no entry is selected and the page is not refreshed.
            if (mfilterTwoRanks.size() > 0) {
                NewRankConfigBean.RankTwoClass mUpdateRank = null;
                for (NewRankConfigBean.RankTwoClass rankTwoClass : mfilterTwoRanks) {
                    // Keeps the previous choice when an entry with the same name survives,
                    // switching to the new instance so its select flag is the one shown.
                    if (mCurrentTwoClass != null && mCurrentTwoClass.getName().equals(rankTwoClass.getName())) {
                        mCurrentTwoClass = rankTwoClass;
                        mUpdateRank = rankTwoClass;
                        break;
                    }
                }
                if (mUpdateRank == null) {
                    // For mFromType 10002 the default is the entry with a fixed name, the last
                    // match winning since the loop has no break; otherwise, or without a match,
                    // the first entry is used.
                    if (mFromType == 10002) {
                        for (NewRankConfigBean.RankTwoClass rankTwoClass : mfilterTwoRanks) {
                            if (rankTwoClass.getName().equals("新作榜")) {
                                mUpdateRank = rankTwoClass;
                            }
                        }
                        if (mUpdateRank == null) {
                            mUpdateRank = mfilterTwoRanks.get(0);
                        }
                    } else {
                        mUpdateRank = mfilterTwoRanks.get(0);
                    }
                }
                selectTwoClass(mUpdateRank);
            }
        }
    }

    /**
     * Highlights chip pos, keeps the current class's children whose tags list contains the chip's
     * name and that are not empty for its code, and then selects one.
     */
    private void changeFilterTag(int pos) {
        if (null != mRankTagsLayout && mRankTagsLayout.getChildCount() > pos) {
            for (int i = 0; i < mRankTagsLayout.getChildCount(); i++) {
                View childView = mRankTagsLayout.getChildAt(i);
                TextView textView = (TextView)childView.findViewById(R.id.name);
                if (i == pos) {
                    textView.setTextColor(Color.parseColor("#FF7CC0"));
                    textView.setBackgroundResource(R.drawable.bg_rank_tag_select_100);
                } else {
                    textView.setTextColor(Color.parseColor("#999999"));
                    textView.setBackgroundResource(R.drawable.bg_rank_tag_unselect_100);

                }
            }
        }
        // Relies on mCurrentOneClassIndex from changeTopTitlePos, so the index must point at the
        // class whose chips are shown.
        NewRankConfigBean.RankOneCLass rankOneCLass = mNewRankConfigBean.getData().get(mCurrentOneClassIndex);
        if (rankOneCLass == null) {
            return;
        }
        // Children are matched by the tag's name against their tags list, while the empty-map
        // check uses the tag's code.
        String tag = rankOneCLass.getFilterTags().get(pos).getName();
        mCurrentTag = rankOneCLass.getFilterTags().get(pos);
        mfilterTwoRanks.clear();
        for (int j = 0; j < rankOneCLass.getChildren().size(); j++) {
            NewRankConfigBean.RankTwoClass rankTwoClass = rankOneCLass.getChildren().get(j);
            if (rankTwoClass != null && rankTwoClass.getTags() != null && rankTwoClass.getTags().contains(tag)) {
                if (rankTwoClass.getType().equals("rank")) {
                    if (emptyRankMap.get(rankTwoClass.getCode() + "") == null || !emptyRankMap.get(rankTwoClass.getCode() + "").contains(mCurrentTag.getCode() + "")) {
                        mfilterTwoRanks.add(rankTwoClass);
                    }
                } else if (rankTwoClass.getType().equals("group")) {
                    boolean hasChildren = false;
                    for (NewRankConfigBean.RankTwoClass rankTwoClass1 : rankTwoClass.getChildren()) {
                        if (emptyRankMap.get(rankTwoClass1.getCode() + "") == null || !emptyRankMap.get(rankTwoClass1.getCode() + "").contains(mCurrentTag.getCode() + "")) {
                            hasChildren = true;
                        }
                    }
                    if (hasChildren) {
                        mfilterTwoRanks.add(rankTwoClass);
                    }
                } else if (rankTwoClass.getType().equals("link")) {
                    // Link entries are kept whenever they carry the tag; tapping them opens
                    // another screen rather than refreshing the list.
                    mfilterTwoRanks.add(rankTwoClass);
                }
            }
        }
        mTagMapAdapter.clearData();
        mTagMapAdapter.addData(mfilterTwoRanks);
        mTagMapAdapter.notifyDataSetChanged();
        NewRankConfigBean.RankTwoClass mUpdateRank = null;
        for (NewRankConfigBean.RankTwoClass rankTwoClass : mfilterTwoRanks) {
            if (mCurrentTwoClass != null && mCurrentTwoClass.getName().equals(rankTwoClass.getName())) {
                mCurrentTwoClass = rankTwoClass;
                mUpdateRank = rankTwoClass;
                break;
            }
        }
        // An empty result returns before selectTwoClass, leaving the previous selection and page
        // content unchanged.
        if (mUpdateRank == null) {
            if (mfilterTwoRanks.isEmpty()) {
                return;
            }
            mUpdateRank = mfilterTwoRanks.get(0);
        }
        selectTwoClass(mUpdateRank);
    }

    /**
     * Side list of second-level entries with one view type, no header, footer or paging; its data
     * is replaced through clearData and addData from mfilterTwoRanks.
     */
    public class TagMapAdapter extends BasePageRecyclerViewAdapter<NewRankConfigBean.RankTwoClass> {


        public TagMapAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mInflater.inflate(R.layout.map_tag_item_layout, parent, false);
            return new TagMapItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception while binding is caught and ignored, leaving that row as it was last
            // bound.
            try {
                if (holder instanceof TagMapItemViewHolder) {
                    NewRankConfigBean.RankTwoClass dataBean = mAdapterData.get(position);
                    ((TagMapItemViewHolder) holder).bindView(dataBean , position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        /**
         * Each recycle also hands the RecyclerView to the fragment's viewRecycled.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            NovelMainRankFragment.this.viewRecycled(mTagMapRanks);
        }
    }

    public class TagMapItemViewHolder extends BaseRecyclerViewHolder {
        public TagMapItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            baseView = itemView.findViewById(R.id.base_view);
            mName = (TextView) itemView.findViewById(R.id.name);
            mSelectIcon = itemView.findViewById(R.id.select_icon);
        }
        private View baseView;
        private TextView mName;
        private View mSelectIcon;



        /**
         * The click depends on type: link entries open a screen chosen by their URL path, and
         * unmatched paths do nothing; other entries become the selection. The look follows the
         * select flag set by selectTwoClass.
         */
        public void bindView(final NewRankConfigBean.RankTwoClass dataBean, int pos) {
            if (dataBean != null) {
                mName.setText(dataBean.getName());
                baseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getType().equals("link")) {
                            if (dataBean.getUrl().equals("/character/famous")) {
                                A13FragmentManager.getInstance().startShareActivity(getActivity(), new CelebrityFragment());
                            } else if (dataBean.getUrl().equals("/rankList#character")) {
                                RoleRankFragment fragment = new RoleRankFragment(0);
                                // The role ranking screen receives this fragment's page params as
                                // its source.
                                fragment.setFromPageParamInfo(NovelMainRankFragment.this.mPageParamBean);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            }
                        } else {
                            selectTwoClass(dataBean);
                        }
                    }
                });
                if (dataBean.select) {
                    mSelectIcon.setVisibility(View.VISIBLE);
                    baseView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mName.setTextColor(Color.parseColor("#000000"));
                } else {
                    mSelectIcon.setVisibility(View.GONE);
                    baseView.setBackgroundColor(Color.parseColor("#F6F7F9"));
                    mName.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    }

    /**
     * Single selection: clears the flag on every visible entry, marks the chosen one, redraws the
     * list, stores it and refreshes the current page.
     */
    private void selectTwoClass(NewRankConfigBean.RankTwoClass rankTwoClass) {
        for (NewRankConfigBean.RankTwoClass rankTwoClass1 : mfilterTwoRanks) {
            rankTwoClass1.select = false;
        }
        rankTwoClass.select = true;
        mTagMapAdapter.notifyDataSetChanged();
        mCurrentTwoClass = rankTwoClass;
        updateSubRankData();
    }

    /**
     * The cast expects every page to be a NovelSubRankListFragment, as the bind runnable builds
     * them, and mCurrentFragmentIndex to be within mViewList.
     */
    private void updateSubRankData() {
        NovelSubRankListFragment fragment = (NovelSubRankListFragment) mViewList.get(mCurrentFragmentIndex);
        if (mCurrentTwoClass != null && mCurrentTag != null) {
            fragment.refreshData(mCurrentTwoClass, mCurrentTag);
        }
    }

    /**
     * Once rank data is reported loaded, the loading view is dismissed after 200 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankDataLoadedEvent event) {
        if (event != null) {
            dismissLoadingViewDelay(200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoCommunityEvent event) {
    }

    /**
     * Retry hook for the embedded copy: once the preload counter reaches 2, every tab change
     * reruns initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        if (event != null) {
            if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload >= 2) {
                initData();
            }
        }
    }

    /**
     * Unregisters and cancels a pending page build so neither runs after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindDataRunnable != null) {
            mHandler.removeCallbacks(mBindDataRunnable);
        }
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Returns the page at the pager's current position, or null when mViewList is shorter.
     */
    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList != null && mViewPager != null) {
            int mCurrentPosition = mViewPager.getCurrentItem();
            if (mViewList.size() > mCurrentPosition) {
                return mViewList.get(mCurrentPosition);
            }
        }
        return null;
    }

    /**
     * Forwards the report only when the current page is a NormalRankFragment.
     */
    public void doReport() {
        if (mViewPager != null && mViewList != null) {
            int mCurrentPosition = mViewPager.getCurrentItem();
            if (mViewList.size() > mCurrentPosition && mViewList.get(mCurrentPosition) != null) {
                if (mViewList.get(mCurrentPosition) instanceof NormalRankFragment) {
                    ((NormalRankFragment) mViewList.get(mCurrentPosition)).doReport();
                }
            }

        }
    }

    @Override
    public void loadDataFail() {

    }

    @Override
    public String setClassName() {
        return "http://portal.example/rankList";
    }
}

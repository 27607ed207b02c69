/*
 * Builds the rank screen: a row of top-level category tabs above a ViewPager holding one
 * NewMatchRankListFragment per category, an optional row of filter tags, and a vertical list of
 * sub-ranks for the chosen category. initData parses the rank config stored as JSON in
 * preferences, styles the header and posts a runnable that builds the tabs and pages, then jumps
 * to the target encoded in mFromType. Choosing a category (changeTopTitlePos), a tag
 * (changeFilterTag) or a sub-rank (selectTwoClass) narrows the sub-rank list, with mEmptyRankMap
 * dropping ranks that have no entries for the current tag. The chosen sub-rank and tag are then
 * passed to the current page fragment to refresh. An embedded instance waits until the home page
 * preload counter reaches 2 before any of this runs.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.EmptyRankConfigBean;
import com.netease.avg.a13.bean.NewRankConfigBean;
import com.netease.avg.a13.common.view.HomeScrollViewPager;
import com.netease.avg.a13.event.GameRankTabClickEvent;
import com.netease.avg.a13.event.GoCommunityEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.RankDataLoadedEvent;
import com.netease.avg.a13.fragment.celebrity.CelebrityFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜
 */
public class NewMainRankFragment extends BaseFragment {
    /**
     * Recreated each time the bind runnable runs; its pages come straight from mViewList.
     */
    private Adapter mAdapter;
    /**
     * Parsed from preferences in initData; its getData() list defines the top tabs, and
     * mCurrentFragmentIndex and mCurrentOneClassIndex index into it.
     */
    private NewRankConfigBean mNewRankConfigBean;

    /**
     * Stays null until initData passes the preload check, which is how the home tab-change handler
     * tells whether setup has already happened.
     */
    private Runnable mBindDataRunnable;

    public boolean mCanLogClick;

    @BindView(R.id.content)
    public View mContent;

    @BindView(R.id.act_content)
    public LinearLayout mActContent;

    @BindView(R.id.viewpager)
    public HomeScrollViewPager mViewPager;

    @BindView(R.id.top_title_layout)
    public LinearLayout mTopTitleLayout;

    @BindView(R.id.rank_tag_layout)
    public LinearLayout mRankTagsLayout;

    /**
     * Pages backing the pager adapter; filled from mViewListTemp only after every tab view has
     * been built.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private List<BaseFragment> mViewListTemp = new ArrayList<>();

    /**
     * Index of the shown page; set by swipes and changeToPos, and read by selectTwoClass and
     * updateSubRankData to find the page fragment to refresh.
     */
    private int mCurrentFragmentIndex;

    @BindView(R.id.title_text)
    public TextView mTitle;

    @BindView(R.id.tag_map_ranks)
    public RecyclerView mTagMapRanks;

    private LinearLayoutManager mMapTagLayoutManager;
    private TagMapAdapter mTagMapAdapter;

    private PageParamBean mLastPageParamBean;

    /**
     * False when embedded in the home page: status bar and header are hidden, loading waits for
     * preload, and pause/resume are not forwarded to the base class.
     */
    public boolean mIsNormalPage = true;

    /**
     * Sub-ranks of the current category left after tag and empty-rank filtering; this is exactly
     * the list the TagMapAdapter shows.
     */
    private List<NewRankConfigBean.RankTwoClass> mfilterTwoRanks = new ArrayList<>();

    /**
     * Index of the category last passed to changeTopTitlePos; changeFilterTag reads the category's
     * tags and children from this index.
     */
    private int mCurrentOneClassIndex;
    /**
     * Last chosen sub-rank; kept across tag and category changes and matched again by name so the
     * same sub-rank stays picked when it is still in the filtered list.
     */
    private NewRankConfigBean.RankTwoClass mCurrentTwoClass;
    /**
     * Tag whose code is compared with the minor codes in mEmptyRankMap and passed with the
     * sub-rank to the page fragment.
     */
    private NewRankConfigBean.RankTag mCurrentTag;

    /**
     * Jump target: 0 opens the first tab; otherwise a category code, optionally followed by two
     * digits that pick a filter tag, e.g. 10203.
     */
    private int mFromType = 0;

    @SuppressLint("ValidFragment")
    public NewMainRankFragment() {
    }

    @SuppressLint("ValidFragment")
    public NewMainRankFragment(boolean isNormalPage, int fromType) {
        mIsNormalPage = isNormalPage;
        mFromType = fromType;
    }

    @SuppressLint("ValidFragment")
    public NewMainRankFragment(boolean isNormalPage, String url) {
        mIsNormalPage = isNormalPage;
    }

    /**
     * Maps a rank code as text to the two-digit tag codes for which that rank is empty; e.g. "102"
     * → ["10"] hides rank 102 while the current tag has code 10.
     */
    private Map<String, List<String>> mEmptyRankMap = new HashMap<>();

    /**
     * A non-empty map passed here makes initData skip fetching the empty-rank config.
     */
    @SuppressLint("ValidFragment")
    public NewMainRankFragment(boolean isNormalPage, int fromType, Map<String, List<String>> emptyRankMap) {
        mIsNormalPage = isNormalPage;
        mFromType = fromType;
        mEmptyRankMap = emptyRankMap;
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back: {
                // The back button closes this screen by popping the top fragment.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_main_rank_layout, container, false);
    }

    private void initData() {
        try {
            // An embedded instance returns before creating mBindDataRunnable, so nothing is built;
            // the HomePageTabChangeEvent handler retries once the counter reaches 2.
            if (!mIsNormalPage) {
                if (MainHomePageFragment.mNeedPagePreload < 2) {
                    return;
                }
            }

            PreferenceUtil.init(getActivity());
            // Content stays hidden behind the loading view until the bind runnable shows it.
            mContent.setVisibility(View.GONE);
            showLoadingView(0);

            // The request is asynchronous, so filtering that runs before the response lands sees
            // an empty map and hides nothing.
            if (mEmptyRankMap.isEmpty()) {
                loadEmptyRankConfig();
            }

            // Any parse failure lands in the catch below, leaving the config null, and the bind
            // runnable then returns early.
            mNewRankConfigBean = new Gson().fromJson(PreferenceUtil.getNewRankConfig(), NewRankConfigBean.class);

            // Sizes the status bar spacer to the real status bar height.
            if (mStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                mStatusBar.setLayoutParams(layoutParams);
                // On API 21 and lower the spacer also gets a solid background color.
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
                // Without a header, the content gets the home page top margin as padding instead.
                int normalTop = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
                mContent.setPadding(mContent.getPaddingLeft(), normalTop, mContent.getPaddingRight(), mContent.getPaddingBottom());
            }

            // The side activity view is shown only on a standalone page whose config exists and
            // has isShow set to 1; otherwise it is hidden.
            if (mIsNormalPage
                    && AppConfig.sEventAdvLocationsBean != null
                    && AppConfig.sEventAdvLocationsBean.getRankRightAdvConfig() != null
                    && AppConfig.sEventAdvLocationsBean.getRankRightAdvConfig().getIsShow() == 1) {
                CommonUtil.buildActivityView(mActContent, AppConfig.sEventAdvLocationsBean.getRankRightAdvConfig(), mPageParamBean, getActivity());
            } else {
                mActContent.setVisibility(View.GONE);
            }
            mCanLogClick = false;
            CommonUtil.boldText(mTitle);

            // Keeps up to three pages on either side of the current one alive, so switching
            // between nearby tabs does not rebuild them.
            mViewPager.setOffscreenPageLimit(3);
            mBindDataRunnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable may run after the fragment has left; it also bails out if any
                    // view or the config is missing.
                    if (!isDetached() && isAdded()) {
                        if (mViewPager == null || mContent == null
                                || mTopTitleLayout == null || mInflater == null
                                || mViewList == null
                                || mViewListTemp == null
                                || mNewRankConfigBean == null) {
                            return;
                        }

                        mAdapter = new Adapter(getChildFragmentManager());
                        mContent.setVisibility(View.VISIBLE);
                        mViewPager.setAdapter(mAdapter);
                        mViewList.clear();

                        // With no categories the tab row is hidden and the pager stays empty.
                        if (mNewRankConfigBean.getData().size() <= 0) {
                            mTopTitleLayout.setVisibility(View.GONE);
                        } else {
                            mTopTitleLayout.removeAllViews();
                            mTopTitleLayout.setVisibility(View.VISIBLE);

                            mViewListTemp.clear();
                            for (int i = 0; i < mNewRankConfigBean.getData().size(); i++) {
                                NewRankConfigBean.RankOneCLass oneClass = mNewRankConfigBean.getData().get(i);
                                if (oneClass == null) {
                                    continue;
                                }
                                View view = mInflater.inflate(R.layout.new_rank_oneclass_title_layout_item, mTopTitleLayout, false);
                                ((TextView) view.findViewById(R.id.name)).setText(oneClass.getName());
                                // Captures the config index, so a tap jumps to the page built for
                                // that position.
                                final int pos = i;
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mViewPager.setCurrentItem(pos);
                                    }
                                });
                                mTopTitleLayout.addView(view);
                                mViewListTemp.add(new NewMatchRankListFragment(oneClass));
                            }
                            mAdapter.notifyDataSetChanged();
                            mViewList.addAll(mViewListTemp);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Runs after pages exist so setCurrentItem and the tag rebuild can find
                        // the target page.
                        changeToPos();

                        // The loading view is kept longer on the first open of the rank screen:
                        // 1000 ms instead of 400.
                        if (AppConfig.sFirstOpenRank) {
                            dismissLoadingViewDelay(1000);
                        } else {
                            dismissLoadingViewDelay(400);
                        }
                    }
                }
            };

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // A swipe rebuilds tags and sub-ranks with code 0, so no jump target is
                    // applied and the previous sub-rank is matched by name.
                    mCurrentFragmentIndex = i;
                    changeTopTitlePos(i, 0, 0);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            mViewPager.setCurrentItem(0);
            mCurrentFragmentIndex = 0;
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // Placed after the try so the sub-rank list is wired up even when setup above threw.
        mMapTagLayoutManager = new LinearLayoutManager(getContext());
        mTagMapAdapter = new NewMainRankFragment.TagMapAdapter(getContext());
        mTagMapRanks.setLayoutManager(mMapTagLayoutManager);
        mTagMapRanks.setAdapter(mTagMapAdapter);

        // Posting defers the build to a later pass of the handler's message loop, after view
        // creation finishes.
        mHandler.post(mBindDataRunnable);
    }

    private void loadEmptyRankConfig() {
        HashMap<String, String> params = new HashMap<>();
        // Fetches the codes of ranks that have no entries and folds them into mEmptyRankMap.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/ranking/config", params, new ResultCallback<EmptyRankConfigBean>() {
            @Override
            public void onResponse(EmptyRankConfigBean configBean) {
                if (configBean == null || configBean.getData() == null) {
                    return;
                }

                // Each code is split by digit position: 10210 gives major "102" and minor "10";
                // digits after the fifth are ignored.
                for (Integer code : configBean.getData().getEmptyRanks()) {
                    String fullCode = "" + code;
                    String majorCode = fullCode.substring(0, 3);
                    String minorCode = fullCode.substring(3, 5);

                    // Minor codes for the same major are appended to one list; duplicates are
                    // kept.
                    if (mEmptyRankMap.get(majorCode) == null) {
                        List<String> minorList = new ArrayList<>();
                        minorList.add(minorCode);
                        mEmptyRankMap.put(majorCode, minorList);
                    } else {
                        mEmptyRankMap.get(majorCode).add(minorCode);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Failure is passed to loadDataFail, which does nothing here.
                loadDataFail();
            }
        });
    }

    /**
     * Resolves mFromType to a page index, then highlights that tab and applies the code and tag
     * position to the tag and sub-rank selection.
     */
    private void changeToPos() {
        int code = 0;
        int position = 0;

        String type = "";
        if (mFromType == 0) {
            mCurrentFragmentIndex = 0;
        } else {
            type = mFromType + "";

            // More than three digits means the last two pick a tag: "10203" gives position 3 and
            // code 102, while "102" gives code 102 and position 0.
            if (type.length() > 3) {
                //第三级
                position = Integer.parseInt(type.substring(type.length() - 2, type.length()));
                code = Integer.parseInt(type.substring(0, type.length() - 2));
            } else {
                //第二级
                code = Integer.parseInt(type);
            }

            if (code > 0) {
                boolean find = false;

                // Searches the category, its children and its grandchildren for the code; a match
                // at any depth selects the top-level index i, and the first match wins.
                for (int i = 0; i < mNewRankConfigBean.getData().size(); i++) {
                    NewRankConfigBean.RankOneCLass twoClass = mNewRankConfigBean.getData().get(i);
                    if (twoClass == null) {
                        continue;
                    }

                    if (twoClass.getCode().intValue() == code) {
                        mCurrentFragmentIndex = i;
                        find = true;
                        break;
                    }

                    if (twoClass.getChildren() != null) {
                        for (int childrenI = 0; childrenI < twoClass.getChildren().size(); childrenI++) {
                            NewRankConfigBean.RankTwoClass twoClass1 = twoClass.getChildren().get(childrenI);

                            if (twoClass1 != null && twoClass1.getCode() != null && twoClass1.getCode().intValue() == code) {
                                // 命中
                                mCurrentFragmentIndex = i;
                                find = true;
                                break;
                            }

                            if (twoClass1.getChildren() != null) {
                                for (int grandI = 0; grandI < twoClass1.getChildren().size(); grandI++) {
                                    NewRankConfigBean.RankTwoClass twoClass2 = twoClass1.getChildren().get(grandI);
                                    if (twoClass2 == null) {
                                        continue;
                                    }

                                    if (twoClass2.getCode() != null && twoClass2.getCode().intValue() == code) {
                                        // 命中
                                        mCurrentFragmentIndex = i;
                                        find = true;
                                        break;
                                    }
                                }
                            }

                            if (find) {
                                break;
                            }
                        }
                    }

                    if (find) {
                        break;
                    }
                }
            } else {
                // A code of 0 or below falls back to the first tab.
                mCurrentFragmentIndex = 0;
            }
        }

        mViewPager.setCurrentItem(mCurrentFragmentIndex);
        changeTopTitlePos(mCurrentFragmentIndex, code, position);
    }

    private void changeTopTitlePos(int pos, int code, int position) {
        // Stored before any checks so changeFilterTag always reads the category chosen here.
        mCurrentOneClassIndex = pos;
        if (mTopTitleLayout != null && mTopTitleLayout.getVisibility() == View.VISIBLE) {
            // Tab highlighting runs only when a tab view exists at pos; the selected tab gets
            // larger, bold, dark text and its select icon.
            if (mTopTitleLayout.getChildCount() > pos) {
                for (int i = 0; i < mTopTitleLayout.getChildCount(); i++) {
                    View view = mTopTitleLayout.getChildAt(i);

                    TextView textView = view.findViewById(R.id.name);
                    View selectIcon = view.findViewById(R.id.select_icon);
                    if (i == pos) {
                        textView.setTextColor(Color.parseColor("#333333"));
                        textView.setTextSize(18.0f);
                        selectIcon.setVisibility(View.VISIBLE);
                        CommonUtil.boldText(textView);
                    } else {
                        textView.setTextColor(Color.parseColor("#999999"));
                        textView.setTextSize(16.0f);
                        selectIcon.setVisibility(View.GONE);
                    }
                }
            }
        }

        // No category at this index: tags and sub-ranks are left as they are.
        if (pos >= mNewRankConfigBean.getData().size()) {
            return;
        }

        NewRankConfigBean.RankOneCLass clickClass = mNewRankConfigBean.getData().get(pos);
        // Categories with filter tags rebuild the tag row and delegate filtering to
        // changeFilterTag; others use a fixed default tag below.
        if (clickClass.getFilterTags() != null && clickClass.getFilterTags().size() > 0) {
            mRankTagsLayout.removeAllViews();
            mRankTagsLayout.setVisibility(View.VISIBLE);

            final List<NewRankConfigBean.RankTag> rankTags = clickClass.getFilterTags();

            int selectedIndex = 0;
            for (int i = 0; i < rankTags.size(); i++) {
                final NewRankConfigBean.RankTag rankTag = rankTags.get(i);
                if (rankTag == null) {
                    return;
                }

                View view = mInflater.inflate(R.layout.new_rank_filter_tag_layout_item, mRankTagsLayout, false);
                ((TextView) view.findViewById(R.id.name)).setText(rankTag.getName());

                // With a jump target, the tag whose code equals the two trailing digits is
                // preselected; e.g. for 10203 the tag with code 3.
                if (code != 0 && rankTag.getCode().intValue() == position) {
                    mCurrentTag = rankTag;
                    selectedIndex = i;
                }

                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeFilterTag(finalI, 0);
                    }
                });
                mRankTagsLayout.addView(view);
            }

            // Without a jump target the first tag is the current one and selectedIndex stays 0.
            if (code == 0) {
                mCurrentTag = rankTags.get(0);
            }

            changeFilterTag(selectedIndex, code);

        } else {
            mRankTagsLayout.setVisibility(View.GONE);
            mfilterTwoRanks.clear();

            NewRankConfigBean.RankTag tag = new NewRankConfigBean.RankTag();
            tag.setCode(10);
            tag.setName("默认");
            mCurrentTag = tag;

            if (clickClass.getChildren() != null) {
                for (int i = 0; i < clickClass.getChildren().size(); i++) {
                    NewRankConfigBean.RankTwoClass twoClass = clickClass.getChildren().get(i);
                    if (twoClass == null) {
                        continue;
                    }

                    // Ranks are kept unless listed as empty for the current tag; groups are kept
                    // when their children are null or at least one child is not empty; other types
                    // are not added in this branch.
                    if (twoClass.getType().equals("rank")) {
                        if (mEmptyRankMap.get(twoClass.getCode() + "") == null
                                || !mEmptyRankMap.get(twoClass.getCode() + "").contains(mCurrentTag.getCode() + "")) {
                            mfilterTwoRanks.add(twoClass);
                        }
                    } else if (twoClass.getType().equals("group")) {
                        boolean childEmpty = true;
                        if (twoClass.getChildren() == null) {
                            childEmpty = false;
                        } else {
                            for (NewRankConfigBean.RankTwoClass oldTwoClass : twoClass.getChildren()) {
                                if (mEmptyRankMap.get(oldTwoClass.getCode() + "") == null
                                        || !mEmptyRankMap.get(oldTwoClass.getCode() + "").contains(mCurrentTag.getCode() + "")) {
                                    childEmpty = false;
                                }
                            }
                        }
                        if (!childEmpty) {
                            mfilterTwoRanks.add(twoClass);
                        }
                    }
                }
            }

            // The list adapter is refilled before selection so the select flags set next are
            // drawn.
            mTagMapAdapter.clearData();
            mTagMapAdapter.addData(mfilterTwoRanks);
            mTagMapAdapter.notifyDataSetChanged();

            if (mfilterTwoRanks.size() > 0) {
                NewRankConfigBean.RankTwoClass defaultSelect = null;

                // Keeps the previously chosen sub-rank if one with the same name survived
                // filtering, else picks the first.
                boolean loop = true;
                for (NewRankConfigBean.RankTwoClass rankTwoClass : mfilterTwoRanks) {
                    if (mCurrentTwoClass != null && mCurrentTwoClass.getName().equals(rankTwoClass.getName())) {
                        loop = false;
                        defaultSelect = rankTwoClass;
                        mCurrentTwoClass = rankTwoClass;
                        break;
                    }
                }

                if (loop && mfilterTwoRanks.size() > 0) {
                    defaultSelect = mfilterTwoRanks.get(0);
                }

                selectTwoClass(defaultSelect, code);
            }
        }
    }

    private void changeFilterTag(int pos, int code) {
        // The tag at pos is drawn as selected and every other tag as unselected, only when pos is
        // within the tag row.
        if (mRankTagsLayout != null && mRankTagsLayout.getChildCount() > pos) {
            for (int i = 0; i < mRankTagsLayout.getChildCount(); i++) {
                View tagView = mRankTagsLayout.getChildAt(i);
                TextView tagName = tagView.findViewById(R.id.name);

                if (i == pos) {
                    tagName.setTextColor(Color.parseColor("#FF7CC0"));
                    tagName.setBackgroundResource(R.drawable.bg_rank_tag_select_100);
                } else {
                    tagName.setTextColor(Color.parseColor("#999999"));
                    tagName.setBackgroundResource(R.drawable.bg_rank_tag_unselect_100);
                }
            }
        }

        NewRankConfigBean.RankOneCLass oneClass = mNewRankConfigBean.getData().get(mCurrentOneClassIndex);
        if (oneClass == null) {
            return;
        }
        // Sub-ranks are matched to the tag by its name, through each sub-rank's tag list.
        String tagName = oneClass.getFilterTags().get(pos).getName();
        mCurrentTag = oneClass.getFilterTags().get(pos);
        mfilterTwoRanks.clear();
        for (int i = 0; i < oneClass.getChildren().size(); i++) {
            NewRankConfigBean.RankTwoClass twoClass = oneClass.getChildren().get(i);
            if (twoClass == null
                    || twoClass.getTags() == null
                    || !twoClass.getTags().contains(tagName)) {
                continue;
            }

            // Same empty-rank rules as the untagged branch, except that link entries are always
            // kept here.
            if (twoClass.getType().equals("rank")) {
                if (mEmptyRankMap.get(twoClass.getCode() + "") == null
                        || !mEmptyRankMap.get(twoClass.getCode() + "").contains(mCurrentTag.getCode() + "")) {
                    mfilterTwoRanks.add(twoClass);
                }
            } else if (twoClass.getType().equals("group")) {
                boolean childEmpty = twoClass.getChildren() != null;
                for (NewRankConfigBean.RankTwoClass oldTwoClass : twoClass.getChildren() != null ? twoClass.getChildren() : new ArrayList<NewRankConfigBean.RankTwoClass>()) {
                    if (mEmptyRankMap.get(oldTwoClass.getCode() + "") == null
                            || !mEmptyRankMap.get(oldTwoClass.getCode() + "").contains(mCurrentTag.getCode() + "")) {
                        childEmpty = false;
                    }
                }
                if (!childEmpty) {
                    mfilterTwoRanks.add(twoClass);
                }
            } else if (twoClass.getType().equals("link")) {
                mfilterTwoRanks.add(twoClass);
            }
        }

        mTagMapAdapter.clearData();
        mTagMapAdapter.addData(mfilterTwoRanks);
        mTagMapAdapter.notifyDataSetChanged();

        NewRankConfigBean.RankTwoClass defaultSelect = null;

        // With a jump code, a rank matching the code or a group containing a child with that code
        // is chosen and ends the scan; otherwise the previous sub-rank is matched by name.
        for (NewRankConfigBean.RankTwoClass rankTwoClass : mfilterTwoRanks) {
            if (code != 0) {
                if (rankTwoClass != null && rankTwoClass.getType().equals("rank")) {
                    if (rankTwoClass.getCode() == code) {
                        mCurrentTwoClass = rankTwoClass;
                        defaultSelect = rankTwoClass;
                        break;
                    }
                } else if (rankTwoClass != null && rankTwoClass.getType().equals("group")) {
                    boolean find = false;
                    for (NewRankConfigBean.RankTwoClass child : rankTwoClass.getChildren() != null ? rankTwoClass.getChildren() : new ArrayList<NewRankConfigBean.RankTwoClass>()) {
                        if (child == null) {
                            continue;
                        }

                        if (child.getCode() == code) {
                            find = true;
                            mCurrentTwoClass = rankTwoClass;
                            defaultSelect = rankTwoClass;
                            break;
                        }
                    }
                    if (find) {
                        break;
                    }
                } else {
                    // A match on another type is remembered without stopping the scan, so a later
                    // rank or group match replaces it.
                    if (rankTwoClass != null && rankTwoClass.getCode() != null && rankTwoClass.getCode() == code) {
                        defaultSelect = rankTwoClass;
                    }
                }
            } else {
                if (mCurrentTwoClass != null && mCurrentTwoClass.getName().equals(rankTwoClass.getName())) {
                    mCurrentTwoClass = rankTwoClass;
                    defaultSelect = rankTwoClass;
                    break;
                }
            }
        }

        // Fallback order: the first entry with isDefault equal to 1, then the first entry.
        if (defaultSelect == null && mfilterTwoRanks.size() > 0) {
            for (NewRankConfigBean.RankTwoClass rankTwoClass : mfilterTwoRanks) {
                if (rankTwoClass != null && Integer.valueOf(1).equals(rankTwoClass.getIsDefault())) {
                    defaultSelect = rankTwoClass;
                    break;
                }
            }

            if (defaultSelect == null) {
                defaultSelect = mfilterTwoRanks.get(0);
            }
        }
        selectTwoClass(defaultSelect, code);
    }

    private void selectTwoClass(NewRankConfigBean.RankTwoClass twoClass, int code) {
        // Nothing to select, e.g. every sub-rank was empty for this tag: the current page shows
        // its empty tip instead.
        if (twoClass == null) {
            NewMatchRankListFragment fragment = (NewMatchRankListFragment) mViewList.get(mCurrentFragmentIndex);
            if (fragment != null) {
                fragment.showEmptyViewTip();
            }
            return;
        }

        // Only one entry in the filtered list carries the select flag that the list rows use for
        // highlighting.
        for (NewRankConfigBean.RankTwoClass twoClass1 : mfilterTwoRanks) {
            twoClass1.select = false;
        }
        twoClass.select = true;
        mTagMapAdapter.notifyDataSetChanged();

        mCurrentTwoClass = twoClass;
        updateSubRankData(code);
        // Other components are notified through the event bus that the rank selection changed.
        EventBus.getDefault().post(new GameRankTabClickEvent());
    }

    private void updateSubRankData(int code) {
        // Needs both a sub-rank and a tag; the page fragment receives them with the jump code,
        // which is 0 for user clicks.
        NewMatchRankListFragment fragment = (NewMatchRankListFragment) mViewList.get(mCurrentFragmentIndex);
        if (mCurrentTwoClass != null && mCurrentTag != null) {
            fragment.refreshData(mCurrentTwoClass, mCurrentTag, code);
        }
    }

    @Override
    public String setClassName() {
        return "http://portal.example/rankList";
    }

    @Override
    public int getCurrentPos() {
        return 1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before initData so the tab-change and data-loaded events are received during
        // setup.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Removing the pending runnable keeps it from building pages against a destroyed view.
        if (mHandler != null && mBindDataRunnable != null) {
            mHandler.removeCallbacks(mBindDataRunnable);
        }
    }

    @Override
    public void loadDataFail() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankDataLoadedEvent event) {
        if (event == null) {
            return;
        }
        // A rank page reporting its data loaded shortens the loading dismissal to 200 ms.
        dismissLoadingViewDelay(200);
    }

    public PageParamBean getLastPageParamBean() {
        return mLastPageParamBean;
    }

    public void setLastPageParamBean(PageParamBean lastPageParamBean) {
        mLastPageParamBean = lastPageParamBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoCommunityEvent event) {

    }

    @Override
    public void pagePause() {
        // Only a standalone page forwards pause and resume to the base class.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        if (event == null) {
            return;
        }

        // Retry path for an embedded instance whose setup was deferred; it runs initData once the
        // counter reaches 2.
        if (!mIsNormalPage) {
            if (MainHomePageFragment.mNeedPagePreload < 2) {
                return;
            }

            // A non-null runnable means setup already ran, so later tab changes are ignored.
            if (mBindDataRunnable != null) {
                return;
            }
            initData();
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    public PageParamBean getPageParamBean() {
        return mPageParamBean;
    }

    public void setUrl(String url) {
        TextUtils.isEmpty(url);
    }

    public class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt page fragments; the pager never creates them itself.
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        // Returns the page at the pager's current item, or null if the list is shorter than that
        // index.
        if (mViewList != null && mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            if (mViewList.size() > currentItem) {
                return mViewList.get(currentItem);
            }
        }
        return null;
    }

    /**
     * Sub-rank list adapter with a single view type and no header, footer or paging.
     */
    public class TagMapAdapter extends BasePageRecyclerViewAdapter<NewRankConfigBean.RankTwoClass> {
        public TagMapAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.map_tag_item_layout, parent, false);
            return new TagMapItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof TagMapItemViewHolder) {
                    // Exceptions while binding are swallowed, leaving that row as it was.
                    final NewRankConfigBean.RankTwoClass dataBean = mAdapterData.get(position);
                    ((TagMapItemViewHolder) holder).bindView(dataBean, position);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            NewMainRankFragment.this.viewRecycled(mTagMapRanks);
        }
    }

    public class TagMapItemViewHolder extends BaseRecyclerViewHolder {
        private View baseView;
        private TextView mName;
        private View mSelectIcon;

        public TagMapItemViewHolder(View view) {
            super(view);
            mView = view;
            baseView = view.findViewById(R.id.base_view);
            mName = view.findViewById(R.id.name);
            mSelectIcon = view.findViewById(R.id.select_icon);
        }

        /**
         * Binds the name, a click handler and the selected or unselected style.
         */
        public void bindView(final NewRankConfigBean.RankTwoClass dataBean, int position) {
            if (dataBean != null) {
                mName.setText(dataBean.getName());
                baseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Link entries open another screen chosen by their url, and urls other
                        // than the two handled here do nothing; all other entries become the
                        // selected sub-rank with code 0.
                        if (dataBean.getType().equals("link")) {
                            if (dataBean.getUrl().equals("/character/famous")) {
                                A13FragmentManager.getInstance().startShareActivity(NewMainRankFragment.this.getActivity(), new CelebrityFragment());
                            } else if (dataBean.getUrl().equals("/rankList#character")) {
                                BaseFragment fragment = new RoleRankFragment(0);
                                fragment.setFromPageParamInfo(NewMainRankFragment.this.mPageParamBean);
                                A13FragmentManager.getInstance().startActivity(NewMainRankFragment.this.getContext(), fragment);
                            }
                        } else {
                            selectTwoClass(dataBean, 0);
                        }
                    }
                });

                // Selected rows get the select icon, a white background and black text; the rest
                // get grey.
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

}

/*
 * Builds a tabbed view pager from the rank entries of one RankConfigTopBean. onViewCreated walks
 * the entries, skips nulls, and fills three parallel lists of titles, rank types and pages, so one
 * index points to the same rank in all three. createPage chooses each page's class from the header
 * type and the rank type, and hands the page this fragment. Between onViewCreated and
 * onDestroyView the fragment is registered on the event bus and switches tabs on a RankPosEvent
 * whose type it holds.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.RankConfigItemBean;
import com.netease.avg.a13.bean.RankConfigTopBean;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.event.RankPosEvent;
import com.netease.avg.sdk.bean.PageParamBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One header page of the rank screen: a tab per rank of its header, each a rank list (games for
 * header type 1, the fans, reserve and match ranks in lists of their own; role cards for 2,
 * collections for 3). The lists read their log page data from
 * this fragment. Built with only a type, it just carries that page data for a list shown
 * elsewhere.
 */
public class RankFragment extends BaseFragment {
    private RankConfigTopBean mRankConfigTopBean;
    /**
     * -1 is what the type-only and empty constructors leave.
     */
    private int mRankType = -1;
    private MainRankFragment mMainRankFragment;
    private int mPos;
    private int mType;
    private FixBugViewpager mViewPager;
    private A13SimpleViewpagerIndicator mTabs;
    /**
     * These three lists are kept in step and share indices: the pager's pages, the tab titles and
     * the rank type of each tab.
     */
    private final List<BaseFragment> mViewList = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private final List<Integer> mRankTypes = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public RankFragment() {
    }

    @SuppressLint("ValidFragment")
    public RankFragment(int type) {
        mType = type;
    }

    /**
     * @param rankType the rank to show first, or -1 for the first one
     */
    @SuppressLint("ValidFragment")
    public RankFragment(RankConfigTopBean rankConfigTopBean, int rankType, MainRankFragment mainRankFragment, int pos) {
        mRankConfigTopBean = rankConfigTopBean;
        mRankType = rankType;
        mMainRankFragment = mainRankFragment;
        mPos = pos;
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageType("RANK");
        // A fragment built without a header falls back to a fixed rank page name.
        mPageParamBean.setPageName(mRankConfigTopBean != null ? mRankConfigTopBean.getRankHeaderName() : "排行榜");
        mPageParamBean.setPageUrl("/rank");
    }

    public PageParamBean getPageParamBean() {
        // The page data is filled on first request if it is not set yet, so a list page can ask
        // for it before this fragment has set it up.
        if (mPageParamBean == null) {
            setPageParamInfo();
        }
        return mPageParamBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = view.findViewById(R.id.viewpager);
        mTabs = view.findViewById(R.id.tabs);
        // onViewCreated runs again each time the view is recreated, so the lists are emptied
        // first; otherwise every page would be added twice.
        mViewList.clear();
        mTitles.clear();
        mRankTypes.clear();
        int current = 0;
        if (mRankConfigTopBean != null && mRankConfigTopBean.getContent() != null) {
            for (RankConfigItemBean bean : mRankConfigTopBean.getContent()) {
                if (bean == null) {
                    continue;
                }
                // Null entries are skipped before they are counted, so current is a tab index. For
                // example, rank type 9 as the third kept entry gives current 2. If several entries
                // share the type, the last one wins.
                if (bean.getRankType() == mRankType) {
                    current = mViewList.size();
                }
                mTitles.add(bean.getRankName());
                mRankTypes.add(bean.getRankType());
                mViewList.add(createPage(bean));
            }
        }
        mViewPager.setAdapter(new Adapter(getChildFragmentManager()));
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mTabs.setViewPager(mViewPager);
        // A header with a single rank shows no tab bar.
        mTabs.setVisibility(mViewList.size() > 1 ? View.VISIBLE : View.GONE);
        // Tab 0 is already the pager's default, so only a later tab needs the jump; false skips
        // the scroll animation.
        if (current > 0) {
            mViewPager.setCurrentItem(current, false);
        }
        // Paired with the unregister in onDestroyView, so a recreated view does not register twice
        // on the event bus, which would throw.
        EventBus.getDefault().register(this);
    }

    /** The rank page was sent to a rank (a link from the home page): the header holding it shows that rank's tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankPosEvent event) {
        // Only the header that holds the rank type reacts. indexOf picks the first tab with that
        // type, while onViewCreated takes the last one.
        if (event != null && mViewPager != null && mRankTypes.contains(event.mType)) {
            // Without the false flag, the pager scrolls to the tab with animation.
            mViewPager.setCurrentItem(mRankTypes.indexOf(event.mType));
        }
    }

    private BaseFragment createPage(RankConfigItemBean bean) {
        // Only called from the loop in onViewCreated, where mRankConfigTopBean is known to be
        // non-null.
        int headerType = mRankConfigTopBean.getRankHeaderType();
        if (headerType == 2) {
            return new RoleRankListFragment(bean, this);
        } else if (headerType == 3) {
            return new CollectionRankListFragment(bean, this);
        }
        // The game ranks of their own kind, by the rank codes MainRankFragment reads from links.
        int rankType = bean.getRankType();
        // For example, under header type 1, rank 13 gives a ReserveRankFragment, 29 a
        // MatchRankListFragment, and 10 a NormalRankFragment.
        if (rankType == 9) {
            return new FansRankListFragment(bean, this);
        } else if (rankType >= 12 && rankType <= 14) {
            return new ReserveRankFragment(bean, this);
        } else if (rankType == 7 || rankType == 8 || rankType == 29 || rankType == 30) {
            return new MatchRankListFragment(bean, this);
        }
        return new NormalRankFragment(bean, this);
    }

    @Override
    public String setClassName() {
        return "RankFragment";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void scrollToTop() {
        // The check keeps an empty pager from indexing into an empty page list.
        if (mViewPager != null && mViewPager.getCurrentItem() < mViewList.size()) {
            mViewList.get(mViewPager.getCurrentItem()).scrollToTop();
        }
    }

    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // A position with no title gets an empty tab label.
            return mTitles.size() > position ? mTitles.get(position) : "";
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pages built in onViewCreated rather than new ones, so each tab keeps the
            // same fragment object.
            return mViewList.get(position);
        }
    }
}

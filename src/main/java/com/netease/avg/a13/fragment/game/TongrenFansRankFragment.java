/*
 * Hosts a two-page rank screen for one game: a ViewPager whose first page is a
 * TongrenFansRankItemFragment of type 1 and whose second is one of type 2, with two tab labels
 * above it. Swipes and label clicks both go through tabChange, which restyles the labels, so the
 * pager position and the highlighted label stay in step. The constructor's type picks the starting
 * page, 0 for the first and any other value for the second. Back pops this fragment, and the more
 * button opens an H5 help page for the game.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class TongrenFansRankFragment extends BaseFragment {
    /**
     * Stays 0 when the no-argument constructor is used, and is then passed as-is to both pages and
     * to the help page query.
     */
    private int mGameId;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    public View mTabLayout;
    @BindView(R.id.total)
    public TextView mTotal;
    @BindView(R.id.week)
    public TextView mWeek;

    private List<Fragment> mViewList = new ArrayList<Fragment>();
    private Adapter mAdapter;
    private TongrenFansRankItemFragment mTotalFragment;
    private TongrenFansRankItemFragment mWeekFragment;

    private int mType = 0;

    @SuppressLint("ValidFragment")
    public TongrenFansRankFragment(int gameId) {
        mGameId = gameId;
    }

    @SuppressLint("ValidFragment")
    public TongrenFansRankFragment() {

    }

    @SuppressLint("ValidFragment")
    public TongrenFansRankFragment(int gameId, int type) {
        mGameId = gameId;
        mType = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tongren_fragment_fans_rank_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CommonUtil.setGradientBackground(mTabLayout, getActivity(), 15, "#46A6A4FF");
        // Styles the labels for the starting type before the pager is set up, so they are right
        // before any page-change callback arrives.
        tabChange(mType);

        mTotalFragment = new TongrenFansRankItemFragment(mGameId, 1);
        mWeekFragment = new TongrenFansRankItemFragment(mGameId, 2);
        // onViewCreated can run again on the same fragment instance; clearing keeps the list at
        // two pages instead of growing by two each time.
        mViewList.clear();
        mViewList.add(mTotalFragment);
        mViewList.add(mWeekFragment);

        // The child fragment manager is used so the pages are owned by this fragment rather than
        // by the activity.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabChange(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if (mType == 0) {
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(1);
        }
    }

    @OnClick({R.id.ic_back, R.id.ic_more, R.id.total, R.id.week})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_more:
                // The game id rides as a query parameter and the URL passes through
                // CommonUtil.checkUrl; this fragment's page info is handed on as the help page's
                // source.
                BaseFragment fragment = new H5PageFragment(CommonUtil.checkUrl("http://portal.example/appHelp/introduce-doujin" +
                        ".html?gameId=" + mGameId), true);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                break;
            case R.id.total:
                // Restyling here as well as in onPageSelected is harmless, since tabChange sets
                // every style from scratch.
                mViewPager.setCurrentItem(0);
                tabChange(0);
                break;
            case R.id.week:
                mViewPager.setCurrentItem(1);
                tabChange(1);
                break;
            default:
                break;
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Serves pages straight from mViewList by index, so the count is the list size; titles are
     * empty because the labels live outside the pager.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mViewList.get(i);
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
     * Both labels are first reset, the first holding the selected background and both passed to
     * boldText1; then label i gets the background and boldText, any i other than 0 marking the
     * second label.
     */
    private void tabChange(int i) {
        mTotal.setBackgroundResource(R.drawable.tongren_select_tab_bg);
        mWeek.setBackground(null);
        CommonUtil.boldText1(mTotal);
        CommonUtil.boldText1(mWeek);
        if (i == 0) {
            mTotal.setBackgroundResource(R.drawable.tongren_select_tab_bg);
            mWeek.setBackground(null);
            CommonUtil.boldText(mTotal);
        } else {
            mWeek.setBackgroundResource(R.drawable.tongren_select_tab_bg);
            mTotal.setBackground(null);
            CommonUtil.boldText(mWeek);
        }
    }

    /**
     * Fills the page info bean after the base setup; click hands this same bean to the help page
     * as its source.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("作品粉丝榜");
        mPageParamBean.setPageUrl("/game/fans/rankList");
        mPageParamBean.setPageDetailType("game_fans_rankList");
        mPageParamBean.setPageType("WEBSITE");
    }
}

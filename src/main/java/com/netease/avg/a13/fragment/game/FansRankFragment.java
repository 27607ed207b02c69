/*
 * Shows a game's fan ranking as two pages, a total list and a weekly list, in a ViewPager under
 * two text tabs. The game id arrives through the constructor and the arguments Bundle, is restored
 * in onCreate, and is handed to both FansRankItemFragment pages built in onViewCreated. Tab clicks
 * and page swipes both end in tabChange, so the highlighted tab follows the visible page. The
 * header buttons either pop this page or open a web help page for the same game.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.graphics.Color;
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

public class FansRankFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    public View mTabLayout;
    @BindView(R.id.total)
    public TextView mTotal;
    @BindView(R.id.week)
    public TextView mWeek;

    /**
     * Stays 0 when the fragment is built with the no-argument constructor and has no arguments.
     */
    private int mGameId;
    /**
     * Pages in display order: index 0 is the total list and index 1 the weekly list, the same
     * indexes click and tabChange use.
     */
    private List<Fragment> mViewList = new ArrayList<>();
    private FansRankItemFragment mTotalFragment;
    private FansRankItemFragment mWeekFragment;
    private Adapter mAdapter;

    @SuppressLint("ValidFragment")
    public FansRankFragment() {
    }

    /**
     * The game id is also put into the arguments, so a fragment the system recreates through the
     * no-argument constructor takes it back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public FansRankFragment(int gameId) {
        this.mGameId = gameId;
        Bundle args = new Bundle();
        args.putInt("gameId", gameId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the fallback, so a missing key keeps whatever the
            // constructor stored.
            mGameId = getArguments().getInt("gameId", mGameId);
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // The mPageParamBean filled here is also passed to the help page in click as the page it
        // was opened from.
        mPageParamBean.setPageName("作品粉丝榜");
        mPageParamBean.setPageUrl("/game/fans/rankList");
        mPageParamBean.setPageDetailType("game_fans_rankList");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fans_rank_layout, container, false);
    }

    @OnClick({R.id.total, R.id.week, R.id.ic_back, R.id.ic_more})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.total:
                // Moving the pager fires onPageSelected only when the page changes, so the direct
                // tabChange call also covers a tap on the tab already shown. When the page does
                // change, tabChange runs twice, which does no harm because it resets both tabs
                // first.
                mViewPager.setCurrentItem(0);
                tabChange(0);
                break;
            case R.id.week:
                mViewPager.setCurrentItem(1);
                tabChange(1);
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_more:
                // The help page URL carries the game id as its query value and goes through
                // CommonUtil.checkUrl before H5PageFragment opens it.
                BaseFragment baseFragment = new H5PageFragment(CommonUtil.checkUrl("http://games.example//appHelp/introduce.html?gameId="
                        + mGameId), true);
                baseFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getActivity(), baseFragment);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.setGradientBackground(mTabLayout, getActivity(), 15.0F, "#66936017");
        // The pager starts on item 0, so the total tab is styled as selected before the adapter is
        // attached.
        tabChange(0);
        // The second argument picks the list: 1 for the total page, 2 for the weekly page.
        mTotalFragment = new FansRankItemFragment(mGameId, 1);
        mWeekFragment = new FansRankItemFragment(mGameId, 2);
        // Clearing first keeps the list at exactly two pages if onViewCreated runs again on the
        // same instance.
        mViewList.clear();
        mViewList.add(mTotalFragment);
        mViewList.add(mWeekFragment);
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // Resets both tabs to the unselected style, then highlights the selected one.
    private void tabChange(int position) {
        CommonUtil.setGradientBackground(mTotal, getActivity(), 15.0F, "#004A66FF");
        mTotal.setTextColor(Color.parseColor("#FFC772"));
        CommonUtil.setGradientBackground(mWeek, getActivity(), 15.0F, "#004A66FF");
        mWeek.setTextColor(Color.parseColor("#FFC772"));
        // Both tabs go through boldText1 before only the selected one goes through boldText,
        // matching the background and color reset above.
        CommonUtil.boldText1(mTotal);
        CommonUtil.boldText1(mWeek);
        // Any position other than 0 highlights the weekly tab.
        if (position == 0) {
            CommonUtil.setGradientBackground(mTotal, getActivity(), 15.0F, "#FFC772");
            mTotal.setTextColor(Color.parseColor("#563F1F"));
            CommonUtil.boldText(mTotal);
        } else {
            CommonUtil.setGradientBackground(mWeek, getActivity(), 15.0F, "#FFC772");
            mWeek.setTextColor(Color.parseColor("#563F1F"));
            CommonUtil.boldText(mWeek);
        }
    }

    /**
     * Serves the pages straight from mViewList; the tab labels are the mTotal and mWeek views, so
     * the page titles are empty.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its fragment manager has no fragment for
            // the position yet, so these instances are used the first time a page is shown.
            return mViewList.get(position);
        }
    }
}

/*
 * Shows the user's badges as two CommonBadgeListFragment pages, built with 13 and 12, in a
 * NoScrollViewPager, with tab headers that show owned/total counts. loadBadgeNumber fetches the
 * counts, stores them in mDataBean on the handler's thread and calls bindPos, which redraws the
 * tabs from mDataBean and mPos. Page changes update mPos and call bindPos again, and a
 * LoadAllBadgeEvent from the EventBus refetches the counts. The tab row stays invisible until a
 * response has been bound, and when there are no official badges the official tab is hidden and
 * the pager is locked on the game page. EventBus registration lasts from onViewCreated to
 * onDestroyView.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AllBadgeBean;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.event.LoadAllBadgeEvent;
import com.netease.avg.a13.fragment.person.CommonBadgeListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class AllBadgeListFragment extends BaseFragment {

    @BindView(R.id.header_view_bg)
    public ImageView mHeaderViewBg;
    @BindView(R.id.tab_layout)
    public View mTabView;
    @BindView(R.id.official_layout)
    public View mOfficialLayout;
    @BindView(R.id.official)
    public TextView mOfficial;
    @BindView(R.id.official_line)
    public View mOfficialLine;
    @BindView(R.id.official_num)
    public TextView mOfficialNum;
    @BindView(R.id.game)
    public TextView mGame;
    @BindView(R.id.game_line)
    public View mGameLine;
    @BindView(R.id.game_num)
    public TextView mGameNum;
    @BindView(R.id.viewpager)
    public NoScrollViewPager mViewPager;

    private Adapter mAdapter;
    private List<Fragment> mViewList = new ArrayList<>();
    /**
     * Stays null until the first response arrives; bindPos does nothing while it is null.
     */
    private AllBadgeBean.DataBean mDataBean;
    /**
     * Page index, 0 official and 1 game, set by onPageSelected and forced to 1 when there are no
     * official badges.
     */
    private int mPos = 0;

    /**
     * Renders the tab state from mDataBean and mPos, and is called both from the network callback
     * and from page changes.
     */
    private void bindPos() {
        // Returns before data exists, when the fragment is not attached, or once unbind has nulled
        // the views, since mOfficial stands in for all of them.
        if (mDataBean == null || !isAdded() || isDetached() || mOfficial == null) {
            return;
        }
        // With no official badges, the official tab is hidden, swiping is turned off and the pager
        // moves to page 1. mPos is set first, so the onPageSelected callback this move triggers
        // renders the same game-tab state.
        if (mDataBean.getTotalOfficialCount() <= 0) {
            mPos = 1;
            mViewPager.setScroll(false);
            mOfficialLayout.setVisibility(View.GONE);
            mOfficialNum.setVisibility(View.GONE);
            mViewPager.setCurrentItem(1);
        } else {
            mOfficialLayout.setVisibility(View.VISIBLE);
            mOfficialNum.setVisibility(View.VISIBLE);
            mViewPager.setScroll(true);
        }
        // Shows owned over total, e.g. 3 owned of 10 gives "3/10".
        mOfficialNum.setText(mDataBean.getOwnedOfficialCount() + "/" + mDataBean.getTotalOfficialCount());
        mGameNum.setText(mDataBean.getOwnedGameCount() + "/" + mDataBean.getTotalGameCount());
        if (mPos == 0) {
            mOfficial.setTextColor(getResources().getColor(R.color.color_33));
            mGame.setTextColor(getResources().getColor(R.color.color_99));
            mGameLine.setVisibility(View.INVISIBLE);
            mOfficialLine.setVisibility(View.VISIBLE);
            CommonUtil.setGradientBackground(mOfficialLine, getActivity(), 1.5f, "#333333");
        } else {
            mOfficial.setTextColor(getResources().getColor(R.color.color_99));
            mGame.setTextColor(getResources().getColor(R.color.color_33));
            mOfficialLine.setVisibility(View.INVISIBLE);
            mGameLine.setVisibility(View.VISIBLE);
            CommonUtil.setGradientBackground(mGameLine, getActivity(), 1.5f, "#333333");
        }
        // Revealed only here, so the counts are in place the first time the row is seen.
        mTabView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.official_layout, R.id.game_layout, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            // Only the pager moves here; the tab styling follows through onPageSelected and
            // bindPos.
            case R.id.official_layout:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.game_layout:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @SuppressLint("ValidFragment")
    public AllBadgeListFragment() {
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The empty text and image are set on the base class before any load can fail.
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        setEmptyText("还在等作者大大制作呢");
        setEmptyImg(R.drawable.empty_3);
        mViewList.clear();
        mViewList.add(new CommonBadgeListFragment(13));
        mViewList.add(new CommonBadgeListFragment(12));
        ImageLoadManager.getInstance().loadResId(this, R.drawable.all_badge_header_bg, mHeaderViewBg);
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        CommonUtil.boldText(mOfficial);
        CommonUtil.boldText(mGame);
        // Hidden until bindPos runs with data.
        mTabView.setVisibility(View.INVISIBLE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mPos = i;
                bindPos();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        loadBadgeNumber();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_badge_layout, container,
                false);
    }

    /**
     * Delivered on the main thread; any non-null event refetches the counts, so other screens can
     * post one after a change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoadAllBadgeEvent loadAllBadgeEvent) {
        if (loadAllBadgeEvent != null) {
            loadBadgeNumber();
        }
    }

    /**
     * Requests the badge summary with offset and limit both 0; only the data bean of the response
     * is used here.
     */
    private void loadBadgeNumber() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("offset", String.valueOf(0));
        maps.put("limit", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box/badge/full", maps, new ResultCallback<AllBadgeBean>() {
            @Override
            public void onResponse(final AllBadgeBean response) {
                // A null response or null data leaves the tabs as they were, with no failure
                // shown.
                if (response == null || response.getData() == null) {
                    return;
                }
                // Without a handler there is nowhere to post the update, so the response is
                // dropped.
                if (mHandler == null) {
                    return;
                }
                // The field write and the view updates are posted to the handler, so they run on
                // its thread and not on the callback's.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDataBean = response.getData();
                        bindPos();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                // A network failure goes to the base class handling instead of changing the tabs.
                loadDataFail();
            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("全部徽章");
        mPageParamBean.setPageUrl("/badge/all");
        mPageParamBean.setPageDetailType("badge_all");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Serves the prebuilt pages from mViewList; FragmentPagerAdapter asks for one only when the
     * child manager does not already hold it.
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
            // Titles are empty because the tab headers are separate views.
            return "";
        }
    }
}

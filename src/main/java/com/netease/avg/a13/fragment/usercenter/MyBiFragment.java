/*
 * Shows the user's coin balance above a two-page ViewPager whose pages are obtainHistoryFragment
 * and consumeHistoryFragment. onViewCreated builds the pages once, sets up the tab indicator to
 * follow the pager, and shows the count passed to the constructor. onResume replaces that number
 * with the coin count from UiConstants.userInfo and asks both pages to refresh when the two
 * differ. The fragment is registered with EventBus from onViewCreated until onDestroyView. Back
 * pops the fragment, and recharge logs a page show before opening the recharge screen.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.UiConstants;
import com.netease.avg.a13.event.TopicRefreshEvent;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBiFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    SimpleViewPagerIndicator mTabs;
    @BindView(R.id.bi_num)
    TextView mBiNum;

    /**
     * The colors are ARGB ints: opaque dark grey for the selected tab and a lighter grey for the
     * others.
     */
    private static int selectedTabColor = 0xff333333;
    private static int normalTabColor = 0xff999999;
    private BiPagerAdapter pagerAdapter;
    private String[] tabTitles = new String[]{"获取记录", "消费记录"};
    private List<Fragment> fragments = new ArrayList<>();
    private BiHistoryFragment obtainHistoryFragment;
    private BiHistoryFragment consumeHistoryFragment;
    /**
     * The balance passed at construction; it is shown until onResume, which compares the live coin
     * count against it.
     */
    private int biCount;

    @SuppressLint("ValidFragment")
    public MyBiFragment(int bi){
        biCount = bi;
    }

    @SuppressLint("ValidFragment")
    public MyBiFragment(){

    }

    @Override
    public String setClassName() {
        return MyBiFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_bi_fragment,
                container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registration is paired with the unregister in onDestroyView, so each created view
        // registers exactly once.
        EventBus.getDefault().register(this);

        if (mStatusBar != null){
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            // The status bar placeholder is resized to the device's status bar height.
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        // The pages are created only once per fragment instance; the fields survive when the view
        // is recreated, and without this check the fragments list would gain two more entries each
        // time.
        if (obtainHistoryFragment == null) {
            obtainHistoryFragment = new BiHistoryFragment();
            consumeHistoryFragment = new BiHistoryFragment(0);
            fragments.add(obtainHistoryFragment);
            fragments.add(consumeHistoryFragment);
        }
        // Every new view gets a new adapter on the child fragment manager, backed by the same
        // fragments list.
        pagerAdapter = new BiPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mBiNum.setText(String.valueOf(biCount));
        mTabs.setTextColor(selectedTabColor, normalTabColor);
        mTabs.setTitles(tabTitles, 14);
        mTabs.setViewPager(mViewPager);
        // These callbacks drive the indicator: scroll follows the drag offset, and changeTabColor
        // recolors the tabs when a page is selected.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabs.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mTabs.changeTabColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onResume(){
        super.onResume();
        // mBiNum is null until the view is bound, so the text is updated only when the view exists
        // and user info has been loaded.
        if(UiConstants.userInfo != null && mBiNum != null){
            mBiNum.setText(String.valueOf(UiConstants.userInfo.getCoin()));
            // The comparison is against the constructor value, which nothing here updates, so
            // every resume where the live count differs reloads both history pages.
            if(biCount != UiConstants.userInfo.getCoin()){
                if(obtainHistoryFragment != null && consumeHistoryFragment != null){
                    obtainHistoryFragment.refreshData();
                    consumeHistoryFragment.refreshData();
                }
            }
        }

    }

    @OnClick({ R.id.ic_back, R.id.recharge })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.recharge:
                // The page show is logged before the recharge screen starts.
                A13LogManager.getInstance().logPageShow(0,
                        "page_my_wallet", "page_recharge", 0);
                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(6));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicRefreshEvent event) {
    }

    public void onEmptyState() {
    }

    public void onRefreshData() {
    }

    class BiPagerAdapter extends FragmentPagerAdapter {

        public BiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the first resource title and every other position gets the second.
            return position == 0 ? getResources().getString(R.string.community_hot_topic) : getResources().getString(R.string.community_new_topic);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the shared instances from fragments instead of creating new pages, so the
            // same two objects come back every time.
            return fragments.get(position);
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

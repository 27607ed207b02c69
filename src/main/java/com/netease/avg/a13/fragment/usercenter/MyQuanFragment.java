/*
 * Shows the user's coupon count above a three-page ViewPager of QuanHistoryFragment pages created
 * with 0, 1 and 2. onViewCreated builds the pages once, keeps all three alive offscreen, and links
 * the tab indicator to the pager. It also shows or hides an expiry notice based on
 * UiConstants.userInfo. The fragment is registered with EventBus from onViewCreated until
 * onDestroyView. Back pops the fragment, and the tag area opens a rules dialog.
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
import com.netease.avg.a13.common.dialog.QuanRuleDialog;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQuanFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    SimpleViewPagerIndicator mTabs;
    @BindView(R.id.bi_num)
    TextView mBiNum;
    @BindView(R.id.recharge)
    TextView mRecharge;

    private static int selectedTabColor = 0xff333333;
    private static int normalTabColor = 0xff999999;
    private QuanPagerAdapter pagerAdapter;
    private String[] tabTitles = new String[]{"已获取", "已使用", "已过期"};
    private List<Fragment> fragments = new ArrayList<>();
    private QuanHistoryFragment obtainedFragment;
    private QuanHistoryFragment usedFragment;
    private QuanHistoryFragment expiredFragment;
    /**
     * The count passed at construction; it is what mBiNum shows, and nothing in this class updates
     * it later.
     */
    private int quanCount;

    @SuppressLint("ValidFragment")
    public MyQuanFragment(int quan){
        quanCount = quan;
    }

    @SuppressLint("ValidFragment")
    public MyQuanFragment(){

    }

    @Override
    public String setClassName() {
        return MyQuanFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_quan_fragment,
                container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        if (mStatusBar != null){
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        // The pages are created once per fragment instance, which stops the list from growing when
        // the view is recreated; they are added in tab order, so the page built with 0 sits under
        // the first title and the one built with 2 under the third.
        if (obtainedFragment == null) {
            obtainedFragment = new QuanHistoryFragment(0);
            usedFragment = new QuanHistoryFragment(1);
            expiredFragment = new QuanHistoryFragment(2);
            fragments.add(obtainedFragment);
            fragments.add(usedFragment);
            fragments.add(expiredFragment);
        }
        pagerAdapter = new QuanPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mBiNum.setText(String.valueOf(quanCount));
        // With three pages, a limit of 3 keeps every page's view alive while switching tabs; any
        // limit of 2 or more would cover all three.
        mViewPager.setOffscreenPageLimit(3);
        mTabs.setTextColor(selectedTabColor, normalTabColor);
        mTabs.setTitles(tabTitles, 14);
        mTabs.setViewPager(mViewPager);

        // When user info is missing, the notice keeps whatever visibility the layout gives it.
        if(UiConstants.userInfo != null){
            // A positive credit total shows a notice with the near-expiry amount and the expiry
            // day formatted by CommonUtil.longTimeToDay; otherwise the view becomes INVISIBLE,
            // which, unlike GONE, keeps its space in the layout.
            if(UiConstants.userInfo.getCreditTotal() > 0){
                mRecharge.setVisibility(View.VISIBLE);
                String expire = CommonUtil.longTimeToDay(UiConstants.userInfo.getExpireTime());
                mRecharge.setText(UiConstants.userInfo.getNearExpireCredit()+ " 次元券将在" + expire +"过期");
            } else {
                mRecharge.setVisibility(View.INVISIBLE);
            }
        }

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

    @OnClick({ R.id.ic_back,  R.id.bi_tag_layout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.bi_tag_layout:
                // A new dialog is built and shown on every tap of the tag area.
                QuanRuleDialog quanRuleDialog = new QuanRuleDialog(getContext());
                quanRuleDialog.show();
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

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    class QuanPagerAdapter extends FragmentPagerAdapter {


        public QuanPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the first resource title and every other position, including the
            // third page, gets the second.
            return position == 0 ? getResources().getString(R.string.community_hot_topic) : getResources().getString(R.string.community_new_topic);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the shared page instances in the order they were added in onViewCreated.
            return fragments.get(position);
        }
    }
}

/*
 * Connects the coin balance screen: it shows the user's coin count above a two-page pager of
 * CoinHistoryFragment lists, with a tab indicator kept in step with swipes. onViewCreated
 * registers with EventBus, sizes the status-bar placeholder, builds the page list and adapter, and
 * shows the count given to the constructor. onResume then replaces the text with the stored user's
 * decimal balance and reloads both lists when the stored coin count differs from the
 * constructor's. Back pops the top fragment, and recharge opens RechargeFragment with the current
 * coin count and this page's tracking info.
 */
package com.netease.avg.a13.fragment.usercenter;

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

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyCoinFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tabs)
    public SimpleViewPagerIndicator mTabs;
    @BindView(R.id.bi_num)
    public TextView mBiNum;
    @BindView(R.id.header_bg)
    public ImageView mHeaderBg;

    /**
     * Tab labels in page order: index 0 labels the first CoinHistoryFragment page and index 1 the
     * second, drawn by the indicator at size 14.
     */
    private String[] mTitles = new String[]{"获取记录", "消费记录"};
    private Adapter mAdapter;
    private List<Fragment> mViewList = new ArrayList<>();

    /**
     * Kept across view recreation: onViewCreated builds both only when either is null, so a
     * returning view reuses the same page instances.
     */
    private CoinHistoryFragment mHotTopicsFragment;
    private CoinHistoryFragment mNewTopicsFragment;
    /**
     * Coin count from the constructor; shown on first layout and compared in onResume with the
     * stored user's coin count to decide whether the lists reload.
     */
    private int mBiNumber;
    private static int COLOR_TEXT_NORMAL = 0xFF333333;
    //组件灰色状态字体颜色
    private static int COLOR_TEXT_UN_SELECT = 0xFF999999;
    /**
     * Initial tab applied at the end of onViewCreated, so set it before the view is created;
     * default 0, and with two pages only 0 and 1 select a page.
     */
    private int mPosition;

    public void setPosition(int position) {
        mPosition = position;
    }

    @OnClick({R.id.ic_back, R.id.recharge})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.recharge:
                // Falls back to 0 when no user is stored, so the recharge page opens with a zero
                // balance.
                int number = 0;
                if (AppConfig.sUserBean != null) {
                    number = AppConfig.sUserBean.getCoin();
                }
                RechargeFragment fragment = new RechargeFragment(number);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startRechargeActivity(getContext(), fragment);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_bi_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("ValidFragment")
    public MyCoinFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // mBiNum is null before binding and after unbinding, so the refresh runs only while the
        // view exists.
        if (AppConfig.sUserBean != null && mBiNum != null) {
            mBiNum.setText(String.valueOf(AppConfig.sUserBean.getCoinDecimal()));
            // mBiNumber is not reassigned here, so once the counts differ every later resume
            // reloads. Example: opened with 100, stored count now 80, each return calls loadData
            // on both pages.
            if (mBiNumber != AppConfig.sUserBean.getCoin()) {
                // Both pages exist only after onViewCreated has run.
                if (mHotTopicsFragment != null && mNewTopicsFragment != null) {
                    mHotTopicsFragment.loadData();
                    mNewTopicsFragment.loadData();
                }
            }
        }
    }

    @SuppressLint("ValidFragment")
    public MyCoinFragment(int number) {
        mBiNumber = number;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so each view lifetime registers once; EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // Stretches the status-bar placeholder, when present, to the device's status-bar height so
        // the header starts below it.
        if(mStatusBar != null){
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        ImageLoadManager.getInstance().loadResId(this, R.drawable.coin_bg, mHeaderBg);

        if (mHotTopicsFragment == null || mNewTopicsFragment == null) {
            mHotTopicsFragment = new CoinHistoryFragment();
            mNewTopicsFragment = new CoinHistoryFragment(0);
        }

        // Cleared first so a recreated view does not append a second pair; the adapter takes its
        // count from this list.
        mViewList.clear();
        mViewList.add(mHotTopicsFragment);
        mViewList.add(mNewTopicsFragment);


        // The child fragment manager nests the pages under this fragment, so they go away with it.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        // Formatted constructor value; a following onResume overwrites it with getCoinDecimal when
        // a user is stored.
        mBiNum.setText(CommonUtil.toWestNumFormat(mBiNumber));

        mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        mTabs.setTitles(mTitles, 14);
        mTabs.setViewPager(mViewPager);
        // scroll moves the indicator with the drag offset, and selection recolors the tabs.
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

        mViewPager.setCurrentItem(mPosition);
    }

    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the prebuilt instance; FragmentPagerAdapter asks only for positions it has not
         * yet attached.
         */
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
            if (position == 0) {
                return getResources().getString(R.string.community_hot_topic);
            }
            return getResources().getString(R.string.community_new_topic);
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Fills the page info that the recharge click hands to RechargeFragment as its origin
        // page.
        mPageParamBean.setPageName("我的次元币");
        mPageParamBean.setPageUrl("/me/coin");
        mPageParamBean.setPageDetailType("me_coin");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {

    }
}

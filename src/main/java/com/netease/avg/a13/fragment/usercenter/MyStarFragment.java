/*
 * Shows the user's star-sand balance above a two-tab pager of StarHistoryFragment pages, built
 * with types 0 and 1. The balance comes in through the constructor and is shown in the header when
 * the view is created. On each resume it is replaced by the value in the shared
 * AppConfig.sUserBean. If that value differs from the constructor value, both history pages
 * reload. A page-change listener keeps the tab indicator in step with the pager's scroll offset
 * and its selected page. The back icon pops this fragment, and the tag layout opens a
 * CreditInfoDialog.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.CreditInfoDialog;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MyStarFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    public ViewPager                    mViewPager;
    @BindView(R.id.tabs)
    public SimpleViewPagerIndicator     mTabs;
    @BindView(R.id.star_num)
    public TextView                     mStarNum;
    @BindView(R.id.title_text)
    public TextView                     mTextView;
    @BindView(R.id.header_bg)
    public ImageView                    mHeaderBg;
    /**
     * Tab titles in page order: index 0 labels the type-0 history page and index 1 labels the
     * type-1 page.
     */
    private String[]                    mTitles          = { "获取记录", "消费记录" };
    /**
     * Text colour of the selected tab as ARGB; it is passed first to setTextColor.
     */
    private static int                  COLOR_TEXT_NORMAL      = 0xff333333;
    /**
     * Text colour of unselected tabs, passed second to setTextColor.
     */
    private static int                  COLOR_TEXT_UN_SELECT   = 0xff999999;
    /**
     * Pages backing the pager. The list lives on the fragment instance, not the view, so it
     * survives view re-creation and is filled only once.
     */
    private List<Fragment>              mViewList        = new ArrayList<>();
    private Adapter                     mAdapter;
    private StarHistoryFragment mHotTopicsFragment;
    private StarHistoryFragment mNewTopicsFragment;
    /**
     * Balance handed in by the caller, compared against the global value in onResume. The
     * no-argument constructor leaves it 0.
     */
    private int mStarNumber;

    /**
     * The value is held only in a field, not in an arguments Bundle, so an instance made through
     * the no-argument constructor starts with 0.
     */
    @SuppressLint("ValidFragment")
    public MyStarFragment(int starNumber) {
        mStarNumber = starNumber;
    }

    @SuppressLint("ValidFragment")
    public MyStarFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_star_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mStatusBar comes from BaseFragment. When present, it is sized to the system status-bar
        // height so the header starts below it.
        if(mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        ImageLoadManager.getInstance().loadResId(MyStarFragment.this, R.drawable.coin_bg, mHeaderBg);
        // The guard stops a second pair of pages being appended when the view is rebuilt for the
        // same instance.
        if (mViewList.isEmpty()) {
            mHotTopicsFragment = new StarHistoryFragment(0);
            mNewTopicsFragment = new StarHistoryFragment(1);
            mViewList.add(mHotTopicsFragment);
            mViewList.add(mNewTopicsFragment);
        }
        // A new adapter is made each time because the ViewPager is a new view. Using the child
        // fragment manager nests the pages under this fragment.
        mAdapter = new MyStarFragment.Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        CommonUtil.boldText(mTextView);
        // Initial display uses the constructor value in western digit grouping. onResume may
        // overwrite it with the global balance.
        mStarNum.setText(CommonUtil.toWestNumFormat(mStarNumber));
        mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        mTabs.setTitles(mTitles, 14);
        mTabs.setViewPager(mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the fractional offset so the indicator moves with the drag; for example,
                // position 0 with offset 0.5 sits halfway between the two tabs.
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

    /**
     * Inner, non-static class so it can read mViewList and the fragment's resources directly.
     */
    public class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets one resource string and every other position gets the second.
            return position == 0 ? getResources().getString(R.string.community_hot_topic) : getResources().getString(R.string.community_new_topic);
        }

        @Override
        public int getCount() {
            // Page count follows mViewList, which is 2 once onViewCreated has run.
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
                return mViewList.get(position);
        }
    }

    /**
     * Both ids arrive here through the debounced listeners set up in MyStarFragment_ViewBinding.
     */
    @OnClick({R.id.ic_back, R.id.bi_tag_layout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.bi_tag_layout:
                // Opens the dialog in mode 2, tied to this fragment's context.
                CreditInfoDialog bindPhoneDialog = new CreditInfoDialog(getContext(), 2);
                bindPhoneDialog.show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfoBean.DataBean dataBean = AppConfig.sUserBean;
        // mStarNum is null before binding and after unbind, so the header is only touched while
        // the view exists.
        if(dataBean != null && mStarNum != null) {
            mStarNum.setText(String.valueOf(dataBean.getStarSand()));
            // Example: opened with 120 while the global balance is now 150, so both history pages
            // call loadData. When the two values match, nothing reloads.
            if(mStarNumber != AppConfig.sUserBean.getStarSand() && mHotTopicsFragment != null && mNewTopicsFragment != null){
                mHotTopicsFragment.loadData();
                mNewTopicsFragment.loadData();
            }
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Fills the page-tracking bean inherited from BaseFragment with this page's name, path and
     * type after the base values are set.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的星砂");
        mPageParamBean.setPageUrl("/star_sand");
        mPageParamBean.setPageDetailType("star_sand");
        mPageParamBean.setPageType("WEBSITE");
    }
}

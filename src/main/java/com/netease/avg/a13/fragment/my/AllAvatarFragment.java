/*
 * Shows two AvatarListFragment pages, built with 1 and 2, in a ViewPager under a pair of header
 * tabs, with a back button that pops this fragment. onViewCreated builds the page list, the
 * adapter and a page-change listener, then styles tab 0 as selected. A tab click and a swipe both
 * end in tabChange, so the headers always follow the page shown. The bound view fields are read by
 * tabChange and onViewCreated, so they must be bound before either runs.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AllAvatarFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    public LinearLayout mTabLayout;
    @BindView(R.id.official_area)
    public TextView mOfficialArea;
    @BindView(R.id.game_area)
    public TextView mGameArea;
    @BindView(R.id.bg_image)
    public ImageView mBgImage;
    /**
     * Holds the two pages built in onViewCreated; the adapter reads this list on every call, so
     * its order gives the page positions.
     */
    private Adapter mAdapter;
    private List<Fragment> mViewList = new ArrayList<>();
    private AvatarListFragment mOfficial;
    private AvatarListFragment mGame;

    /**
     * Restyles both headers as unselected first and then highlights only the one for pos, so the
     * result never depends on the previous selection; any pos other than 0, e.g. 1, highlights the
     * game header.
     */
    private void tabChange(int pos) {
        CommonUtil.setGradientBackground(mOfficialArea, getActivity(), 15, "#004A66FF");
        mOfficialArea.setTextColor(Color.parseColor("#5458FF"));
        CommonUtil.setGradientBackground(mGameArea, getActivity(), 15, "#004A66FF");
        mGameArea.setTextColor(Color.parseColor("#5458FF"));
        if (pos == 0) {
            mOfficialArea.setBackgroundResource(R.drawable.avatar_list_header_bg_1);
            mOfficialArea.setTextColor(Color.parseColor("#FEFEFE"));
        } else {
            mGameArea.setBackgroundResource(R.drawable.avatar_list_header_bg_1);
            mGameArea.setTextColor(Color.parseColor("#FEFEFE"));
        }
    }

    /**
     * Each tab click moves the pager and restyles at once; when the item changes, ViewPager also
     * calls onPageSelected, which runs tabChange again with the same result.
     */
    @OnClick({R.id.official_area, R.id.game_area, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.official_area:
                mViewPager.setCurrentItem(0);
                tabChange(0);
                break;
            case R.id.game_area:
                mViewPager.setCurrentItem(1);
                tabChange(1);
                break;
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.setGradientBackground(mViewPager, getActivity(), 7, "#FFFFFF");
        mOfficial = new AvatarListFragment(1);
        mGame = new AvatarListFragment(2);
        // Clearing first keeps a recreated view from appending a second pair of pages to the list.
        mViewList.clear();
        mViewList.add(mOfficial);
        mViewList.add(mGame);
        ImageLoadManager.getInstance().loadResId(this, R.drawable.all_avatar_header_bg, mBgImage);
        // The child fragment manager nests the pages inside this fragment, so they follow its
        // lifecycle rather than the activity's.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                tabChange(pos);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // ViewPager does not call onPageSelected for the page it starts on, so item 0 is styled by
        // hand here.
        tabChange(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_avatar_layout, container,
                false);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("平台挂件");
        mPageParamBean.setPageUrl("/pendant/all");
        mPageParamBean.setPageDetailType("pendant_all");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment for that position is already held
     * by the manager, and then adds the prebuilt instance from mViewList.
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
            // Titles are empty because the tabs are separate views above the pager.
            return "";
        }
    }

}

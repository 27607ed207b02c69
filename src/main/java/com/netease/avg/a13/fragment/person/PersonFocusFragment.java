/*
 * Hosts a two-tab pager listing what a user follows. Tab 0 holds a FocusUserFragment and tab 1 a
 * FocusTopicFragment, and both are built with the same page type and user id. Page type 0 is the
 * own-account view and any other value is the other-user view. The constructor turns type 2 into 0
 * and also makes the pager open on tab 1. The type chooses the title text, the page parameters,
 * the class name and the static log fields that are set on every resume.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.fragment.dynamic.FocusTopicFragment;
import com.netease.avg.a13.fragment.dynamic.FocusUserFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonFocusFragment extends BaseFragment {

    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.title_text)
    public TextView mTitle;

    private List<BaseFragment> mViewList = new ArrayList<BaseFragment>();
    private Adapter mAdapter;
    private int mPageType;//0-我的关注 1-他人的关注
    private int mPersonId;
    /**
     * Set only by page type 2; onViewCreated reads it once to open tab 1.
     */
    private boolean mScrollToTopic;

    @SuppressLint("ValidFragment")
    public PersonFocusFragment() {
    }

    /**
     * For example, (2, id) ends as type 0 with the topic tab preselected, while (1, id) stays the
     * other-user view.
     */
    @SuppressLint("ValidFragment")
    public PersonFocusFragment(int pageType, int userId) {
        mPageType = pageType;
        if (mPageType == 2) {
            mPageType = 0;
            mScrollToTopic = true;
        }
        mPersonId = userId;
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Type 2 has already become 0 in the constructor, so it gets the own-account parameters.
        if (mPageType == 0) {
            mPageParamBean.setPageName("我的关注");
            mPageParamBean.setPageUrl("/me_follow");
            mPageParamBean.setPageDetailType("me_follow");
            mPageParamBean.setPageType("WEBSITE");
        } else {
            mPageParamBean.setPageName("用户主页-关注");
            mPageParamBean.setPageUrl("/user/" + mPersonId + "#follow");
            mPageParamBean.setPageDetailType("user_follow");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_main_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);
        // The list is rebuilt each time the view is created; clearing it first keeps the count at
        // two when the view is recreated.
        mViewList.clear();
        BaseFragment userFragment = new FocusUserFragment(mPageType, mPersonId);
        BaseFragment topicFragment = new FocusTopicFragment(mPageType, mPersonId);
        // Both children receive this page's parameter bean as their parent page info.
        userFragment.setParentPageParamInfo(mPageParamBean);
        topicFragment.setParentPageParamInfo(mPageParamBean);
        mViewList.add(userFragment);
        mViewList.add(topicFragment);
        // The child fragment manager makes the tab fragments children of this fragment.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(40);
        mTabs.setViewPager(mViewPager);
        if (mPageType == 0) {
            mTitle.setText("我的关注");
        } else {
            mTitle.setText("TA的关注");
        }
        if (mScrollToTopic) {
            // Runs after setAdapter, because ViewPager drops a current-item request while it has
            // no adapter.
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The log fields are public statics, so every resume writes them again to describe this
        // page and its source page.
        if (mPageType == 0) {
            A13LogManager.sPageDetailType = "me_follow";
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sPageUrl = "http://games.example/me_follow";
            A13LogManager.sFromPageDetailType = "me";
            A13LogManager.sFromPageType = "WEBSITE";
            A13LogManager.sFromPageUrl = "http://games.example/me";
        } else {
            A13LogManager.sPageDetailType = "user_follow";
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sPageUrl = "http://games.example/user/follow";
            A13LogManager.sFromPageDetailType = "user_detail";
            A13LogManager.sFromPageType = "WEBSITE";
            A13LogManager.sFromPageUrl = "http://games.example/user/";
        }
        // Whichever branch ran, both page types are then set again from the topic session id:
        // WEBSITE when it is null or empty, and COMMUNITY otherwise.
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sFromPageType = "WEBSITE";
        } else {
            A13LogManager.sPageType = "COMMUNITY";
            A13LogManager.sFromPageType = "COMMUNITY";
        }
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            // Two once the view has been created, and zero before that.
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return mViewList.get(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow list order: position 0 is the user tab, and every other position gets
            // the topic title.
            if (position == 0) {
                return "用户";
            } else {
                return "话题";
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String setClassName() {
        // Uses the same split as setPageParamInfo: type 0 gives the own-account value and any
        // other type gives the other-user value.
        if (mPageType == 0) {
            return "http://games.example/me_follow";
        } else {
            return "http://games.example/user/follow";
        }
    }
}

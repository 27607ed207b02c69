/*
 * Hosts a two-page pager of like messages and new-follow messages, with tab headers, unread
 * counters and a read-all button. The caller passes the two unread counts and the starting page.
 * onViewCreated builds the child pages, selects the starting tab and marks that side read, and the
 * click handlers mark the other side when the user switches tabs. Marking read only sets
 * mHadReadLike or mHadReadFoucs and posts ReadMessageEvent codes on EventBus; the server is told
 * in onDestroyView, which sends one PUT for each side that was read. mLikeNumber and mFoucsNumber
 * drive the counters and the read-all button's alpha, which doubles as its enabled state.
 */
package com.netease.avg.a13.fragment.message;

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

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MainLikeFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.read_all)
    public TextView mReadAll;

    @BindView(R.id.title_text)
    public TextView mTitle;

    @BindView(R.id.game_text)
    public TextView mLikeText;

    @BindView(R.id.game_text_line)
    public View mLikeTextLine;

    @BindView(R.id.game_num_layout)
    public View mLikeNumLayout;

    @BindView(R.id.game_num_text)
    public TextView mLikeNum;

    @BindView(R.id.topic_text)
    public TextView mFoucsText;

    @BindView(R.id.topic_text_line)
    public View mFoucsTextLine;

    @BindView(R.id.topic_num_layout)
    public View mFoucsNumLayout;

    @BindView(R.id.topic_num_text)
    public TextView mFoucsNum;

    /**
     * Holds the two pages in pager order, likes first and focus second; the adapter reads this
     * list directly for its count and items.
     */
    private List<Fragment> mViewList = new ArrayList<>();
    private LikeMessageFragment mGameFragment;
    private FoucsMessageFragment mTopicFragment;
    private Adapter mAdapter;
    /**
     * Each flag is set once its side has been read and is never reset; onDestroyView sends a read
     * request for every side whose flag is true.
     */
    private boolean mHadReadLike;
    private boolean mHadReadFoucs;
    /**
     * Set when the user clicks the tab other than the starting one; after that, clicking either
     * tab clears both sides, and onDestroyView posts both event codes.
     */
    private boolean mHadReadAll;
    private int mLikeNumber;
    private int mFoucsNumber;
    /**
     * Starting tab, 0 for likes and any other value for focus; only the constructor assigns it, so
     * it always records the tab the page opened on.
     */
    private int mPosition;

    /**
     * Counts and the starting tab can only come in through this constructor; the no-argument one
     * leaves both counts and mPosition at 0, which opens the like tab with empty counters.
     */
    @SuppressLint("ValidFragment")
    public MainLikeFragment(int LikeNumber, int FoucsNumber, int pos) {
        mLikeNumber = LikeNumber;
        mFoucsNumber = FoucsNumber;
        mPosition = pos;
    }

    @SuppressLint("ValidFragment")
    public MainLikeFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.likes_fragment_main_layout, container, false);
    }

    @OnClick({R.id.ic_back, R.id.read_all, R.id.game_layout, R.id.topic_layout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.read_all:
                // With no network the click is refused with a toast before any state changes, so
                // nothing is marked read while offline.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // An alpha below 1 means buildReadAllText found no unread messages, so the button
                // behaves as disabled; for example, counts of 0 and 0 give alpha 0.5 and the click
                // returns here.
                if (mReadAll.getAlpha() < 1) {
                    return;
                }
                // Counts are zeroed before buildReadAllText runs so that it dims the button; both
                // sides are marked read and both counter views are reset to 0.
                mLikeNumber = 0;
                mFoucsNumber = 0;

                readLikeMessage();
                EventBus.getDefault().post(new ReadMessageEvent(1));
                CommonUtil.buildMessageNum(getActivity(), mLikeNumLayout, mLikeNum, 0);

                readFoucsMessage();
                EventBus.getDefault().post(new ReadMessageEvent(4));
                CommonUtil.buildMessageNum(getActivity(), mFoucsNumLayout, mFoucsNum, 0);
                buildReadAllText();
                break;
            case R.id.game_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                readLikeMessage();
                EventBus.getDefault().post(new ReadMessageEvent(1));
                // Opening on the focus tab (mPosition 1) and then clicking likes means both sides
                // have been seen, so the focus counter is cleared too and mHadReadAll latches for
                // later clicks.
                if (mPosition == 1 || mHadReadAll) {
                    mHadReadAll = true;
                    EventBus.getDefault().post(new ReadMessageEvent(4));
                    CommonUtil.buildMessageNum(getActivity(), mFoucsNumLayout, mFoucsNum, 0);
                    mFoucsNumber = 0;
                    buildReadAllText();
                }
                changePos(0);
                break;
            case R.id.topic_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                EventBus.getDefault().post(new ReadMessageEvent(4));
                readFoucsMessage();

                // Mirrors the like case: opening on the like tab (mPosition 0) and then clicking
                // focus means both sides are seen, so the like side is also marked read, its
                // counter is zeroed and the button is rebuilt.
                if (mPosition == 0 || mHadReadAll) {
                    mHadReadAll = true;
                    readLikeMessage();
                    EventBus.getDefault().post(new ReadMessageEvent(1));
                    CommonUtil.buildMessageNum(getActivity(), mLikeNumLayout, mLikeNum, 0);
                    mLikeNumber = 0;
                    buildReadAllText();
                }
                changePos(1);
                break;
        }
    }

    /**
     * Resets both tab headers to the unselected look (color_99, boldText1, hidden underline), then
     * highlights the chosen header and animates the pager to it; 0 picks likes and any other value
     * picks focus.
     */
    private void changePos(int pos) {
        mLikeTextLine.setVisibility(View.INVISIBLE);
        mFoucsTextLine.setVisibility(View.INVISIBLE);

        mLikeText.setTextColor(getResources().getColor(R.color.color_99));
        mFoucsText.setTextColor(getResources().getColor(R.color.color_99));

        CommonUtil.boldText1(mLikeText);
        CommonUtil.boldText1(mFoucsText);
        if (pos == 0) {
            mLikeTextLine.setVisibility(View.VISIBLE);
            mLikeText.setTextColor(getResources().getColor(R.color.color_33));
            CommonUtil.boldText(mLikeText);
            mViewPager.setCurrentItem(0, true);
        } else {
            mFoucsTextLine.setVisibility(View.VISIBLE);
            mFoucsText.setTextColor(getResources().getColor(R.color.color_33));
            CommonUtil.boldText(mFoucsText);
            mViewPager.setCurrentItem(1, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Report the pages the user has seen as read once the view goes away
        if (mHadReadLike) {
            // The PUT has an empty body and runs asynchronously, so it may answer after the view
            // is gone; only a non-null response posts the like event code, and failures are
            // ignored.
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/message/like/read", "", new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    if (response != null) {
                        EventBus.getDefault().post(new ReadMessageEvent(1));
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
        if (mHadReadFoucs) {
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/message/focus/read", "", new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    if (response != null) {
                        EventBus.getDefault().post(new ReadMessageEvent(4));
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
        // Separately from the requests, when a network is present the event codes are posted right
        // away: both codes if mHadReadAll is set, otherwise only the code for the starting tab.
        if (NetWorkUtils.getNetWorkType(getContext()) != NetWorkUtils.NetWorkType.NONE) {
            if (mHadReadAll) {
                EventBus.getDefault().post(new ReadMessageEvent(1));
                EventBus.getDefault().post(new ReadMessageEvent(4));
            } else if (mPosition == 0) {
                EventBus.getDefault().post(new ReadMessageEvent(1));
            } else {
                EventBus.getDefault().post(new ReadMessageEvent(4));
            }
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mStatusBar comes from BaseFragment; its height is forced to 0 so this page adds no
        // status bar spacer.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
            lp.height = 0;
            mStatusBar.setLayoutParams(lp);
        }

        // The list is cleared first so a recreated view does not append a second pair of pages to
        // the list the adapter reads.
        mViewList.clear();
        mGameFragment = new LikeMessageFragment();
        mGameFragment.setParentPageParamInfo(mPageParamBean);
        mTopicFragment = new FoucsMessageFragment();
        mTopicFragment.setParentPageParamInfo(mPageParamBean);
        mViewList.add(mGameFragment);
        mViewList.add(mTopicFragment);
        // The child fragment manager scopes the pages to this fragment; the adapter is set before
        // changePos so that setCurrentItem has pages to move to.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        changePos(mPosition);
        CommonUtil.boldText(mTitle);
        mTitle.setText("赞与关注");
        mLikeText.setText("收到的赞");
        mFoucsText.setText("新增关注");
        mReadAll.setVisibility(View.GONE);

        CommonUtil.buildMessageNum(getActivity(), mLikeNumLayout, mLikeNum, mLikeNumber);
        CommonUtil.buildMessageNum(getActivity(), mFoucsNumLayout, mFoucsNum, mFoucsNumber);
        // Only the starting side is marked read when the page opens; the other side is marked when
        // its tab is clicked.
        if (mPosition == 0) {
            readLikeMessage();
        } else {
            readFoucsMessage();
        }
        buildReadAllText();
    }

    private void buildReadAllText() {
        // Example: 3 likes and 0 follows sum to 3, which gives full alpha; only a sum of 0 or less
        // dims the button to 0.5.
        if (mLikeNumber + mFoucsNumber > 0) {
            mReadAll.setAlpha(1f);
        } else {
            mReadAll.setAlpha(0.5f);
        }
    }

    /**
     * This only raises the flag; the network request waits until onDestroyView.
     */
    private void readLikeMessage() {
        mHadReadLike = true;
    }

    private void readFoucsMessage() {
        mHadReadFoucs = true;
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的消息-收到的赞");
        mPageParamBean.setPageUrl("/me/message/like");
        mPageParamBean.setPageDetailType("me_message_like");
        mPageParamBean.setPageType("WEBSITE");
    }

    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets one community string and every other position gets the other; both
            // come from resources, so the fragment must be attached when this is called.
            if (position == 0) {
                return getResources().getString(R.string.community_hot_topic);
            } else {
                return getResources().getString(R.string.community_new_topic);
            }
        }

        @Override
        public int getCount() {
            // The size comes from mViewList, so the pager shows exactly the two pages added in
            // onViewCreated.
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }
    }
}

/*
 * Runs a two-page screen whose pages are a Flutter group-chat list and a message list, with a
 * toolbar that swaps its icons to match the selected page. onViewCreated builds both pages and
 * wires the pager, tabs, icon clicks and EventBus registration, and onDestroy undoes the
 * registration. The page-selection listener and the back-event handler share mPosition, so a back
 * request either goes to the group-chat page or closes this fragment. The type passed to the
 * constructor picks the starting page.
 */
package com.netease.avg.a13;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.TeamChatTipsListView;
import com.netease.avg.a13.event.ChatSysMsgMianFragmentBackEvent;
import com.netease.avg.a13.event.ClearMessageEvent;
import com.netease.avg.a13.event.ImTeamListPageBackEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.TeamChatListObserveListEvent;
import com.netease.avg.a13.fragment.message.SubMessageFragment;
import com.netease.avg.a13.fragment.teamChat.CreateTeamFlutterFragment;
import com.netease.avg.a13.fragment.teamChat.ImTeamListFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ChatSysMsgMianFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.tv_cart_manage)
    public TextView mTvCartManage;

    @BindView(R.id.ic_back)
    public ImageView mIcBack;

    @BindView(R.id.clear_news)
    public ImageView mClearNews;
    @BindView(R.id.group_menu)
    public ImageView mGroupMenu;
    /**
     * Starting page chosen by the constructor: 0 selects the group-chat page and 1 the message
     * page. Any other value skips setCurrentItem, but mPosition still takes that value.
     */
    private int mType;
    /**
     * The list order fixes the page indices used everywhere else: index 0 is the group-chat page
     * and index 1 the message page. The adapter reads this list directly.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;
    private PopupWindow mPopupWindow;
    private View mPopUpView;
    private ImTeamListFlutterFragment fragment;
    private SubMessageFragment fragment1;

    /**
     * Index of the selected page. It is seeded from mType during setup, then updated by
     * onPageSelected, and read by the back-event handler.
     */
    private int mPosition;

    @SuppressLint("ValidFragment")
    public ChatSysMsgMianFragment() {
    }

    /**
     * Shows a full-width popup at the bottom of the screen and dims the activity to 0.3 alpha.
     * Every way of closing it passes through the dismiss listener, which restores alpha 1.0.
     */
    private void showTipsDialog() {
        TeamChatTipsListView teamChatTipsListView = new TeamChatTipsListView(getContext());
        final PopupWindow popupWindow = new PopupWindow(teamChatTipsListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        teamChatTipsListView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps a repeated back-view click from dismissing a popup
                // that is already gone.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set along with outside-touchable, so a tap outside the popup
        // closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.collection_pop_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtil.setBackgroundAlpha(getActivity(), 1.0f);
            }
        });
        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
        // Anchored to this fragment's root view, so it needs the view to exist; it is only called
        // from the group-menu click.
        popupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public boolean doBack() {
        if (fragment != null) {
            int position = mViewPager.getCurrentItem();
            if (position == 0) {
                return false;
            }
        }
        return false;
    }

    /**
     * Acts only on the back icon and pops the top fragment off the activity through
     * A13FragmentManager.
     */
    @OnClick(R.id.ic_back)
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    public A13SimpleViewpagerIndicator getTabs() {
        return mTabs;
    }

    @Override
    public void onDestroy() {
        // The isRegistered guard covers a fragment destroyed before onViewCreated registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Swiping between pages is enabled on login, or when the event is null, and disabled on
     * logout. Setup starts with swiping off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            if (!event.mLogin) {
                mViewPager.setScroll(false);
            } else {
                mViewPager.setScroll(true);
            }
        } else {
            mViewPager.setScroll(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_sys_msg_main, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabs.setTabTextSize(16);
        mTabs.setTabTextColor(Color.parseColor("#333333"));
        mTabs.setSelectedTabTextSize(17);
        // The alpha byte 00 makes the indicator line fully transparent, so the selected tab is
        // marked only by its text size and colour.
        mTabs.setIndicatorColor(Color.parseColor("#00FFFCB2"));
        mTabs.setSelectedTabTextColor(Color.parseColor("#FF799C"));
        mTabs.setFontHYDaSongJ(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the group menu, hides the clear icon, logs an exposure event and
                // posts TeamChatListObserveListEvent. Every other page shows the clear icon and
                // hides the group menu.
                mPosition = position;
                if (position == 0) {
                    int userId = CommonUtil.getUserId();
                    mGroupMenu.setVisibility(View.VISIBLE);
                    {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("scene", "chatgroupentry");
                        LofterTracker.trackEventMap("create-chatgroup-exp", params);
                    }
                    mClearNews.setVisibility(View.INVISIBLE);
                    EventBus.getDefault().post(new TeamChatListObserveListEvent());
                } else {
                    mGroupMenu.setVisibility(View.INVISIBLE);
                    mClearNews.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page list is a field that can outlive the view, so it is cleared first. Without
        // this, a recreated view would append a second pair of pages.
        mViewList.clear();
        // Builds JSON whose payload is a string holding inner JSON. For example, user id 42 gives
        // {"payload":"{\"userId\":42}"}.
        String initialParams = "{\"payload\":\"{\\\"userId\\\":" + CommonUtil.getUserId() + "}\"}";
        fragment = new ImTeamListFlutterFragment(initialParams);
        fragment1 = new SubMessageFragment(1);
        mViewList.add(fragment);
        mViewList.add(fragment1);
        // Swiping starts disabled; only a LoginChangeEvent turns it back on.
        mViewPager.setScroll(false);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(25);
        mTabs.setViewPager(mViewPager);
        // setCurrentItem(0) on a pager already at 0 reports no page selection, so mPosition is
        // seeded here instead of by the listener.
        mPosition = mType;
        if (mType == 0) {
            mViewPager.setCurrentItem(0);
        } else if (mType == 1) {
            mViewPager.setCurrentItem(1);
        }
        mIcBack.setVisibility(View.VISIBLE);
        // EventBus throws if an object is registered twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // If the user's create switch is not 1, the tips popup opens and nothing else happens.
        // Otherwise a non-zero user id opens the team-creation page in a share activity, passes on
        // this page's parameters, and logs a click event. User id 0 does nothing.
        mGroupMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userId = CommonUtil.getUserId();
                int teamChatCreateSwitch = AppTokenUtil.getTeamChatCreateSwitch(userId);
                if (teamChatCreateSwitch != 1) {
                    showTipsDialog();
                    return;
                }
                if (userId != 0) {
                    String initialParams = "{\"payload\":\"{\\\"userId\\\":" + userId + "}\"}";
                    BaseFragment fragment = new CreateTeamFlutterFragment(initialParams);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("scene", "chatgroupentry");
                        LofterTracker.trackEventMap("create-chatgroup-clk", params);
                    }
                }
            }
        });
        mClearNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Broadcast on the default bus; this fragment has no subscriber for it.
                EventBus.getDefault().post(new ClearMessageEvent());
            }
        });
        // Sets the status bar colour on the host activity's window, which requires the fragment to
        // be attached.
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F5F5"));
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Stores the starting page for onViewCreated to apply.
     */
    @SuppressLint("ValidFragment")
    public ChatSysMsgMianFragment(int type) {
        super();
        mType = type;
    }

    /**
     * These page parameters are later handed to the team-creation fragment through
     * setFromPageParamInfo.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("商城list");
        mPageParamBean.setPageUrl("/avatar#list");
        mPageParamBean.setPageDetailType("avatar_list");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * On page 0 the back request is forwarded to the group-chat list as ImTeamListPageBackEvent,
     * so that page handles its own back navigation. On any other position this fragment is popped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatSysMsgMianFragmentBackEvent chatSysMsgMianFragmentBackEvent) {
        if (mPosition == 0) {
            EventBus.getDefault().post(new ImTeamListPageBackEvent());
        } else {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Serves pages from mViewList by index. Position 0 gets the group-chat title and every other
     * position gets the message title.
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
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "群聊";
            } else {
                return "消息";
            }
        }

    }


}

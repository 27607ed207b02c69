/*
 * Shows a game's team chat groups as a list sorted by hot or newest, fetched from a chat service
 * for mGameId. initRecyclerView wires the adapter, the tabs and the create buttons, then selects
 * the hot tab, which calls onRefresh. onRefresh throttles requests, clears the adapter and calls
 * getMatterList, whose response is posted to mHandler and applied only if it is still the newest
 * request. Tapping a row fetches check data and shows it in a bottom popup, and each row's status
 * button opens the chat, reports a full group or stays inert. The create buttons show only when a
 * cached switch and a server switch both allow it.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameTeamChatBean;
import com.netease.avg.a13.bean.GameTeamChatSwitchBean;
import com.netease.avg.a13.bean.TeamChatCheckBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.TeamChatCheckListView;
import com.netease.avg.a13.fragment.teamChat.CreateTeamFlutterFragment;
import com.netease.avg.a13.fragment.teamChat.TeamChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Page state lives in fields shared by the network callbacks, the click listeners and the inner
 * holder classes. mGameId is set only by the one-argument constructor, so the no-argument one
 * leaves it 0 for every request.
 */
@SuppressLint("ValidFragment")
public class GameTeamChatFragment extends BasePageRecyclerViewFragment<GameTeamChatBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {
    /**
     * Sort tab bar, visible only while the last accepted response held at least one group.
     */
    @BindView(R.id.top_layout)
    public RelativeLayout mTopLayout;
    /**
     * Hot tab; its text is dark while mSortType is 1.
     */
    @BindView(R.id.hot_icon)
    public TextView mHotIcon;
    /**
     * Newest tab; its text is dark for any mSortType other than 1.
     */
    @BindView(R.id.new_icon)
    public TextView mNewIcon;
    /**
     * Create entry, hidden unless both the cached switch and the server switch allow it.
     */
    @BindView(R.id.create_team)
    public ImageView mCreateTeam;
    /**
     * Shown in place of mTopLayout when the accepted response holds no group.
     */
    @BindView(R.id.empty_layout)
    public RelativeLayout mEmptyLayout;
    /**
     * Second create entry; it shares mCreateTeam's listener and its visibility rules.
     */
    @BindView(R.id.chat_creat_btn)
    public TextView mChatCreateBtn;
    /**
     * Also the anchor view for the check popup, and the view returned by getScrollableView.
     */
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * needLoadData refreshes only while this is false.
     */
    private boolean mNeedLoadData;
    private int numSponsor = 0;
    private int mPlayId = -1;
    // 1.热门，2.最新
    private int mSortType = 1;
    /**
     * Time of the last list request in milliseconds. onRefresh drops any call made within 500 ms
     * of it, unless that request's answer found no views to show it in (then it is 0 again).
     */
    private long mRequestGroupListTime = 0;
    /**
     * Incremented for every list request. A posted response is applied only if the number it
     * captured still equals this one. Example: hot sends request 1, newest sends request 2; if
     * hot's reply arrives last, it sees 1 != 2 and returns.
     */
    private int mRequestSeq = 0;

    /**
     * Used as the list request's path segment and gameId parameter, as the switch request
     * parameter, and as the itemId of the exposure event.
     */
    private int mGameId;

    @SuppressLint("ValidFragment")
    public GameTeamChatFragment() {

    }

    /**
     * Stores the game whose groups are listed. A fragment the system recreates goes through the
     * no-argument constructor and loses this value, which is why the ValidFragment warning is
     * suppressed.
     */
    @SuppressLint("ValidFragment")
    public GameTeamChatFragment(int gameId) {
        this.mGameId = gameId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches it.
        return inflater.inflate(R.layout.fragment_game_team_chat_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Left empty; the list is loaded through onRefresh.
     */
    @Override
    public void loadData() {

    }

    /**
     * Asks the server whether group creation is enabled for mGameId and toggles both create
     * entries. The call is skipped when the user is not logged in, and a null response or a
     * failure changes nothing. The result is applied on mHandler, and only while the fragment is
     * added and both views are bound.
     */
    private void getGameTeamChatSwitch() {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://chat-api.example/avg-nim-api/nim/game/switch", params, new ResultCallback<GameTeamChatSwitchBean>() {
            @Override
            public void onResponse(GameTeamChatSwitchBean response) {
                if (response != null && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && mCreateTeam != null && mChatCreateBtn != null) {
                                // Missing data counts as off, so any response without a true
                                // switch hides both entries.
                                if (response.getData() != null && response.getData().getCreateSwitch()) {
                                    mCreateTeam.setVisibility(View.VISIBLE);
                                    mChatCreateBtn.setVisibility(View.VISIBLE);
                                } else {
                                    mCreateTeam.setVisibility(View.GONE);
                                    mChatCreateBtn.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Requests the groups for mGameId in the given sort order; only gameId and sortType are sent
     * as parameters.
     */
    private void getMatterList(int sortType, long offset, long limit) {
        int categoryId = mGameId;
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        params.put("sortType", String.valueOf(sortType));
        // Captured before sending, so the posted runnable can tell whether a newer request has
        // started since.
        final int requestSeq = ++mRequestSeq;
        OkHttpManager.getInstance().getAsyn("http://chat-api.example/avg-nim-api/team/" + categoryId, params, new ResultCallback<GameTeamChatBean>() {
            @Override
            public void onResponse(GameTeamChatBean response) {
                // A null response or null data becomes an empty list, which takes the empty-layout
                // branch below.
                final List<GameTeamChatBean.DataBean> teamChatListBean = new ArrayList<>();
                if (response != null && response.getData() != null) {
                    teamChatListBean.addAll(response.getData());
                }
                // If the views were unbound (or not yet made) when the response arrived, the result
                // is dropped, visibility is left alone, and the request's throttle record is cleared
                // so that the page's own request, once its views are made, goes out.
                if (mHandler != null && mEmptyLayout != null && mTopLayout != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (requestSeq != mRequestSeq) {
                                return;
                            }
                            // Only a non-empty list reaches dataArrived; an empty one leaves the
                            // adapter as onRefresh cleared it.
                            if (teamChatListBean.size() > 0) {
                                dataArrived(teamChatListBean);
                                mEmptyLayout.setVisibility(View.GONE);
                                mTopLayout.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyLayout.setVisibility(View.VISIBLE);
                                mTopLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    mRequestGroupListTime = 0;
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure goes to loadDataFail and leaves mRequestSeq and the layout visibility
                // unchanged.
                loadDataFail();
            }
        });
    }

    /**
     * Fetches check data for one group and shows it in a full-width popup at the bottom over a
     * dimmed window. teamId is sent only when it is positive. With no data, the server's state
     * message is toasted if there is one; a failure is silent.
     */
    private void getTeamChatCheck(GameTeamChatBean.DataBean playableBeanList, long teamId) {
        HashMap<String, String> params = new HashMap<>();
        if (teamId > 0) {
            params.put("teamId", String.valueOf(teamId));
        }
        OkHttpManager.getInstance().getAsyn("http://chat-api.example/avg-nim-api/team/check", params, new ResultCallback<TeamChatCheckBean>() {
            @Override
            public void onResponse(TeamChatCheckBean response) {
                if (response != null && response.getData() != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception while building or showing the popup restores full
                            // window alpha, so the window is not left dimmed.
                            try {
                                TeamChatCheckListView itemView = new TeamChatCheckListView(getContext(), response.getData(), response.getData().getGameId() );
                                PopupWindow popupWindow = new PopupWindow(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                itemView.setBackClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The list view's back action dismisses the popup, which
                                        // runs the dismiss listener that undoes the dimming.
                                        if (popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                });
                                popupWindow.setTouchable(true);
                                popupWindow.setFocusable(true);
                                popupWindow.setOutsideTouchable(true);
                                // A background drawable is set so that outside touches and back
                                // can dismiss the focusable popup.
                                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                                popupWindow.setAnimationStyle(R.style.collection_pop_anim);
                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        CommonUtil.setBackgroundAlpha(getActivity(), 1.0f);
                                    }
                                });
                                // The window is dimmed to 0.3 only right before showing; every
                                // dismiss path resets it to 1.0.
                                CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                popupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } catch (Exception e) {
                                if (getActivity() != null) {
                                    CommonUtil.setBackgroundAlpha(getActivity(), 1.0f);
                                }
                            }
                        }
                    });
                } else if (response != null && response.getState() != null && !TextUtils.isEmpty(response.getState().getMessage())) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Stores the sort type, darkens the chosen tab, greys the other and then refreshes. Because
     * onRefresh throttles, a tab tapped within 500 ms of the last request changes the colours and
     * mSortType but sends no new request.
     */
    private void selectTeamTab(int type) {
        // 1.热门，2.最新
        mSortType = type;
        if (mSortType == 1) {
            mHotIcon.setTextColor(Color.parseColor("#333333"));
            mNewIcon.setTextColor(Color.parseColor("#909090"));
        } else {
            mHotIcon.setTextColor(Color.parseColor("#909090"));
            mNewIcon.setTextColor(Color.parseColor("#333333"));
        }
        onRefresh();
    }

    /**
     * Sets up the vertical list, the create listeners and the tabs, then issues the first load
     * through selectTeamTab(1). The bound views must exist here, since every one is dereferenced
     * without a check.
     */
    @Override
    public void initRecyclerView() {
        mAdapter = new
                Adapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        dismissLoadingView();
        View.OnClickListener jumpCreateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The steps are wrapped in a runnable so they run at once when logged in, or after
                // login completes through LoginManager.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Without a user bean, only the tracking event is sent and no page opens.
                        if (AppConfig.sUserBean != null) {
                            // Builds JSON whose payload field is itself a JSON string, hence the
                            // escaped quotes. For user id 42 it yields
                            // {"payload":"{\"userId\":42}"}.
                            String payload = "{\"payload\":\"{\\\"userId\\\":" + AppConfig.sUserBean.getId() + "}\"}";
                            CreateTeamFlutterFragment fragment = new CreateTeamFlutterFragment(payload);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("scene", "chatgroupentry");
                        LofterTracker.trackEventMap("create-chatgroup-exp",  map);
                    }
                };
                if(AppTokenUtil.hasLogin()) {
                    runnable.run();
                }else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }

            }
        };
        mCreateTeam.setOnClickListener(jumpCreateClickListener);
        mChatCreateBtn.setOnClickListener(jumpCreateClickListener);
        // This is the page's first list request; it is sent before the tab listeners exist.
        selectTeamTab(1);
        mHotIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTeamTab(1);
            }
        });
        mNewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTeamTab(2);
            }
        });
        // A cached switch value of 1 for this user lets the server decide; any other value hides
        // both entries without a request.
        if (AppTokenUtil.getTeamChatCreateSwitch(CommonUtil.getUserId()) == 1) {
            getGameTeamChatSwitch();
        } else {
            mCreateTeam.setVisibility(View.GONE);
            mChatCreateBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the host trigger a load. onRefresh can still drop it if a request went out within the
     * last 500 ms.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            showLoadingView(500);
            onRefresh();
        }
    }

    /**
     * Resets paging and clears the adapter before requesting, so rows from the other sort order do
     * not remain. Example: a call at t=1000 sends, one at t=1300 returns early, and one at t=1500
     * sends, since 1500-1000 is not below 500.
     */
    @Override
    public void onRefresh() {
        long now = System.currentTimeMillis();
        if (now - mRequestGroupListTime < 500) {
            return;
        }
        mRequestGroupListTime = now;

        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        // mAdapter is null before initRecyclerView; the request is still sent then.
        if (mAdapter != null) {
            mAdapter.clearData();
        }
        getMatterList(mSortType, mOffset, mLimit);
    }

    public void scrollTop() {
        // Does nothing while the views are unbound.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Single-page adapter with no header and no footer, whose rows come from mAdapterData.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameTeamChatBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            // Forces mHasMore to false on every query, which also makes bindView show mListBottom
            // on the last row.
            mHasMore = false;
            return mHasMore;
        }

        @Override
        public void loadMore() {
            mOffset += mLimit;
        }


        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 gives the load-more row; type 1 and any other type give a group row.
            switch (viewType) {
                case 1:
                    View normalView =
                            mInflater.inflate(R.layout
                                    .fragment_game_team_chat_item, parent, false);
                    return new ItemViewHolder(normalView);
                case 2:
                    View footerView =
                            mInflater.inflate(R.layout
                                    .bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(footerView);
            }
            View normalView =
                    mInflater.inflate(R.layout
                            .fragment_game_team_chat_item, parent, false);
            return new ItemViewHolder(normalView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int
                position) {
            if (holder instanceof ItemViewHolder) {
                // Positions past the data bind nothing.
                if (mAdapterData.size() > position) {
                    ((ItemViewHolder) holder).bindView(mAdapterData.get(position), position);
                }
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding a load-more row only advances the offset.
                loadMore();
            }
        }


        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

    }

    /**
     * Binds one group row: the background and badges follow the official flag, and the row also
     * shows the name with member count, the intro, the owner, and a status button whose look and
     * action follow the status.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private TextView mListBottom;
        private TextView mGroupName;
        private ImageView mOfficialIcon;
        private TextView mGroupOwnerName;
        private TextView mGroupIntro;
        private TextView mGroupStatus;
        private RoundImageView mGroupImage;
        private TextView mGroupOwnerNameTip;
        private RelativeLayout mItemContentPanel;
        /**
         * Time of this holder's last row tap that sent a check request; it persists across rebinds
         * to other rows.
         */
        private long mLastGroupStatusClickTime = 0;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mGroupName = (TextView) itemView.findViewById(R.id.group_name);
            mOfficialIcon = (ImageView) itemView.findViewById(R.id.official_icon);
            mGroupOwnerName = (TextView) itemView.findViewById(R.id.group_owner_name);
            mGroupIntro = (TextView) itemView.findViewById(R.id.group_intro);
            mGroupStatus = (TextView) itemView.findViewById(R.id.group_status);
            mGroupImage = (RoundImageView) itemView.findViewById(R.id.group_image);
            mGroupOwnerNameTip = (TextView) itemView.findViewById(R.id.group_owner_name_tip);
            mItemContentPanel = (RelativeLayout) itemView.findViewById(R.id.item_content_panel);
        }

        /**
         * The background is set before the guard, so it applies even when the fragment view or
         * adapter is gone; everything else returns early in that case.
         */
        public void bindView(final GameTeamChatBean.DataBean bean, int position) {
            if (bean.getOfficial()) {
                mItemContentPanel.setBackgroundResource(R.drawable.gradient_fff8f7_fff8f8);
            } else {
                mItemContentPanel.setBackgroundResource(R.color.color_white_ffffff);
            }
            if (mView == null || getContext() == null || mAdapter == null) {
                return;
            }
            // The bottom marker shows only on the last row once no more pages are expected.
            if (!mHasMore && position == mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            if (bean.getOfficial()) {
                mOfficialIcon.setVisibility(View.VISIBLE);
                mGroupOwnerName.setVisibility(View.GONE);
                mGroupOwnerNameTip.setVisibility(View.GONE);
            } else {
                mOfficialIcon.setVisibility(View.GONE);
                mGroupOwnerName.setVisibility(View.VISIBLE);
                mGroupOwnerNameTip.setVisibility(View.VISIBLE);
            }
            // An empty icon skips loading, leaving whatever the image view already shows.
            if (!TextUtils.isEmpty(bean.getIcon())) {
                ImageLoadManager.getInstance().loadBoxCover(1, getActivity(), bean.getIcon(), mGroupImage);
            }
            String groupNameStr = bean.getName();
            // A name over 10 characters becomes its first 10 characters plus an ellipsis; the
            // formatted member count in parentheses is then appended.
            if(groupNameStr != null && groupNameStr.length()>10){
                groupNameStr = groupNameStr.substring(0, 10)+"…";
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                mGroupName.setText(groupNameStr+"("+ CommonUtil.buildNum(bean.getMemberCount()) + ")");
            }
            if (!TextUtils.isEmpty(bean.getIntro())) {
                mGroupIntro.setText(bean.getIntro());
            }
            if (!TextUtils.isEmpty(bean.getAccountName())) {
                mGroupOwnerName.setText(bean.getAccountName());
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps within 500 ms of the last sent check are ignored; the time is recorded
                    // after the request is queued.
                    long now = System.currentTimeMillis();
                    if (now - mLastGroupStatusClickTime < 500) {
                        return;
                    }
                    getTeamChatCheck(bean, bean.getTeamId());
                    mLastGroupStatusClickTime = System.currentTimeMillis();
                }
            });
            // Status 1 opens the chat page after a login check, status 2 shows a full-group toast,
            // and any other value shows an unclickable join label.
            if (bean.getStatus() == 1) {
                mGroupStatus.setTextColor(Color.parseColor("#FF799C"));
                mGroupStatus.setBackgroundResource(R.drawable.color_ffffff_bg_r4_ff799c_stroke_1);
                mGroupStatus.setText("聊天");
                mGroupStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A missing user or user id 0 starts login with no follow-up action, so
                        // the chat does not open afterwards; the tracking event is sent either
                        // way.
                        if (AppConfig.sUserBean == null || AppConfig.sUserBean.getId() == 0) {
                            LoginManager.getInstance().loginIn(getActivity(), null);
                        } else {
                            // Uses the same nested-JSON form as the create payload. User 42 and
                            // team 7 give {"payload":"{\"userId\":42,\"teamId\":7}"}.
                            String payload = "{\"payload\":\"{\\\"userId\\\":" + AppConfig.sUserBean.getId() + ",\\\"teamId\\\":" + bean.getTeamId() + "}\"}";
                            TeamChatFlutterFragment fragment = new TeamChatFlutterFragment(payload);
                            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                        }
                        HashMap<String, String> map = new HashMap<>();
                        // The click event sends itemId 0, while the exposure event below sends
                        // mGameId.
                        map.put("itemId", "0");
                        map.put("itemType", "GAME");
                        map.put("scene", "game_detail");
                        map.put("groupId", bean.getTeamId() + "");
                        map.put("type", bean.getStatus() + "");
                        LofterTracker.trackEventMap("join-chatgroup-clk",  map);
                    }
                });
                mGroupStatus.setClickable(true);
            } else if (bean.getStatus() == 2) {
                mGroupStatus.setTextColor(Color.parseColor("#909090"));
                mGroupStatus.setBackgroundResource(R.drawable.color_f1f1f1_bg_radius_4);
                mGroupStatus.setText("群满");
                mGroupStatus.setClickable(true);
                mGroupStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.getInstance().toast("群聊人数已满");
                    }
                });
            } else {
                mGroupStatus.setTextColor(Color.parseColor("#FF799C"));
                mGroupStatus.setBackgroundResource(R.drawable.color_fff2f9_bg_radius_4);
                mGroupStatus.setText("加入");
                mGroupStatus.setClickable(false);
            }
            // The exposure event is sent on every bind, so a row scrolled back into view is
            // reported again.
            HashMap<String, String> map = new HashMap<>();
            map.put("itemId", mGameId+"");
            map.put("itemType", "GAME");
            map.put("scene", "game_detail");
            map.put("groupId", bean.getTeamId() + "");
            map.put("type", bean.getStatus() + "");
            LofterTracker.trackEventMap("join-chatgroup-exp",  map);
        }

    }

    /**
     * Holder for the load-more layout; it has no fields, and binding it only advances the offset.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public String setClassName() {
        return null;
    }

    @Override
    public View getScrollableView() {
        // Exposes the list as this container's scrollable view; it is null while the views are
        // unbound.
        return mRecyclerView;
    }
}

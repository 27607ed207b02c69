/*
 * Shows one user's guarded role cards in a list with three cards per row, fetched in a single
 * request and never paged. The constructors store mPersonId and mShowHeader in the arguments, and
 * onCreate reads them back. When mShowHeader is false the page is embedded: the header is hidden,
 * login is required and the logged-in user's id replaces mPersonId. initRecyclerView registers the
 * fragment with EventBus and onDestroyView unregisters it; the subscriber methods remove cards,
 * scroll to the top or reload. loadData calls loadCardList, which hands its result to dataArrived,
 * and the adapter groups that flat list into rows.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.RoleCardListBean;
import com.netease.avg.a13.bean.RoleGuardListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.HideRoleCardEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.event.ReloadUserInfoEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyGuardFragment extends BasePageRecyclerViewFragment<RoleGuardListBean.DataBean.UserGameRoleListBean> {

    /**
     * Given to initSwipeRefreshLayout in initRecyclerView; pulling the list down ends in
     * onRefresh.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;

    /**
     * Sent as the userId query parameter. It is replaced by the logged-in user's id in embedded
     * mode and whenever a ReloadUserInfoEvent arrives.
     */
    private int mPersonId;
    /**
     * True for the standalone page with its header and back button. False for the embedded page,
     * which hides the header, pads the list, needs a login, skips pageResume/pagePause and reports
     * different page params.
     */
    private boolean mShowHeader = true;
    /**
     * The latest delayed reload posted by onRefresh, kept so onDestroyView can take it off
     * mHandler.
     */
    private Runnable mReloadRunnable;

    @Override
    public String setClassName() {
        return "http://games.example/myguard";
    }

    /**
     * Left empty because initRecyclerView sets up mSwipeRefreshLayout itself.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public RelativeLayout getEmptyView() {
        // attachToRoot is false, so the view takes its layout params from mLoadContainerView
        // without being added to it here.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    /**
     * The platform recreates fragments through this constructor; the other constructors put
     * mPersonId and mShowHeader into the arguments, and onCreate takes them back.
     */
    @SuppressLint("ValidFragment")
    public MyGuardFragment() {
    }

    /**
     * Same as the two-argument constructor with showHeader set to true.
     */
    @SuppressLint("ValidFragment")
    public MyGuardFragment(int personId) {
        mShowHeader = true;
        mPersonId = personId;
        Bundle args = new Bundle();
        args.putInt("person_id", personId);
        args.putBoolean("show_header", true);
        setArguments(args);
    }

    @SuppressLint("ValidFragment")
    public MyGuardFragment(int personId, boolean showHeader) {
        mPersonId = personId;
        mShowHeader = showHeader;
        Bundle args = new Bundle();
        args.putInt("person_id", personId);
        args.putBoolean("show_header", showHeader);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The arguments override the fields. A missing key falls back to the field's current
            // value, so a fragment built with no arguments keeps 0 and true.
            mPersonId = getArguments().getInt("person_id", mPersonId);
            mShowHeader = getArguments().getBoolean("show_header", mShowHeader);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_guard_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a reload still waiting from onRefresh, so reLoadData does not run after the view
        // is gone when the fragment closes within 500 ms of a pull.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        // Undoes the registration made in initRecyclerView. The check covers a view destroyed
        // before that registration happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideRoleCardEvent hideRoleCardEvent) {
        // Only events with a negative mPos are handled. A positive subRoleId removes by sub-role,
        // otherwise by role: mPos -1, subRoleId 0 and roleId 42 end in mAdapter.deleteOneItem(42).
        if (hideRoleCardEvent != null && hideRoleCardEvent.mPos < 0 && mAdapter != null) {
            if (hideRoleCardEvent.subRoleId > 0) {
                deleteOneItemSubId(hideRoleCardEvent.subRoleId);
            } else {
                mAdapter.deleteOneItem(hideRoleCardEvent.mRoleId);
            }
        }
    }

    /**
     * Does the removal inside a Runnable posted to mHandler, so it runs later on the handler's
     * thread; if mHandler is null nothing is removed.
     */
    public void deleteOneItemSubId(final int subRoleId) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter.getData() != null) {
                        RoleGuardListBean.DataBean.UserGameRoleListBean deleteBean = null;
                        // The loop has no break, so the last entry with this subRoleId is the one
                        // chosen, and only that one entry is removed.
                        for (RoleGuardListBean.DataBean.UserGameRoleListBean bean : mAdapter.getData()) {
                            if (bean != null && bean.getSubRoleId() == subRoleId) {
                                deleteBean = bean;
                            }
                        }
                        if (deleteBean != null && mAdapter.getData().contains(deleteBean)) {
                            mAdapter.getData().remove(deleteBean);
                            // A full refresh is needed because removing one card moves every later
                            // card to a different row and slot.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initRecyclerView() {
        // The page size kept for the base class; loadData passes it to loadCardList as the limit.
        mLimit = 30;
        if (!mShowHeader) {
            // In place of the hidden header, the list gets top padding of 100 sp converted to
            // pixels.
            if (mHeaderLayout != null && mStatusBar != null) {
                mHeaderLayout.setVisibility(View.GONE);
                mStatusBar.setVisibility(View.GONE);
                mRecyclerView.setPadding(0, CommonUtil.sp2px(getActivity(), 100), 0, 0);
            }
        }
        // Must run once per view: EventBus rejects a second register of the same subscriber, and
        // onDestroyView removes this one.
        EventBus.getDefault().register(this);
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Lets SwipeItemLayout rows inside the list react to swipe gestures.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The loading view stays until the first response reaches dataArrived or loadDataFail.
        showLoadingViewNow();
        setTitle("守护", true);
        setEmptyText("还没有守护任何爱豆呢，快去收集吧~");
        setEmptyImg(R.drawable.empty_3);
        // The embedded page always shows the logged-in user's guards, whatever id the constructor
        // received.
        if (!mShowHeader) {
            mPersonId = CommonUtil.getUserId();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent myBoxToTopEvent) {
        if (myBoxToTopEvent != null) {
            // mPos 3 reloads the list; any other value only scrolls back to the first row. For
            // example, mPos 0 scrolls and loads nothing.
            if (myBoxToTopEvent.mPos != 3) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                reLoadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent changeToMyTabEvent) {
        if (changeToMyTabEvent != null) {
            // Any exception from scrolling or reloading is caught and ignored, so the event is
            // then dropped.
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent reloadUserInfoEvent) {
        if (reloadUserInfoEvent != null) {
            // Reads the user id again before reloading, so after a login or account switch the
            // list belongs to the current user, in both modes.
            mPersonId = CommonUtil.getUserId();
            reLoadData();
        }
    }

    @Override
    public void loadData() {
        // Marks a fresh load for the base class and always asks from offset 0.
        mReloadData = true;
        loadCardList(0, mLimit);
    }

    /**
     * Each adapter row maps to up to three consecutive entries of the flat mAdapterData list.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<RoleGuardListBean.DataBean.UserGameRoleListBean> {

        public Adapter(Context context) {
            super(context);
        }

        // Each row shows up to three cards.
        @Override
        public int getItemCount() {
            if (mAdapterData == null) {
                return 0;
            }
            // Rounds up: 7 entries give 7 / 3 = 2 with remainder 1, so 3 rows; 6 entries give
            // exactly 2 rows.
            if (mAdapterData.size() % 3 == 0) {
                return mAdapterData.size() / 3;
            } else {
                return mAdapterData.size() / 3 + 1;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                List<RoleGuardListBean.DataBean.UserGameRoleListBean> cardList = new ArrayList<>();
                int dataCount = mAdapterData.size();
                // Takes as many of the three indices from position * 3 as exist. With 7 entries,
                // row 1 gets indices 3, 4 and 5; row 2 fails both tests (7 > 8 and 7 > 7) and gets
                // only index 6.
                if (dataCount > position * 3 + 2) {
                    cardList.add(mAdapterData.get(position * 3));
                    cardList.add(mAdapterData.get(position * 3 + 1));
                    cardList.add(mAdapterData.get(position * 3 + 2));
                } else if (dataCount > position * 3 + 1) {
                    cardList.add(mAdapterData.get(position * 3));
                    cardList.add(mAdapterData.get(position * 3 + 1));
                } else {
                    cardList.add(mAdapterData.get(position * 3));
                }
                ((ItemViewHolder) holder).bindView(cardList, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // loadMore is empty here because the whole list arrives in one request.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 2 builds the loading footer. Type 1 and any other type build a three-card row.
            switch (viewType) {
                case 1:
                    View view = mInflater.inflate(R.layout.my_card_list_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    View footerView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(footerView);
                default:
                    View view2 = mInflater.inflate(R.layout.my_card_list_item_layout, parent, false);
                    return new ItemViewHolder(view2);
            }
        }

        /**
         * hasHeader, hasFooter and hasMore all return false, so every row is a card row and paging
         * stays off, matching the mHasMore = false set in loadCardList.
         */
        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void deleteOneItem(int roleId) {
            // After the base call, the last entry with this roleId is removed from mAdapterData
            // and every row is redrawn, since the rows regroup.
            super.deleteOneItem(roleId);
            RoleGuardListBean.DataBean.UserGameRoleListBean deleteBean = null;
            for (RoleGuardListBean.DataBean.UserGameRoleListBean bean : mAdapterData) {
                if (bean != null && bean.getRoleId() == roleId) {
                    deleteBean = bean;
                }
            }
            if (deleteBean != null && mAdapterData.contains(deleteBean)) {
                mAdapterData.remove(deleteBean);
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Holds one row of up to three card slots. Each slot's views are found by name with the suffix
     * 1, 2 or 3.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mListBottom = itemView.findViewById(R.id.list_bottom);
        }

        public void bindView(final List<RoleGuardListBean.DataBean.UserGameRoleListBean> cardList, final int position) {
            try {
                mListBottom.setVisibility(View.GONE);
                // The bottom marker shows only on the last row, and only when there are at least
                // four rows: 10 entries give 4 rows, so row 3 shows it, while 9 entries give 3
                // rows and none.
                if (position == mAdapter.getItemCount() - 1 && position >= 3) {
                    mListBottom.setVisibility(View.VISIBLE);
                }
                // Card slot views are resolved by their numbered id names (1..3).
                for (int i = 0; i < 3; i++) {
                    // Reads the static int of the R.id field with this name by reflection; the
                    // object passed to getInt is ignored for a static field. All slots are hidden
                    // first so a reused row with fewer cards keeps no old cards, and INVISIBLE
                    // keeps each empty slot's space.
                    int id = R.id.class.getDeclaredField(
                            "card_layout_" + (i + 1)).getInt(R.drawable.class);
                    itemView.findViewById(id).setVisibility(View.INVISIBLE);
                }
                if (cardList != null && cardList.size() > 0) {
                    for (int i = 0; i < cardList.size(); i++) {
                        final RoleGuardListBean.DataBean.UserGameRoleListBean bean = cardList.get(i);
                        if (bean != null) {
                            // Converts the 0-based list index to the 1-based suffix used in the
                            // view names.
                            int j = i + 1;
                            int cardLayoutId = R.id.class.getDeclaredField(
                                    "card_layout_" + j).getInt(R.drawable.class);
                            View cardLayout = itemView.findViewById(cardLayoutId);
                            cardLayout.setVisibility(View.VISIBLE);
                            // pos + position * 3 is the card's index in the flat list; the second
                            // card of row 2 is index 7.
                            final int pos = i;
                            cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    EventBus.getDefault().post(new HideRoleCardEvent(
                                            bean.getRoleId(), bean.getSubRoleId(), toCardList(mAdapter.getData()), pos + position * 3, bean.getRoleName()));
                                    // Returning true consumes the long press, so the slot's click
                                    // listener does not also fire.
                                    return true;
                                }
                            });
                            int upgradeId = R.id.class.getDeclaredField("upgrade_" + j)
                                    .getInt(R.drawable.class);
                            ImageView upgradeImg = itemView.findViewById(upgradeId);
                            // The upgrade badge is hidden on every card.
                            upgradeImg.setVisibility(View.GONE);
                            int cardImgId = R.id.class.getDeclaredField("card_image_" + j)
                                    .getInt(R.drawable.class);
                            RoleCardView cardImg = itemView.findViewById(cardImgId);
                            cardImg.bindView(bean.getPainting(), bean.getDecoration(), bean.getDecorationMoving(),
                                    bean.getIsPopular(), bean.getFrame(), bean.getCornerTag(), bean.getIsLimit(), bean.getAnimationType());
                            int cardNameId = R.id.class.getDeclaredField("card_name_" + j)
                                    .getInt(R.drawable.class);
                            TextView cardName = itemView.findViewById(cardNameId);
                            cardName.setText(bean.getRoleName());
                            int gameNameId = R.id.class.getDeclaredField("game_name_" + j)
                                    .getInt(R.drawable.class);
                            TextView gameName = itemView.findViewById(gameNameId);
                            gameName.setText(bean.getGameName());
                            int gameViewId = R.id.class.getDeclaredField("game_view_" + j)
                                    .getInt(R.drawable.class);
                            View gameView = itemView.findViewById(gameViewId);
                            // The game area opens that game's detail page, passing an empty string
                            // and a callback that does nothing.
                            gameView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GameDetailHelper.jumpToGameDetail(getContext(), bean.getGameId(), "", mPageParamBean,
                                            new GameDetailHelper.OnFragmentInstance() {
                                                @Override
                                                public void onFragment(BaseFragment fragment) {

                                                }
                                            });
                                }
                            });
                            // The same card_layout view that has the long-press handler also gets
                            // this click handler, which opens a web page for the card.
                            int cardLayoutClickId = R.id.class.getDeclaredField("card_layout_" + j).getInt(R.drawable.class);
                            itemView.findViewById(cardLayoutClickId).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String url = "http://games.example/cp/guardRole/bubbleSelectPage?gameId=" + bean.getGameId() +
                                            "&gameName=" + Uri.encode(bean.getGameName()) + "&roleId=" + bean.getRoleId() + "&tab=1&a13htb=1";
                                    CommonUtil.openUrl(getActivity(), url, mPageParamBean);
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Fetches the whole guard list of mPersonId in one request. In embedded mode without a login
     * it shows the empty view with code 4 and sends nothing.
     */
    private void loadCardList(final long offset, final long limit) {
        if (!AppTokenUtil.hasLogin() && !mShowHeader) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // userId is the only parameter sent, so offset and limit never reach the request.
        params.put("userId", String.valueOf(mPersonId));
        OkHttpManager.getInstance().getAsyn("http://games.example/avg-portal-api/leading-role/guard/roles", params, new ResultCallback<RoleGuardListBean>() {
            @Override
            public void onResponse(RoleGuardListBean response) {
                // A null response, data or role list counts as an empty list, so dataArrived runs
                // in every successful case.
                if (response != null && response.getData() != null && response.getData().getUserGameRoleList() != null) {
                    List<RoleGuardListBean.DataBean.UserGameRoleListBean> list = new ArrayList<>();
                    // Copies the entries, nulls included, into a new list in server order.
                    for (RoleGuardListBean.DataBean.UserGameRoleListBean bean : response.getData().getUserGameRoleList()) {
                        list.add(bean);
                    }
                    // No further page is ever requested.
                    mHasMore = false;
                    dataArrived(list);
                } else {
                    List<RoleGuardListBean.DataBean.UserGameRoleListBean> list = new ArrayList<>();
                    mHasMore = false;
                    dataArrived(list);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Failure handling is left to the base class's loadDataFail.
                loadDataFail();
            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Each mode reports its own page name, path and detail type.
        if (mShowHeader) {
            mPageParamBean.setPageName("我的守护");
            mPageParamBean.setPageUrl("/me/guard");
            mPageParamBean.setPageDetailType("me_guard");
            mPageParamBean.setPageType("WEBSITE");
        } else {
            mPageParamBean.setPageName("我的-展柜-守护");
            mPageParamBean.setPageUrl("/me/warehouse#guard");
            mPageParamBean.setPageDetailType("me_warehouse_guard");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    @Override
    public void onRefresh() {
        // The reload waits 500 ms. The Runnable is kept so onDestroyView can cancel it, and if
        // mHandler is null no reload happens.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    @Override
    public void pageResume() {
        // The embedded page skips the base class's resume and pause handling; pagePause below does
        // the same.
        if (!mShowHeader) {
            return;
        }
        super.pageResume();
    }

    @Override
    public void pagePause() {
        if (!mShowHeader) {
            return;
        }
        super.pagePause();
    }

    /**
     * The card viewer takes the card-list entry, a separate class of the same shape, so each guard
     * entry is copied field by field; the guard's sugar is the card's sugarTotalAmount.
     */
    private static List<RoleCardListBean.DataBean.UserGameRoleListBean> toCardList(
            List<RoleGuardListBean.DataBean.UserGameRoleListBean> guards) {
        List<RoleCardListBean.DataBean.UserGameRoleListBean> cards = new ArrayList<>();
        // A null list gives an empty list, and null entries are skipped.
        if (guards == null) {
            return cards;
        }
        for (RoleGuardListBean.DataBean.UserGameRoleListBean guard : guards) {
            if (guard == null) {
                continue;
            }
            RoleCardListBean.DataBean.UserGameRoleListBean card = new RoleCardListBean.DataBean.UserGameRoleListBean();
            card.setAnimationType(guard.getAnimationType());
            card.setCardLevel(guard.getCardLevel());
            card.setCornerTag(guard.getCornerTag());
            card.setDecoration(guard.getDecoration());
            card.setDecorationMoving(guard.getDecorationMoving());
            card.setFrame(guard.getFrame());
            card.setGameId(guard.getGameId());
            card.setGameName(guard.getGameName());
            card.setIsLimit(guard.getIsLimit());
            card.setIsPopular(guard.getIsPopular());
            card.setPainting(guard.getPainting());
            card.setRoleId(guard.getRoleId());
            card.setRoleName(guard.getRoleName());
            card.setSubRoleId(guard.getSubRoleId());
            card.setSugarTotalAmount(guard.getSugar());
            card.setUserCardLevel(guard.getUserCardLevel());
            card.setUserCurrentCardLevel(guard.getUserCurrentCardLevel());
            card.setUserId(guard.getUserId());
            cards.add(card);
        }
        return cards;
    }
}

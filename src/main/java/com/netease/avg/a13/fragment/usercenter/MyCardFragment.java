/*
 * Shows the signed-in user's collected role cards as a paged list with pull-to-refresh, laid out
 * three cards to a row. From each card the user can hide it with a long press, open a dialog by
 * tapping it, or upgrade it in place. The first page comes from loadData and later pages from the
 * adapter's loadMore; both go through loadCardList, which passes results to the base fragment's
 * dataArrived or loadDataFail. The adapter folds the flat mAdapterData list into rows of three,
 * and ItemViewHolder finds each slot's views by looking up id fields by name. EventBus events
 * drive hiding, reloading and scrolling to top. The subscription opens in initRecyclerView and
 * closes in onDestroyView. mShowHeader selects an embedded mode that hides the header, skips page
 * tracking and shows the empty view to logged-out users.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.OneCardBean;
import com.netease.avg.a13.bean.RoleCardListBean;
import com.netease.avg.a13.bean.UpGradeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.CardDialog;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.dialog.SpecialEffectsDialog;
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
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyCardFragment extends BasePageRecyclerViewFragment<RoleCardListBean.DataBean.UserGameRoleListBean> {
    /**
     * Replaced on every card tap, so it holds only the most recently shown dialog.
     */
    private CardDialog mCardDialog;
    /**
     * Set by the constructors. In embedded mode initRecyclerView overwrites it with the signed-in
     * user's id, and so does every ReloadUserInfoEvent.
     */
    private int mPersonId;
    /**
     * True for the standalone page. False is the embedded mode: header and status bar hidden,
     * pageResume and pagePause skipped, and logged-out users get the empty view without a request.
     */
    private boolean mShowHeader = true;

    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;

    /**
     * Time in milliseconds of the last upgrade request. It starts at 0, so the first upgrade tap
     * always passes the two-second check.
     */
    private long mLastSend;
    /**
     * Kept so that onDestroyView can cancel a reload that onRefresh has delayed but not yet run.
     */
    private Runnable mReloadRunnable;

    /**
     * No-op override; the refresh layout is handed to initSwipeRefreshLayout in initRecyclerView
     * instead.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @SuppressLint("ValidFragment")
    public MyCardFragment() {

    }

    @SuppressLint("ValidFragment")
    public MyCardFragment(int personId) {
        mPersonId = personId;
    }

    @SuppressLint("ValidFragment")
    public MyCardFragment(int personId, boolean shoHeader) {
        mPersonId = personId;
        mShowHeader = shoHeader;
    }

    /**
     * Requests one page of cards by offset and limit. With a limit of 30, the first page asks for
     * offset 0 and loadMore then asks for 30, 60 and so on. A null response or missing list still
     * calls dataArrived, with an empty list, so the base fragment always leaves its loading state.
     */
    private void loadCardList(final long offset, final long limit) {
        // In embedded mode a logged-out user gets empty view type 4 and no request is sent.
        if (!AppTokenUtil.hasLogin() && !mShowHeader) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://games.example/avg-portal-api/game-role/my", params, new ResultCallback<RoleCardListBean>() {
            @Override
            public void onResponse(RoleCardListBean response) {
                if (null != response && null != response.getData() && null != response.getData().getUserGameRoleList()) {
                    // Copies the server list into a new list before handing it to the base
                    // fragment.
                    List<RoleCardListBean.DataBean.UserGameRoleListBean> data = new ArrayList<>();
                    for (RoleCardListBean.DataBean.UserGameRoleListBean bean : response.getData().getUserGameRoleList()) {
                        data.add(bean);
                    }
                    dataArrived(data);
                } else {
                    List<RoleCardListBean.DataBean.UserGameRoleListBean> data = new ArrayList<>();
                    dataArrived(data);
                }
            }

            @Override
            public void onFailure(String e) {
                loadDataFail();
            }
        });
    }

    /**
     * Fetches full data for one card after an upgrade succeeds; subRoleId is sent only when
     * positive. imageContainer is the upgrade button that was tapped. On success it shows the
     * effects dialog, hides that button and redraws the card with the new painting and decoration.
     * Failures are ignored.
     */
    private void loadOneCardInfo(int roleId, int subRoleId, final View imageContainer, final RoleCardView mCardImage) {
        HashMap<String, String> params = new HashMap<>();
        params.put("roleId", String.valueOf(roleId));
        if (subRoleId > 0) {
            params.put("subRoleId", String.valueOf(subRoleId));
        }
        OkHttpManager.getInstance().getAsyn("http://games.example/avg-portal-api/game-role/my/" + roleId, params, new ResultCallback<OneCardBean>() {
            @Override
            public void onResponse(final OneCardBean response) {
                if (null != response && null != response.getData()) {
                    // The response can arrive after the fragment has left its activity, so UI work
                    // runs only while it is attached, and on the UI thread.
                    if (isAdded() && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (imageContainer != null && mCardImage != null) {
                                        SpecialEffectsDialog specialEffectsDialog = new SpecialEffectsDialog(getActivity(), response.getData());
                                        specialEffectsDialog.show();
                                        imageContainer.setVisibility(View.GONE);
                                        mCardImage.bindView(response.getData().getPainting(), response.getData().getDecoration(),
                                                response.getData().getDecorationMoving(), response.getData().getIsPopular());
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * Checks for a network connection first and shows a toast if there is none. It then applies
     * the two-second debounce and sends an UpGradeBean as JSON by PUT. Only a state code of 200000
     * counts as success and triggers loadOneCardInfo.
     */
    private void upgradeCard(final int roleId, final int subRoleId, final View imageContainer, final RoleCardView mCardImage) {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // ignore repeated taps within two seconds
        if (Math.abs(System.currentTimeMillis() - mLastSend) > 2000) {
            // Example: last send at 10000 ms and a tap at 11500 gives 1500, so the tap is dropped;
            // a tap at 12001 passes. The timestamp is stored before the request, so a failed
            // request still blocks taps for two seconds.
            mLastSend = System.currentTimeMillis();
            String url = "http://games.example/avg-portal-api/game-role/my/" + roleId + "/upgrade";
            UpGradeBean upGradeBean = new UpGradeBean();
            upGradeBean.setRoleId(roleId);
            // subRoleId stays unset in the body unless it is positive, matching the query rule in
            // loadOneCardInfo.
            if (subRoleId > 0) {
                upGradeBean.setSubRoleId(subRoleId);
            }
            String json = new Gson().toJson(upGradeBean);
            OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    // Any other code, or a missing state, leaves the card as it is without a
                    // message.
                    if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                        loadOneCardInfo(roleId, subRoleId, imageContainer, mCardImage);
                    }
                }

                @Override
                public void onFailure(String e) {
                    // Shows the toast only while attached, because the failure may come after the
                    // page has closed.
                    if (isAdded()) {
                        ToastUtil.getInstance().toast("升级失败，请稍后重试");
                    }
                }
            });
        }
    }

    /**
     * Called through the debouncing listeners that MyCardFragment_ViewBinding sets on these two
     * views.
     */
    @OnClick({R.id.ic_back, R.id.card_tips})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.card_tips:
                // Opens the upgrade rule page in a dialog, after passing the address through
                // CommonUtil.checkUrl.
                ShowH5RuleDialog showH5RuleDialog = new ShowH5RuleDialog(getActivity(),
                        CommonUtil.checkUrl("http://games.example/campaign/20190829/mobile/rule/idolUpgradeHint.html"));
                showH5RuleDialog.show();
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_card_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sets the page size to 30 before the first load. In embedded mode it hides the header and
     * pads the list top by 100 sp converted to pixels. It also registers for EventBus here, which
     * the unregister in onDestroyView pairs with.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 30;
        if (!mShowHeader) {
            if (mHeaderLayout != null && mStatusBar != null) {
                mHeaderLayout.setVisibility(View.GONE);
                mStatusBar.setVisibility(View.GONE);
                mRecyclerView.setPadding(0, CommonUtil.sp2px(getActivity(), 100), 0, 0);
            }
        }
        EventBus.getDefault().register(this);
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Lets rows built from SwipeItemLayout handle their own swipe gestures.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        showLoadingViewNow();
        setTitle("我的爱豆", true);
        setEmptyText("还没有任何爱豆呢，快去收集吧~");
        setEmptyImg(R.drawable.empty_3);
        // Embedded mode always shows the signed-in user's cards, whatever personId was passed in.
        if (!mShowHeader) {
            mPersonId = CommonUtil.getUserId();
        }
    }

    @Override
    public void pageResume() {
        // Embedded mode skips the base class's resume handling.
        if (!mShowHeader) {
            return;
        }
        super.pageResume();
    }

    @Override
    public void pagePause() {
        // Embedded mode skips the base class's pause handling, in the same way as pageResume.
        if (!mShowHeader) {
            return;
        }
        super.pagePause();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // The page name, path and type reported differ between the standalone page and the
        // embedded tab.
        if (mShowHeader) {
            mPageParamBean.setPageName("我的爱豆");
            mPageParamBean.setPageUrl("/me/idol");
            mPageParamBean.setPageDetailType("me_idol");
            mPageParamBean.setPageType("WEBSITE");
        } else {
            mPageParamBean.setPageName("我的-展柜-爱豆");
            mPageParamBean.setPageUrl("/me/warehouse#idol");
            mPageParamBean.setPageDetailType("me_warehouse_idol");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    @Override
    public String setClassName() {
        return "http://games.example/myidol";
    }

    @Override
    public void loadData() {
        // Sets mReloadData, then asks for the first page from offset 0 whatever the current offset
        // is.
        mReloadData = true;
        loadCardList(0L, mLimit);
    }

    public class Adapter extends BasePageRecyclerViewAdapter<RoleCardListBean.DataBean.UserGameRoleListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            // Reads the mHasMore flag kept on the fragment.
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances the shared offset by one page before requesting it; with a limit of 30, the
            // second call asks for offset 60.
            mOffset += mLimit;
            loadCardList(mOffset, mLimit);
        }

        /**
         * After the base handling, removes the card whose roleId matches. If several match, the
         * last one in the list is removed. The whole list is redrawn because the cards after it
         * shift between rows of three.
         */
        @Override
        public void deleteOneItem(int roleId) {
            super.deleteOneItem(roleId);
            RoleCardListBean.DataBean.UserGameRoleListBean point = null;
            for (RoleCardListBean.DataBean.UserGameRoleListBean bean : mAdapterData) {
                if (bean != null && bean.getRoleId() == roleId) {
                    point = bean;
                }
            }
            if (point != null && mAdapterData.contains(point)) {
                mAdapterData.remove(point);
                notifyDataSetChanged();
            }
        }

        @Override
        public boolean hasHeader() {
            // The list uses neither a header row nor a footer row.
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        // each row shows up to three cards
        @Override
        public int getItemCount() {
            // Rounds up the division by three. For example, 6 cards make 2 rows and 7 cards make
            // 7/3+1 = 3 rows.
            if (mAdapterData == null) {
                return 0;
            }
            if (mAdapterData.size() % 3 == 0) {
                return mAdapterData.size() / 3;
            } else {
                return mAdapterData.size() / 3 + 1;
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 gets the load-more holder; type 1 and any other type get a card row.
            switch (viewType) {
                case 1:
                    View contentView1 = mInflater.inflate(R.layout.my_card_list_item_layout, parent, false);
                    return new ItemViewHolder(contentView1);
                case 2:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMoreView);
                default:
                    View contentView3 = mInflater.inflate(R.layout.my_card_list_item_layout, parent, false);
                    return new ItemViewHolder(contentView3);

            }

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Row p covers flat indices 3p to 3p+2. For example, with 7 cards, row 2 fails count >
            // 8 and count > 7, so only index 6 is bound.
            if (holder instanceof ItemViewHolder) {
                List<RoleCardListBean.DataBean.UserGameRoleListBean> list = new ArrayList<>();
                int count = mAdapterData.size();
                if (count > position * 3 + 2) {
                    list.add(mAdapterData.get(position * 3));
                    list.add(mAdapterData.get(position * 3 + 1));
                    list.add(mAdapterData.get(position * 3 + 2));
                } else if (count > position * 3 + 1) {
                    list.add(mAdapterData.get(position * 3));
                    list.add(mAdapterData.get(position * 3 + 1));
                } else {
                    list.add(mAdapterData.get(position * 3));
                }
                ((ItemViewHolder) holder).bindView(list, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding a load-more row is what requests the next page.
                loadMore();
            }
        }
    }

    /**
     * Removes the card whose subRoleId matches; if several match, the last one is removed. The
     * removal is posted to mHandler, and nothing happens if there is no handler.
     */
    public void deleteOneItemSubId(int subRoleId) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter.getData() != null) {
                        RoleCardListBean.DataBean.UserGameRoleListBean point = null;
                        for (RoleCardListBean.DataBean.UserGameRoleListBean bean : mAdapter.getData()) {
                            if (bean != null && bean.getSubRoleId() == subRoleId) {
                                point = bean;
                            }
                        }
                        if (point != null && mAdapter.getData().contains(point)) {
                            mAdapter.getData().remove(point);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Inflates a transparent empty layout into mLoadContainerView, without attaching it.
     */
    @Override
    public RelativeLayout getEmptyView() {
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    /**
     * Binds one row of up to three card slots. Each slot's views are found through ids named with
     * the suffix 1, 2 or 3.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View mListBottom;

        public ItemViewHolder(View view) {
            super(view);
            mListBottom = view.findViewById(R.id.list_bottom);
        }

        public void bindView(final List<RoleCardListBean.DataBean.UserGameRoleListBean> list, final int position) {
            try {
                // The bottom marker is shown only on the last row, and only when there are at
                // least four rows.
                mListBottom.setVisibility(View.GONE);
                if (position == mAdapter.getItemCount() - 1 && position >= 3) {
                    mListBottom.setVisibility(View.VISIBLE);
                }

                // view ids of the three card slots are looked up by name
                int i = 0;
                // All three slots are first made INVISIBLE, which keeps their space, so a short
                // last row keeps its cards in place. i is incremented before the lookup, so the
                // names run from 1 to 3.
                while (i < 3) {
                    i++;
                    // The R.id fields are static, so getInt returns the id whatever object is
                    // passed.
                    int viewTag = R.id.class.getDeclaredField("card_layout_" + i).getInt(R.drawable.class);
                    View view = itemView.findViewById(viewTag);
                    view.setVisibility(View.INVISIBLE);
                }
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        final int pos = j;
                        final RoleCardListBean.DataBean.UserGameRoleListBean bean = list.get(j);
                        if (null != bean) {
                            // Slot names are 1-based while list indices are 0-based.
                            int index = j + 1;
                            int viewTag = R.id.class.getDeclaredField("card_layout_" + index).getInt(R.drawable.class);
                            View view = itemView.findViewById(viewTag);
                            view.setVisibility(View.VISIBLE);

                            view.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    // The event carries the flat index position*3+pos. This
                                    // fragment's own handler acts only on events with a negative
                                    // position, so it does not act on this one.
                                    EventBus.getDefault().post(new HideRoleCardEvent(bean.getRoleId(), bean.getSubRoleId(),
                                            mAdapter.getData(), position * 3 + pos, bean.getRoleName()));
                                    return true;
                                }
                            });

                            int viewTag1 = R.id.class.getDeclaredField("upgrade_" + index).getInt(R.drawable.class);
                            ImageView upgrade = (ImageView) itemView.findViewById(viewTag1);
                            // The upgrade button shows only when the current level is below both
                            // the user's card level and the card level. For example, current 1,
                            // user 2 and card 3 shows it; current 2 and user 2 hides it.
                            if (bean.getUserCurrentCardLevel() < bean.getUserCardLevel() &&
                                    bean.getUserCurrentCardLevel() < bean.getCardLevel()) {
                                upgrade.setVisibility(View.VISIBLE);
                            } else {
                                upgrade.setVisibility(View.GONE);
                            }
                            int viewTag2 = R.id.class.getDeclaredField("card_image_" + index).getInt(R.drawable.class);
                            final RoleCardView cardImage = (RoleCardView) itemView.findViewById(viewTag2);
                            cardImage.bindView(bean.getPainting(), bean.getDecoration(), bean.getDecorationMoving(), bean.getIsPopular(),
                                    bean.getFrame(), bean.getCornerTag(), bean.getIsLimit(), bean.getAnimationType());
                            upgrade.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the button itself as imageContainer, so it disappears
                                    // once the upgrade succeeds.
                                    upgradeCard(bean.getRoleId(), bean.getSubRoleId(), upgrade, cardImage);
                                }
                            });
                            int viewTag3 = R.id.class.getDeclaredField("card_name_" + index).getInt(R.drawable.class);
                            TextView cardName = (TextView) itemView.findViewById(viewTag3);
                            cardName.setText(bean.getRoleName());
                            int viewTag4 = R.id.class.getDeclaredField("game_name_" + index).getInt(R.drawable.class);
                            TextView gameName = (TextView) itemView.findViewById(viewTag4);
                            gameName.setText(bean.getGameName());
                            int viewTag5 = R.id.class.getDeclaredField("game_view_" + index).getInt(R.drawable.class);
                            itemView.findViewById(viewTag5).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the game's detail page with this page's tracking info;
                                    // the fragment callback does nothing.
                                    GameDetailHelper.jumpToGameDetail(getContext(), bean.getGameId(), "", mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment fragment) {
                                        }
                                    });
                                }
                            });
                            int viewTag6 = R.id.class.getDeclaredField("card_layout_" + index).getInt(R.drawable.class);
                            itemView.findViewById(viewTag6).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog gets the whole list and the flat index. For
                                    // example, row 2, slot 1 opens at index 7.
                                    mCardDialog = new CardDialog(getActivity(), mAdapter.getData(), position * 3 + pos);
                                    mCardDialog.show();
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending delayed reload so it cannot run after the view is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only on events whose mPos is negative. A positive subRoleId removes by sub-role;
     * otherwise the card is removed by roleId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideRoleCardEvent event) {
        if (event == null) {
            return;
        }
        if (event.mPos < 0) {
            if (mAdapter != null) {
                if (event.subRoleId > 0) {
                    deleteOneItemSubId(event.subRoleId);
                } else {
                    mAdapter.deleteOneItem(event.mRoleId);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (event == null) {
            return;
        }
        // Takes the current user's id before reloading, so the list follows account changes.
        mPersonId = CommonUtil.getUserId();
        reLoadData();
    }

    @Override
    public void onRefresh() {
        // Each pull replaces the stored runnable, so onDestroyView can cancel only the most recent
        // pending reload.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            // The reload runs 500 ms after the pull, and only if a handler exists.
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent event) {
        if (event == null) {
            return;
        }
        // A position of 3 reloads the list; any other position only scrolls back to the top.
        if (event.mPos != 3) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event == null) {
            return;
        }
        // Any exception from the scroll or the reload is ignored.
        try {
            mRecyclerView.scrollToPosition(0);
            reLoadData();
        } catch (Exception e) {

        }
    }
}

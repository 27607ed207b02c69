/*
 * Shows a paged list of sticker boxes (PersonBoxBean.DataBean) for three modes held in mType: type
 * 0 needs login and adds a sort toggle and swipe refresh, type 1 requests the boxes of the user in
 * mPersonId, and type 2 uses the same request path as type 0 but has its own title. loadData and
 * the adapter's loadMore both go through loadPersonPageCard. That method fetches one offset/limit
 * page in the current sort order, copies each box's owned-card counts onto its card list, and
 * hands the page to dataArrived. The Adapter packs two boxes into each row, and ItemViewHolder
 * binds them into two PersonPageCardItem views. EventBus events for login changes, tab switches
 * and scroll-to-top trigger reloads or scrolling; the fragment registers in onCreateView and
 * unregisters in onDestroyView.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The type argument fixes what dataArrived receives and what the adapter's mAdapterData holds:
 * whole boxes, not single cards.
 */
public class PersonPageCardsFragment extends BasePageRecyclerViewFragment<PersonBoxBean.DataBean> {

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Appended to the request path only when mType is 1. It is also built into the page URL for
     * every type other than 0.
     */
    private int mPersonId;
    /**
     * Decides the layout, the request path, the title, the empty text, the login requirement and
     * the page tracking values. It stays 0 when the no-arg constructor is used.
     */
    private int mType;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mTopMore;
    /**
     * Kept so onDestroyView can cancel a reload that onRefresh has posted but not yet run.
     */
    private Runnable mReloadRunnable;
    private TextView mSortTypeText;
    /**
     * Sent as the order query parameter. The toggle flips it between 1 and 2; setUpdateSortType
     * shows the by-title label for 2 and the by-completion label for anything else.
     */
    private int mSortType = 1;

    @SuppressLint("ValidFragment")
    public PersonPageCardsFragment(int personId, int type) {
        mPersonId = personId;
        mType = type;
    }

    @SuppressLint("ValidFragment")
    public PersonPageCardsFragment() {

    }


    @Override
    public void initRecyclerView() {
        // Page size for the first request and for every loadMore step.
        mLimit = 20;
        // Only type 0 hides the base header and status bar and wires swipe refresh and the sort
        // toggle. mSwipeRefreshLayout and mTopMore are assigned only for type 0 in onCreateView,
        // hence the null checks.
        if (mType == 0 && mHeaderLayout != null && mStatusBar != null) {
            mHeaderLayout.setVisibility(View.GONE);
            mStatusBar.setVisibility(View.GONE);
            if (mSwipeRefreshLayout != null && mTopMore != null) {
                initSwipeRefreshLayout(mSwipeRefreshLayout);
                mTopMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // toggles between the two sort orders, asking for login first if needed
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mSortType == 1) {
                                    mSortType = 2;
                                } else {
                                    mSortType = 1;
                                }
                                // Updates the label and calls reLoadData, so the list is fetched
                                // again in the new order.
                                setUpdateSortType(mSortType);
                            }
                        };
                        // When signed out, the toggle is not applied here; the runnable is handed
                        // to LoginManager together with the activity.
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(getActivity(), runnable);
                        } else {
                            runnable.run();
                        }
                    }
                });
            }
        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        // mLinearLayoutManager is declared in the base class; the cast gives the RecyclerView the
        // concrete manager type it needs.
        mRecyclerView.setLayoutManager((WrapContentLinearLayoutManager) mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The title defaults to the other-user text and is replaced for types 0 and 2. Type 0 has
        // already hidden its header above, so its title is set but not shown.
        setTitle("Ta的贴纸", true);
        if (mType == 0) {
            setTitle("我的贴纸", true);
        } else if (mType == 2) {
            setTitle("拆解贴纸", true);
        }
        // The empty text follows the same split: a generic message for type 1 and a prompt to
        // collect stickers for types 0 and 2.
        setEmptyText("没有贴纸~");
        if (mType == 0 || mType == 2) {
            setEmptyText("还没有任何贴纸呢，快去收集吧~");
        }
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void loadData() {
        // Entry point for the first load and for reloads: it sets mReloadData for the base class,
        // then fetches the first page at offset 0 with mLimit rows.
        mReloadData = true;
        loadPersonPageCard(0, mLimit);
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    private void loadPersonPageCard(long start, long size) {
        // Type 0 needs login. When signed out it shows empty-view state 4 and sends no request.
        if (!AppTokenUtil.hasLogin() && mType == 0) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        StringBuilder str = new StringBuilder("http://portal.example/avg-portal-api/card-box");
        // Type 1 uses the user-specific path with mPersonId appended; types 0 and 2 use the base
        // path.
        if (mType == 1) {
            str = new StringBuilder("http://portal.example/avg-portal-api/card-box/user/");
            str.append(mPersonId).append("");
        }
        map.put("offset", String.valueOf(start));
        // Example: the first loadMore after the sort was toggled sends offset=20, order=2 and
        // limit=20.
        map.put("order", String.valueOf(mSortType));
        map.put("limit", String.valueOf(size));
        OkHttpManager.getInstance().getAsyn(str.toString(),
                map, new ResultCallback<PersonBoxBean>() {
                    @Override
                    public void onResponse(PersonBoxBean response) {
                        if (response != null && response.getData() != null) {
                            // copy the owned amount and new flag onto the matching card
                            for (PersonBoxBean.DataBean dataBean : response.getData()) {
                                // A box missing either list is not merged, but it is still passed
                                // on to dataArrived.
                                if (dataBean == null || dataBean.getOwnedCards() == null || dataBean.getCards() == null) {
                                    continue;
                                }
                                // Each owned card is matched to a card whose id equals its
                                // gameCardId. The inner loop stops at the first match, so with
                                // duplicate ids only the first card is updated. Cards with no
                                // owned entry keep their own values. The cost per box is owned ×
                                // cards comparisons.
                                for (int i = 0; i < dataBean.getOwnedCards().size(); i++) {
                                    PersonBoxBean.DataBean.OwnedCardsBean cardsBean = dataBean.getOwnedCards().get(i);
                                    for (int j = 0; j < dataBean.getCards().size(); j++) {
                                        PersonBoxBean.DataBean.CardsBean cardsBean1 = dataBean.getCards().get(j);
                                        if (cardsBean1.getId() == cardsBean.getGameCardId()) {
                                            cardsBean1.setAmount(cardsBean.getAmount());
                                            cardsBean1.setIsNew(cardsBean.getIsNew());
                                            break;
                                        }
                                    }
                                }
                            }
                            // A null response or null data is reported through loadDataFail.
                            dataArrived(response.getData());
                        } else {
                            loadDataFail();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed request ends in the same loadDataFail call as a null response.
                        loadDataFail();
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers on every view creation and is paired with the unregister in onDestroyView, so
        // the two stay balanced when the view is re-created.
        EventBus.getDefault().register(this);
        View view = null;
        // Only type 0 inflates the layout with swipe refresh, the sort button and its label. For
        // other types these three fields stay null.
        if (mType == 0) {
            view = inflater.inflate(R.layout.fragment_box_avatar_list_layout, container, false);
            mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
            mTopMore = view.findViewById(R.id.top_more);
            mSortTypeText = view.findViewById(R.id.top_more_text2);
        } else {
            view = inflater.inflate(R.layout.fragment_person_game_page_layout, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Overrides the base hook with nothing. Type 0 calls initSwipeRefreshLayout itself in
     * initRecyclerView instead.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public RelativeLayout getEmptyView() {
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout,
                mLoadContainerView, false);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void pagePause() {
        // Type 0 skips the base pause handling entirely; pageResume below does the same.
        if (mType == 0) {
            return;
        }
        super.pagePause();
    }

    @Override
    public void pageResume() {
        if (mType == 0) {
            return;
        }
        super.pageResume();
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    public class Adapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        // two cards per row
        @Override
        public int getItemCount() {
            // Row count is items/2 rounded up. For example, 5 boxes give 2 + 1 = 3 rows and 4
            // boxes give 2.
            if (mAdapterData == null) {
                return 0;
            }
            if (mAdapterData.size() % 2 == 0) {
                return mAdapterData.size() / 2;
            } else {
                return (mAdapterData.size() / 2) + 1;
            }
        }

        @Override
        public void loadMore() {
            // Moves the offset forward one page before fetching, e.g. 0 → 20 → 40.
            mOffset = mOffset + mLimit;
            loadPersonPageCard(mOffset, mLimit);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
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
        public void deleteOneItem(int pos) {
            super.deleteOneItem(pos);
        }

        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                List<PersonBoxBean.DataBean> dataBeans = new ArrayList<>();
                int size = mAdapterData.size();
                // Row p covers items 2p and 2p+1, and takes the second only if it exists. With 5
                // items, row 2 tests 5 > 5, which is false, so it binds only item 4.
                if (size > position * 2 + 1) {
                    dataBeans.add(mAdapterData.get(position * 2));
                    dataBeans.add(mAdapterData.get(position * 2 + 1));
                } else {
                    dataBeans.add(mAdapterData.get(position * 2));
                }
                ((ItemViewHolder) holder).bindView(dataBeans, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // A loading-more row starts the next page fetch as soon as it is bound.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 is the loading footer. Type 1 and any other value get the two-card row.
            switch (viewType) {
                case 1: {
                    View view = mInflater.inflate(R.layout.person_game_page_item_2, parent, false);
                    return new ItemViewHolder(view);
                }
                case 2: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                }
                default: {
                    View view = mInflater.inflate(R.layout.person_game_page_item_2, parent, false);
                    return new ItemViewHolder(view);
                }
            }
        }

    }

    /**
     * Row holder with two card slots, plus a bottom marker that is shown only on the last row.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public PersonPageCardItem mItem1;
        public PersonPageCardItem mItem2;
        public View mListBottom;
        public View mView;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mView = itemView;
            mItem1 = itemView.findViewById(R.id.item1);
            mItem2 = itemView.findViewById(R.id.item2);
        }

        public void bindView(List<PersonBoxBean.DataBean> list, final int position) {
            // Skips binding once the fragment is no longer added, or before the adapter exists.
            if (!isAdded() || list == null || mAdapter == null) {
                return;
            }
            if (mItem1 == null) {
                return;
            }
            // Both slots are hidden first, so a recycled row that once showed two cards now shows
            // only what this row holds.
            mItem1.setVisibility(View.GONE);
            mItem2.setVisibility(View.GONE);
            // Only the first row gets a top padding of 7 converted with sp2px. Other rows are
            // reset to 0 because holders are recycled.
            if (position == 0) {
                mView.setPadding(0, CommonUtil.sp2px(getActivity(), 7), 0, 0);
            } else {
                mView.setPadding(0, 0, 0, 0);
            }
            if (list.size() >= 1) {
                if (list.get(0) != null) {
                    mItem1.setVisibility(View.VISIBLE);
                    int type;
                    // Types 0 and 2 both bind the card as type 0; type 1 is passed through
                    // unchanged.
                    if (mType == 0 || mType == 2) {
                        type = 0;
                    } else {
                        type = mType;
                    }
                    mItem1.bindData(PersonPageCardsFragment.this, list.get(0), type);
                    mItem1.setFromPageParamInfo(mPageParamBean);
                }
            }
            if (list.size() >= 2) {
                if (list.get(1) != null) {
                    mItem2.setVisibility(View.VISIBLE);
                    int type;
                    if (mType == 0 || mType == 2) {
                        type = 0;
                    } else {
                        type = mType;
                    }
                    mItem2.bindData(PersonPageCardsFragment.this, list.get(1), type);
                    mItem2.setFromPageParamInfo(mPageParamBean);
                }
            }
            // Compared with the adapter's row count, so the bottom marker shows on the last row
            // only.
            if (position == mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Rebinds every row each time the fragment resumes.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a delayed reload posted by onRefresh, so it cannot run after the view is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Override
    public void onRefresh() {
        // Each pull replaces mReloadRunnable, so onDestroyView can cancel only the most recent
        // one. Reloads run 500 ms after the pull.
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
    public void setPageParamInfo

            () {
        super.setPageParamInfo();
        // Page tracking values: type 0 gets the own-warehouse cabinet values, and every other type
        // gets the user-cabinet values built with mPersonId.
        if (mType == 0) {
            mPageParamBean.setPageName("我的-展柜-贴纸");
            mPageParamBean.setPageUrl("/me/warehouse#cabinet");
            mPageParamBean.setPageDetailType("me_warehouse_cabinet");
            mPageParamBean.setPageType("WEBSITE");
        } else {
            mPageParamBean.setPageName("TA的贴纸");
            mPageParamBean.setPageUrl("user/" + mPersonId + "" + "#follow/cabinet");
            mPageParamBean.setPageDetailType("user_cabinet");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    public void setUpdateSortType(int sortType) {
        mSortType = sortType;
        if (mSortType == 2) {
            mSortTypeText.setText("按作品名称排序");
        } else {
            mSortTypeText.setText("按完成度排序");
        }
        // Any sort change reloads at once, whether it comes from the toggle or from a caller.
        reLoadData();
    }

    @Override
    public void showTopTitle(boolean top) {
        super.showTopTitle(top);
        // Any pending show is cancelled first, so fast switches between top and not-top leave only
        // the latest request in effect.
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        // At the top, the sort button appears after AppConfig.sShowTopDelay, using one runnable
        // that is created once and reused. Away from the top, the button hides at once.
        if (top) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The delayed show checks that the fragment is still attached before it
                        // touches the view.
                        if (isAdded() && !isDetached() && mTopMore != null) {
                            mTopMore.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mTopMore != null) {
                mTopMore.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent event) {
        if (event != null) {
            // An mPos of 2 reloads, throttled through mLastClickTime to one reload per 500 ms;
            // Math.abs also covers a clock that moved backwards. Any other mPos only scrolls to
            // the top.
            if (event.mPos != 2) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                if (Math.abs((System.currentTimeMillis() - mLastClickTime)) < 500) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                reLoadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            // Scrolls to the top, then reloads. Any exception is swallowed, for example the one
            // thrown when mRecyclerView has been nulled by unbind.
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }
}

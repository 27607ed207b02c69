/*
 * Shows a signed-in user's card boxes as a paged vertical list, with a header above it holding a
 * horizontal strip of sealed bags and a strip of equipped card slots. loadData starts three
 * requests. The paged box list goes to the base class through dataArrived. The sealed-bag and
 * equipment requests each set a loaded flag, and update posts a redraw only once both flags are
 * true. EventBus events, pull-to-refresh and onResume return to this flow through reLoadData,
 * loadConfigCard, loadNoOpenBag or the shared redraw runnable, all posted on the base mHandler.
 * Tapping a filled slot opens a bottom popup that can view, replace or remove that card. Removing
 * a card sends the remaining slots back to the server and reloads the equipment.
 */
package com.netease.avg.a13.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.BuildConfigBean;
import com.netease.avg.a13.bean.CardConfigBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.NoOpenBagBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyHRecyclerView;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeCardConfigEvent;
import com.netease.avg.a13.event.GetCardEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.SendCardBoxEvent;
import com.netease.avg.a13.event.SortCardEvent;
import com.netease.avg.a13.fragment.person.MineCardBoxItem;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.OpenBoxUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyBagFragment extends BasePageRecyclerViewFragment<PersonBoxBean.DataBean>
        implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Host type: 0 clears the base load delay and reports an empty class name, while 1 shows the
     * back header and status bar spacer and styles the status bar through ImmersionBar.
     */
    private int mFromType = 0;

    /**
     * Root view inflated in onCreateView; the card popup is anchored to it.
     */
    private View mBaseView;

    /**
     * Header with the back icon, made visible only when mFromType is 1.
     */
    @BindView(R.id.header_layout)
    public View mHeaderView;

    /**
     * Android recreates fragments through the no-argument constructor, so after such a recreation
     * mFromType falls back to 0. Passing 0 here sets mLoadDataDelay to 0 so the first load is not
     * delayed.
     */
    @SuppressLint("ValidFragment")
    public MyBagFragment(int fromType) {
        super();
        mFromType = fromType;
        if (fromType == 0) {
            mLoadDataDelay = 0;
        }
    }

    /**
     * Leaves mFromType at 0 and keeps whatever load delay the base class sets.
     */
    @SuppressLint("ValidFragment")
    public MyBagFragment() {
        super();
    }

    /**
     * Main vertical list of boxes, also handed out by getScrollableView.
     */
    @BindView(R.id.base_recycler_view)
    public MyVRecyclerView mRecyclerView;

    /**
     * Pull-to-refresh container, given to the base class in setSwipeRefreshLayout and to both
     * header strips as their nest parent.
     */
    @BindView(R.id.swipe_refresh_layout)
    public GaltaRioLayout mSwipeRefreshLayout;

    /**
     * Delayed reload posted by onRefresh, kept so onDestroyView can cancel it.
     */
    private Runnable mReloadRunnable;

    /**
     * Redraws the main adapter; it is created in initRecyclerView, and until then update and
     * onResume post nothing.
     */
    private Runnable mUpdateRunnable;

    /**
     * Delayed sealed-bag reload posted after a SendCardBoxEvent, kept so onDestroyView can cancel
     * it.
     */
    private Runnable mLoadMoreRunnable;

    /**
     * Last sealed-bag response, or null when the request failed or returned no bags;
     * HeaderHolder.bindView replaces null with an empty bean.
     */
    private NoOpenBagBean mNoOpenBagBean;

    /**
     * Sent as the order parameter; SortCardEvent sets it to the event type plus one, so the
     * default 1 matches event type 0.
     */
    private int mSortType = 1;

    /**
     * Blocks overlapping page requests from loadMore; only responses to requests with a nonzero
     * offset clear it.
     */
    private boolean mLoadingMore = false;

    /**
     * Pops this fragment off the app's fragment stack when the back icon is tapped.
     */
    @OnClick(R.id.ic_back)
    public void click(View v) {
        if (v.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * True until the first onResume, so that resume skips the delayed redraw the initial load
     * already covers.
     */
    private boolean mFromOnCreate = true;

    /**
     * Set once the sealed-bag request finishes, whether it succeeds or fails; loadData clears it.
     */
    private boolean mLoadedNoOpen = false;

    /**
     * Set once the equipment request finishes, whether it succeeds or fails; loadData clears it.
     */
    private boolean mLoadedConfig = false;

    /**
     * Pictures for the big-picture viewer, rebuilt from the non-null equipped cards in list order
     * on each successful equipment response.
     */
    private List<BigCardBean> mPicList = new ArrayList<>();

    /**
     * Equipped-card data; locker size sets the slot count, and each card's order id picks its
     * slot.
     */
    private CardConfigBean.DataBean mCardConfigBean;

    /**
     * Requests one page of boxes in mSortType order. For example, the second page with mLimit 15
     * sends offset 15 and limit 15.
     */
    private void loadUserBoxBag(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order", String.valueOf(mSortType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box",
                params, new ResultCallback<PersonBoxBean>() {
                    @Override
                    public void onResponse(PersonBoxBean bean) {
                        // Only load-more requests (nonzero offset) set mLoadingMore, so only their
                        // responses clear it.
                        if (offset != 0) {
                            mLoadingMore = false;
                        }
                        if (bean != null && bean.getData() != null) {
                            // copy the owned amount and new flag onto the matching card of each box
                            for (PersonBoxBean.DataBean dataBean : bean.getData()) {
                                if (dataBean != null && dataBean.getOwnedCards() != null && dataBean.getCards() != null) {
                                    for (int j = 0; j < dataBean.getOwnedCards().size(); j++) {
                                        PersonBoxBean.DataBean.OwnedCardsBean cardsBean = dataBean.getOwnedCards().get(j);
                                        for (int k = 0; k < dataBean.getCards().size(); k++) {
                                            PersonBoxBean.DataBean.CardsBean cardsBean1 = dataBean.getCards().get(k);
                                            // Matching is by card id against the owned entry's
                                            // game card id, and the first match wins; cards with
                                            // no owned entry keep their own amount and new flag.
                                            if (cardsBean1.getId() == cardsBean.getGameCardId()) {
                                                cardsBean1.setAmount(cardsBean.getAmount());
                                                cardsBean1.setIsNew(cardsBean.getIsNew());
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // A first-page response is marked as a reload through mReloadData
                            // before dataArrived receives it.
                            if (offset == 0) {
                                mReloadData = true;
                            }
                            dataArrived(bean.getData());
                        } else {
                            // A null body or null data still reaches dataArrived, as an empty
                            // list, instead of being dropped.
                            dataArrived(new ArrayList<PersonBoxBean.DataBean>());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The flag is cleared on failure too, so a failed page does not block
                        // later loadMore calls.
                        if (offset != 0) {
                            mLoadingMore = false;
                        }
                        loadDataFail();
                    }
                });
    }

    /**
     * Fetches sealed bags with no parameters. Both outcomes set mLoadedNoOpen, so the header can
     * redraw even after a failure.
     */
    private void loadNoOpenBag() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/luck-bag/sealed",
                params, new ResultCallback<NoOpenBagBean>() {
                    @Override
                    public void onFailure(String msg) {
                        mLoadedNoOpen = true;
                        mNoOpenBagBean = null;
                        update();
                    }

                    @Override
                    public void onResponse(NoOpenBagBean bean) {
                        mLoadedNoOpen = true;
                        // An empty list is stored as null, which hides the bag strip and, when
                        // there are also no boxes, removes the header.
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            mNoOpenBagBean = bean;
                        } else {
                            mNoOpenBagBean = null;
                        }
                        update();
                    }
                });
    }

    /**
     * Fetches the equipped cards. It also runs alone after ChangeCardConfigEvent and after a
     * removal; then update redraws as soon as this response lands if mLoadedNoOpen is still set
     * from the earlier load.
     */
    private void loadConfigCard() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box/card/equipment",
                params, new ResultCallback<CardConfigBean>() {
                    @Override
                    public void onFailure(String msg) {
                        mLoadedConfig = true;
                        mCardConfigBean = null;
                        update();
                    }

                    @Override
                    public void onResponse(CardConfigBean bean) {
                        mLoadedConfig = true;
                        if (bean != null && bean.getData()!= null) {
                            mCardConfigBean = bean.getData();
                            // Clearing first keeps repeated responses from piling up pictures in
                            // mPicList.
                            mPicList.clear();
                            if (bean.getData().getCards() != null) {
                                for (CardConfigBean.DataBean.CardsBean cardBean : bean.getData().getCards()) {
                                    if (cardBean != null) {
                                        BigCardBean bigCardBean = new BigCardBean();
                                        bigCardBean.setCardUrl(cardBean.getCover());
                                        bigCardBean.setFileType(cardBean.getFileType());
                                        bigCardBean.setProperty(cardBean.getProperty());
                                        mPicList.add(bigCardBean);
                                    }
                                }
                            }
                        } else {
                            mCardConfigBean = null;
                        }
                        update();
                    }
                });
    }

    private void update() {
        // refresh only once both the sealed bags and the card config have arrived
        if (mLoadedConfig && mLoadedNoOpen) {
            // Removing before posting merges repeated calls into one pending redraw instead of
            // queuing several.
            if (mHandler != null && mUpdateRunnable != null) {
                mHandler.removeCallbacks(mUpdateRunnable);
                mHandler.post(mUpdateRunnable);
            }
        }
    }

    /**
     * Sets up the main list and its page size, registers for EventBus (undone in onDestroyView),
     * creates the redraw runnable and records the start time that the login event handler compares
     * against.
     */
    @Override
    public void initRecyclerView() {
        // Page size used by the first page and as the offset step in loadMore.
        mLimit = 15;
        mAdapter = new Adapter(getActivity());
        EventBus.getDefault().register(this);
        if (mFromType == 1) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        showLoadingViewNow();
        // Login events within 1000 ms of this time are ignored.
        mStartTime = System.currentTimeMillis();
        setTitle("我的福袋", true);
        setEmptyText("还没有任何东西呢，快去收集吧~");
        setEmptyImg(R.drawable.empty_3);
        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && isAdded()) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        // The header and status bar spacer appear only for mFromType 1. The spacer is sized to the
        // status bar height so the header starts below it.
        if (mHeaderView != null && mStatusBar != null) {
            if (mFromType == 1) {
                mHeaderView.setVisibility(View.VISIBLE);
                mStatusBar.setVisibility(View.VISIBLE);
                if (mStatusBar != null) {
                    ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
                    params.height = CommonUtil.getStatusBarHeight(getActivity());
                    mStatusBar.setLayoutParams(params);
                }
            }
        }
        // Shares mHandler with the fragment; bag item taps go through this helper.
        mOpenBoxUtil = new OpenBoxUtil(getActivity(), mHandler);
    }

    @Override
    public void setSwipeRefreshLayout() {
        // Gives the base class the bound refresh layout.
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public void loadData() {
        // Signed-out users get empty view type 5, and no request is sent.
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 5);
            return;
        }
        mReloadData = true;
        loadUserBoxBag(0, mLimit);
        // Both flags are cleared before the two header requests start, so update waits for the new
        // pair instead of stale flags.
        mLoadedNoOpen = false;
        mLoadedConfig = false;
        loadNoOpenBag();
        loadConfigCard();
    }

    @Override
    public String setClassName() {
        // Type 0 reports an empty class name; every other type reports the fixed page identifier.
        if (mFromType == 0) {
            return "";
        }
        return "http://api.example/my_board";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Drops login events that arrive within 1000 ms of initRecyclerView. For example, an event
        // at start plus 400 ms is ignored, while one at start plus 1500 ms reloads.
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 1000) {
            return;
        }
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeCardConfigEvent event) {
        // An equipment change refetches only the equipment, not the boxes or bags.
        if (event != null) {
            loadConfigCard();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendCardBoxEvent event) {
        if (event != null) {
            // Sealed bags are refetched after a 1000 ms delay.
            mLoadMoreRunnable = new Runnable() {
                @Override
                public void run() {
                    loadNoOpenBag();
                }
            };
            if (mHandler != null) {
                mHandler.postDelayed(mLoadMoreRunnable, 1000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetCardEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SortCardEvent event) {
        // Only events with from 0 apply to this list. The type is shifted by one, so type 2 sends
        // order 3.
        if (event != null && event.from == 0) {
            mSortType = event.type + 1;
            reLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in initRecyclerView; the three pending
        // runnables are then cancelled so none runs after the view is gone.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if (mHandler != null && mLoadMoreRunnable != null) {
            mHandler.removeCallbacks(mLoadMoreRunnable);
        }
    }

    @Override
    public void onRefresh() {
        // The reload is deferred by 1000 ms instead of running at once.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume after the first cancels any pending redraw and posts a new one 600 ms later.
        if (mAdapter != null && !mFromOnCreate) {
            if (mHandler != null && mUpdateRunnable != null) {
                mHandler.removeCallbacks(mUpdateRunnable);
                mHandler.postDelayed(mUpdateRunnable, 600);
            }
        }
        mFromOnCreate = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoadingView(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImmersionBar is only set up for type 1, so only that type tears it down; any exception
        // is swallowed.
        if (mFromType == 1) {
            try {
                ImmersionBar.with(this)
                        .destroy();
            } catch (Exception e) {

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept in mBaseView for anchoring the popup.
        mBaseView = inflater.inflate(R.layout.fragment_my_bag_layout, container, false);
        return mBaseView;
    }

    @Override
    public View getScrollableView() {
        // Gives the header scroll helper the main list.
        return mRecyclerView;
    }

    private long mStartTime;

    /**
     * Created in initRecyclerView; bag taps open bags through it.
     */
    public OpenBoxUtil mOpenBoxUtil;

    /**
     * Main list adapter: an optional header at position 0, then one MineCardBoxItem per box from
     * the base class's mAdapterData.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            // The offset moves before the request. For example, with mLimit 15 the second page
            // uses offset 15 and the third uses 30.
            mOffset += mLimit;
            loadUserBoxBag(mOffset, mLimit);
        }

        @Override
        public boolean hasHeader() {
            // A header is shown when boxes are loaded or sealed bags exist; with neither, the list
            // has no header.
            if (mAdapterData != null && mAdapterData.size() > 0) {
                return true;
            }
            if (mNoOpenBagBean != null && mNoOpenBagBean.getData() != null && mNoOpenBagBean.getData().size() > 0) {
                return true;
            }
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 is the loading footer, 0 is the header, and every other type builds a
            // box row.
            if (viewType == 2) {
                View contentView = mInflater.inflate(R.layout.bottom_loading_more_layout,
                        parent, false);
                return new LoadMoreViewHolder(contentView);
            } else if (viewType == 0) {
                View contentView = mInflater.inflate(R.layout.mine_bag_open_layout, parent, false);
                return new HeaderHolder(contentView);
            } else if (viewType == 1){
                MineCardBoxItem item = new MineCardBoxItem(MyBagFragment.this.getActivity(), 0, mSwipeRefreshLayout);
                return new ItemViewHolder(item);
            } else {
                MineCardBoxItem item = new MineCardBoxItem(MyBagFragment.this.getActivity(), 0, mSwipeRefreshLayout);
                return new ItemViewHolder(item);
            }
        }

        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
            // position 0 is the header, so items are shifted by one
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position - 1), position - 1);
            } else if (holder instanceof HeaderHolder) {
                ((HeaderHolder) holder).bindView();
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the footer starts the next page; mLoadingMore stops repeated binds from
                // stacking requests.
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    /**
     * Header row with two horizontal strips, sealed bags and equipment slots, each with its own
     * adapter and both nested in the refresh layout.
     */
    public class HeaderHolder extends BaseRecyclerViewHolder {

        public View mView;

        public TextView mFuDaiText;

        public MyHRecyclerView mBagRecyclerView;

        public View mConfigLayout;

        public View line;

        public View mBagView;

        public TextView mConfigText;

        public MyHRecyclerView mConfigRecyclerView;

        public View mMyEquipmentLayout;

        public WrapContentLinearLayoutManager mBagLinearLayoutManager;

        public BagAdapter mBagAdapter;

        public WrapContentLinearLayoutManager mConfigLinearLayoutManager;

        public ConfigAdapter mConfigAdapter;

        public HeaderHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mFuDaiText = (TextView) itemView.findViewById(R.id.fudai_text);
            mBagRecyclerView = (MyHRecyclerView) itemView.findViewById(R.id.bag_recycler);
            mConfigLayout = itemView.findViewById(R.id.config_text_layout);
            line = itemView.findViewById(R.id.line_w);
            mBagView = itemView.findViewById(R.id.my_bag_layout);
            mConfigText = (TextView) itemView.findViewById(R.id.config_text);
            mConfigRecyclerView = (MyHRecyclerView) itemView.findViewById(R.id.config_recycler);
            mMyEquipmentLayout = itemView.findViewById(R.id.my_equipment_layout);
            // The equipment layout is always hidden when the holder is built.
            mMyEquipmentLayout.setVisibility(View.GONE);
            CommonUtil.boldText(mFuDaiText);
            CommonUtil.boldText(mConfigText);
            mBagLinearLayoutManager = new WrapContentLinearLayoutManager(MyBagFragment.this.getActivity());
            mBagLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBagRecyclerView.setLayoutManager(mBagLinearLayoutManager);
            mBagAdapter = new BagAdapter(MyBagFragment.this.getActivity());
            mBagRecyclerView.setAdapter(mBagAdapter);
            mBagRecyclerView.setNestParent(mSwipeRefreshLayout);
            mConfigLinearLayoutManager = new WrapContentLinearLayoutManager(MyBagFragment.this.getActivity());
            mConfigLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mConfigRecyclerView.setLayoutManager(mConfigLinearLayoutManager);
            mConfigAdapter = new ConfigAdapter(MyBagFragment.this.getActivity());
            mConfigRecyclerView.setAdapter(mConfigAdapter);
            mConfigRecyclerView.setNestParent(mSwipeRefreshLayout);
        }

        /**
         * Rebuilds both strips from the current fields on every bind, clearing each adapter before
         * adding data.
         */
        public void bindView() {
            if (mNoOpenBagBean != null && mNoOpenBagBean.getData() != null && mNoOpenBagBean.getData().size() > 0) {
                mBagView.setVisibility(View.VISIBLE);
            } else {
                mBagView.setVisibility(View.GONE);
            }
            mBagAdapter.clearData();
            mConfigAdapter.clearData();
            // Null beans are replaced by empty placeholders. Because the placeholder config has
            // locker size 0, ConfigAdapter then reports no slots instead of its fallback of three.
            if (mNoOpenBagBean == null) {
                mNoOpenBagBean = new NoOpenBagBean();
            }
            if (mCardConfigBean == null) {
                mCardConfigBean = new CardConfigBean.DataBean();
                mCardConfigBean.setCards(new ArrayList<CardConfigBean.DataBean.CardsBean>());
                mCardConfigBean.setLockerSize(0);
            }
            if (mCardConfigBean.getLockerSize() == 0) {
                // INVISIBLE keeps the config title's space while hiding it; the divider is removed
                // fully.
                mConfigLayout.setVisibility(View.INVISIBLE);
                line.setVisibility(View.GONE);
            } else {
                mConfigLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            if (mNoOpenBagBean != null) {
                mBagAdapter.addData(mNoOpenBagBean.getData());
            }
            if (mCardConfigBean != null) {
                mConfigAdapter.addData(mCardConfigBean.getCards());
            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        /**
         * Passes the adapter item count minus one and the zero-based sort type, so order 1 becomes
         * 0.
         */
        public void bindView(PersonBoxBean.DataBean dataBean, int position) {
            ((MineCardBoxItem) mView).bindData(dataBean, position, mAdapter.getItemCount() - 1, mSortType - 1);
            ((MineCardBoxItem) mView).setPageParamBean(mPageParamBean);
        }
    }

    /**
     * Slot strip whose item count comes from the locker size, not from its data. Each slot finds
     * its own card by order id.
     */
    public class ConfigAdapter extends BasePageRecyclerViewAdapter<CardConfigBean.DataBean.CardsBean> {

        public ConfigAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public int getItemCount() {
            // one slot per locker; three slots until the config is known
            if (mCardConfigBean != null) {
                return mCardConfigBean.getLockerSize();
            }
            return 3;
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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = mInflater.inflate(R.layout.mine_config_item, parent, false);
            return new ConfigItemViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
            // Null is passed because the holder looks up its card from mCardConfigBean itself.
            if (holder instanceof ConfigItemViewHolder) {
                ((ConfigItemViewHolder) holder).bindView(null, position);
            }
        }
    }

    /**
     * Card in the last tapped slot. Popup actions read it because the popup is built only once.
     */
    private CardConfigBean.DataBean.CardsBean clickBean;

    /**
     * Index of the last tapped slot, passed to the card picker when the edit action is chosen.
     */
    private int clickPos = 0;

    public class ConfigItemViewHolder extends BaseRecyclerViewHolder {

        public PageCardView mPageCardView;

        public ConfigItemViewHolder(View itemView) {
            super(itemView);
            mPageCardView = (PageCardView) itemView;
        }

        /**
         * Discards the passed card and scans every card, keeping the last one whose order id
         * equals pos. For example, with locker size 4 and cards at order ids 0 and 2, slots 1 and
         * 3 show empty.
         */
        public void bindView(CardConfigBean.DataBean.CardsBean cardsBean, final int pos) {
            cardsBean = null;
            if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
                for (CardConfigBean.DataBean.CardsBean cardsBean1 : mCardConfigBean.getCards()) {
                    if (cardsBean1 != null && cardsBean1.getOrderId() == pos) {
                        cardsBean = cardsBean1;
                    }
                }
                if (mPageCardView != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mPageCardView.getLayoutParams();
                    if (layoutParams != null) {
                        // Only the last slot gets a 12 sp right margin. The others are reset to 0
                        // because recycled views may still carry the margin.
                        if (pos == mCardConfigBean.getLockerSize() - 1) {
                            layoutParams.rightMargin = CommonUtil.sp2px(MyBagFragment.this.getContext(), 12);
                        } else {
                            layoutParams.rightMargin = CommonUtil.sp2px(MyBagFragment.this.getContext(), 0);
                        }
                        mPageCardView.setLayoutParams(layoutParams);
                    }
                }
            }

            if (cardsBean != null && mPageCardView != null) {
                // The slot card is copied into the box card type that PageCardView.bindView
                // accepts.
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean1 = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                cardsBean1.setId(cardsBean.getId());
                cardsBean1.setCover(cardsBean.getCover());
                cardsBean1.setFileType(cardsBean.getFileType());
                cardsBean1.setProperty(cardsBean.getProperty());
                mPageCardView.bindView(cardsBean1, 90);
                // A final copy lets the click listener capture the card.
                final CardConfigBean.DataBean.CardsBean finalCardsBean = cardsBean;
                mPageCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChoosePop(finalCardsBean, pos);
                    }
                });
            } else {
                // Empty slots get a no-op listener so a recycled view does not keep the previous
                // card's handler.
                if (mPageCardView != null) {
                    mPageCardView.bindConfigView();
                    mPageCardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        }
    }

    /**
     * The popup is built once, with the first tapped card; later taps only update clickBean and
     * clickPos. The window is dimmed to 0.3 alpha before the popup shows at the bottom of
     * mBaseView.
     */
    private void showChoosePop(CardConfigBean.DataBean.CardsBean cardsBean, final int pos) {
        if (mPopView == null) {
            BottomPopView bottomPopView = new BottomPopView(getContext(), cardsBean);
            mPopView = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
        }
        clickBean = cardsBean;
        clickPos = pos;
        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
        mPopView.showAtLocation(mBaseView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Created on the first slot tap and reused afterwards.
     */
    private PopupWindow mPopView;

    /**
     * Popup with four actions: view, edit, remove and cancel. Each one dismisses the popup first.
     */
    public class BottomPopView extends LinearLayout {

        private Context mContext;

        private View mShow;

        private View mEdit;

        private View mDel;

        private View mCancel;

        private View mTitle;

        public BottomPopView(Context context, final CardConfigBean.DataBean.CardsBean cardsBean) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.edit_card_config_pop_layout, BottomPopView.this);
            mTitle = findViewById(R.id.title);
            mShow = findViewById(R.id.chakan);
            mEdit = findViewById(R.id.edit);
            mDel = findViewById(R.id.del);
            mCancel = findViewById(R.id.cancel_share);
            mContext = context;

            // Finds the tapped card's index by id in the config list and opens the big-picture
            // viewer at that index. If no card matches, mPos keeps its last value, which starts at
            // 0.
            mShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                    if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
                        for (int i = 0; i < mCardConfigBean.getCards().size(); i++) {
                            if (mCardConfigBean.getCards().get(i) != null && clickBean != null && mCardConfigBean.getCards().get(i).getId() == clickBean.getId()) {
                                mPos = i;
                                break;
                            }
                        }
                    }
                    A13FragmentManager.getInstance().openBigPicActivity(getActivity(), v, mPicList, mPos);
                }
            });
            // Opens the card picker with the current config, the tapped card's id (-1 if none) and
            // its slot index.
            mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                    int id = -1;
                    if (clickBean != null) {
                        id = clickBean.getId();
                    }
                    A13FragmentManager.getInstance().startActivity(BottomPopView.this.getContext(), new MyTotalCardFragment(mCardConfigBean, id, clickPos));
                }
            });
            // Removes the tapped card by sending the config without it.
            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                    if (clickBean != null) {
                        buildConfig(clickBean.getId());
                    }
                }
            });
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                }
            });
        }

        /**
         * Time of the last removal request. For example, two taps 50 ms apart send only one
         * request.
         */
        private long mLastSend1 = 0;

        /**
         * Index passed to the big-picture viewer.
         */
        private int mPos;

        // uploads the current config without the card of the given id
        private void buildConfig(int id) {
            // With no network a toast is shown and nothing is sent, and mLastSend1 is left
            // unchanged.
            if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
                ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                return;
            }
            if (Math.abs(System.currentTimeMillis() - mLastSend1) > 100) {
                mLastSend1 = System.currentTimeMillis();
                Gson gson = new Gson();
                List<BuildConfigBean> list = new ArrayList<>();
                if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
                    for (CardConfigBean.DataBean.CardsBean cardsBean : mCardConfigBean.getCards()) {
                        if (cardsBean != null) {
                            BuildConfigBean bean = new BuildConfigBean();
                            // For example, with card 7 at order 0 and card 9 at order 1, removing
                            // 9 sends a one-entry list holding card 7 at order 0.
                            if (cardsBean.getId() != id) {
                                bean.setCardId(cardsBean.getId());
                                bean.setOrderId(cardsBean.getOrderId());
                                list.add(bean);
                            }
                        }
                    }
                }
                String json = gson.toJson(list);
                OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/card-box/card/equipment",
                        json, new ResultCallback<BaseBean>() {
                            @Override
                            public void onResponse(BaseBean bean) {
                                // Only state code 200000 counts as success: the equipment is
                                // reloaded and a toast is shown. Other codes and failures change
                                // nothing.
                                if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                                   loadConfigCard();
                                    ToastUtil.getInstance().toast("删除成功");
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                            }
                        });
            }
        }
    }

    /**
     * Sealed-bag strip that binds each row straight from mNoOpenBagBean by position.
     */
    public class BagAdapter extends BasePageRecyclerViewAdapter<NoOpenBagBean.DataBean> {

        public BagAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = mInflater.inflate(R.layout.mine_bag_item, parent, false);
            return new BagItemViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
            // The position is checked against the current list size before indexing.
            if (holder instanceof BagItemViewHolder && mNoOpenBagBean != null && mNoOpenBagBean.getData() != null && mNoOpenBagBean.getData().size() > position) {
                ((BagItemViewHolder) holder).bindView(mNoOpenBagBean.getData().get(position));
            }
        }
    }

    public class BagItemViewHolder extends BaseRecyclerViewHolder {

        public View mView;

        public RoundImageView mGameImage;

        public TextView mGameName;

        public TextView mTagNum;

        public View mTag;

        public BagItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.bag_image);
            mGameName = (TextView) itemView.findViewById(R.id.bag_name);
            mTagNum = (TextView) itemView.findViewById(R.id.card_num);
            mTag = itemView.findViewById(R.id.card_num_layout);
            mView = itemView;
        }

        /**
         * Loads the bag cover and name and sets up the count badge, whose width and background
         * depend on the amount.
         */
        public void bindView(final NoOpenBagBean.DataBean dataBean) {
            if (dataBean != null && mGameImage != null) {
                ImageLoadManager.getInstance().loadGameBoxImg(getActivity(), dataBean.getId(),
                        dataBean.getGameId(), mGameImage, dataBean.getCover());
                mGameName.setText(dataBean.getName());
                mTagNum.setText(String.valueOf(dataBean.getAmount()));
                mTagNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2pxWZ(getActivity(), 11));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTag.getLayoutParams();
                // widen the count badge for three-digit and larger amounts
                if (dataBean.getAmount() > 999) {
                    // Amounts above 999 are capped in the text. For example, 1500 shows 999+ in a
                    // 32 sp badge; 120 gets a 25 sp badge, and 5 gets a 16 sp badge with a
                    // different background.
                    mTagNum.setText("999+");
                    if (params != null) {
                        params.width = CommonUtil.sp2px(getActivity(), 32);
                        mTag.setLayoutParams(params);
                        mTag.setBackgroundResource(R.drawable.number_tag);
                    }
                } else if (dataBean.getAmount() > 99) {
                    if (params != null) {
                        params.width = CommonUtil.sp2px(getActivity(), 25);
                        mTag.setLayoutParams(params);
                        mTag.setBackgroundResource(R.drawable.number_tag);
                    }
                } else {
                    if (params != null) {
                        params.width = CommonUtil.sp2px(getActivity(), 16);
                        mTag.setLayoutParams(params);
                        mTag.setBackgroundResource(R.drawable.tags_more);
                    }
                }
                // Amounts of zero or less hide the badge.
                if (dataBean.getAmount() >= 1) {
                    mTag.setVisibility(View.VISIBLE);
                } else {
                    mTag.setVisibility(View.GONE);
                }
            }
            // The listener is set even for a null bag, but the tap does nothing then; otherwise it
            // opens the bag through OpenBoxUtil with the bag and game ids.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean != null && mOpenBoxUtil != null) {
                        mOpenBoxUtil.openGitBox(null, dataBean.getId(), dataBean.getGameId());
                    }

                }
            });
        }
    }
}

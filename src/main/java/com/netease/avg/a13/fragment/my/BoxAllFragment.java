/*
 * Builds the logged-in user's showcase screen as one list: a header row holds unopened bags,
 * equipped-card slots, badges and star edges, and a single item row holds page cards, role cards
 * and avatar attachments. loadData clears the load flags and starts six requests, and five of
 * their callbacks call update. Once those five flags are set and the user is logged in, update
 * posts a runnable that fetches page cards and role cards. Whichever of those two answers second
 * hands the base class zero or one empty row, and the view holders then read the fragment's fields
 * rather than the row data. EventBus events trigger partial or full reloads and scrolling.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.BadgeBean;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.CardConfigBean;
import com.netease.avg.a13.bean.EquipBadgeBean;
import com.netease.avg.a13.bean.MyBoxVisiableBean;
import com.netease.avg.a13.bean.NoOpenBagBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.bean.RoleCardListBean;
import com.netease.avg.a13.bean.StarEdgeListBean;
import com.netease.avg.a13.bean.UserOwnNumberBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.common.dialog.CardDialog;
import com.netease.avg.a13.common.dialog.StarEdgeDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyHRecyclerView;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ChangeCardConfigEvent;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.GetCardEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyBoxPosChangeEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.event.MyBoxVisiablePosEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyFragmentV2RefreshEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.SendCardBoxEvent;
import com.netease.avg.a13.event.SortCardEvent;
import com.netease.avg.a13.fragment.mine.MyTotalCardFragment;
import com.netease.avg.a13.fragment.person.CommonBadgeListFragment;
import com.netease.avg.a13.fragment.person.PersonPageCardItem;
import com.netease.avg.a13.event.ReloadUserInfoEvent;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves HeaderScrollHelper through getScrollableView. Its paged rows are empty
 * PersonBoxBean.DataBean objects: the row count only decides whether the item row appears, and its
 * contents come from fields such as mPageCardData and mRoleCardListBean.
 */
public class BoxAllFragment extends BasePageRecyclerViewFragment<PersonBoxBean.DataBean>
        implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Per-type visibility settings read by getHidden. A type whose entry has hidden 1 shows its
     * count through CommonUtil.setHiddenName instead of as plain text. The list is static and
     * public, and this class only reads it, so its entries outlive this fragment.
     */
    public static List<MyBoxVisiableBean.DataBean> sMyBoxVisiableList =
            Collections.synchronizedList(new ArrayList<MyBoxVisiableBean.DataBean>());
    @BindView(R.id.base_recycler_view)
    public MyVRecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView with the fragment's handler; bag tiles use it to open a sealed
     * bag.
     */
    public OpenBoxUtil mOpenBoxUtil;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.header_layout)
    public View mHeaderView;
    /**
     * Sent as the order parameter of the page-card request. It starts at 1, and SortCardEvent sets
     * it to its type plus one.
     */
    private int mSortType = 1;
    private boolean mFromOnCreate = true;
    /**
     * Delayed full reload posted by onRefresh, kept so onDestroyView can cancel it.
     */
    private Runnable mReloadRunnable;
    /**
     * Inventory counts shown in the item row headers. A response without data leaves the previous
     * counts in place.
     */
    private UserOwnNumberBean.DataBean mOwnNumberBean;
    /**
     * Created on the first showChoosePop call and reused after that.
     */
    private PopupWindow mPopView;
    /**
     * Set only when the server returns a non-empty bag list, otherwise null.
     * HeaderViewHolder.bindView swaps a null value for an empty bean.
     */
    private NoOpenBagBean mNoOpenBagBean;
    private RoleCardListBean mRoleCardListBean;
    /**
     * The page-card and role-card flags of the current load. Each callback checks the other's
     * flag, so the rows are delivered by whichever of the pair answers second. loadData clears
     * both.
     */
    private boolean mHadLoadPageCard;
    private boolean mHadLoadRoleCard;
    /**
     * Gates update and the adapter header. It is set from AppTokenUtil in initRecyclerView and
     * from LoginChangeEvent.
     */
    private boolean mHadLogin;

    private long mStartTime;
    /**
     * Time of the last accepted equipBadge request, used for its 300 ms throttle.
     */
    private long mLastSend1;
    /**
     * Last successful page-card response, with owned amounts already merged into its cards. The
     * item row and the role-card callback both read it.
     */
    private PersonBoxBean mPageCardData;

    @SuppressLint("ValidFragment")
    public BoxAllFragment() {
        // Zero lets the first equipBadge call pass the throttle, because the current time is far
        // more than 300 ms after the epoch.
        mLastSend1 = 0;
    }

    /**
     * Avatar attachments from loadTopicList, with null entries dropped.
     */
    private List<AvatarEquipListBean.DataBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Badges from loadBadgeList. The badge row shows at most five of them, while the header count
     * shows the full size.
     */
    private List<BadgeItemBean> mBadgeDataList = new ArrayList<>();
    /**
     * Star edges, cleared on every loadStarEdgeList response.
     */
    private List<StarEdgeListBean.DataBean.StarEdgeListData> mStarEdgeList = new ArrayList<>();
    /**
     * Posted by update to fetch page cards and role cards. It is created in initRecyclerView, so
     * update does nothing before that runs.
     */
    private Runnable mUpdateRunnable;
    /**
     * update requires mLoadedNoOpen, mLoadedAvatar, mLoadedConfig, mLoadedBadge and
     * mLoadedOwnNumber to be true. The adapter header requires the same set without
     * mLoadedOwnNumber. loadData clears all of them before a full reload.
     */
    private boolean mLoadedNoOpen = false;
    private boolean mLoadedAvatar = false;
    private boolean mLoadedData = false;
    private boolean mLoadedConfig = false;
    private boolean mLoadedBadge = false;
    private boolean mLoadedOwnNumber = false;
    /**
     * Big-picture entries built from the non-null config cards in server order. The popup's view
     * action opens this list at the clicked card's index.
     */
    private List<BigCardBean> mPicList = new ArrayList<>();
    /**
     * Delayed bag reload posted on SendCardBoxEvent, kept so onDestroyView can cancel it.
     */
    private Runnable mLoadMoreRunnable;
    /**
     * Equipped-card configuration. It is null after a failed or data-less config response, and
     * HeaderViewHolder.bindView then replaces it with an empty config whose lockerSize is 0.
     */
    private CardConfigBean.DataBean mCardConfigBean;
    /**
     * Root view from onCreateView, used as the anchor when showChoosePop shows the popup.
     */
    private View mBaseView;
    /**
     * Slot and card most recently passed to showChoosePop. The reused popup's buttons read these
     * fields at click time, not the card given to its constructor.
     */
    private int clickPos = 0;
    private CardConfigBean.DataBean.CardsBean clickBean;
    /**
     * Holds the role-card dialog most recently opened from the item row.
     */
    private CardDialog mCardDialog;
    /**
     * Set by the int constructor, then overwritten with CommonUtil.getUserId in initRecyclerView
     * and again on ReloadUserInfoEvent.
     */
    private int mPersonId;

    /**
     * Sends a PUT with isEquipped 0 for the card at slot orderId; tapping a filled config slot
     * calls this. With no network it only shows a toast. A request closer than 300 ms to the last
     * accepted one is dropped: after one sent at t=1000 ms, a tap at 1200 gives a difference of
     * 200 and is ignored, while a tap at 1400 gives 400 and is sent.
     */
    private void equipBadge(int id, int orderId) {
        if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Math.abs also lets a request through when the clock has moved back by more than 300 ms
        // since the last one.
        if (Math.abs(System.currentTimeMillis() - mLastSend1) > 300) {
            mLastSend1 = System.currentTimeMillis();
            Gson gson = new Gson();
            EquipBadgeBean bean = new EquipBadgeBean();
            bean.setId(id);
            bean.setOrderId(orderId);
            bean.setIsEquipped(0);
            String json = gson.toJson(bean);
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/card-box/badge/equipment", json,
                    new ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean response) {
                            // 200000 is the success code checked here. Success posts
                            // ChangeCardConfigEvent, which this fragment handles itself by
                            // reloading config, badges and star edges. Other states show the
                            // server message. A null response is silent.
                            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                EventBus.getDefault().post(new ChangeCardConfigEvent());
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }

                        // A transport failure shows the callback's message in a toast. Nothing is
                        // retried, and mLastSend1 keeps the time of the failed attempt.
                        @Override
                        public void onFailure(String message) {
                            ToastUtil.getInstance().toast(message);
                        }
                    });
        }
    }

    /**
     * Returns the hidden value of the first non-null entry with a matching type, or 0 when no
     * entry matches. Callers treat 1 as hidden. The types used in this file are 1 for badges, 5
     * for star edges, 2 for page cards, 3 for role cards and 4 for avatars.
     */
    private int getHidden(int type) {
        if (sMyBoxVisiableList != null) {
            for (MyBoxVisiableBean.DataBean dataBean : sMyBoxVisiableList) {
                if (dataBean != null && dataBean.getType() == type) {
                    return dataBean.getHidden();
                }
            }
        }
        return 0;
    }

    private void update() {
        // Refresh the lists only once every header section has finished loading
        if (mLoadedConfig && mLoadedNoOpen && mLoadedAvatar && mLoadedBadge && mLoadedOwnNumber) {
            // Removing the callback before posting folds several update calls made in one
            // main-loop pass into a single run, so page and role cards are fetched once. A
            // logged-out user never gets that fetch.
            if (mHandler != null && mUpdateRunnable != null && mHadLogin) {
                mHandler.removeCallbacks(mUpdateRunnable);
                mHandler.post(mUpdateRunnable);
            }
        }
    }

    /**
     * The popup view is built once with the first card passed in. Later calls only update
     * clickBean and clickPos, which the buttons read when clicked. The activity is dimmed to 0.3
     * alpha before the window is shown at the bottom of mBaseView.
     */
    private void showChoosePop(CardConfigBean.DataBean.CardsBean clickBean, int clickPos) {
        if (mPopView == null) {
            BottomPopView view = new BottomPopView(getContext(), clickBean);
            mPopView = CommonUtil.getSharePopupView(getActivity(), view);
        }
        this.clickBean = clickBean;
        this.clickPos = clickPos;
        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
        mPopView.showAtLocation(mBaseView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Bottom sheet for one equipped card. Its view, edit, delete and cancel buttons each dismiss
     * the popup before doing anything else.
     */
    public class BottomPopView extends LinearLayout {
        private long mLastSend1 = 0;
        private Context mContext;
        private View mTitle;
        private View mShow;
        private View mEdit;
        private View mDel;
        private View mCancel;
        private int mPos;

        public BottomPopView(Context context, CardConfigBean.DataBean.CardsBean cardsBean) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.edit_card_config_pop_layout, this);
            mTitle = findViewById(R.id.title);
            mShow = findViewById(R.id.chakan);
            mEdit = findViewById(R.id.edit);
            mDel = findViewById(R.id.del);
            mCancel = findViewById(R.id.cancel_share);
            mContext = context;

            // Finds the clicked card's index among the config cards by id. If no card matches,
            // mPos keeps its value from the previous click, starting at 0. That index picks the
            // starting page in mPicList.
            mShow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                    if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
                        for (int i = 0; i < mCardConfigBean.getCards().size(); i++) {
                            CardConfigBean.DataBean.CardsBean cardsBean = mCardConfigBean.getCards().get(i);
                            if (cardsBean != null && clickBean != null && cardsBean.getId() == clickBean.getId()) {
                                mPos = i;
                                break;
                            }
                        }
                    }
                    A13FragmentManager.getInstance().openBigPicActivity(getActivity(), view, mPicList, mPos);
                }
            });

            mEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                    // cardId stays -1 when no card has been clicked. MyTotalCardFragment receives
                    // the whole config together with the card id and the slot position.
                    int cardId = -1;
                    if (clickBean != null) {
                        cardId = clickBean.getId();
                    }
                    BaseFragment fragment = new MyTotalCardFragment(mCardConfigBean, cardId, clickPos);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            });

            mDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                    CardConfigBean.DataBean.CardsBean cardsBean = clickBean;
                }
            });

            mCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Fetches avatar attachments with showUserAll 0. A response with a list replaces mDataList
     * with its non-null entries, while a response without one keeps the old list but still marks
     * the avatar load done. A failure calls loadDataFail and leaves mLoadedAvatar false, so update
     * waits until a later load sets it.
     */
    private void loadTopicList(long offset, final long limit) {
        StringBuilder sb = new StringBuilder("http://api.example/avg-portal-api/user/avatar-attachment");
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("showUserAll", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(sb.toString(),
                params, new ResultCallback<AvatarEquipListBean>() {
                    @Override
                    public void onResponse(AvatarEquipListBean response) {
                        List<AvatarEquipListBean.DataBean.ListBean> listBeans = new ArrayList<>();
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            for (AvatarEquipListBean.DataBean.ListBean listBean : response.getData().getList()) {
                                if (listBean != null) {
                                    listBeans.add(listBean);
                                }
                            }
                            // The list is replaced only after the new entries are collected, so an
                            // empty server list clears mDataList.
                            mDataList.clear();
                            mDataList.addAll(listBeans);
                        }
                        mLoadedAvatar = true;
                        update();
                    }

                    @Override
                    public void onFailure(String message) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Fetches the user's role cards and helps decide the row count. One empty row is added when
     * roles exist or, if page cards have already answered, when they hold at least one group.
     * Example: no roles and two page-card groups give one row, and no roles and no groups give an
     * empty list. If page cards have not answered yet, their callback delivers the rows instead.
     */
    private void loadRoleCardList(long offset, final long limit) {
        StringBuilder sb = new StringBuilder("http://api.example/avg-portal-api/game-role/my");
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(sb.toString(),
                params, new ResultCallback<RoleCardListBean>() {
                    @Override
                    public void onResponse(RoleCardListBean response) {
                        List<PersonBoxBean.DataBean> dataBeans = new ArrayList<>();
                        if (response != null && response.getData() != null && response.getData().getUserGameRoleList() != null) {
                            // The response is kept only when its role list is present, so a
                            // response without that list leaves the earlier role cards in place.
                            mRoleCardListBean = response;
                            if (response.getData().getUserGameRoleList().size() > 0) {
                                dataBeans.add(new PersonBoxBean.DataBean());
                                mReloadData = true;
                            }
                        }
                        mHadLoadRoleCard = true;
                        if (mHadLoadPageCard) {
                            if (dataBeans.isEmpty() && mPageCardData != null && mPageCardData.getData() != null
                                    && mPageCardData.getData().size() > 0) {
                                dataBeans.add(new PersonBoxBean.DataBean());
                                mReloadData = true;
                            }
                            dataArrived(dataBeans);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Sets up the list and its runnables before any load runs. A logged-out user gets empty state
     * 4, and mHadLogin false then blocks update and the header. Registering with EventBus here is
     * matched by unregistering in onDestroyView.
     */
    @Override
    public void initRecyclerView() {
        // Page size for the base class. The requests below pass their own limits.
        mLimit = 15;
        if (!AppTokenUtil.hasLogin()) {
            mHadLogin = false;
            showEmptyView(true, 4);
        } else {
            mHadLogin = true;
        }
        initSwipeRefreshLayout(mSwipeRefreshLayout);

        mAdapter = new Adapter(getActivity());
        EventBus.getDefault().register(this);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mStartTime = System.currentTimeMillis();
        setTitle("我的展柜", true);
        setEmptyText("还没有任何东西呢，快去收集吧~");
        setEmptyImg(R.drawable.empty_3);
        // The guard skips the fetch when the fragment has left its activity between the post and
        // the run.
        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && isAdded() && !isDetached()) {
                    loadPageCardList(0, 10);
                    loadRoleCardList(0, 10);
                }
            }
        };
        // The util shares this fragment's handler.
        mOpenBoxUtil = new OpenBoxUtil(getActivity(), mHandler);

        mPersonId = CommonUtil.getUserId();
    }

    /**
     * Starts a full reload. All header flags and both card flags are cleared first, so true values
     * left from the previous load cannot let update or dataArrived run early. Star edges are
     * fetched too, but they have no flag, so update does not wait for them.
     */
    @Override
    public void loadData() {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        mReloadData = true;
        mLoadedNoOpen = false;
        mLoadedConfig = false;
        mLoadedAvatar = false;
        mLoadedBadge = false;
        mHadLoadPageCard = false;
        mHadLoadRoleCard = false;
        mLoadedOwnNumber = false;
        loadNoOpenBag();
        loadConfigCard();
        loadTopicList(0, 6);
        loadBadgeList(0, 10);
        loadStarEdgeList(0, 10);
        loadOwnNumber();
    }

    /**
     * The flag is set before parsing, so even a null or empty response counts as done. Only a
     * response with data replaces mBadgeDataList. A failure sets the flag without calling update,
     * so the header then waits for another callback to call it.
     */
    private void loadBadgeList(long offset, final long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box/badge",
                params, new ResultCallback<BadgeBean>() {
                    @Override
                    public void onResponse(BadgeBean response) {
                        mLoadedBadge = true;
                        if (response != null && response.getData() != null) {
                            List<BadgeItemBean> list = new ArrayList<>();
                            for (BadgeItemBean badgeItemBean : response.getData()) {
                                list.add(badgeItemBean);
                            }
                            mBadgeDataList.clear();
                            mBadgeDataList.addAll(list);
                        }
                        update();
                    }

                    @Override
                    public void onFailure(String String) {
                        mLoadedBadge = true;
                    }
                });
    }

    /**
     * Fetches card groups ordered by mSortType. For each group, every owned entry copies its
     * amount and new flag onto the card whose id equals its gameCardId, stopping at the first
     * match. Example: owned {gameCardId 7, amount 3, isNew 1} against cards with ids 5 and 7 sets
     * amount 3 and isNew 1 on card 7.
     */
    private void loadPageCardList(long offset, final long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order", String.valueOf(mSortType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box",
                params, new ResultCallback<PersonBoxBean>() {
                    @Override
                    public void onResponse(PersonBoxBean response) {
                        if (response != null && response.getData() != null) {
                            for (PersonBoxBean.DataBean dataBean : response.getData()) {
                                if (dataBean != null && dataBean.getOwnedCards() != null &&
                                        dataBean.getCards() != null) {
                                    // Owned entries without a matching card change nothing. A card
                                    // without an owned entry keeps the amount the server sent.
                                    for (int i = 0; i < dataBean.getOwnedCards().size(); i++) {
                                        PersonBoxBean.DataBean.OwnedCardsBean ownedCardsBean =
                                                dataBean.getOwnedCards().get(i);
                                        for (int j = 0; j < dataBean.getCards().size(); j++) {
                                            PersonBoxBean.DataBean.CardsBean cardsBean =
                                                    dataBean.getCards().get(j);
                                            if (cardsBean.getId() == ownedCardsBean.getGameCardId()) {
                                                cardsBean.setAmount(ownedCardsBean.getAmount());
                                                cardsBean.setIsNew(ownedCardsBean.getIsNew());
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // When the response or its data is null, this block is skipped
                            // and the load is reported through loadDataFail instead.
                            mPageCardData = response;
                            List<PersonBoxBean.DataBean> dataBeans = new ArrayList<>();
                            // A single empty row stands for the whole item row. It is added when
                            // there is at least one card group, or when the last role-card
                            // response held roles.
                            if (response.getData().size() > 0 || (mRoleCardListBean != null && mRoleCardListBean.getData() != null
                                    && mRoleCardListBean.getData().getUserGameRoleList() != null
                                    && mRoleCardListBean.getData().getUserGameRoleList().size() > 0)) {
                                dataBeans.add(new PersonBoxBean.DataBean());
                                mReloadData = true;
                            }
                            mHadLoadPageCard = true;

                            // Rows are delivered here only if role cards have already answered.
                            // Otherwise the role-card callback delivers them.
                            if (mHadLoadRoleCard) {
                                dataArrived(dataBeans);
                            }
                        } else {
                            loadDataFail();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Clears the list before it checks the response, so a null response empties it. No flag is set
     * and update is not called, so new entries appear the next time the header binds. A failure
     * calls loadDataFail.
     */
    private void loadStarEdgeList(long offset, final long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/starCard/paging/query/my",
                params, new ResultCallback<StarEdgeListBean>() {
                    @Override
                    public void onResponse(StarEdgeListBean response) {
                        mStarEdgeList.clear();

                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            mStarEdgeList.addAll(response.getData().getList());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Bound by ButterKnife to the back button; it pops the top fragment.
     */
    @OnClick(R.id.ic_back)
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Fetches the equipped cards and the slot count. Success rebuilds mPicList in step with the
     * cards, skipping null ones. A response without data, or a failure, sets mCardConfigBean to
     * null. Only the response path calls update.
     */
    private void loadConfigCard() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box/badge/equipment", params,
                new ResultCallback<CardConfigBean>() {
                    @Override
                    public void onFailure(String message) {
                        mLoadedConfig = true;
                        mCardConfigBean = null;
                    }

                    @Override
                    public void onResponse(CardConfigBean response) {
                        mLoadedConfig = true;
                        if (response != null && response.getData() != null) {
                            mCardConfigBean = response.getData();
                            // Cleared only when data is present, so a response without data leaves
                            // the old big-picture list.
                            mPicList.clear();
                            if (response != null && response.getData().getCards() != null) {
                                for (CardConfigBean.DataBean.CardsBean cardsBean : response.getData().getCards()) {
                                    if (cardsBean != null) {
                                        BigCardBean picCardBean = new BigCardBean();
                                        picCardBean.setCardUrl(cardsBean.getCover());
                                        picCardBean.setFileType(cardsBean.getFileType());
                                        picCardBean.setProperty(cardsBean.getProperty());
                                        mPicList.add(picCardBean);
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

    /**
     * An empty bag list is stored as null, the same as a failure, so the header hides the bag
     * section in both cases. A failure sets the flag without calling update.
     */
    private void loadNoOpenBag() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/luck-bag/sealed", params,
                new ResultCallback<NoOpenBagBean>() {
                    @Override
                    public void onFailure(String message) {
                        mLoadedNoOpen = true;
                        mNoOpenBagBean = null;
                    }

                    @Override
                    public void onResponse(NoOpenBagBean response) {
                        mLoadedNoOpen = true;
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            mNoOpenBagBean = response;
                        } else {
                            mNoOpenBagBean = null;
                        }
                        update();
                    }
                });
    }

    /**
     * Fetches the counts of owned page cards, role-card bags and avatar attachments shown in the
     * item row headers.
     */
    private void loadOwnNumber() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/inventory", params,
                new ResultCallback<UserOwnNumberBean>() {

                    @Override
                    public void onResponse(UserOwnNumberBean response) {
                        mLoadedOwnNumber = true;
                        if (response != null && response.getData() != null) {
                            mOwnNumberBean = response.getData();
                        }
                        update();
                    }

                    // A failure marks the load done but keeps the previous counts and does not
                    // call update.
                    @Override
                    public void onFailure(String message) {
                        mLoadedOwnNumber = true;
                    }
                });
    }

    /**
     * Stores the given person id; initRecyclerView later overwrites it with CommonUtil.getUserId.
     */
    @SuppressLint("ValidFragment")
    public BoxAllFragment(int personId) {
        mPersonId = personId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept as the anchor view for showChoosePop.
        mBaseView = inflater.inflate(R.layout.fragment_box_all_layout, container, false);
        return mBaseView;
    }

    /**
     * A change in visibility settings goes through update, which refetches both card lists. The
     * rows they deliver rebind and read getHidden again, but only when all five header flags are
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxVisiablePosEvent event) {
        if (event != null) {
            update();
        }
    }

    /**
     * Unregisters from EventBus and cancels the stored runnables so none of them runs against a
     * destroyed view. The 300 ms reload from ChangeToMyTabEvent is not stored, and its own isAdded
     * check covers it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * Picks up the current user id and reloads everything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (event != null) {
            mPersonId = CommonUtil.getUserId();
            reLoadData();
        }
    }

    /**
     * A nonzero mPos scrolls the list to the top, and zero starts a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent event) {
        if (event != null) {
            if (event.mPos != 0) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                reLoadData();
            }
        }
    }

    /**
     * Only mPos 4 scrolls to the top. Any exception from scrolling is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null && event.mPos == 4) {
            try {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Scrolls to the top at once, then reloads after 300 ms if the fragment is still attached. If
     * the list or handler is null, the exception skips both steps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached()) {
                            reLoadData();
                        }
                    }
                }, 300);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reloads only the config, badges and star edges; page cards, role cards and bags keep their
     * data. The config and badge callbacks call update, which refetches the card lists if the
     * other flags are still set from the last full load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeCardConfigEvent event) {
        if (event != null) {
            loadConfigCard();
            loadBadgeList(0, 10);
            loadStarEdgeList(0, 10);
        }
    }

    /**
     * Only records the login state; no reload starts here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            mHadLogin = event.mLogin;
        }
    }

    /**
     * Reloads unopened bags after 1 s. Each event creates a new runnable and stores it in the
     * field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendCardBoxEvent event) {
        if (event != null) {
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

    /**
     * Opening a bag starts a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Getting a card starts a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetCardEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Only events with from 0 apply. The event type counts from zero while the order parameter
     * counts from 1, so type 2 sends order 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SortCardEvent event) {
        if (event != null && event.from == 0) {
            mSortType = event.type + 1;
            reLoadData();
        }
    }

    /**
     * Posts MyFragmentV2RefreshEvent, then reloads after 500 ms. The runnable is stored so
     * onDestroyView can cancel it.
     */
    @Override
    public void onRefresh() {
        EventBus.getDefault().post(new MyFragmentV2RefreshEvent());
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the base loading view as soon as the view exists, before any data arrives.
        showLoadingView(200);
    }

    /**
     * Names this page in the base page info, which click handlers pass on to the screens they
     * open.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-展柜-全部");
        mPageParamBean.setPageUrl("/me/warehouse");
        mPageParamBean.setPageDetailType("me_warehouse");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Inflated with mLoadContainerView only for its layout params; it is not attached here.
     */
    @Override
    public RelativeLayout getEmptyView() {
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    /**
     * HeaderScrollHelper reads this to find the view that scrolls.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void pagePause() {
    }

    @Override
    public void pageResume() {
    }

    @Override
    public String setClassName() {
        return "http://api.example/my_board";
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Main list adapter. It only picks between the header and item holders, and paging is off
     * because hasMore is false.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        /**
         * The header appears once config, bags, avatars and badges have all answered and the user
         * is logged in. Unlike update, it does not wait for the owned counts.
         */
        @Override
        public boolean hasHeader() {
            return mLoadedConfig && mLoadedNoOpen && mLoadedAvatar && mLoadedBadge && mHadLogin;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Header and item holders bind from fragment fields, so the position and row data are
            // not passed in.
            if (holder instanceof BoxAllFragment.ItemViewHolder) {
                ((BoxAllFragment.ItemViewHolder) holder).bindView();
            } else if (holder instanceof BoxAllFragment.HeaderViewHolder) {
                ((BoxAllFragment.HeaderViewHolder) holder).bindView();
            } else if (holder instanceof BoxAllFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 0: header, 1: item, 2: loading more
            switch (viewType) {
                case 1: {
                    View view = mInflater.inflate(R.layout.page_card_avatar_item_layout, parent, false);
                    return new BoxAllFragment.ItemViewHolder(view);
                }
                case 0:
                    View view = mInflater.inflate(R.layout.mine_bag_open_layout_new, parent, false);
                    return new BoxAllFragment.HeaderViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new BoxAllFragment.LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.page_card_avatar_item_layout, parent, false);
                    return new BoxAllFragment.ItemViewHolder(view);
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }


    /**
     * Top row of the list with four horizontal sub-lists. Each sub-list gets its own adapter and
     * is nested under the swipe refresh layout through setNestParent.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public TextView mStarEdgeText;
        public View mView;
        public TextView mFuDaiText;
        public MyHRecyclerView mBagRecyclerView;
        public View mConfigLayout;
        public View line;
        public View mStarEdgeView;
        public View mStarEdgeMore;
        public TextView mBadgeText;
        public TextView mStarEdgeeNum;
        public MyHRecyclerView mStarEdgeRecyclerView;
        public View mBagView;
        public TextView mConfigText;
        public MyHRecyclerView mConfigRecyclerView;
        public View mBadgeView;
        public MyHRecyclerView mBadgeRecyclerView;
        public TextView mBadgeNum;
        public View mMore;
        public LinearLayout mActBadgeContent;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mFuDaiText = itemView.findViewById(R.id.fudai_text);
            mBagRecyclerView = itemView.findViewById(R.id.bag_recycler);
            mConfigLayout = itemView.findViewById(R.id.config_text_layout);
            line = itemView.findViewById(R.id.line_w);
            mStarEdgeView = itemView.findViewById(R.id.star_edge_layout);
            mStarEdgeMore = itemView.findViewById(R.id.star_edge_more);
            mStarEdgeText = itemView.findViewById(R.id.star_edge_text);
            mStarEdgeeNum = itemView.findViewById(R.id.star_edge_num);
            mStarEdgeRecyclerView = itemView.findViewById(R.id.star_edge_recycler);
            mBagView = itemView.findViewById(R.id.my_bag_layout);
            mConfigText = itemView.findViewById(R.id.config_text);
            mConfigRecyclerView = itemView.findViewById(R.id.config_recycler);
            mBadgeView = itemView.findViewById(R.id.my_badge_layout);
            mBadgeRecyclerView = itemView.findViewById(R.id.badge_recycler);
            mBadgeText = itemView.findViewById(R.id.badge_text);
            mBadgeNum = itemView.findViewById(R.id.badge_num);
            mMore = itemView.findViewById(R.id.more_badge);
            mActBadgeContent = itemView.findViewById(R.id.act_badge_content);
            CommonUtil.boldText(mFuDaiText);
            CommonUtil.boldText(mConfigText);
            CommonUtil.boldText(mBadgeText);
            CommonUtil.boldText(mStarEdgeText);
            mBagLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mBagLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBagRecyclerView.setLayoutManager(mBagLinearLayoutManager);
            mBagAdapter = new BagAdapter(getActivity());
            mBagRecyclerView.setAdapter(mBagAdapter);
            mBagRecyclerView.setNestParent(mSwipeRefreshLayout);

            mConfigLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mConfigLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mConfigRecyclerView.setLayoutManager(mConfigLinearLayoutManager);
            mConfigAdapter = new ConfigAdapter(getActivity());
            mConfigRecyclerView.setAdapter(mConfigAdapter);
            mConfigRecyclerView.setNestParent(mSwipeRefreshLayout);

            mBadgeLayoutManager = new WrapContentLinearLayoutManager(getContext());
            mBadgeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBadgeRecyclerView.setLayoutManager(mBadgeLayoutManager);
            mBadgeAdapter = new BadgeAdapter(getActivity());
            mBadgeRecyclerView.setAdapter(mBadgeAdapter);
            mBadgeRecyclerView.setNestParent(mSwipeRefreshLayout);

            mStarEdgeAdapter = new StarEdgeAdapter(getActivity());
            mStarEdgeLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mStarEdgeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mStarEdgeRecyclerView.setLayoutManager(mStarEdgeLayoutManager);
            mStarEdgeRecyclerView.setAdapter(mStarEdgeAdapter);
            mStarEdgeRecyclerView.setNestParent(mSwipeRefreshLayout);

            // The more buttons post MyBoxPosChangeEvent with 2 for badges and 1 for star edges.
            mMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MyBoxPosChangeEvent(2));
                }
            });
            mStarEdgeMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MyBoxPosChangeEvent(1));
                }
            });
        }
        public WrapContentLinearLayoutManager mBagLinearLayoutManager;
        public BagAdapter mBagAdapter;
        public WrapContentLinearLayoutManager mConfigLinearLayoutManager;
        public ConfigAdapter mConfigAdapter;
        public WrapContentLinearLayoutManager mBadgeLayoutManager;
        public BadgeAdapter mBadgeAdapter;
        public StarEdgeAdapter mStarEdgeAdapter;
        public WrapContentLinearLayoutManager mStarEdgeLayoutManager;

        /**
         * Rebuilds every header section from the fragment's current fields: visibility is set
         * first, then each adapter is cleared and refilled.
         */
        public void bindView() {
            if (mNoOpenBagBean != null && mNoOpenBagBean.getData() != null && mNoOpenBagBean.getData().size() > 0) {
                mBagView.setVisibility(View.VISIBLE);
            } else {
                mBagView.setVisibility(View.GONE);
            }

            // Showing the star-edge section here is overridden by the star-edge check just below,
            // so that section depends only on mStarEdgeList.
            if (mBadgeDataList != null && mBadgeDataList.size() > 0) {
                mBadgeView.setVisibility(View.VISIBLE);
                mStarEdgeView.setVisibility(View.VISIBLE);
            } else {
                mBadgeView.setVisibility(View.GONE);
            }

            if (mStarEdgeList != null && mStarEdgeList.size() > 0) {
                mStarEdgeView.setVisibility(View.VISIBLE);
            } else {
                mStarEdgeView.setVisibility(View.GONE);
            }

            mBagAdapter.clearData();
            mConfigAdapter.clearData();
            mBadgeAdapter.clearData();
            mStarEdgeAdapter.clearData();

            // The counts show the full list size, while the badge and star-edge rows display at
            // most five tiles: 8 badges show (8) next to five icons.
            if (mBadgeDataList != null) {
                if (getHidden(1) == 1) {
                    CommonUtil.setHiddenName("(" + mBadgeDataList.size() + ")", getActivity(), mBadgeNum);
                } else {
                    mBadgeNum.setText("(" + mBadgeDataList.size() + ")");
                }
            }
            if (mStarEdgeList != null) {
                if (getHidden(5) == 1) {
                    CommonUtil.setHiddenName("(" + mStarEdgeList.size() + ")", getActivity(), mStarEdgeeNum);
                } else {
                    mStarEdgeeNum.setText("(" + mStarEdgeList.size() + ")");
                }
            }
            // The event banner shows only when the app config says isShow 1; otherwise its
            // container is hidden.
            if (AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig() != null
                    && AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig().getIsShow() == 1) {
                CommonUtil.buildActivityView(mActBadgeContent,
                        AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig().getTitle(),
                        AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig().getHelpUrl(),
                        getActivity(),
                        AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig().getUrl(),
                        AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig().getNeedLogin(),
                        AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig().getBgImg(),
                        mPageParamBean
                );
            } else {
                mActBadgeContent.setVisibility(View.GONE);
            }

            // Null beans are replaced with empty ones so the adapters below receive values. The
            // empty config has lockerSize 0, so from then on the config row shows no slots rather
            // than the count of 3 used while no config exists.
            if (mNoOpenBagBean == null) {
                mNoOpenBagBean = new NoOpenBagBean();
            }

            if (mCardConfigBean == null) {
                mCardConfigBean = new CardConfigBean.DataBean();
                mCardConfigBean.setCards(new ArrayList<CardConfigBean.DataBean.CardsBean>());
                mCardConfigBean.setLockerSize(0);
            }

            if (mNoOpenBagBean != null) {
                mBagAdapter.addData(mNoOpenBagBean.getData());
            }
            if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
                mConfigAdapter.addData(mCardConfigBean.getCards());
            }
            if (mBadgeDataList != null) {
                mBadgeAdapter.addData(mBadgeDataList);
                if (mBadgeDataList.size() <= 0) {
                    mMore.setVisibility(View.GONE);
                } else {
                    mMore.setVisibility(View.VISIBLE);
                }
            }
            if (mStarEdgeList != null) {
                mStarEdgeAdapter.addData(mStarEdgeList);
                if (mStarEdgeList.size() <= 0) {
                    mStarEdgeMore.setVisibility(View.GONE);
                } else {
                    mStarEdgeMore.setVisibility(View.VISIBLE);
                }
            }
            // The divider shows when page cards, bags, avatars or badges have content. Star edges
            // and role cards do not count.
            if (mPageCardData != null && mPageCardData.getData() != null && mPageCardData.getData().size() > 0
                    || (mNoOpenBagBean != null && mNoOpenBagBean.getData() != null && mNoOpenBagBean.getData().size() > 0) || (mDataList != null && mDataList.size() > 0) || (mBadgeDataList != null && mBadgeDataList.size() > 0)
            ) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds one star-edge tile in the header.
     */
    public class StarEdgeViewHolder extends BaseRecyclerViewHolder {
        private View mView;
        private ImageView mBadgeImg;
        private TextView mBadgeName;
        private TextView mPoolName;

        public StarEdgeViewHolder(View itemView) {
            super(itemView);
            mBadgeImg = itemView.findViewById(R.id.badge_img);
            mBadgeName = itemView.findViewById(R.id.badge_name);
            mPoolName = itemView.findViewById(R.id.pool_name);
            mView = itemView;
        }

        public void bindView(final StarEdgeListBean.DataBean.StarEdgeListData dataBean, final int pos) {
            // Returns early for a null item or a fragment no longer attached, leaving the recycled
            // tile as it was.
            if (dataBean == null || mView == null || getContext() == null || !isAdded()) {
                return;
            }
            // Margins are 6 sp on both sides, and the first tile gets 7 on the left.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 6);
                layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 6);
                if (pos == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 7);
                }
                mView.setLayoutParams(layoutParams);
            }
            ImageLoadManager.getInstance().loadOriImg(BoxAllFragment.this, dataBean.getImageUrl(), mBadgeImg);
            mBadgeName.setText(dataBean.getCardName());
            mPoolName.setText(dataBean.getActUrlName());
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the full fragment list and this position, not only the
                    // five tiles shown.
                    StarEdgeDialog sEdgeDiglog = new StarEdgeDialog(getActivity(), mStarEdgeList, pos);
                    sEdgeDiglog.show();
                }
            });
        }
    }

    /**
     * Star-edge row adapter. Its count comes from mStarEdgeList capped at five, so 3 entries give
     * 3 tiles and 8 give 5.
     */
    public class StarEdgeAdapter extends BasePageRecyclerViewAdapter<StarEdgeListBean.DataBean.StarEdgeListData> {
        public StarEdgeAdapter(Context context) {
            super(context);
        }

        /**
         * Advances the base offset by the base limit before fetching; the fetch clears
         * mStarEdgeList before filling it.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadStarEdgeList(mOffset, mLimit);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Checks against the adapter's own data, so a position counted from mStarEdgeList but
            // missing from that data binds nothing.
            if (holder instanceof BoxAllFragment.StarEdgeViewHolder && mAdapterData.size() > position) {
                StarEdgeListBean.DataBean.StarEdgeListData dataBean = mAdapterData.get(position);
                ((BoxAllFragment.StarEdgeViewHolder) holder).bindView(dataBean, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = mInflater.inflate(R.layout.box_page_staredge_item_layout, parent, false);
            return new BoxAllFragment.StarEdgeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            if (mStarEdgeList.size() < 5) {
                return mStarEdgeList.size();
            } else {
                return 5;
            }
        }
    }

    /**
     * Binds one badge tile; tapping it opens the badge in a dialog.
     */
    public class BadgeViewHolder extends BaseRecyclerViewHolder {
        private View mView;
        private ImageView mBadgeImg;
        private TextView mBadgeName;

        public BadgeViewHolder(View itemView) {
            super(itemView);
            mBadgeImg = itemView.findViewById(R.id.badge_img);
            mBadgeName = itemView.findViewById(R.id.badge_name);
            mView = itemView;
        }

        /**
         * A separate adapter instance used only for its count, which reads mBadgeDataList, so the
         * last-tile check matches the real row. With 3 badges the tile at position 2 gets the 7 sp
         * right margin; with 7 badges the tile at position 4 gets it.
         */
        public BadgeAdapter mBadgeAdapter = new BadgeAdapter(getContext());

        public void bindView(final BadgeItemBean dataBean, final int pos) {
            if (dataBean == null || mView == null || getContext() == null || !isAdded()
                    || mBadgeAdapter == null) {
                return;
            }
            // Margins are 6 sp on both sides, with 7 on the left of the first tile and on the
            // right of the last.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 6);
                layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 6);
                if (pos == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 7);
                }
                if (pos == mBadgeAdapter.getItemCount() - 1) {
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 7);
                }
                mView.setLayoutParams(layoutParams);
            }
            ImageLoadManager.getInstance().loadOriImg(BoxAllFragment.this, dataBean.getIconUrl(), mBadgeImg);
            mBadgeName.setText(dataBean.getName());
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets a one-item list, so it shows just the tapped badge.
                    List<BadgeItemBean> list = new ArrayList<>();
                    list.add(dataBean);
                    BigBadgeDialog bigBadgeDialog = new BigBadgeDialog(getActivity(), list, 0, mPageParamBean);
                    bigBadgeDialog.show();
                }
            });
        }
    }

    /**
     * Badge row adapter; its count is mBadgeDataList's size capped at five.
     */
    public class BadgeAdapter extends BasePageRecyclerViewAdapter<BadgeItemBean> {
        public BadgeAdapter(Context context) {
            super(context);
        }

        /**
         * Advances the base offset by the base limit and fetches that page, whose response
         * replaces mBadgeDataList.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadBadgeList(mOffset, mLimit);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof BoxAllFragment.BadgeViewHolder && mAdapterData.size() > position) {
                BadgeItemBean dataBean = mAdapterData.get(position);
                ((BoxAllFragment.BadgeViewHolder) holder).bindView(dataBean, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = mInflater.inflate(R.layout.box_page_badge_item_layout, parent, false);
            return new BoxAllFragment.BadgeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            if (mBadgeDataList.size() < 5) {
                return mBadgeDataList.size();
            } else {
                return 5;
            }
        }
    }

    /**
     * Binds one unopened-bag tile with its cover, name and amount tag.
     */
    public class BagItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public TextView mGameName;
        public TextView mTagNum;
        public View mTag;
        public View mView;

        public BagItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.bag_image);
            mGameName = itemView.findViewById(R.id.bag_name);
            mTagNum = itemView.findViewById(R.id.card_num);
            mTag = itemView.findViewById(R.id.card_num_layout);
            mView = itemView;
        }

        /**
         * Amounts above 999 show 999+ on a 32 sp tag, 100 to 999 show the number on a 25 sp tag,
         * lower amounts use a 16 sp tag with a different background, and amounts below 1 hide the
         * tag. Example: 1500 gives 999+, 150 gives width 25, 5 gives width 16.
         */
        public void bindView(final NoOpenBagBean.DataBean dataBean) {
            if (dataBean != null) {
                if (mGameImage != null) {
                    ImageLoadManager.getInstance().loadGameBoxImg(BoxAllFragment.this, dataBean.getId(), dataBean.getGameId(),
                            mGameImage, dataBean.getCover());
                    mGameName.setText(dataBean.getName());
                    mTagNum.setText(String.valueOf(dataBean.getAmount()));
                    mTagNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2pxWZ(getActivity(), 11));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTag.getLayoutParams();
                    if (dataBean.getAmount() > 999) {
                        mTagNum.setText("999+");
                        if (layoutParams != null) {
                            layoutParams.width = CommonUtil.sp2px(getActivity(), 32);
                            mTag.setLayoutParams(layoutParams);
                            mTag.setBackgroundResource(R.drawable.number_tag);
                        }
                    } else if (dataBean.getAmount() > 99) {
                        if (layoutParams != null) {
                            layoutParams.width = CommonUtil.sp2px(getActivity(), 25);
                            mTag.setLayoutParams(layoutParams);
                            mTag.setBackgroundResource(R.drawable.number_tag);
                        }
                    } else {
                        if (layoutParams != null) {
                            layoutParams.width = CommonUtil.sp2px(getActivity(), 16);
                            mTag.setLayoutParams(layoutParams);
                            mTag.setBackgroundResource(R.drawable.tags_more);
                        }
                    }
                    if (dataBean.getAmount() >= 1) {
                        mTag.setVisibility(View.VISIBLE);
                    } else {
                        mTag.setVisibility(View.GONE);
                    }
                }
            }
            // The listener is set even for a null bean; the check inside then skips opening the
            // bag.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean != null && mOpenBoxUtil != null && isAdded() && !isDetached()) {
                        mOpenBoxUtil.openGitBox(null, dataBean.getId(), dataBean.getGameId());
                    }
                }
            });
        }
    }

    /**
     * Bag row adapter.
     */
    public class BagAdapter extends BasePageRecyclerViewAdapter<NoOpenBagBean.DataBean> {
        public BagAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        /**
         * Reads the item from mNoOpenBagBean by position rather than from the adapter's own data.
         * Any exception, such as one from a null data list, leaves the tile unbound.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof BoxAllFragment.BagItemViewHolder) {
                    NoOpenBagBean.DataBean bean = mNoOpenBagBean.getData().get(position);
                    ((BoxAllFragment.BagItemViewHolder) holder).bindView(bean);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.mine_bag_item, parent, false);
            return new BoxAllFragment.BagItemViewHolder(view);
        }
    }

    /**
     * Equipped-card slot adapter.
     */
    public class ConfigAdapter extends BasePageRecyclerViewAdapter<CardConfigBean.DataBean.CardsBean> {
        public ConfigAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        /**
         * Passes null because the holder finds the card for its slot itself.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof BoxAllFragment.ConfigItemViewHolder) {
                ((BoxAllFragment.ConfigItemViewHolder) holder).bindView(null, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.mine_config_item, parent, false);
            return new BoxAllFragment.ConfigItemViewHolder(view);
        }

        /**
         * One tile per unlocked slot: the count is lockerSize, or 3 while no config exists.
         */
        @Override
        public int getItemCount() {
            if (mCardConfigBean != null) {
                return mCardConfigBean.getLockerSize();
            } else {
                return 3;
            }
        }
    }

    /**
     * The inflated root must be a PageCardView, because the constructor casts it.
     */
    public class ConfigItemViewHolder extends BaseRecyclerViewHolder {
        private PageCardView mPageCardView;

        public ConfigItemViewHolder(View itemView) {
            super(itemView);
            mPageCardView = (PageCardView) itemView;
        }

        /**
         * Slot pos holds the card whose orderId is pos + 1, and when several cards match, the last
         * one wins. Example: pos 0 looks for orderId 1. The last slot, pos lockerSize - 1, gets a
         * 12 sp right margin, and the other slots get none.
         */
        public void bindView(CardConfigBean.DataBean.CardsBean dataBean, final int pos) {
            CardConfigBean.DataBean.CardsBean matchCardBean = null;
            if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
                for (CardConfigBean.DataBean.CardsBean cardBean : mCardConfigBean.getCards()) {
                    if (cardBean != null && cardBean.getOrderId() == pos + 1) {
                        matchCardBean = cardBean;
                    }
                }
                if (mPageCardView != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mPageCardView.getLayoutParams();
                    if (layoutParams != null) {
                        if (pos == mCardConfigBean.getLockerSize() - 1) {
                            layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                        } else {
                            layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 0);
                        }
                        mPageCardView.setLayoutParams(layoutParams);
                    }
                }
            }
            // A filled slot shows the card's icon, and a tap sends the equipBadge request for that
            // card and slot.
            if (matchCardBean != null && mPageCardView != null) {
                final int id = matchCardBean.getId();
                final int orderId = matchCardBean.getOrderId();
                mPageCardView.bindPage(BoxAllFragment.this, matchCardBean.getIconUrl(),
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                equipBadge(id, orderId);
                            }
                        });
            } else if (mPageCardView != null) {
                // An empty slot opens CommonBadgeListFragment with 1 and the slot's orderId, pos +
                // 1.
                mPageCardView.bindConfigView();
                mPageCardView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new CommonBadgeListFragment(1,
                                pos + 1);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
            }
        }
    }

    /**
     * Avatar row adapter.
     */
    public class AvatarAdapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean.ListBean> {
        public AvatarAdapter(Context context) {
            super(context);
        }

        /**
         * Advances the base offset by the base limit and fetches that page, whose response
         * replaces mDataList.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof BoxAllFragment.AvatarViewHolder && mAdapterData.size() > position) {
                AvatarEquipListBean.DataBean.ListBean dataBean = mAdapterData.get(position);
                ((BoxAllFragment.AvatarViewHolder) holder).bindView(dataBean, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.avatar_equip_item_layout, parent, false);
            return new BoxAllFragment.AvatarViewHolder(view);
        }

        /**
         * The count is mDataList's size capped at five. loadData requests six, so a sixth avatar
         * is fetched but not shown.
         */
        @Override
        public int getItemCount() {
            if (mDataList.size() <= 5) {
                return mDataList.size();
            } else {
                return 5;
            }
        }
    }

    /**
     * Binds one avatar-attachment tile on a white background.
     */
    public class AvatarViewHolder extends BaseRecyclerViewHolder {
        private View mView;
        private UserIconView mImg;
        private TextView mTitle;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.topic_img);
            mTitle = itemView.findViewById(R.id.title);
            mView = itemView;
        }

        /**
         * A separate adapter used only for its count, which reads mDataList, to find the last tile
         * for its margin.
         */
        public AvatarAdapter mAvatarAdapter = new AvatarAdapter(getContext());

        public void bindView(final AvatarEquipListBean.DataBean.ListBean dataBean, int pos) {
            if (dataBean == null || mView == null || getContext() == null || !isAdded()
                    || mAvatarAdapter == null) {
                return;
            }
            // Tiles sit flush, with 12 sp before the first and after the last. With 3 avatars,
            // positions 0 and 2 get the outer margins.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 0);
                layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 0);
                if (pos == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                }
                if (pos == mAvatarAdapter.getItemCount() - 1) {
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                }
                mView.setLayoutParams(layoutParams);
            }
            mTitle.setText(dataBean.getName());
            mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mImg.bindView(1, BoxAllFragment.this, AppConfig.DEFAULT_USER_ICON_NEW, dataBean.getUrl(), 0);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap posts MyBoxPosChangeEvent 5 with the tapped attachment.
                    EventBus.getDefault().post(new MyBoxPosChangeEvent(5, dataBean));
                }
            });
        }
    }

    /**
     * The single item row, holding page cards, role cards and avatar attachments, each as a
     * horizontal list.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View mView; //root view
        public View mBoxPageHeader;
        public TextView mBoxPageText;
        public TextView mBoxPageNum;
        public MyHRecyclerView mBoxPageView;
        public View mLine;
        public View mCardHeader;
        public TextView mCardText;
        public TextView mCardNum;
        public MyHRecyclerView mCardView;
        public View mLine1;
        public View mBoxMore;
        public View mCardMore;
        public LinearLayout mActGamePageContent;
        public LinearLayout mActCardContent;
        public PageCardAdapter mPageCardAdapter; //礼品卡
        public CardAdapter mCardAdapter; //偶像卡
        public View mTurnUp;
        public View mAvatarView;
        public TextView mAvatarText;
        public TextView mAvatarNum;
        public MyHRecyclerView mAvatarRecyclerView;
        public LinearLayout mActAvatarContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mBoxPageHeader = itemView.findViewById(R.id.game_page_header);
            mBoxPageText = itemView.findViewById(R.id.game_page_text);
            mBoxPageNum = itemView.findViewById(R.id.game_page_num);
            mBoxPageView = itemView.findViewById(R.id.game_page_view);
            mLine = itemView.findViewById(R.id.line);
            mCardHeader = itemView.findViewById(R.id.card_header);
            mCardText = itemView.findViewById(R.id.card_text);
            mCardNum = itemView.findViewById(R.id.card_num);
            mCardView = itemView.findViewById(R.id.card_view);
            mLine1 = itemView.findViewById(R.id.line_1);
            mBoxMore = itemView.findViewById(R.id.more_layout);
            mCardMore = itemView.findViewById(R.id.card_more_layout);
            mActGamePageContent = itemView.findViewById(R.id.act_game_page_content);
            mActCardContent = itemView.findViewById(R.id.act_card_content);
            LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(
                    getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBoxPageView.setLayoutManager(layoutManager);
            LinearLayoutManager layoutManagerCard = new WrapContentLinearLayoutManager(
                    getActivity());
            layoutManagerCard.setOrientation(LinearLayoutManager.HORIZONTAL);
            mCardView.setLayoutManager(layoutManagerCard);
            CommonUtil.boldText(mCardText);
            CommonUtil.boldText(mBoxPageText);
            mPageCardAdapter = new PageCardAdapter(getActivity());
            mCardAdapter = new CardAdapter(getActivity());
            mCardView.setAdapter(mCardAdapter);
            mBoxPageView.setAdapter(mPageCardAdapter);
            mTurnUp = itemView.findViewById(R.id.more_layout_2);
            mAvatarView = itemView.findViewById(R.id.my_avatar_layout);
            mAvatarText = itemView.findViewById(R.id.avatar_text);
            mAvatarNum = itemView.findViewById(R.id.avatar_num);
            mAvatarRecyclerView = itemView.findViewById(R.id.avatar_recycler);
            mActAvatarContent = itemView.findViewById(R.id.act_avatar_content);
            CommonUtil.boldText(mAvatarText);
            mAvatarLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mAvatarLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mAvatarRecyclerView.setLayoutManager(mAvatarLayoutManager);
            mAvatarAdapter = new AvatarAdapter(getActivity());
            mAvatarRecyclerView.setAdapter(mAvatarAdapter);
            mAvatarRecyclerView.setNestParent(mSwipeRefreshLayout);
            // The turn-up button posts MyBoxPosChangeEvent 5 without an attachment.
            mTurnUp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MyBoxPosChangeEvent(5));
                }
            });
        }
        public AvatarAdapter mAvatarAdapter;
        public WrapContentLinearLayoutManager mAvatarLayoutManager;

        /**
         * Binds only while the fragment is attached. The counts come from mOwnNumberBean, with
         * types 2, 3 and 4 checked for hiding. If no counts have loaded, the count texts keep
         * their previous values.
         */
        public void bindView() {
            if (isAdded() && !isDetached()) {
                if (mOwnNumberBean != null) {
                    if (getHidden(2) == 1) {
                        CommonUtil.setHiddenName("(" + mOwnNumberBean.getCards() + ")", getActivity(), mBoxPageNum);
                    } else {
                        mBoxPageNum.setText("(" + mOwnNumberBean.getCards() + ")");
                    }
                    if (getHidden(3) == 1) {
                        CommonUtil.setHiddenName("(" + mOwnNumberBean.getGameRoleCardBag() + ")", getActivity(), mCardNum);
                    } else {
                        mCardNum.setText("(" + mOwnNumberBean.getGameRoleCardBag() + ")");
                    }

                    if (getHidden(4) == 1) {
                        CommonUtil.setHiddenName("(" + mOwnNumberBean.getAvatarAttachments() + ")", getActivity(), mAvatarNum);
                    } else {
                        mAvatarNum.setText("(" + mOwnNumberBean.getAvatarAttachments() + ")");
                    }
                }

                // The more buttons post MyBoxPosChangeEvent 3 for page cards and 4 for role cards.
                mBoxMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MyBoxPosChangeEvent(3));
                    }
                });

                mCardMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MyBoxPosChangeEvent(4));
                    }
                });
                // Each of the three event banners shows only when its app config says isShow 1;
                // otherwise its container is hidden.
                if (AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig() != null
                        && AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig().getIsShow() == 1) {
                    CommonUtil.buildActivityView(mActGamePageContent,
                            AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig().getTitle(),
                            AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig().getHelpUrl(),
                            getActivity(),
                            AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig().getUrl(),
                            AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig().getNeedLogin(),
                            AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig().getBgImg(),
                            mPageParamBean
                    );
                } else {
                    mActGamePageContent.setVisibility(View.GONE);
                }
                if (AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig() != null
                        && AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig().getIsShow() == 1) {
                    CommonUtil.buildActivityView(mActCardContent,
                            AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig().getTitle(),
                            AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig().getHelpUrl(),
                            getActivity(),
                            AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig().getUrl(),
                            AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig().getNeedLogin(),
                            AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig().getBgImg(),
                            mPageParamBean
                    );
                } else {
                    mActCardContent.setVisibility(View.GONE);
                }

                // Page cards are cleared and refilled only when there is data. With none, the
                // section and its line are hidden while the adapter keeps its old items.
                if (mPageCardAdapter != null && mBoxPageView != null) {
                    if (mPageCardData != null && mPageCardData.getData() != null
                            && mPageCardData.getData().size() > 0) {
                        mBoxPageView.setVisibility(View.VISIBLE);
                        mBoxPageHeader.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.VISIBLE);
                        mPageCardAdapter.clearData();
                        mPageCardAdapter.addData(mPageCardData.getData());
                    } else {
                        mBoxPageView.setVisibility(View.GONE);
                        mBoxPageHeader.setVisibility(View.GONE);
                        mLine.setVisibility(View.GONE);
                    }
                }
                // Role cards follow the same rule: they are refilled when the list has entries,
                // and otherwise hidden with their line.
                if (mRoleCardListBean != null && mRoleCardListBean.getData() != null &&
                        mRoleCardListBean.getData().getUserGameRoleList() != null && mRoleCardListBean.getData().getUserGameRoleList().size() > 0) {
                    mCardView.setVisibility(View.VISIBLE);
                    mCardHeader.setVisibility(View.VISIBLE);
                    mLine1.setVisibility(View.VISIBLE);
                    mCardAdapter.clearData();
                    mCardAdapter.addData(mRoleCardListBean.getData().getUserGameRoleList());
                } else {
                    mCardView.setVisibility(View.GONE);
                    mCardHeader.setVisibility(View.GONE);
                    mLine1.setVisibility(View.GONE);
                }

                if (mDataList != null && mDataList.size() > 0) {
                    mAvatarView.setVisibility(View.VISIBLE);
                } else {
                    mAvatarView.setVisibility(View.GONE);
                }

                // Avatars are cleared on every bind, unlike the two card lists.
                mAvatarAdapter.clearData();
                if (mDataList != null) {
                    mAvatarAdapter.addData(mDataList);
                }
                if (AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig() != null
                        && AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig().getIsShow() == 1) {
                    CommonUtil.buildActivityView(mActAvatarContent,
                            AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig().getTitle(),
                            AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig().getHelpUrl(),
                            getActivity(),
                            AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig().getUrl(),
                            AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig().getNeedLogin(),
                            AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig().getBgImg(),
                            mPageParamBean
                    );
                } else {
                    mActAvatarContent.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Role-card row adapter; it binds each card from its own data by position.
         */
        public class CardAdapter extends BasePageRecyclerViewAdapter<RoleCardListBean.DataBean.UserGameRoleListBean> {
            public CardAdapter(Context context) {
                super(context);
            }

            @Override
            public void loadMore() {

            }

            @Override
            public boolean hasFooter() {
                return false;
            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                if (holder instanceof CardItemViewHolder && mAdapterData.size() > position) {
                    ((CardItemViewHolder) holder).bindView(mAdapterData.get(position), position);
                }
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.person_gui_card_item, parent, false);
                return new CardItemViewHolder(view);
            }

        }

        /**
         * Binds one role card; a tap opens that card in a dialog.
         */
        public class CardItemViewHolder extends BaseRecyclerViewHolder {
            public RoleCardView mCardImage;
            public View mItem;

            public CardItemViewHolder(View itemView) {
                super(itemView);
                mCardImage = itemView.findViewById(R.id.card_img);
                mItem = itemView;
            }

            /**
             * mView here is the enclosing ItemViewHolder's root, because this holder keeps its own
             * view in mItem.
             */
            public void bindView(final RoleCardListBean.DataBean.UserGameRoleListBean dataBean, final int pos) {
                if (!isAdded() || dataBean == null || mView == null) {
                    return;
                }

                mCardImage.bindView(dataBean.getPainting(), dataBean.getDecoration(), dataBean.getDecorationMoving(),
                        dataBean.getIsPopular(), dataBean.getFrame(), dataBean.getCornerTag(),
                        dataBean.getIsLimit(), dataBean.getAnimationType()
                );
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mCardImage.getLayoutParams();
                mItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCardAdapter != null) {
                            // Opens the dialog on the adapter's full data at this position and
                            // keeps it in mCardDialog.
                            mCardDialog = new CardDialog(getActivity(), mCardAdapter.getData(), pos);
                            mCardDialog.show();
                        }
                    }
                });
                // The default margins are 5 sp. The first card gets 12 on the left, otherwise the
                // last card gets 12 on the right, so because of the else a single card gets only
                // the left 12.
                if (layoutParams != null) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 5);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 5);
                    if (pos == 0) {
                        layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                    } else if (pos == mCardAdapter.getDataSize() - 1) {
                        layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                    }
                    mCardImage.setLayoutParams(layoutParams);
                }
            }
        }

        /**
         * Page-card row adapter; it binds each group from its own data by position.
         */
        public class PageCardAdapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean> {
            public PageCardAdapter(Context context) {
                super(context);
            }

            @Override
            public void loadMore() {

            }

            @Override
            public boolean hasFooter() {
                return false;
            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                if (holder instanceof BoxAllFragment.ItemViewHolder.PageCardItemViewHolder) {
                    if (mAdapterData.size() > position) {
                        ((BoxAllFragment.ItemViewHolder.PageCardItemViewHolder) holder).bindView(mAdapterData.get(position), position);
                    }
                }
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Holders are built in code as PersonPageCardItem views created with 0, not
                // inflated from a layout.
                PersonPageCardItem pageCardItem = new PersonPageCardItem(getActivity(), 0);
                return new BoxAllFragment.ItemViewHolder.PageCardItemViewHolder(pageCardItem);
            }

        }

        /**
         * Binds one page-card group through PersonPageCardItem.
         */
        public class PageCardItemViewHolder extends BaseRecyclerViewHolder {
            public View mView;

            public PageCardItemViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
            }

            /**
             * Fresh WRAP_CONTENT params on every bind, with 5 sp margins and 12 on the outer
             * edges. The two checks are independent, so a single card gets 12 on both sides.
             */
            public void bindView(PersonBoxBean.DataBean dataBean, final int position) {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 5);
                layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 5);
                if (position == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                }
                if (position == mPageCardAdapter.getItemCount() - 1) {
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                }
                mView.setLayoutParams(layoutParams);
                ((PersonPageCardItem) mView).bindData(BoxAllFragment.this, dataBean);
                ((PersonPageCardItem) mView).setFromPageParamInfo(mPageParamBean);
            }
        }

    }

}

/*
 * Shows a three-column grid of badges, and the integer mType passed to a constructor picks its
 * data source, title, paging and tap behaviour. initRecyclerView sets the page size and layout.
 * loadData and the adapter's loading row both call loadBadgeList, which picks an endpoint by mType
 * and passes the parsed list to dataArrived or calls loadDataFail. Taps either equip a badge with
 * a PUT request (mode 1) or open a game page or an enlarged badge dialog. EventBus events,
 * registered in onViewCreated and unregistered in onDestroyView, trigger reloads or scroll to the
 * top, and mHandler runs the delayed refresh and top-button runnables.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AllBadgeListBean;
import com.netease.avg.a13.bean.BadgeBean;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.EquipBadgeBean;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.event.CardsChangeEvent;
import com.netease.avg.a13.event.ChangeCardConfigEvent;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.fragment.my.AllBadgeListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Takes its list state (mAdapter, mRecyclerView, mLimit, mHandler) and the dataArrived,
 * loadDataFail and showEmptyView calls from the paged recycler fragment it extends.
 */
public class CommonBadgeListFragment extends BasePageRecyclerViewFragment<BadgeItemBean> {

    /**
     * Kept as a field so the span lookup can read the span count of the same manager it is
     * attached to.
     */
    private GridLayoutManager mGridLayoutManager;

    /**
     * Selects the branch taken everywhere below; the values checked are 1, 2, 12, 13, 20 and 21,
     * and any other value, including the default 0, takes the general all-badges path.
     */
    private int mType = 0;
    /**
     * Read only when mType is 2, to build the per-user request path and the page URL.
     */
    private int mPersonId;

    /**
     * Leaves mType at 0, so the fragment loads the general list and fetches the whole set in one
     * request.
     */
    @SuppressLint("ValidFragment")
    public CommonBadgeListFragment() {

    }

    /**
     * Sets the mode together with the user id that is read when mType is 2.
     */
    @SuppressLint("ValidFragment")
    public CommonBadgeListFragment(int mType, int personId, boolean challange) {
        this.mType = mType;
        this.mPersonId = personId;
    }

    @SuppressLint("ValidFragment")
    public CommonBadgeListFragment(int type) {
        this.mType = type;
    }

    /**
     * Sent in the equip request; it stays 0 unless the (type, orderId) constructor was used.
     */
    private int mOrderId;

    @SuppressLint("ValidFragment")
    public CommonBadgeListFragment(int mType, int orderId) {
        this.mType = mType;
        this.mOrderId = orderId;
    }

    /**
     * Grid adapter with no header and with a footer row; the view type of each position comes from
     * the base adapter's getItemViewType.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<BadgeItemBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 is the loading row, 3 is the list-end footer, and any other type is a
            // badge cell.
            if (viewType == 2) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            } else if (viewType == 3) {
                View view = mInflater.inflate(R.layout.avatar_list_footer, parent, false);
                return new FooterViewHolder(view);
            } else {
                View view = mInflater.inflate(R.layout.badge_item_layout, parent, false);
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final BadgeItemBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what requests the next page, so paging advances as
                // the user scrolls that row into view.
                loadMore();
            }
        }

        @Override
        public boolean hasMore() {
            // a limit of 10000 means the whole list is loaded at once
            if (mLimit == 10000) {
                return false;
            }
            // When the page size is 30 (modes 12 and 13), the mHasMore flag decides whether more
            // pages are requested.
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset moves before the request, so with a limit of 30 the offsets run 0, 30, 60
            // and the second page asks for items 30 to 59.
            mOffset += mLimit;
            loadBadgeList(mOffset, mLimit);
        }
    }

    /**
     * Holds one badge cell; cells are recycled, so bindView resets every state it may have changed
     * on an earlier use.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ImageView mImageView;
        public TextView mTextView;
        public ImageView mBadgeStatus;
        public View mGameLayout;
        public TextView mGamaName;
        public View mImgLayout;

        public ItemViewHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.badge_img);
            mTextView = (TextView) view.findViewById(R.id.badge_name);
            mBadgeStatus = (ImageView) view.findViewById(R.id.equip_status);
            mGameLayout = view.findViewById(R.id.game_layout);
            mGamaName = (TextView) view.findViewById(R.id.game_name);
            mImgLayout = view.findViewById(R.id.img_layout);
            // Only the mode 20 showcase keeps the image frame's layout background.
            if (mType != 20) {
                mImgLayout.setBackground(null);
            }
        }

        public void bindView(final BadgeItemBean dataBean) {
            // Skips binding once the fragment is no longer added, so no image load or click
            // listener is set up for a page that is gone.
            if (dataBean == null || mAdapter == null || mView == null || !isAdded()) {
                return;
            }
            ImageLoadManager.getInstance().loadOriImg(CommonBadgeListFragment.this, dataBean.getIconUrl(), mImageView);
            mTextView.setText(dataBean.getName());
            // The equipped marker appears only in mode 1, where tapping a cell equips its badge.
            if (mType == 1) {
                if (dataBean.getIsEquipped() == 1) {
                    mBadgeStatus.setVisibility(View.VISIBLE);
                } else {
                    mBadgeStatus.setVisibility(View.GONE);
                }
            } else {
                mBadgeStatus.setVisibility(View.GONE);
            }
            // Colour and alpha are reset on each bind so a recycled cell never keeps values from
            // another badge.
            mTextView.setTextColor(Color.parseColor("#333333"));
            mImageView.setAlpha(1.0f);
            // Official badges hide the game label. Others show the game name cut to six characters
            // plus an ellipsis, so a nine-character name shows its first six characters followed
            // by '...'.
            if (dataBean.getOfficial() == 1) {
                mGameLayout.setVisibility(View.GONE);
            } else {
                mGameLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataBean.getGameName()) && dataBean.getGameName().length() > 6) {
                    mGamaName.setText(dataBean.getGameName().substring(0, 6) + "...");
                } else {
                    mGamaName.setText(dataBean.getGameName());
                }
            }
            // In mode 1 the game label acts like the cell and equips the badge; in other modes it
            // opens the badge's game detail page.
            mGameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType == 1) {
                        if (dataBean.getIsEquipped() == 1) {
                            ToastUtil.getInstance().toast("你已佩戴此徽章");
                        } else {
                            equipBadge(dataBean.getId());
                        }
                    } else {
                        GameDetailHelper.jumpToGameDetail(getActivity(), dataBean.getGameId(), "", mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                            @Override
                            public void onFragment(BaseFragment fragment) {

                            }
                        });
                    }
                }
            });
            // Outside mode 1 the cell opens the enlarged badge dialog with a one-item list,
            // starting at index 0.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType == 1) {
                        if (dataBean.getIsEquipped() == 1) {
                            ToastUtil.getInstance().toast("你已佩戴此徽章");
                        } else {
                            equipBadge(dataBean.getId());
                        }
                    } else {
                        List<BadgeItemBean> data = new ArrayList<>();
                        data.add(dataBean);
                        new BigBadgeDialog(getActivity(), data, 0, mPageParamBean).show();
                    }
                }
            });
        }
    }

    /**
     * Time the last equip request was sent, read by the 300 ms guard.
     */
    private long mLastSend1 = 0;

    /**
     * Sends a JSON PUT body holding the badge id, mOrderId and isEquipped set to 1, and on success
     * closes the whole hosting activity.
     */
    private void equipBadge(int id) {
        // With no network the request is not attempted and a toast is shown instead.
        if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // ignore repeated taps within 300 ms
        if (Math.abs(System.currentTimeMillis() - mLastSend1) > 300) {
            // The timestamp is stored before any reply arrives, so a second tap within 300 ms is
            // dropped even if the first request later fails.
            mLastSend1 = System.currentTimeMillis();
            Gson gson = new Gson();
            EquipBadgeBean equipBadgeBean = new EquipBadgeBean();
            equipBadgeBean.setId(id);
            equipBadgeBean.setOrderId(mOrderId);
            equipBadgeBean.setIsEquipped(1);

            String params = gson.toJson(equipBadgeBean);
            String url = "http://portal.example/avg-portal-api/card-box/badge/equipment";
            OkHttpManager.getInstance().putAsyn(url, params, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    // Success needs a non-null state whose code is 200000; a ChangeCardConfigEvent
                    // is then posted before the activity is finished.
                    if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                        ToastUtil.getInstance().toast("装备成功");
                        EventBus.getDefault().post(new ChangeCardConfigEvent());
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        // Any other reply shows the server's message, and a reply with no state
                        // shows nothing.
                        if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(String errorString) {
                    ToastUtil.getInstance().toast("装备失败");
                }
            });
        }
    }

    /**
     * The mLimit set here is the page size that loadData and loadMore send.
     */
    @Override
    public void initRecyclerView() {
        // Modes 12 and 13 page 30 items at a time; every other mode asks for 10000 in one request,
        // and hasMore then stops further paging.
        if (mType == 12 || mType == 13) {
            mLimit = 30;
        } else {
            mLimit = 10000;
        }
        // Only mode 20 inflates the refresh layout and the top-more button, so in other modes both
        // fields stay null and this block is skipped.
        if (mType == 20) {
            if (mSwipeRefreshLayout != null) {
                initSwipeRefreshLayout(mSwipeRefreshLayout);
                mTopMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                A13FragmentManager.getInstance().startShareActivity(getActivity(),
                                        new AllBadgeListFragment().setFromPageParamInfo(mPageParamBean));
                            }
                        };
                        // A logged-in user gets the all-badges page at once; otherwise the same
                        // runnable is handed to LoginManager.loginIn.
                        if (AppTokenUtil.hasLogin()) {
                            runnable.run();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), runnable);
                        }

                    }
                });
            }
        }
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // While no adapter exists, positions count as type -1 and take a single column.
                int viewType = mAdapter != null ? mAdapter.getItemViewType(position) : -1;
                // loading-more and footer rows take the full width
                return viewType == 2 || viewType == 3
                        ? mGridLayoutManager.getSpanCount()
                        : 1;
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Modes 1 and 21 are titled as the user's own badges, mode 2 as another user's badges, and
        // all other modes as all badges.
        if (mType != 21 && mType != 1) {
            if (mType == 2) {
                setTitle("TA的徽章", true);
            } else {
                setTitle("全部徽章", true);
            }
        } else {
            setTitle("我的徽章", true);
        }
        // Modes 12, 13 and 20 hide the status bar and the header when they exist.
        if (mType == 12 || mType == 13 || mType == 20) {
            if (mStatusBar != null) {
                mStatusBar.setVisibility(View.GONE);
            }
            if (mHeaderLayout != null) {
                mHeaderLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadData() {
        // Marks the request as a fresh load and always starts again from offset 0.
        mReloadData = true;
        loadBadgeList(0, mLimit);
    }

    private void loadBadgeList(final long offset, final long limit) {
        // Mode 20 without a login shows empty view 4 and sends no request.
        if (!AppTokenUtil.hasLogin() && mType == 20) {
            showEmptyView(true, 4);
            return;
        }
        // Modes 12 and 13 parse AllBadgeListBean, whose list sits under data; a missing list gives
        // an empty page rather than a failure.
        if (mType == 12) {
            HashMap<String, String> params = new HashMap<>();
            params.put("offset", String.valueOf(offset));
            params.put("limit", String.valueOf(limit));
            String url = "http://portal.example/avg-portal-api/card-box/badge/all/v2";
            OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<AllBadgeListBean>() {
                @Override
                public void onResponse(AllBadgeListBean response) {
                    List<BadgeItemBean> temp = new ArrayList<>();
                    if (response != null && response.getData() != null &&
                            response.getData().getList() != null) {
                        temp.addAll(response.getData().getList());
                    }
                    dataArrived(temp);
                }

                @Override
                public void onFailure(String errorString) {
                    loadDataFail();
                }
            });
        } else if (mType == 13) {
            HashMap<String, String> params = new HashMap<>();
            params.put("offset", String.valueOf(offset));
            params.put("limit", String.valueOf(limit));
            String url = "http://portal.example/avg-portal-api/card-box/badge/official/all";
            OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<AllBadgeListBean>() {
                @Override
                public void onResponse(AllBadgeListBean response) {
                    List<BadgeItemBean> temp = new ArrayList<>();
                    if (response != null && response.getData() != null &&
                            response.getData().getList() != null) {
                        temp.addAll(response.getData().getList());
                    }
                    dataArrived(temp);
                }

                @Override
                public void onFailure(String errorString) {
                    loadDataFail();
                }
            });
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("offset", String.valueOf(offset));
            params.put("limit", String.valueOf(limit));
            String url = "";
            // Modes 1, 20 and 21 share the current user's badge endpoint, mode 2 puts mPersonId
            // into the path, and the rest use the full list.
            if (mType == 21 || mType == 1 || mType == 20) {
                url = "http://portal.example/avg-portal-api/card-box/badge";
            } else if (mType == 2) {
                url = "http://portal.example/avg-portal-api/card-box/" + mPersonId + "/badge";
            } else {
                url = "http://portal.example/avg-portal-api/card-box/badge/all";
            }
            OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<BadgeBean>() {
                @Override
                public void onResponse(BadgeBean response) {
                    // A null response or null data is reported as a failed load.
                    if (response != null && response.getData() != null) {
                        List<BadgeItemBean> temp = new ArrayList<>();
                        for (BadgeItemBean badgeItemBean : response.getData()) {
                            temp.add(badgeItemBean);
                        }
                        // An empty result in mode 1 shows empty view 8 instead of passing on an
                        // empty list.
                        if (mType == 1 && temp.size() == 0) {
                            showEmptyView(true, 8);
                        } else if ((mType == 12 || mType == 13) && temp.size() == 0) {
                            showEmptyView(true, 9);
                        } else {
                            // Passes the response list itself; temp is used only for the emptiness
                            // check.
                            dataArrived(response.getData());
                        }
                    } else {
                        loadDataFail();
                    }
                }

                @Override
                public void onFailure(String errorString) {
                    loadDataFail();
                }
            });
        }
    }

    @Override
    public RelativeLayout getEmptyView() {
        // Inflated against mLoadContainerView so it gets that parent's layout params, but it is
        // not attached to it.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v;
        // Mode 20 uses a layout with a swipe-refresh container and a top-more button;
        // initRecyclerView and showTopTitle both read these two fields.
        if (mType == 20) {
            v = inflater.inflate(R.layout.fragment_box_badge_list_layout, container, false);
            mSwipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
            mTopMore = v.findViewById(R.id.top_more);
        } else {
            v = inflater.inflate(R.layout.common_badge_list_fragment_layout, container, false);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending delayed reload so it cannot run after the view is destroyed.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Each refresh replaces the stored runnable, so onDestroyView can cancel only the latest
        // one.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            // The reload runs one second after the pull gesture.
            mHandler.postDelayed(mReloadRunnable, 1000L);
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Left empty; mode 20 sets up its refresh layout in initRecyclerView instead.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LoginChangeEvent event) {
        // Any login change reloads the list, which also moves mode 20 into or out of its
        // logged-out empty view.
        if (null != event) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CardsChangeEvent event) {
        // Only cards events with type 1 are handled. reLoadData starts the async request first,
        // and then the adapter is emptied so the old items disappear while the new ones load.
        if (null != event && isAdded() && mAdapter != null && event.mType == 1) {
            reLoadData();
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
        }
    }

    private Runnable mReloadRunnable;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mTopMore;

    @OnClick({R.id.ic_back})
    public void click(View v) {
        // Only the back icon bound through ButterKnife is handled; it pops the top fragment.
        int id = v.getId();
        if (R.id.ic_back == id) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while a view
        // exists.
        EventBus.getDefault().register(this);
        // Mode 12 gets its own empty text. Every mode shares the empty image and the empty-view
        // tap that opens the all-badges page.
        if (mType == 12) {
            setEmptyText("作者大大还在制作当中~");
        } else {
            setEmptyText("尚未获得任何徽章呢~");
        }
        setEmptyImg(R.drawable.empty_3);
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startShareActivity(getActivity(),
                        new AllBadgeListFragment().setFromPageParamInfo(mPageParamBean));
            }
        });
    }


    @Override
    public void pageResume() {
        // Mode 20 skips the base page resume handling, and pagePause below does the same.
        if (mType == 20) {
            return;
        }
        super.pageResume();
    }

    @Override
    public void pagePause() {
        if (mType == 20) {
            return;
        }
        super.pagePause();
    }

    @Override
    public void setPageParamInfo() {
        // Base values are set first. Modes 2, 20, 1 and 21 then override the page name, URL,
        // detail type and page type, and other modes keep the base values.
        super.setPageParamInfo();
        if (mType == 2) {
            mPageParamBean.setPageName("TA的徽章");
            mPageParamBean.setPageUrl("user/" + mPersonId + "/badge");
            mPageParamBean.setPageDetailType("user_badge");
            mPageParamBean.setPageType("WEBSITE");
        } else if (mType == 20) {
            mPageParamBean.setPageName("我的-展柜-徽章");
            mPageParamBean.setPageUrl("/me/warehouse#badge");
            mPageParamBean.setPageDetailType("me_warehouse_badge");
            mPageParamBean.setPageType("WEBSITE");
        } else if (mType == 21 || mType == 1) {
            mPageParamBean.setPageName("我的徽章");
            mPageParamBean.setPageUrl("/me/warehouse#badge");
            mPageParamBean.setPageDetailType("me_badge");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MyFirstLayerChangeEvent event) {
        // Only position 4 scrolls to the top, and any exception from scrolling is swallowed.
        if (null != event && event.mPos == 4) {
            try {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } catch (Exception e) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MyBoxToTopEvent event) {
        if (null != event) {
            // Position 1 reloads the list; any other position only scrolls to the top.
            if (event.mPos != 1) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                reLoadData();
            }
        }
    }

    @Override
    public void showTopTitle(boolean show) {
        super.showTopTitle(show);
        // Any pending show is cancelled first, so with rapid toggles only the last request takes
        // effect.
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show) {
            // The runnable is built once and reused, and it checks that the fragment is still
            // attached before it shows the button.
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mTopMore != null) {
                            mTopMore.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null) {
                // Showing waits AppConfig.sShowTopDelay, while hiding takes effect at once.
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mTopMore != null) {
                mTopMore.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChangeToMyTabEvent event) {
        if (null != event) {
            try {
                // If mRecyclerView is null, the exception is caught here and reLoadData is skipped
                // as well.
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }
}

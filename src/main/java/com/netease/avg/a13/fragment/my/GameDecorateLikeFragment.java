/*
 * Lists the signed-in user's acquired decoration items in a paged RecyclerView and lets each item
 * be worn or reset to default. loadGameList requests one page by offset and limit, and its
 * callback posts to mHandler to append the page to the adapter, set mHasMore and switch between
 * the list and the empty layout. Binding the load-more holder calls the adapter's loadMore, which
 * advances mOffset by mLimit and requests the next page. An item's button calls wearPageBg with
 * the opposite wear flag, and a successful reply clears the adapter and reloads from offset 0.
 * mOffset, mLimit and mHasMore are shared by the network callbacks and the adapter.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.PageBgWearReq;
import com.netease.avg.a13.bean.UserPageBackgroudBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class GameDecorateLikeFragment extends BaseFragment {
    /**
     * Created anew by each onRefresh and kept in a field so onDestroyView can remove whichever one
     * is still pending.
     */
    private Runnable mReloadRunnable;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.top_more)
    public View mTopMore;

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.empty_container_layout)
    public RelativeLayout mEmptyLayout;
    @BindView(R.id.empty_btn)
    public View mEmptyBtn;
    private Adapter mAdapter;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private long mStartTime;
    private BannerBean mBannerBean;
    /**
     * Of the paging fields below, mLimit is set to 15 in onViewCreated, and mOffset is the start
     * index of the latest requested page.
     */
    private int mShowPosition = 0;
    private int mHadGame = 0;
    private int mLimit = 0;
    private int mOffset = 0;
    /**
     * True only after a page came back with at least mLimit items; any short, empty or missing
     * page sets it false.
     */
    private boolean mHasMore = false;
    private boolean mReloadData = false;
    /**
     * Filled only from responses that arrive while mOffset is 0, meaning the first page of a load
     * or reload.
     */
    private UserPageBackgroudBean.DataBean mDataBean;

    @SuppressLint("ValidFragment")
    public GameDecorateLikeFragment() {
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        // The pending runnables are removed so they cannot touch views after the view is gone.
        // Unregistering pairs with the register call in onViewCreated.
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Reloads nothing: after 1000 ms it only hides the loading view and the refresh
        // indicators. Each call overwrites mReloadRunnable, so only the latest runnable can still
        // be removed in onDestroyView.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first request is offset 0, limit 15, and the first loadMore then asks for offset 15.
        mLimit = 15;
        mOffset = 0;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        // The base setup runs first, and then the swipe gesture is turned off for this list.
        mSwipeRefreshLayout.setEnabled(false);
        mStartTime = System.currentTimeMillis();
        // EventBus throws if the same subscriber registers twice, so this must run once per view
        // and stay matched with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("");
        setEmptyImg(R.drawable.empty_3);
        // The first page is requested only after the adapter and layout manager are attached,
        // because the callback writes into mAdapter.
        loadGameList(0, mLimit);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-创作");
        mPageParamBean.setPageUrl("/me/game/create");
        mPageParamBean.setPageDetailType("me_game_create");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_decorate_detail_layout, container, false);
        return rootView;
    }

    @Override
    public void pagePause() {
    }

    @Override
    public void pageResume() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        long showTime = Math.abs(System.currentTimeMillis() - mStartTime);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public TextView mItemView;
        public TextView mItemDesc;
        public TextView mUseState;
        public TextView mItemBtn;
        public TextView mItemTime;
        public TextView mListBottom;
        public RoundImageView mGameImage;
        public TextView mLookMore;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mItemView = itemView.findViewById(R.id.item_name);
            mItemDesc = itemView.findViewById(R.id.item_desc);
            mUseState = itemView.findViewById(R.id.use_state);
            mItemBtn = itemView.findViewById(R.id.item_btn);
            mItemTime = itemView.findViewById(R.id.item_time);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mLookMore = itemView.findViewById(R.id.look_more);
        }

        public void bindView(final UserPageBackgroudBean.UserPageListBean dataBean, final int position) {
            // A null item returns before any view is set. An item with no image skips only the
            // image load.
            if (dataBean == null) {
                return;
            }
            if (!TextUtils.isEmpty(dataBean.getImage())) {
                ImageLoadManager.getInstance().loadBoxCover(1, getActivity(), dataBean.getImage(), mGameImage);
            }
            // Names longer than 7 characters are cut to the first 6 plus an ellipsis: a
            // 10-character name shows 6 characters and "…", while a 7-character name is shown
            // whole. An empty name leaves the view's earlier text unchanged.
            String name = dataBean.getName();
            if (!TextUtils.isEmpty(name)) {
                if (name.length() > 7) {
                    name = name.substring(0, 6) + "…";
                }
                mItemView.setText(name);
            }
            mItemDesc.setText(dataBean.getType());
            // Wear value 1 marks the item as currently worn: the in-use badge shows and the button
            // offers a reset. Any other value hides the badge and shows the decorate button.
            if (dataBean.getWear() == 1) {
                mUseState.setVisibility(View.VISIBLE);
                mItemBtn.setTextColor(Color.parseColor("#909090"));
                mItemBtn.setText("恢复默认");
                mItemBtn.setBackgroundResource(R.drawable.bg_f0eeee_radius_100);
            } else {
                mUseState.setVisibility(View.GONE);
                mItemBtn.setTextColor(Color.parseColor("#FFFFFF"));
                mItemBtn.setText("一键装扮");
                mItemBtn.setBackgroundResource(R.drawable.btn_decorate_bg);
            }
            // A positive expire time is formatted as a date; zero or a negative value shows the
            // permanent label instead.
            if (dataBean.getExpireTime() > 0) {
                mItemTime.setText("有效期至 " + CommonUtil.longTimeToYearDay(dataBean.getExpireTime()));
            } else {
                mItemTime.setText("永久");
            }
            // The click sends the opposite of the state seen at bind time: a worn item sends 0 and
            // any other item sends 1.
            mItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getWear() == 1) {
                        wearPageBg(dataBean.getId(), 0);
                    } else {
                        wearPageBg(dataBean.getId(), 1);
                    }
                }
            });

            // The bottom marker shows only on the last loaded item; with 15 items loaded, only
            // position 14 shows it.
            if (position == mAdapter.getDataSize() - 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            // Opens the item's acquire URL from the bound bean.
            mLookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.openUrl(getActivity(), dataBean.getAcquireUrl(), null);
                }
            });
        }
    }

    /**
     * Has no views of its own; binding one is what triggers loadMore in the adapter.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the loaded items in mAdapterData, and its paging hooks read and advance the fragment's
     * paging fields.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<UserPageBackgroudBean.UserPageListBean> {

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
            // Reports the flag set by the last loadGameList callback.
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset is advanced before the request, so offset 15 with limit 15 asks for items
            // 15 to 29. The method does not check mHasMore itself.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                UserPageBackgroudBean.UserPageListBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Every bind of the load-more holder requests another page, including a rebind of
                // the same holder.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            BaseRecyclerViewHolder holder = null;
            // View type 2 gets the loading-more footer. Type 1 and every other type get the item
            // layout.
            if (viewType == 1) {
                View mHeaderView = mInflater.inflate(R.layout.game_decorate_detail_item_layout, viewGroup, false);
                holder = new ItemViewHolder(mHeaderView);
            } else if (viewType == 2) {
                View mFooterView = mInflater.inflate(R.layout.bottom_loading_more_layout, viewGroup, false);
                holder = new LoadMoreViewHolder(mFooterView);
            } else {
                View mHeaderView = mInflater.inflate(R.layout.game_decorate_detail_item_layout, viewGroup, false);
                holder = new ItemViewHolder(mHeaderView);
            }
            return holder;
        }

    }

    private void wearPageBg(int id, final int wear) {
        // Sends a PUT whose JSON body carries only the wear flag, with the item id in the path.
        Gson gson = new Gson();
        PageBgWearReq pageBgWearReq = new PageBgWearReq();
        pageBgWearReq.setWear(wear);
        String json = gson.toJson(pageBgWearReq);
        String url = "http://portal.example/avg-portal-api/skin/being-like/" + id + "/wear";
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(final BaseBean bean) {
                // Only state code 200000 counts as success. A reply with another code toasts its
                // message, and a null bean or null state does nothing.
                if (null != bean && null != bean.getState() && bean.getState().getCode() == 200000) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The toast shows only when wearing an item, not when resetting to
                                // default.
                                if (wear == 1) {
                                    ToastUtil.getInstance().toast("装扮成功");
                                }
                                // Clearing and resetting mOffset before reloading makes page 0
                                // replace the list rather than append to it.
                                mAdapter.clearData();
                                mOffset = 0;
                                loadGameList(0, mLimit);
                            }
                        });
                    }
                } else if (null != bean && null != bean.getState()) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network failure shows the callback's message and leaves the list as it was.
                ToastUtil.getInstance().toast(msg);
            }
        });
    }

    private void loadGameList(long offset, long limit) {
        // With no login no request is sent and empty-view type 4 is shown instead.
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/skin/being-like/acquire/list", params, new ResultCallback<UserPageBackgroudBean>() {
            @Override
            public void onResponse(final UserPageBackgroudBean response) {
                if (null != response && null != response.getData()) {
                    // Tests the field, not the offset argument, so the data is captured for the
                    // first page of a load or reload.
                    if (mOffset == 0) {
                        mDataBean = response.getData();
                    }
                    if (mHandler != null) {
                        // All adapter and view changes happen in the posted runnable. If mHandler
                        // is null, the page is dropped.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A non-empty page is appended and the list shown; a full page
                                // means there may be more. An empty page ends paging, and hides
                                // the list behind the empty layout only when nothing is loaded.
                                if (null != response.getData().getList() && response.getData().getList().size() > 0) {
                                    // With limit 15, a page of 15 items keeps paging on, and a
                                    // page of 9 items ends it.
                                    mHasMore = response.getData().getList().size() >= mLimit;
                                    mAdapter.addData(response.getData().getList());
                                    mAdapter.notifyDataSetChanged();
                                    mEmptyLayout.setVisibility(View.INVISIBLE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    mHasMore = false;
                                    mAdapter.addData(new ArrayList<UserPageBackgroudBean.UserPageListBean>());
                                    if (mAdapter.getDataSize() == 0) {
                                        mEmptyLayout.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.INVISIBLE);
                                    }
                                }
                                // Rebound on each response, so the empty button opens the empty
                                // URL from the latest response.
                                mEmptyBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CommonUtil.openUrl(getActivity(), response.getData().getEmptyUrl(), null);
                                    }
                                });

                            }
                        });
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // With no response or no data, paging ends, an empty list is
                                // appended and visibility is left as it was.
                                mHasMore = false;
                                mAdapter.addData(new ArrayList<UserPageBackgroudBean.UserPageListBean>());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failure goes to the base class's loadDataFail; mOffset keeps any advance already
                // made by loadMore.
                loadDataFail();
            }
        });
    }
}

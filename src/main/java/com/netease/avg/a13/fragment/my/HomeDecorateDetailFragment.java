/*
 * Shows a signed-in user's acquired home-page suits in a paged list and lets each one be worn or
 * taken off. onViewCreated sets a page size of 15, builds the inner Adapter and requests the first
 * page. loadGameList's callback posts through mHandler to append items and to switch between the
 * list and the empty layout. Each ItemViewHolder's button calls wearSuit, which on success clears
 * the adapter, reloads from offset 0 and posts a SkinSuitChangeEvent. EventBus registration in
 * onViewCreated is paired with unregistration in onDestroyView, where pending runnables are also
 * removed.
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
import com.netease.avg.a13.event.SkinSuitChangeEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class HomeDecorateDetailFragment extends BaseFragment {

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

    private Runnable mReloadRunnable;
    private int mShowPosition = 0;
    private long mStartTime;

    private int mHadGame = 0;
    /**
     * Page size for each request; stays 0 until onViewCreated sets it to 15, so it must be set
     * before the first load.
     */
    private int mLimit = 0;
    /**
     * Offset of the most recent page request; loadMore advances it by mLimit, giving 0, 15, 30 for
     * a limit of 15.
     */
    private int mOffset = 0;
    private boolean mReloadData = false;

    /**
     * Holds the response data only from a load made while mOffset is 0, so later pages never
     * replace it.
     */
    private UserPageBackgroudBean.DataBean mDataBean;
    private BannerBean mBannerBean;

    @SuppressLint("ValidFragment")
    public HomeDecorateDetailFragment() {
    }

    /**
     * Requests one page at the given offset and limit and appends its items to mAdapter; when not
     * signed in it shows the base empty view and sends nothing.
     */
    private void loadGameList(final long offset, final long limit) {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        String url = "https://avg.example/avg-portal-api/skin/app/home/page/suit/acquire/list";
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(url,
                params, new ResultCallback<UserPageBackgroudBean>() {
                    @Override
                    public void onResponse(final UserPageBackgroudBean response) {
                        if (response != null && response.getData() != null) {
                            // Checks the field mOffset, not the offset argument, so a reload at
                            // offset 0 after loadMore has advanced mOffset does not store its
                            // data.
                            if (mOffset == 0) {
                                mDataBean = response.getData();
                            }
                            // All view and adapter changes go through mHandler; if it is null the
                            // response is dropped and nothing on screen changes.
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A non-empty page shows the list; an empty page still
                                        // calls addData with an empty list, then shows the empty
                                        // layout instead of the list.
                                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                            mAdapter.addData(response.getData().getList());
                                            mAdapter.notifyDataSetChanged();
                                            mEmptyLayout.setVisibility(View.INVISIBLE);
                                            mRecyclerView.setVisibility(View.VISIBLE);
                                        } else {
                                            mAdapter.addData(new ArrayList<UserPageBackgroudBean.UserPageListBean>());
                                            mEmptyLayout.setVisibility(View.VISIBLE);
                                            mRecyclerView.setVisibility(View.INVISIBLE);
                                        }
                                        // The empty button's listener is set again on every
                                        // successful response and opens the empty URL carried by
                                        // that response.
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
                            // A null response or null data only adds an empty list, leaving the
                            // visibility of the list and empty layout as they were.
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.addData(new ArrayList<UserPageBackgroudBean.UserPageListBean>());
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Network failures are handed to the base class's loadDataFail; the
                        // adapter is not touched.
                        loadDataFail();
                    }
                });
    }

    /**
     * Sends a PUT with a JSON body holding the wear flag to the suit's wear endpoint, where 1
     * wears the suit with this id and 0 takes it off.
     */
    private void wearSuit(final int id, final int wear) {
        Gson gson = new Gson();
        final PageBgWearReq req = new PageBgWearReq();
        req.setWear(wear);
        String json = gson.toJson(req);
        String url = "https://avg.example/avg-portal-api/skin/app/home/page/suit/" + id + "/wear";
        OkHttpManager.getInstance().putAsyn(url,
                json, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(final BaseBean response) {
                        // Success is recognised only by the state code 200000; any other code, or
                        // a missing state, takes the error branch.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A toast is shown only when wearing; taking a suit off
                                        // refreshes silently.
                                        if (wear == 1) {
                                            ToastUtil.getInstance().toast("装扮成功");
                                        }
                                        // Clearing before reloading offset 0 keeps the reloaded
                                        // first page from being appended after the old items.
                                        mAdapter.clearData();
                                        loadGameList(0, mLimit);
                                        // Posted after the reload has been started, so other
                                        // subscribers learn the worn suit changed.
                                        EventBus.getDefault().post(new SkinSuitChangeEvent());
                                    }
                                });
                            }
                        } else {
                            // A null response or a response without a state shows nothing at all.
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending runnables are removed so they cannot run against views that have just been
        // destroyed.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        // Pairs with the register call in onViewCreated; this fragment's subscriber method stops
        // receiving events here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Stored in a field so onDestroyView can remove it; each call replaces the field with a
        // new runnable.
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
        mLimit = 15;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        // The refresh layout is initialised but pull-to-refresh is disabled, so onRefresh is not
        // started by a swipe here.
        mSwipeRefreshLayout.setEnabled(false);
        mStartTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        // The adapter must exist before loadGameList, because its callback writes into mAdapter.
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
        // Clears the base empty view's text and sets its image, which showEmptyView uses when the
        // user is not signed in.
        setEmptyText("");
        setEmptyImg(R.drawable.empty_3);
        // First request always starts at offset 0 with the limit set above.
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

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_decorate_detail_layout, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent loginChangeEvent) {
        // The result of this expression is discarded, so a login change leaves the list as it is.
        Math.abs(System.currentTimeMillis() - mStartTime);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void pageResume() {
    }

    @Override
    public void pagePause() {
    }

    /**
     * Adapter for the suit list; view type 1 and any unknown type use the item layout, type 2 the
     * bottom loading row.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<UserPageBackgroudBean.UserPageListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.game_decorate_home_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.game_decorate_home_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }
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
            return false;
        }

        /**
         * Advances mOffset by one page and requests it, so items are appended rather than
         * replacing the list.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            // Item rows are bound from mAdapterData; binding a loading row triggers the next page
            // request through loadMore.
            if (holder instanceof ItemViewHolder) {
                final UserPageBackgroudBean.UserPageListBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }
    }

    /**
     * Holds the views of one suit row; bindView fills them and sets the listeners that call back
     * into the fragment.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public TextView mItemView;
        public TextView mItemDesc;
        public TextView mUseState;
        public TextView mItemBtn;
        public TextView mItemTime;
        public TextView mListBottom;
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

        public void bindView(final UserPageBackgroudBean.UserPageListBean dataBean, int position) {
            // An item that is null is not bound at all. A recycled holder then keeps its
            // previous contents. An item with no image is bound without loading a cover.
            if (dataBean != null) {
                if (!TextUtils.isEmpty(dataBean.getImage())) {
                    ImageLoadManager.getInstance().loadBoxCover(1,
                            getActivity(),
                            dataBean.getImage(), mGameImage);
                }

                String title = dataBean.getName();
                // An empty name leaves the old text in place on a recycled row.
                if (!TextUtils.isEmpty(title)) {
                    // Names longer than 7 characters keep their first 6 plus an ellipsis: an
                    // 8-character name becomes 6 characters and the ellipsis, while a 7-character
                    // name is shown whole.
                    if (title.length() > 7) {
                        title = title.substring(0, 6) + "…";
                    }
                    mItemView.setText(title);
                }
                mItemDesc.setText(dataBean.getType());
                // A worn suit (wear 1) shows the in-use badge and a grey restore-default button;
                // any other value shows the wear button in white on its own background.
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
                // A positive expire time is shown as a date via longTimeToYearDay; zero or a
                // negative value shows the permanent label.
                if (dataBean.getExpireTime() > 0) {
                    mItemTime.setText("有效期至 " + CommonUtil.longTimeToYearDay(dataBean.getExpireTime()));
                } else {
                    mItemTime.setText("永久");
                }
                // The click toggles the state read at bind time: a worn item sends 0 to take it
                // off, any other item sends 1 to wear it.
                mItemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getWear() == 1) {
                            wearSuit(dataBean.getId(), 0);
                        } else {
                            wearSuit(dataBean.getId(), 1);
                        }
                    }
                });
                // Only the last item shows the bottom marker; with 3 items, only position 2 shows
                // it.
                if (position == mAdapter.getDataSize() - 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                mLookMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the item's acquire URL with the fragment's activity.
                        CommonUtil.openUrl(getActivity(), dataBean.getAcquireUrl(), null);
                    }
                });
            }
        }
    }

    /**
     * Row for the loading view; it holds nothing, and binding it is what triggers loadMore.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}

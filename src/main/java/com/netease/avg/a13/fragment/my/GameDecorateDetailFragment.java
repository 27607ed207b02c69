/*
 * Shows the signed-in user's page backgrounds as a paged list, each row with a button that puts
 * the background on or takes it off. onViewCreated sets a page size of 15 and requests the first
 * page; each response is posted to mHandler, appended to the adapter, and decides through mHasMore
 * whether more pages follow. When the adapter binds its load-more row, loadMore advances mOffset
 * by mLimit and requests the next page. A successful wear change clears the adapter, resets
 * mOffset and reloads from offset 0, so mOffset, mLimit, mHasMore and the adapter's data are state
 * shared between the network callbacks and the list.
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

public class GameDecorateDetailFragment extends BaseFragment {
    private BannerBean mBannerBean;
    /**
     * Holds the data block of a response received while mOffset is 0, that is, the first page.
     */
    private UserPageBackgroudBean.DataBean mDataBean;

    //定时
    private long mStartTime;
    private Adapter mAdapter;
    private WrapContentLinearLayoutManager mLinearLayoutManager;

    private int mHadGame = 0;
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

    /**
     * No-argument constructor; all state is set up in onViewCreated rather than passed in.
     */
    @SuppressLint("ValidFragment")
    public GameDecorateDetailFragment() {}

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_decorate_detail_layout, container, false);
        return view;
    }

    //偵聽事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent loginChangeEvent) {
        // Time since onViewCreated recorded mStartTime; Math.abs keeps it non-negative if the
        // system clock moves backwards.
        long curTime = Math.abs(System.currentTimeMillis() - mStartTime);
    }

    private int mShowPosition = 0;

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending delayed runnables are removed so they don't touch views after the view is torn
        // down; each is null-checked because it exists only once it has been created.
        if (null != mHandler && null != mReloadRunnable) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (null != mHandler && null != mShowEmptyRunnable) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        // Paired with EventBus.getDefault().register(this) in onViewCreated. Keep both calls tied to the view lifecycle.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Paging state: mLimit is the page size (15, set in onViewCreated), mOffset the offset of the
     * page last requested, and mHasMore whether the last page came back full.
     */
    private int mLimit = 0;
    private int mOffset = 0;
    private boolean mHasMore = false;
    private boolean mReloadData = false;
    private Runnable mReloadRunnable;

    /**
     * Schedules, 1000 ms later on mHandler, a task that hides the loading view and the
     * swipe-refresh indicator and calls A on mRefreshLayout when it is present. The task is kept
     * in mReloadRunnable so onDestroyView can cancel it; nothing is scheduled when mHandler is
     * null.
     */
    @Override
    public void onRefresh() {
        //重新加载
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (null != mRefreshLayout) {
                    mRefreshLayout.A();
                }
            }
        };
        if (null != mHandler) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page size and offset must be set before the loadGameList call at the end of this method,
        // since the full-page check and loadMore both read mLimit.
        mLimit = 15;
        mOffset = 0;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        // Swipe-to-refresh is initialised through the base fragment but then disabled, so a pull
        // gesture does not start a refresh.
        mSwipeRefreshLayout.setEnabled(false);
        mStartTime = System.currentTimeMillis();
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
        loadGameList(0, mLimit);
    }

    /**
     * Requests one page at the given offset and limit, sent as string query values. Without a
     * login it shows the base fragment's empty view and sends nothing. Results are applied on
     * mHandler's thread; if mHandler is null a response is dropped without touching the list.
     */
    private void loadGameList(long offset, long limit) {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, View.INVISIBLE);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/portal-api/user/home/page/background/list", map,
                new ResultCallback<UserPageBackgroudBean>() {
                    @Override
                    public void onResponse(final UserPageBackgroudBean response) {
                        if (null != response && null != response.getData()) {
                            // mDataBean is replaced only while mOffset is 0, so later pages don't
                            // overwrite the first page's data.
                            if (mOffset == 0) {
                                mDataBean = response.getData();
                            }
                            if (null != mHandler) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A non-empty page is appended and the list is shown; a full
                                        // page means there may be more. An empty page ends paging,
                                        // and shows the empty layout only when nothing is loaded.
                                        if (null != response.getData().getList() && response.getData().getList().size() > 0) {
                                            // Example with mLimit 15: a page of 15 items sets
                                            // mHasMore true, while a page of 9 sets it false.
                                            mHasMore = response.getData().getList().size() >= mLimit;
                                            mAdapter.addData(response.getData().getList());
                                            mAdapter.notifyDataSetChanged();
                                            mEmptyLayout.setVisibility(View.INVISIBLE);
                                            mRecyclerView.setVisibility(View.VISIBLE);
                                        } else {
                                            mHasMore = false;
                                            mAdapter.addData(new ArrayList<UserPageBackgroudBean.UserPageListBean>());
                                            // When earlier pages already filled the adapter,
                                            // getDataSize stays above 0 and the list remains
                                            // visible; only a first page with no items shows the
                                            // empty layout.
                                            if (mAdapter.getDataSize() == 0) {
                                                mEmptyLayout.setVisibility(View.VISIBLE);
                                                mRecyclerView.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                        // Rebound on every non-null response, so the empty button
                                        // opens the empty URL from the latest page.
                                        mEmptyBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                CommonUtil.openUrl(getActivity(), response.getData().getEmptyUrl(), null);
                                            }
                                        });
                                    }
                                });
                            }
                        } else {
                            // A null response or null data ends paging and only appends an empty
                            // list, leaving visibility as it was.
                            if (null != mHandler) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHasMore = false;
                                        mAdapter.addData(new ArrayList<UserPageBackgroudBean.UserPageListBean>());
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure is handed to the base fragment's loadDataFail; mOffset keeps the
                        // value loadMore gave it.
                        loadDataFail();
                    }
                });
    }

    /**
     * Sends a PUT whose JSON body holds wear (1 from a row not being worn, 0 from one being worn)
     * for the background with this id. Only state code 200000 counts as success: then, on
     * mHandler, a toast appears when wear is 1 and the list is reloaded from the start. Any other
     * state shows the server's message, a response with no state shows nothing, and a transport
     * failure toasts msg.
     */
    private void wearPageBg(int id, final int wear) {
        Gson gson = new Gson();
        PageBgWearReq req = new PageBgWearReq();
        req.setWear(wear);
        String params = gson.toJson(req);
        String url = "http://portal.example/portal-api/user/home/page/background/" + id + "/wear";
        OkHttpManager.getInstance().putAsyn(url, params,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(final BaseBean response) {
                        if (null != response && null != response.getState() && response.getState().getCode() == 200000) {
                            if (null != mHandler) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (wear == 1) {
                                            ToastUtil.getInstance().toast("装扮成功");
                                        }
                                        // Clearing the data and resetting mOffset before
                                        // loadGameList makes the reload arrive as a fresh first
                                        // page, which also refreshes mDataBean and every row's
                                        // worn state.
                                        mAdapter.clearData();
                                        mOffset = 0;
                                        loadGameList(0, mLimit);
                                    }
                                });
                            }
                        } else if (null != response && null != response.getState()) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    /**
     * Adapter over the background list; view type 2 is the load-more row and any other type is an
     * item row.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<UserPageBackgroudBean.UserPageListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                case 1:
                    view = mInflater.inflate(R.layout.game_decorate_detail_item_layout, parent, false);
                    return new ItemViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.game_decorate_detail_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // mAdapterData is read at the raw position, with neither a header nor a footer
                // reported.
                UserPageBackgroudBean.UserPageListBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row requests the next page, and does so each time that row
                // is bound.
                loadMore();
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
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
        public void loadMore() {
            // Example with mLimit 15: successive offsets are 0, 15, 30. mOffset is advanced before
            // the request, so it holds the offset of the page in flight.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }
    }

    /**
     * Holds one background row's views, looked up once by id in the constructor; bindView fills
     * them and wires the wear and look-more buttons.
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
            // Items with a null bean are skipped entirely, so a recycled holder keeps whatever it
            // showed before; an item with no image keeps the previous image.
            if (null != dataBean) {
                if (!TextUtils.isEmpty(dataBean.getImage())) {
                    ImageLoadManager.getInstance().loadBoxCover(1, getActivity(), dataBean.getImage(), mGameImage);
                }
                String boxName = dataBean.getName();
                if (!TextUtils.isEmpty(boxName)) {
                    // Names longer than 7 characters are cut to 6 plus an ellipsis: an 8-character
                    // name shows as 7 characters, while a 7-character name is kept whole.
                    if (boxName.length() > 7) {
                        boxName = boxName.substring(0, 6) + "…";
                    }
                    mItemView.setText(boxName);
                }
                mItemDesc.setText(dataBean.getType());
                // A worn item (wear 1) shows the in-use badge and a grey restore-default button;
                // any other value hides the badge and shows the wear button in white on the
                // decorate background.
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
                // A positive expireTime is shown as a date through longTimeToYearDay; 0 or a
                // negative value shows the permanent label.
                if (dataBean.getExpireTime() > 0) {
                    mItemTime.setText("有效期至 " + CommonUtil.longTimeToYearDay(dataBean.getExpireTime()));
                } else {
                    mItemTime.setText("永久");
                }
                // The click sends the opposite of the item's current wear value, so the same
                // button both puts on and takes off the background.
                mItemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dataBean.getWear() == 1) {
                            wearPageBg(dataBean.getId(), 0);
                        } else {
                            wearPageBg(dataBean.getId(), 1);
                        }
                    }
                });

                // The bottom marker appears only on the row at the last index of the currently
                // loaded data.
                if (position == mAdapter.getDataSize() - 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                mLookMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtil.openUrl(getActivity(), dataBean.getAcquireUrl(), null);
                    }
                });
            }
        }
    }

    /**
     * Row with no bound data; its only role is that binding it calls loadMore.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fills the base page-info bean with this page's name, URL path, detail type and page type.
     */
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

    /**
     * Both page hooks are empty, so this page does nothing on pause or resume.
     */
    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }
}

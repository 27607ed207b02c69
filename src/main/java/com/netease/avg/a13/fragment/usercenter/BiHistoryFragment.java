/*
 * Loads a coin history list into a recycler view one page at a time from one of two server
 * endpoints, and drops entries named by deletion events. loadData restarts from offset 0, while
 * the adapter requests the next page whenever its loading-more row is bound. Both paths go through
 * loadOrders, whose callback passes the page to the base class's dataArrived or reports
 * loadDataFail. The constructor's type chooses the endpoint and the row labels: -1 lists charge
 * orders with a plus sign, and any other value lists pay orders with the game and pay-type names
 * and a minus sign. Event-bus registration and delayed runnables are tied to the view's lifetime.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.event.CommentStateEvent;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BiHistoryBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BiHistoryFragment extends
        BasePageRecyclerViewFragment<BiHistoryBean.DataBean> {
    @BindView(R.id.no_net_layout)
    View mNoNetLayout;
    /**
     * Stays -1 with the no-argument constructor. Only whether it equals -1 is ever checked; its
     * value is never sent.
     */
    private int type = -1;
    /**
     * Kept so onDestroyView can cancel the pending delayed retry; removeRunnable serves the same
     * purpose for the delayed removal.
     */
    private Runnable refreshRunnable;
    private Runnable removeRunnable;
    private LinearLayoutManager mLayoutManager;
    /**
     * True while a next-page request is outstanding, and cleared by both callbacks. It stops
     * repeated binds of the loading row from sending duplicate requests; refreshData neither sets
     * nor checks it.
     */
    private boolean mLoadingMore;

    /**
     * This is the constructor used when the framework recreates the fragment, so a recreated
     * fragment has type -1.
     */
    @SuppressLint("ValidFragment")
    public BiHistoryFragment() {
    }

    /**
     * The framework never calls this constructor on recreation, hence the lint suppression; type
     * is not saved anywhere else.
     */
    @SuppressLint("ValidFragment")
    public BiHistoryFragment(int type) {
        this.type = type;
    }

    @Override
    public String setClassName() {
        return BiHistoryFragment.class.getSimpleName();
    }

    @Override
    public void initRecyclerView() {
        // The adapter is created here, and its data list is the base class's mAdapterData, so both
        // see the same entries.
        mAdapter = new HistoryAdapter(getActivity());
        mLayoutManager = new WrapContentLinearLayoutManager(
                getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void onLoadStart() {

    }

    public void onLoadEnd() {

    }

    @Override
    public void loadData() {
        refreshData();
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Sets mReloadData and requests the first page, offset 0 and mLimit items. mOffset is left
     * unchanged here.
     */
    protected void refreshData() {
        mReloadData = true;
        loadOrders(0, mLimit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bi_history_fragment_layout, container, false);
    }

    protected void onLoadMoreEnd() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are handled only while a
        // view exists.
        EventBus.getDefault().register(this);
        setEmptyText("还没有任何记录哦~");
        setEmptyImg(R.drawable.empty_3);
        // Tapping the empty view hides it, shows the loading view and reloads from the first page.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView();
                loadData();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CommentStateEvent event) {
        if (event != null) {
            if (mAdapter != null) {
                removeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ((HistoryAdapter) mAdapter).removeItemById(event.getId());
                        mAdapter.notifyDataSetChanged();
                    }
                };
                if (mHandler != null) {
                    mHandler.postDelayed(removeRunnable, 200);
                }
            }
        }
    }

    /**
     * offset and limit are sent as string parameters; for example, offset 20 with limit 20 asks
     * for the second page when mLimit is 20. With type -1 the charge endpoint is used and no type
     * parameter is sent. Otherwise the pay endpoint is used, with type always set to "0,1". offset
     * is final so the callback can pass this request's own offset to dataArrived.
     */
    private void loadOrders(final long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        String url = "http://portal.example/portal-api/pay/order";
        if(type != -1){
            map.put("type", String.valueOf("0,1"));
        } else {
            url = "http://portal.example/portal-api/charge/order";
        }
        HttpClient.getInstance().request(url, map, new HttpCallback<BiHistoryBean>() {
            @Override
            public void onResponse(BiHistoryBean o) {
                // Both callbacks clear mLoadingMore first, so a later bind of the loading row can
                // request again even after a failure.
                mLoadingMore = false;
                handleResponse(o);
            }

            @Override
            public void onFailure(String msg) {
                mLoadingMore = false;
                loadDataFail();
            }

            public void handleResponse(BiHistoryBean bean) {
                // A null bean or null data list is reported through loadDataFail.
                if (bean != null && bean.getData() != null) {
                    // The response items are copied into a new ArrayList before being handed on.
                    ArrayList<BiHistoryBean.DataBean> list = new ArrayList<BiHistoryBean.DataBean>();
                    for (BiHistoryBean.DataBean item : bean.getData()) {
                        list.add(item);
                    }
                    // dataArrived gets the offset this request was sent with, not the current
                    // mOffset. For example, a first-page response still reports 0 even if mOffset
                    // has moved on.
                    dataArrived(offset, list);
                } else {
                    loadDataFail();
                }
            }
        });
    }

    /**
     * Reloads from the first page after one second on mHandler; if mHandler is null, nothing
     * happens. Only the most recently posted retry can be cancelled.
     */
    public void onRetry() {
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(refreshRunnable, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Pending posts are cancelled so neither the removal nor the reload runs after the view is
        // gone.
        if (mHandler != null && removeRunnable != null) {
            mHandler.removeCallbacks(removeRunnable);
        }
        if (mHandler != null && refreshRunnable != null) {
            mHandler.removeCallbacks(refreshRunnable);
        }
    }

    class HistoryAdapter extends BasePageRecyclerViewAdapter<BiHistoryBean.DataBean> {
        /**
         * Refers to the list held in mAdapterData when the adapter is built; all reads and
         * removals in this class go through it.
         */
        List<BiHistoryBean.DataBean> mDataList = mAdapterData;

        public HistoryAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        public boolean isEmptyVisible() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view = null;
            // Type 1 is a history row and type 2 the bottom loading row. Any other type falls back
            // to a history row.
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.get_bi_item_layout, parent, false);
                    holder = new HistoryHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.get_bi_item_layout, parent, false);
                    holder = new HistoryHolder(view);
                    break;
            }
            return holder;
        }


        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Positions index mDataList directly, which works because hasHeader returns false.
            if (holder instanceof HistoryHolder) {
                final BiHistoryBean.DataBean bean = mDataList.get(position);
                HistoryHolder h = (HistoryHolder) holder;
                h.bindData(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Showing the loading row is what fetches the next page; a bind while that
                // request is pending issues none.
                loadNextPage();
            }
        }

        /**
         * mOffset moves forward before the response arrives and is not moved back on failure. For
         * example, with mOffset 0 and mLimit 20 the request asks for offset 20, and mOffset stays
         * 20.
         */
        public void loadNextPage() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            mOffset = mOffset + mLimit;
            loadOrders(mOffset, mLimit);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {
            loadNextPage();
        }

        /**
         * After the base removal, it scans every non-null entry for the id and keeps the last
         * match. That one entry is removed and the whole list is redrawn.
         */
        @Override
        public void removeItemById(int id) {
            super.removeItemById(id);

            BiHistoryBean.DataBean result = null;
            for (BiHistoryBean.DataBean bean : mDataList) {
                if (bean != null) {
                    if (bean.getId() == id) {
                        result = bean;
                    }
                }
            }
            if (result != null) {
                if (mDataList.contains(result)) {
                    mDataList.remove(result);
                    notifyDataSetChanged();
                }
            }
        }
    }

    class HistoryHolder extends BaseRecyclerViewHolder {
        View itemView;

        TextView titleView;

        TextView timeView;

        TextView addNumView;

        TextView typeView;

        TextView addView;

        View bottomView;

        public HistoryHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            addNumView = (TextView) itemView.findViewById(R.id.add_num);
            this.itemView = itemView.findViewById(R.id.item);
            typeView = (TextView) itemView.findViewById(R.id.type);
            addView = (TextView) itemView.findViewById(R.id.add);
            bottomView = itemView.findViewById(R.id.list_bottom);
        }

        /**
         * Leaves the row unchanged if the bean or the adapter is null, or if the layout has no
         * item view.
         */
        public void bindData(BiHistoryBean.DataBean bean, int position) {
            if (bean ==null || mAdapter == null) {
                return;
            }
            if (itemView == null) {
                return;
            }
            // Rows alternate backgrounds by position: 0, 2, 4 get the light grey and 1, 3, 5 get
            // white.
            if ((position) % 2 == 0) {
                itemView.setBackgroundColor(Color.parseColor("#F8F8F8"));
            } else {
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // Charge rows hide the type label and show the charge method name as the title.
            if(type == -1){
                titleView.setText(bean.getChargeMethodName());
                timeView.setText(CommonUtil.longTimeToYear1(bean.getCreateTime()));
                addNumView.setText(String.valueOf(bean.getCoin()));
                typeView.setVisibility(View.GONE);
                addView.setText("+");
            } else {
                typeView.setVisibility(View.VISIBLE);
                typeView.setText(bean.getPayTypeName());
                titleView.setText(bean.getGameName());
                timeView.setText(CommonUtil.longTimeToYear1(bean.getCreateTime()));
                addNumView.setText(String.valueOf(bean.getCoin()));
                addView.setText("-");
            }
            // the last row shows the list end marker once no more pages are left
            if (position + 1 == mAdapter.getItemCount() && !mHasMore) {
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }
        }
    }
}

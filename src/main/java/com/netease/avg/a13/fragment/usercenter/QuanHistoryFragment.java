/*
 * Shows one of three paged record lists, chosen by type. Type 0, the default, uses the first order
 * URL. Type 1 switches to a second URL and adds a type parameter of 2. Type 2 switches to a third
 * URL. Pages go from loadRecords through handleRecords to dataArrived, and binding the load-more
 * row asks for the next page. A CommentStateEvent removes the entry with the event's id after 200
 * ms, and onRefresh reloads after 1000 ms. Both delays run on the base mHandler, and onDestroyView
 * cancels them and unregisters from EventBus.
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
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.bean.QuanHistoryBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuanHistoryFragment extends BasePageRecyclerViewFragment<QuanHistoryBean.DataBean> {
    /**
     * Selects the list: 0, 1 or 2. Any other value keeps the default URL, and bind leaves the
     * rows' main fields visible with no text set.
     */
    private int type = 0;
    private LinearLayoutManager mLayoutManager;

    @SuppressLint("ValidFragment")
    public QuanHistoryFragment() {
        super();
    }

    /**
     * The type is also put into the arguments, so a fragment the system recreates through the
     * no-arg constructor takes it back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public QuanHistoryFragment(int type) {
        super();
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field is the default passed to getInt, so arguments without a type key
            // leave the value unchanged.
            type = getArguments().getInt("type", type);
        }
    }

    @Override
    public String setClassName() {
        return BiHistoryFragment.class.getSimpleName();
    }

    @Override
    public void initRecyclerView() {
        mAdapter = new HistoryAdapter(getActivity());
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * These no-argument stubs do nothing. The empty listener below calls the showEmptyView
     * overload that takes a boolean.
     */
    public void showEmptyView() {
    }

    public void showErrorView() {
    }

    @Override
    public void loadData() {
        loadRecords(0, mLimit);
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses its own layout. The view binding requires no_net_layout to be in it.
        return inflater.inflate(R.layout.bi_history_fragment_layout, container, false);
    }

    protected void onLoadStart() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        setEmptyText("\u8fd8\u6ca1\u6709\u4efb\u4f55\u8bb0\u5f55\u54e6~");
        setEmptyImg(R.drawable.empty_3);
        // Tapping the empty state hides it, shows the loading view and reloads through the base
        // fragment.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView();
                reLoadData();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CommentStateEvent event) {
        if (event != null && mAdapter != null) {
            deleteRunnable = new Runnable() {
                @Override
                public void run() {
                    ((HistoryAdapter) mAdapter).removeItemById(event.getId());
                    mAdapter.notifyDataSetChanged();
                }
            };
            if (mHandler != null) {
                mHandler.postDelayed(deleteRunnable, 200);
            }
        }
    }

    private void loadRecords(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url = "http://api.example/avg-portal-api/credit/order";
        // Type 0 and any unlisted type keep the default URL. Only type 1 adds the extra type
        // parameter.
        switch (type) {
            case 1:
                url = "http://api.example/avg-portal-api/pay/order";
                params.put("type", String.valueOf(2));
                break;
            case 2:
                url = "http://api.example/avg-portal-api/credit/order/expire";
                break;
        }
        // offset is captured, so each page is filed under the offset it was requested for.
        HttpClient.getInstance().request(url, params, new HttpCallback<QuanHistoryBean>() {
            @Override
            public void onResponse(QuanHistoryBean data) {
                List<QuanHistoryBean.DataBean> handleData = handleRecords(data);
                // handleRecords returns null when the response or its data is missing. In that
                // case neither dataArrived nor loadDataFail runs.
                if (handleData != null) {
                    dataArrived(offset, handleData);
                }
            }

            @Override
            public void onFailure(String msg) {
                // mOffset stays advanced after a failed next-page request, so the next
                // loadNextPage asks for the offset after it.
                loadDataFail();
            }
        });
    }

    /**
     * Copies the entries into a new list in order. An empty data list gives an empty list, which
     * still reaches dataArrived, unlike a missing response or missing data.
     */
    protected List<QuanHistoryBean.DataBean> handleRecords(QuanHistoryBean data) {
        List<QuanHistoryBean.DataBean> recommendBeans = new ArrayList<>();

        if (data != null && data.getData() != null) {
            for (QuanHistoryBean.DataBean myRecommendBean : data.getData()) {
                recommendBeans.add(myRecommendBean);
            }
        } else {
            return null;
        }
        return recommendBeans;
    }

    @Override
    public void onRefresh() {
        // The reload runs 1000 ms later on mHandler. reloadRunnable keeps it so onDestroyView can
        // cancel it. Without a handler, a refresh does nothing.
        reloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(reloadRunnable, 1000);
        }
    }

    private Runnable deleteRunnable;
    private Runnable reloadRunnable;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending delete and reload runnables are removed so they cannot run after the view is
        // gone.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && deleteRunnable != null) {
            mHandler.removeCallbacks(deleteRunnable);
        }
        if (mHandler != null && reloadRunnable != null) {
            mHandler.removeCallbacks(reloadRunnable);
        }
    }

    /**
     * Set and cleared by QuanHistoryFragment_ViewBinding.
     */
    @BindView(R.id.no_net_layout)
    View mNoNetLayout;

    /**
     * Looks up every view of one get_bi_item_layout row once, so bind only sets text, colour and
     * visibility.
     */
    class HistoryHolder extends BaseRecyclerViewHolder {
        TextView titleView;
        TextView timeView;
        TextView creditView;
        View itemView;
        TextView typeView;
        TextView signView;
        View bottomView;

        TextView expireTimeView;
        TextView expireNumView;

        public HistoryHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            creditView = (TextView) itemView.findViewById(R.id.add_num);
            // This itemView field is the child with id item, not the row root passed in. It
            // receives the striped background.
            this.itemView = itemView.findViewById(R.id.item);
            typeView = (TextView) itemView.findViewById(R.id.type);
            signView = (TextView) itemView.findViewById(R.id.add);
            bottomView = itemView.findViewById(R.id.list_bottom);
            expireTimeView = (TextView) itemView.findViewById(R.id.expire_time);
            expireNumView = (TextView) itemView.findViewById(R.id.expire_num);
        }

        /**
         * Sets a baseline first: the main fields are shown and the expiry fields hidden. The type
         * switch then shows or hides what that list needs.
         */
        public void bind(QuanHistoryBean.DataBean data, int position) {
            if (data != null && mAdapter != null && itemView != null) {
                // Rows alternate starting with grey: position 0 is #F8F8F8, position 1 white,
                // position 2 grey again.
                if (position % 2 == 0) {
                    itemView.setBackgroundColor(Color.parseColor("#F8F8F8"));
                } else {
                    itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                titleView.setVisibility(View.VISIBLE);
                timeView.setVisibility(View.VISIBLE);
                creditView.setVisibility(View.VISIBLE);
                typeView.setVisibility(View.VISIBLE);
                signView.setVisibility(View.VISIBLE);
                expireTimeView.setVisibility(View.GONE);
                expireNumView.setVisibility(View.GONE);

                switch (type) {
                    // Credit list: the title is the type name, the type label is hidden, and the
                    // credit has a plus sign.
                    case 0:
                        titleView.setText(data.getTypeName());
                        timeView.setText(CommonUtil.longTimeToYear1(data.getCreateTime()));
                        creditView.setText(String.valueOf(data.getCredit()));
                        typeView.setVisibility(View.GONE);
                        signView.setText("+");
                        break;
                    // Pay list: the payment type is shown, the title is the game name, and the
                    // credit has a minus sign.
                    case 1:
                        typeView.setVisibility(View.VISIBLE);
                        typeView.setText(data.getPayTypeName());
                        titleView.setText(data.getGameName());
                        timeView.setText(CommonUtil.longTimeToYear1(data.getCreateTime()));
                        creditView.setText(String.valueOf(data.getCredit()));
                        signView.setText("-");
                        break;
                    // Expired list: only the expiry time and a line made of the credit and a fixed
                    // suffix are shown.
                    case 2:
                        titleView.setVisibility(View.GONE);
                        timeView.setVisibility(View.GONE);
                        creditView.setVisibility(View.GONE);
                        typeView.setVisibility(View.GONE);
                        signView.setVisibility(View.GONE);
                        expireTimeView.setVisibility(View.VISIBLE);
                        expireNumView.setVisibility(View.VISIBLE);
                        expireTimeView.setText(CommonUtil.longTimeToYear(data.getExpireTime()));
                        expireNumView.setText(data.getCredit() + " \u6b21\u5143\u5238\u5df2\u8fc7\u671f");
                        break;
                }

                // The bottom view appears under the last data row only while more pages remain.
                // Example: with getDataSize 20 and mHasMore true, it appears at position 19.
                if (position + 1 == mAdapter.getDataSize() && mHasMore) {
                    bottomView.setVisibility(View.VISIBLE);
                } else {
                    bottomView.setVisibility(View.GONE);
                }
            }
        }
    }

    class HistoryAdapter extends BasePageRecyclerViewAdapter<QuanHistoryBean.DataBean> {
        /**
         * Points to the base adapter's mAdapterData as it is when this initializer runs, right
         * after the base constructor. Binding and removal read through this reference.
         */
        List<QuanHistoryBean.DataBean> mDataList = mAdapterData;

        public HistoryAdapter(Context context) {
            super(context);
        }

        public void loadNextPage() {
            // Advances by one page before requesting, so offsets run 0, mLimit, 2 * mLimit
            // and so on.
            mOffset += mLimit;
            // Nothing here checks for a pending request, so every call advances mOffset and sends
            // another request.
            loadRecords(mOffset, mLimit);
        }

        @Override
        public void loadMore() {
            loadNextPage();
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
            return mHasMore;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            View view;
            // Type 2 is the load-more row. Type 1 and every other type get a record row from
            // get_bi_item_layout.
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.get_bi_item_layout, parent, false);
                    holder = new HistoryHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);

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
            if (holder instanceof HistoryHolder) {
                // Indexes mDataList directly, which works because hasHeader returns false.
                QuanHistoryBean.DataBean data = mDataList.get(position);
                ((HistoryHolder) holder).bind(data, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what requests the next page.
                loadNextPage();
            }
        }

        @Override
        public void removeItemById(int id) {
            // The base class's removal runs first. This class then searches mDataList itself.
            super.removeItemById(id);
            // The last entry with a matching id is removed
            QuanHistoryBean.DataBean removeBean = null;
            for (QuanHistoryBean.DataBean dataBean : mDataList) {
                if (dataBean != null && dataBean.getId() == id) {
                    removeBean = dataBean;
                }
            }
            // notifyDataSetChanged runs only when an entry was actually removed here.
            if (removeBean != null && mDataList.contains(removeBean)) {
                mDataList.remove(removeBean);
                notifyDataSetChanged();
            }
        }
    }
}

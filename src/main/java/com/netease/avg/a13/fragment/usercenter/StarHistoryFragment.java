/*
 * Shows a paged list of star-sand history. The type given at construction picks which endpoint to
 * load from and how the rows are drawn. loadData fetches the first page. Binding the adapter's
 * load-more row asks for the next page. Each response goes to dataArrived or loadDataFail. A
 * refresh waits one second before reloading, and only the most recent refresh stays pending.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.StarHistoryBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;

public class StarHistoryFragment extends BasePageRecyclerViewFragment<StarHistoryBean.DataBean.ListBean> {

    /**
     * Stays -1 when the no-argument constructor is used. That loads the charge URL, and rows are
     * drawn in the charge style.
     */
    private int mType = -1;
    private Runnable mReloadRunnable;

    @SuppressLint("ValidFragment")
    public StarHistoryFragment() {

    }

    @SuppressLint("ValidFragment")
    public StarHistoryFragment(int type) {
        // Type 1 loads the consumption history. Any other value loads the charge history.
        this.mType = type;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the empty view hides it, shows the loading view and reloads from the start.
        setEmptyText("粉碎贴纸可以获得星砂哦~");
        setEmptyImg(R.drawable.empty_3);
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        mAdapter = new StarHistoryFragment.Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.coin_history_fragment_layout, container, false);
    }

    /**
     * offset and limit are sent as query strings. The endpoint is chosen again on every call, so
     * every page comes from the same history as mType.
     */
    private void loadHistoryList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url = "";
        if (this.mType == 1) {
            url = "http://portal.example/avg-portal-api/luck-bag/order/star-sand/consumption";
        } else {
            url = "http://portal.example/avg-portal-api/luck-bag/order/star-sand/charge";
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<StarHistoryBean>() {
            @Override
            public void onResponse(StarHistoryBean starHistoryBean) {
                // A missing body, data or list is treated as a failed load.
                if (null != starHistoryBean && null != starHistoryBean.getData() && null != starHistoryBean.getData().getList()) {
                    dataArrived(starHistoryBean.getData().getList());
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

    @Override
    public void loadData() {
        // A full load always starts again at offset 0, while loadMore moves on through mOffset.
        mReloadData = true;
        loadHistoryList(0, mLimit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending delayed reload, so it cannot run after the view is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {
        // Each refresh cancels and replaces the stored runnable, so only the latest one is
        // pending and it can be removed in onDestroyView().
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            // For example, refreshes at 0 ms and 600 ms give a single reload at about 1600 ms.
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    public class Adapter extends BasePageRecyclerViewAdapter<StarHistoryBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 is a history row and type 2 is the loading footer. Any other type falls back
            // to a history row.
            switch (viewType) {
                case 1:
                    View view = mInflater.inflate(R.layout.get_star_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMoreView);
                default:
                    View view1 = mInflater.inflate(R.layout.get_star_item_layout, parent, false);
                    return new ItemViewHolder(view1);
            }
        }

        @Override
        public void loadMore() {
            // mOffset moves forward by one page before the request, so with a limit of 20 the
            // offsets go 0, 20, 40 and so on.
            mOffset += mLimit;
            loadHistoryList(mOffset, mLimit);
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                StarHistoryBean.DataBean.ListBean item = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(item, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading footer starts the next page load, so scrolling to the end of
                // the list fetches more.
                loadMore();
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public TextView mTitle;
        public TextView mTime;
        public TextView mNum;
        public View mItem;
        public TextView mPayType;
        public TextView mAdd;
        public View mBottom;

        public ItemViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
            mTime = view.findViewById(R.id.time);
            mNum = view.findViewById(R.id.add_num);
            mItem = view.findViewById(R.id.item);
            mPayType = view.findViewById(R.id.type);
            mAdd = view.findViewById(R.id.add);
            mBottom = view.findViewById(R.id.list_bottom);
        }

        public void bindView(StarHistoryBean.DataBean.ListBean bean, int position) {
            // A null bean, adapter or item view leaves the row as it was.
            if (bean == null || mAdapter == null || mItem == null) {
                return;
            }
            // Even positions are light grey and odd positions are white, which gives the rows
            // alternating stripes.
            if (position % 2 == 0) {
                mItem.setBackgroundColor(Color.parseColor("#F8F8F8"));
            } else {
                mItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            // Charge rows (any type other than 1) show the remark and a "+". Type 1 shows the
            // game name, the type name and a "-".
            if (mType != 1) {
                mTitle.setText(bean.getRemark());
                mTime.setText(CommonUtil.longTimeToYear1(bean.getCreateTime()));
                mNum.setText(String.valueOf(bean.getStarSand()));
                mPayType.setVisibility(View.GONE);
                mAdd.setText("+");
            } else {
                mPayType.setVisibility(View.VISIBLE);
                mPayType.setText(bean.getGameName());
                mTitle.setText(bean.getTypeName());
                mTime.setText(CommonUtil.longTimeToYear1(bean.getCreateTime()));
                mNum.setText(String.valueOf(bean.getStarSand()));
                mAdd.setText("-");
            }

            // The end marker shows only on the last row, and only when no more pages remain. For
            // example, with 5 rows and mHasMore false, only position 4 shows it.
            if (position + 1 == mAdapter.getDataSize() && !mHasMore) {
                mBottom.setVisibility(View.VISIBLE);
            } else {
                mBottom.setVisibility(View.GONE);
            }

        }
    }
}

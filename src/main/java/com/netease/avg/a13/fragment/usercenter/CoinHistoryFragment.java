/*
 * Shows a paged list of coin records: when mType is -1 it loads charge orders, shown as gains with
 * a plus sign, and otherwise it loads pay orders of types 0 and 1, shown as spending with a minus
 * sign. Paging sends an offset and limit plus an indexTime anchor. The first page sets the anchor
 * to the current time, and each response moves it to the createTime of its last record. Each
 * response is handed to the base class through dataArrived, and binding the load-more footer asks
 * for the next page. A DeleteTopicEvent removes a record after a short delay, and pull-to-refresh
 * reloads after one second; onDestroyView cancels both pending tasks.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BiHistoryBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.DeleteTopicEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CoinHistoryFragment extends BasePageRecyclerViewFragment<BiHistoryBean.DataBean> {

    /**
     * Selects the endpoint, the request filter and the row layout. It stays -1 when the no-arg
     * constructor is used and the arguments hold no type.
     */
    private int mType = -1;
    // 分页时的时间基准，首页取当前时间，之后取上一页最后一条的创建时间
    private long mIndexTime = 0;
    // 删除话题后延迟从列表中移除对应项
    private Runnable mUpdateRunnable;
    // 下拉刷新时延迟重新加载列表
    private Runnable mReloadRunnable;

    @SuppressLint("ValidFragment")
    public CoinHistoryFragment() {

    }


    /**
     * The type is also put into the arguments, so a fragment the system recreates through the
     * no-arg constructor takes it back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public CoinHistoryFragment(int type) {
        mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current mType is the default, so a missing key keeps the constructor's value, or
            // -1.
            mType = getArguments().getInt("type", mType);
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.coin_history_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registration is paired with the unregister in onDestroyView, so each view lifetime
        // registers only once; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        setEmptyText("还没有任何记录哦~");
        setEmptyImg(R.drawable.empty_3);
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the empty view and shows the loading view before the reload starts, so the
                // user sees progress instead of the empty message.
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Pending delayed tasks are removed so they cannot touch the adapter or reload data after
        // the view is gone. Only the runnable stored last in each field can be removed here.
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DeleteTopicEvent event) {
        if (event != null && mAdapter != null) {
            // The event is captured by the runnable, and the field is overwritten on each event so
            // onDestroyView can cancel it.
            mUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    ((Adapter) mAdapter).deleteOneItem(event.getmTopicId());
                    mAdapter.notifyDataSetChanged();

                }
            };
            if (mHandler != null) {
                // With a null handler, nothing is posted and the record stays in the list.
                mHandler.postDelayed(mUpdateRunnable, 200);
            }

        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // Sets the base class's reload flag, then requests the first page from offset 0, which
        // also resets the indexTime anchor.
        mReloadData = true;
        loadHistoryList(0, mLimit);
    }

    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        // Waits 1000 ms before reloading; with a null handler the refresh does nothing.
        if (mHandler != null)
            mHandler.postDelayed(mReloadRunnable, 1000);
    }

    private void loadHistoryList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Only the first page takes a new anchor. Later pages reuse the anchor left by the
        // previous response, so records added after the first load do not shift the pages.
        if (offset == 0) {
            mIndexTime = System.currentTimeMillis();
        }
        params.put("indexTime", String.valueOf(mIndexTime));
        String url = "";
        // Only pay orders carry the type filter; charge orders send just offset, limit and
        // indexTime.
        if (mType != -1) {
            url = "http://api.example/portal-api/pay/order";
            params.put("type", "0,1");
        } else {
            url = "http://api.example/portal-api/charge/order";
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<BiHistoryBean>() {
            @Override
            public void onResponse(BiHistoryBean response) {
                if (response != null && response.getData() != null) {
                    List<BiHistoryBean.DataBean> result = new ArrayList<>();
                    BiHistoryBean.DataBean lastItem = null;
                    // Copies the page into a new list and tracks the last element. For example, a
                    // page of three records leaves lastItem pointing at the third, whose
                    // createTime becomes the next anchor.
                    for (BiHistoryBean.DataBean resultBean : response.getData()) {
                        lastItem = resultBean;
                        result.add(resultBean);
                    }
                    // The anchor is updated after dataArrived returns. An empty page leaves
                    // lastItem null, so the anchor stays as it was.
                    dataArrived(result);
                    if (lastItem != null) {
                        mIndexTime = lastItem.getCreateTime();
                    }
                } else {
                    // A null response or null data is handled the same way as a network failure.
                    loadDataFail();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                loadDataFail();
            }
        });
    }

    public class Adapter extends BasePageRecyclerViewAdapter<BiHistoryBean.DataBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                BiHistoryBean.DataBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the footer row is what triggers the next page, so scrolling it into view
                // starts the request.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // View type 1 is a record row and 2 is the load-more footer. Any other type falls back
            // to a record row.
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.get_coin_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.get_coin_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void loadMore() {
            // The offset grows by one page per call. With mLimit 10, the first call requests
            // offset 10 and the second offset 20.
            mOffset += mLimit;
            loadHistoryList(mOffset, mLimit);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void deleteOneItem(int id) {
            // The base class handles the id first. The loop below then scans the whole list and
            // keeps the last record whose id matches, so it removes at most one record even if
            // several share the id.
            super.deleteOneItem(id);
            BiHistoryBean.DataBean dataBean = null;
            for (BiHistoryBean.DataBean itemBean : mAdapterData) {
                if (itemBean != null && itemBean.getId() == id) {
                    dataBean = itemBean;
                }
            }
            if (dataBean != null && mAdapterData.contains(dataBean)) {
                mAdapterData.remove(dataBean);
                // The event's runnable also calls notifyDataSetChanged after this method returns,
                // so the list is refreshed twice.
                notifyDataSetChanged();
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
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public TextView mTitle, mTime, mNum, mPayType, mAdd, mExpireTime, mTips;
        public View mItem, mBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mTime = itemView.findViewById(R.id.time);
            mExpireTime = itemView.findViewById(R.id.expire_time);
            mNum = itemView.findViewById(R.id.add_num);
            mItem = itemView.findViewById(R.id.item);
            mPayType = itemView.findViewById(R.id.type);
            mAdd = itemView.findViewById(R.id.add);
            mBottom = itemView.findViewById(R.id.list_bottom);
            mTips = itemView.findViewById(R.id.tips);
        }

        public void bindView(BiHistoryBean.DataBean bean, int position) {
            // Binding is skipped when the bean, the adapter or the item view is missing, so the
            // row keeps whatever it showed before.
            if (bean != null && mAdapter != null && mItem != null) {
                if (!TextUtils.isEmpty(bean.getTips())) {
                    mTips.setVisibility(View.VISIBLE);
                    mTips.setText(bean.getTips());
                } else {
                    mTips.setVisibility(View.GONE);
                }
                // Rows alternate colors by position: even rows are light grey and odd rows are
                // white.
                if (position % 2 == 0) {
                    mItem.setBackgroundColor(Color.parseColor("#F8F8F8"));
                } else {
                    mItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                if (mType == -1) {
                    mTitle.setText(bean.getChargeMethodName());
                    mTime.setText("获得时间：" + CommonUtil.longTimeToYear1(bean.getCreateTime()));
                    // The decimal amount is used when it is positive and is shown with at most one
                    // fractional digit, so 2.5 shows as "2.5" and 3.0 as "3". Otherwise the
                    // integer coin count is shown.
                    if (bean.getCoinDecimal() > 0) {
                        DecimalFormat decimalFormat = new DecimalFormat("#.#");
                        String num = decimalFormat.format(bean.getCoinDecimal());
                        mNum.setText(num);
                    } else {
                        mNum.setText(String.valueOf(bean.getCoin()));
                    }
                    // Charge rows hide the pay-type label and show a plus sign, while pay rows
                    // show the label and a minus sign.
                    mPayType.setVisibility(View.GONE);
                    mAdd.setText("+");
                    if (!TextUtils.isEmpty(bean.getExpireDate())) {
                        // A trailing space separates the date from the description. Only the
                        // description is colored, because the span starts at the end of the date
                        // text and covers exactly the description's length.
                        String expireTime = "过期时间：" + bean.getExpireDate() + " ";
                        String lastTime = TextUtils.isEmpty(bean.getExpireDesc()) ? "" : bean.getExpireDesc();
                        SpannableString spannableString = new SpannableString(expireTime + lastTime);
                        if (!TextUtils.isEmpty(lastTime))
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_header_color)), expireTime.length(), expireTime.length() + lastTime.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mExpireTime.setText(spannableString);
                        mExpireTime.setVisibility(View.VISIBLE);
                    } else {
                        mExpireTime.setVisibility(View.GONE);
                    }

                } else {
                    // When a record has no game name, the pay-type name becomes the title and the
                    // label is cleared. This changes the bean itself, so the next bind finds a
                    // game name and skips this step, unless the pay-type name was empty as well.
                    if (TextUtils.isEmpty(bean.getGameName())) {
                        bean.setGameName(bean.getPayTypeName());
                        bean.setPayTypeName("");
                    }
                    mPayType.setVisibility(View.VISIBLE);
                    mPayType.setText(bean.getPayTypeName());
                    mTitle.setText(bean.getGameName());
                    mTime.setText(CommonUtil.longTimeToYear1(bean.getCreateTime()));
                    if (bean.getCoinDecimal() > 0) {
                        DecimalFormat decimalFormat = new DecimalFormat("#.#");
                        String num = decimalFormat.format(bean.getCoinDecimal());
                        mNum.setText(num);
                    } else {
                        mNum.setText(String.valueOf(bean.getCoin()));
                    }
                    mAdd.setText("-");
                }

                // The end-of-list marker appears only on the last data row, and only once the base
                // class reports that there are no more pages.
                if (position + 1 == mAdapter.getDataSize() && !mHasMore) {
                    mBottom.setVisibility(View.VISIBLE);
                } else {
                    mBottom.setVisibility(View.GONE);
                }
            }
        }
    }
}

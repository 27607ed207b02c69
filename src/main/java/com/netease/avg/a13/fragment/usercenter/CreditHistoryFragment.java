/*
 * Shows one of three paged history lists, picked by the mode passed to the constructor: credit
 * orders (mode 0), pay orders queried with type=2 (mode 1), and expired credits (mode 2).
 * loadHistoryList fetches each page and hands it to the base fragment through dataArrived or
 * loadDataFail. The inner Adapter asks for the next page when its load-more row is bound. Only
 * mode 0 shows the key input row, where a typed key is sent with a JSON PUT to the gift activation
 * endpoint. One Handler carries the delayed work: showing and dismissing the loading dialog,
 * clearing the input, pull-refresh reloads and event-driven deletions. onDestroyView removes the
 * stored runnables from it.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CdKeyBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.QuanHistoryBean;
import com.netease.avg.a13.bean.SongGiftBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.DeleteTopicEvent;
import com.netease.avg.a13.event.DuihuanEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Generic over QuanHistoryBean.DataBean, so the base fragment's paging and the inner Adapter share
 * one item type across all three modes.
 */
@SuppressLint("ValidFragment")
public class CreditHistoryFragment extends BasePageRecyclerViewFragment<QuanHistoryBean.DataBean> {

    /**
     * List mode. It picks the URL in loadHistoryList, decides whether initRecyclerView shows the
     * key input row, and sets which row views bindView fills.
     */
    private int mType = 0;

    public CreditHistoryFragment() {
    }

    /**
     * Only this constructor sets the mode. Android rebuilds fragments through the no-argument
     * constructor, so a recreated instance falls back to mode 0.
     */
    public CreditHistoryFragment(int type) {
        this.mType = type;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated layout must contain the views bound below by id, since ButterKnife fails on
        // a missing required view.
        return inflater.inflate(R.layout.coin_history_fragment_layout, container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * These are injected by ButterKnife, so they are only usable after binding has run on the
     * inflated view.
     */
    @BindView(R.id.edit_layout)
    public View mEditLayout;
    @BindView(R.id.text_edit)
    public EditText mTextEdit;
    @BindView(R.id.clear_edit)
    public View mClearEdit;
    @BindView(R.id.exchange_credit)
    public TextView mExchangeCredit;
    /**
     * Loading dialog for key activation. It is created in initRecyclerView and shown only through
     * the delayed mShowDialogRunnable.
     */
    private LoadingDialog2 mDelDialog;
    /**
     * A Handler made with no Looper argument uses the looper of the thread that creates it, so
     * every runnable below runs on the thread that ran initRecyclerView.
     */
    private Handler mHandler;
    /**
     * Each runnable field keeps the last instance posted, so onDestroyView can remove it from
     * mHandler. A newer assignment replaces the older reference.
     */
    private Runnable mUpdateRunnable;
    private Runnable mReloadRunnable;
    private Runnable mExchangeCreditRunnable;
    private Runnable mDisDialogRunnable;
    private Runnable mShowDialogRunnable;
    private Runnable mCheckRunnable;
    private Runnable mCheckRunnable1;

    @Override
    public void initRecyclerView() {
        // Only mode 0 offers key entry; the other modes hide the whole input row.
        if (mType == 0) {
            mEditLayout.setVisibility(View.VISIBLE);
        } else {
            mEditLayout.setVisibility(View.GONE);
        }
        mHandler = new Handler();
        // Shows the dialog only while the fragment is attached and the dialog is not already
        // visible. The message is set again after show, and any exception from showing is
        // swallowed.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (isAdded() && mDelDialog != null && !mDelDialog.isShowing()) {
                        mDelDialog.show();
                        mDelDialog.setMessage("兑换中");
                    }
                } catch (Exception e) {

                }
            }
        };
        // Dismisses whether or not the dialog is showing. The isAdded check keeps a late call from
        // touching the dialog after the fragment has left its activity.
        mDisDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (isAdded() && mDelDialog != null) {
                        mDelDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        };
        mDelDialog = new LoadingDialog2(getActivity());
        mDelDialog.setMessage("兑换中");
        // Zero dim keeps the list behind the dialog visible. Tapping outside only hides the
        // dialog; the request keeps running and its callback still calls disDialog.
        mDelDialog.getWindow().setDimAmount(0.0f);
        mDelDialog.setCanceledOnTouchOutside(true);
        // The clear button starts hidden to match an empty field, and the text watcher below keeps
        // it in step from then on.
        mClearEdit.setVisibility(View.GONE);
        mTextEdit.clearFocus();
        // Paging state (mOffset, mLimit, mHasMore) belongs to the base fragment, and the inner
        // Adapter reads and advances it.
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mTextEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the clear button and switches the exchange button to its
                // active background; erasing all text reverts both. The button stays clickable
                // either way, and exchangeCredit ignores an empty key.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    mClearEdit.setVisibility(View.VISIBLE);
                    mExchangeCredit.setBackgroundResource(R.drawable.play_online_color_bg);
                } else {
                    mClearEdit.setVisibility(View.GONE);
                    mExchangeCredit.setBackgroundResource(R.drawable.dui_huan_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * ButterKnife routes both buttons here. Clearing the text also fires onTextChanged, which
     * hides the clear button again.
     */
    @OnClick({R.id.clear_edit, R.id.exchange_credit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_edit:
                if (mTextEdit != null) {
                    mTextEdit.setText("");
                }
                break;
            case R.id.exchange_credit:
                exchangeCredit();
                break;
        }
    }

    /**
     * Time of the last accepted exchange tap, used for a one-second debounce.
     */
    public long mLastTime = 0;

    private void exchangeCredit() {
        // Taps within 1000 ms of the last accepted one are dropped. Example: last 10000, now
        // 10600, difference 600 is under 1000, so the tap is ignored; at 11000 the difference is
        // 1000 and the tap goes through.
        if (Math.abs(mLastTime - System.currentTimeMillis()) < 1000) {
            return;
        }
        // The time is recorded before the network and empty-key checks, so a tap rejected by those
        // checks still starts a new one-second window.
        mLastTime = System.currentTimeMillis();
        if (NetWorkUtils.getNetWorkType(getContext()).equals(NetWorkUtils.NetWorkType.NONE)) {
            ToastUtil.getInstance().toast("网络未连接");
            return;
        }
        String cdKey = "";
        if (mTextEdit != null && mTextEdit.getText() != null) {
            cdKey = mTextEdit.getText().toString();
            if (TextUtils.isEmpty(cdKey)) {
                return;
            }
        }
        // This only schedules the dialog. It appears after 500 ms unless disDialog runs first.
        showDialog();

        // The key is wrapped in a CdKeyBean and serialized with Gson, so the request body holds
        // whatever fields CdKeyBean declares.
        final CdKeyBean bean = new CdKeyBean();
        bean.setCdkey(cdKey);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/gift/key/activation", content,
                new ResultCallback<SongGiftBean>() {
                    @Override
                    public void onResponse(SongGiftBean response) {
                        // Only code 200000 counts as success. Any other code that comes with a
                        // state shows the server's message. A null response or state only closes
                        // the dialog.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("兑换成功，礼品将在2分钟内发放至账户");
                            disDialog();
                            // Clearing runs 200 ms after the dismiss is posted. The isAdded and
                            // isDetached checks stop a late response from touching the input after
                            // the fragment is gone.
                            mExchangeCreditRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (mTextEdit != null && isAdded() && !isDetached()) {
                                        CommonUtil.hideSoftInput(mTextEdit, getActivity());
                                        mTextEdit.setText("");
                                        mTextEdit.clearFocus();
                                    }
                                }
                            };
                            if (mHandler != null) {
                                mHandler.postDelayed(mExchangeCreditRunnable, 200);
                            }
                        } else {
                            disDialog();
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        disDialog();
                    }
                });
    }

    /**
     * Removing before posting leaves at most one show pending, so repeated calls restart the 500
     * ms timer instead of queueing a second show.
     */
    private void showDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 500);
        }
    }

    /**
     * Removing the pending show first means a request that finishes within 500 ms never makes the
     * dialog appear. The dismiss is posted, so it runs after work already queued on mHandler.
     */
    private void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDisDialogRunnable != null) {
            mHandler.post(mDisDialogRunnable);
        }
    }

    /**
     * Does nothing until the edit field has been bound.
     */
    public void hideSoftInput() {
        if (mTextEdit != null) {
            CommonUtil.hideSoftInput(mTextEdit, getActivity());
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView. EventBus throws if the
        // same subscriber registers twice, so the pairing must hold when the view is rebuilt.
        EventBus.getDefault().register(this);
        setEmptyText("还没有任何记录哦~");
        setEmptyImg(R.drawable.empty_3);
        // Tapping the empty view hides it, shows the loading view and reloads from the first page.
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
    public void loadData() {
        // Always requests the first page at offset 0; later pages come from Adapter.loadMore.
        loadHistoryList(0, mLimit);
    }

    @Override
    public void onRefresh() {
        // The reload waits one second on mHandler; the runnable is kept so onDestroyView can
        // remove it.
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
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscriber is unregistered, then each stored runnable is removed from mHandler, so
        // no queued work touches views after they are destroyed.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mExchangeCreditRunnable != null) {
            mHandler.removeCallbacks(mExchangeCreditRunnable);
        }
        if (mHandler != null && mDisDialogRunnable != null) {
            mHandler.removeCallbacks(mDisDialogRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mCheckRunnable != null) {
            mHandler.removeCallbacks(mCheckRunnable);
        }
        if (mHandler != null && mCheckRunnable1 != null) {
            mHandler.removeCallbacks(mCheckRunnable1);
        }
    }

    /**
     * offset and limit are sent as query parameters. The mode chooses the endpoint, and mode 1
     * adds type=2 to the pay-order query.
     */
    private void loadHistoryList(final long offset, final long limit) {
        String url = "";
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        switch (mType) {
            // Because default shares case 0's branch, any mode value other than 1 or 2 loads the
            // credit-order list.
            default:
            case 0:
                url = "http://portal.example/avg-portal-api/credit/order";
                break;
            case 1:
                url = "http://portal.example/avg-portal-api/pay/order";
                params.put("type", String.valueOf(2));
                break;
            case 2:
                url = "http://portal.example/avg-portal-api/credit/order/expire";
                break;
        }
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<QuanHistoryBean>() {
                    @Override
                    public void onResponse(QuanHistoryBean response) {
                        // A response with no data is reported through loadDataFail, as a failure
                        // is.
                        if (response != null && response.getData() != null) {
                            // The items are copied into a new list, so dataArrived receives its
                            // own list rather than the response's.
                            List<QuanHistoryBean.DataBean> list = new ArrayList<>();
                            for (QuanHistoryBean.DataBean bean : response.getData()) {
                                list.add(bean);
                            }
                            dataArrived(list);
                        } else {
                            loadDataFail();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Delivered on the main thread. The matching row is removed 200 ms later, then the whole list
     * is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DeleteTopicEvent event) {
        if (event == null || mAdapter == null) {
            return;
        }
        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                ((Adapter) mAdapter).deleteOneItem(event.getmTopicId());
                mAdapter.notifyDataSetChanged();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mUpdateRunnable, 200);
        }
    }

    /**
     * No header or footer row. Whether more pages exist comes from the base fragment's mHasMore.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<QuanHistoryBean.DataBean> {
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
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances by one page before fetching. If mLimit were 10, successive calls would
            // request offsets 10, 20, 30 after the first page at 0.
            mOffset = mOffset + mLimit;
            loadHistoryList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 is the load-more row; type 1 and any other type use the history item
            // layout.
            if (viewType == 1) {
                View view1 = mInflater.inflate(R.layout.get_coin_item_layout, parent, false);
                return new ItemViewHolder(view1);
            } else if (viewType == 2) {
                View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(loadMoreView);
            }
            View view = mInflater.inflate(R.layout.get_coin_item_layout, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                QuanHistoryBean.DataBean bean = mAdapterData.get(position);
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what starts the next page fetch, so paging advances
                // as that row scrolls into view.
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int id) {
            // The base removal runs first. The loop then keeps the last entry whose id matches,
            // removes that one entry and redraws the list, so with duplicate ids a single call
            // takes out only one of them.
            super.deleteOneItem(id);
            QuanHistoryBean.DataBean deleteBean = null;
            for (QuanHistoryBean.DataBean bean : mAdapterData) {
                if (bean != null && bean.getId() == id) {
                    deleteBean = bean;
                }
            }
            if (deleteBean != null && mAdapterData.contains(deleteBean)) {
                mAdapterData.remove(deleteBean);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds the views of get_coin_item_layout. All three modes share this layout and switch views
     * on or off per mode.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public TextView mTitle;
        public TextView mTime;
        public TextView mNum;
        public View mItem;
        public TextView mPayType;
        public TextView mAdd;
        public View mBottom;
        public TextView mExpireTime;
        public TextView mExpireNum;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mNum = (TextView) itemView.findViewById(R.id.add_num);
            mItem = itemView.findViewById(R.id.item);
            mPayType = (TextView) itemView.findViewById(R.id.type);
            mAdd = (TextView) itemView.findViewById(R.id.add);
            mBottom = itemView.findViewById(R.id.list_bottom);
            mExpireTime = (TextView) itemView.findViewById(R.id.expire_time);
            mExpireNum = (TextView) itemView.findViewById(R.id.expire_num);
        }

        public void bindView(final QuanHistoryBean.DataBean bean, int position) {
            // mAdapter must exist because its data size decides the bottom marker below.
            if (bean == null || mAdapter == null || mItem == null) {
                return;
            }
            // Alternating stripes by position: row 0 grey, row 1 white, row 2 grey.
            if (position % 2 == 0) {
                mItem.setBackgroundColor(Color.parseColor("#F8F8F8"));
            } else {
                mItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // Visibility is reset before the mode switch, so each case starts from the same
            // baseline: history views shown, expiry views hidden.
            mTitle.setVisibility(View.VISIBLE);
            mTime.setVisibility(View.VISIBLE);
            mNum.setVisibility(View.VISIBLE);
            mPayType.setVisibility(View.VISIBLE);
            mAdd.setVisibility(View.VISIBLE);
            mExpireTime.setVisibility(View.GONE);
            mExpireNum.setVisibility(View.GONE);
            switch (mType) {
                case 0:
                    mTitle.setText(bean.getTypeName());
                    mTime.setText(CommonUtil.longTimeToYear1(bean.getCreateTime()));
                    mNum.setText(String.valueOf(bean.getCredit()));
                    mPayType.setVisibility(View.GONE);
                    // Mode 0 rows show credit gained with a plus sign and hide the pay type. Mode
                    // 1 rows show the pay type and game name with a minus sign.
                    mAdd.setText("+");
                    break;
                case 1:
                    mPayType.setVisibility(View.VISIBLE);
                    mPayType.setText(bean.getPayTypeName());
                    mTitle.setText(bean.getGameName());
                    mTime.setText(CommonUtil.longTimeToYear1(bean.getCreateTime()));
                    mNum.setText(String.valueOf(bean.getCredit()));
                    mAdd.setText("-");
                    break;
                case 2:
                    mTitle.setVisibility(View.GONE);
                    mTime.setVisibility(View.GONE);
                    mNum.setVisibility(View.GONE);
                    mPayType.setVisibility(View.GONE);
                    mAdd.setVisibility(View.GONE);
                    mExpireTime.setVisibility(View.VISIBLE);
                    mExpireNum.setVisibility(View.VISIBLE);
                    // Expired rows use longTimeToYear instead of longTimeToYear1, and show only
                    // the expiry date and the expired amount.
                    mExpireTime.setText(CommonUtil.longTimeToYear(bean.getExpireTime()));
                    mExpireNum.setText(bean.getCredit() + " 次元券已过期");
                    break;
            }
            // The bottom marker shows only on the last loaded row, and only when no further page
            // exists. Example: 8 items and mHasMore false, so position 7 shows it.
            if (position + 1 == mAdapter.getDataSize() && !mHasMore) {
                mBottom.setVisibility(View.VISIBLE);
            } else {
                mBottom.setVisibility(View.GONE);
            }
        }
    }

    private void checkOrderStatus(final String mOrderId) {
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(mOrderId);
            }
        };
        checkNum++;
        if (checkNum >= 30) {
            disDialog();
            ToastUtil.getInstance().toastNoVersion("兑换失败，请稍后重试");
            return;
        }
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/credit/order/" + mOrderId + "/status"
                , null, new ResultCallback<OrderStatusBean>() {
            @Override
            public void onFailure(String e) {
                disDialog();
                ToastUtil.getInstance().toastNoVersion("兑换失败，请稍后重试");
            }

            @Override
            public void onResponse(OrderStatusBean response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().getStatus() == 1) {
                        disDialog();
                        ToastUtil.getInstance().toast("兑换成功");
                        mExchangeCreditRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mTextEdit != null && isAdded()) {
                                    CommonUtil.hideSoftInput(mTextEdit, getActivity());
                                    mTextEdit.setText("");
                                    mTextEdit.clearFocus();
                                }
                                reLoadData();
                                EventBus.getDefault().post(new DuihuanEvent());
                            }
                        };
                        if (mHandler != null) {
                            mHandler.postDelayed(mExchangeCreditRunnable, 200);
                        }
                        EventBus.getDefault().post(new VoteStatusChangeEvent());
                    } else if (response.getData().getStatus() == 0 || response.getData().getStatus() ==
                            2) {
                        if (mHandler != null && mCheckRunnable != null) {
                            mHandler.postDelayed(mCheckRunnable, 500);
                        }
                    } else {
                        disDialog();
                        ToastUtil.getInstance().toastNoVersion("兑换失败，请稍后重试");
                    }
                } else {
                    disDialog();
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    public int checkNum = 0;
}

/*
 * Lists novels with their yesterday and total income and reader counts beneath a header that shows
 * the same four figures in summary. initRecyclerView sets the page size, the adapter and the
 * EventBus subscription, and loadData and the adapter's loadMore both fetch through loadGameList.
 * loadGameList requests a page by offset, keeps the first page's summary in mDataBean and passes
 * the rows to the base class through dataArrived. The Adapter puts a HeaderViewHolder at row 0
 * when mDataBean has novels and ItemViewHolder rows after it, and both read the shared mDataBean
 * and adapter data. Login changes, switching to the my tab and pull-to-refresh all end in
 * reLoadData, and onDestroyView cancels pending runnables and unregisters from EventBus.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NovelIncomeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Rows are per-novel income beans; mOffset, mLimit, mAdapter, mRecyclerView, mHandler and
 * mReloadData are not declared here and come from the base fragment.
 */
public class NovelIncomeFragment extends BasePageRecyclerViewFragment<NovelIncomeBean.DataBean
        .NovelIncomeListBean> {

    /**
     * Assigned by NovelIncomeFragment_ViewBinding as a required view, so binding fails if the
     * inflated layout lacks swipe_refresh_layout.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Summary from the response read while mOffset is 0, used by hasHeader and
     * HeaderViewHolder.bindView; it stays null until such a response arrives, which keeps the
     * header hidden.
     */
    private NovelIncomeBean.DataBean mDataBean;
    public static final String CONTRACT_URL = "http://portal.example/cp/contractApplication";
    /**
     * Set in initRecyclerView to start the window in which LoginChangeEvents are dropped.
     */
    private long mStartTime;

    /**
     * Without a login this shows the empty view and sends no request. The request carries only the
     * offset, and the base field mOffset, not this parameter, decides whether the response
     * replaces mDataBean.
     */
    private void loadGameList(long offset, long limit) {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("offset", String.valueOf(offset));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-editor-api/novel/income", param, new ResultCallback<NovelIncomeBean>() {
            @Override
            public void onResponse(NovelIncomeBean data) {
                // Each response branch ends in dataArrived, passing an empty list when the body,
                // its data or its novel list is missing, so the base class gets a list for this
                // page in every case.
                if (data != null && data.getData() != null) {
                    if (mOffset == 0) {
                        mDataBean = data.getData();
                    }
                    if (data.getData().getNovelList() != null && data.getData().getNovelList().size()
                            > 0) {
                        dataArrived(data.getData().getNovelList());
                    } else {
                        dataArrived(new ArrayList<NovelIncomeBean.DataBean.NovelIncomeListBean>());
                    }
                } else {
                    dataArrived(new ArrayList<NovelIncomeBean.DataBean.NovelIncomeListBean>());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failures go to loadDataFail instead of dataArrived, so mDataBean keeps whatever
                // it held before.
                loadDataFail();
            }
        });
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void initRecyclerView() {
        // Page size for loadMore, so requested offsets run 0, 15, 30 and so on.
        mLimit = 15;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mStartTime = System.currentTimeMillis();
        // Paired with the unregister in onDestroyView; this must run only once per view, since
        // EventBus throws when the same subscriber registers twice.
        EventBus.getDefault().register(this);
        mAdapter = new NovelIncomeFragment.Adapter(getActivity());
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
        setTitle("作品数据", true);
        setEmptyText("");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void loadData() {
        // Flags a full reload for the base class, then requests the first page from offset 0.
        mReloadData = true;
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
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending reload and empty-view runnables are removed so they cannot run after the view is
        // destroyed.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Ignore login changes that arrive right after the page was set up
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 2000) {
            return;
        }
        if (event != null) {
            reLoadData();
        }
    }

    @Override
    public void onRefresh() {
        // The runnable is kept in a field so onDestroyView can cancel it; reLoadData runs 1000 ms
        // after the pull, and never runs if mHandler is null.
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

    private Runnable mReloadRunnable;

    @Override
    public String setClassName() {
        return "";
    }

    @SuppressLint("ValidFragment")
    public NovelIncomeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_iccome_layout, container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Row 0 is the header when hasHeader is true and data rows follow it, so adapter position p
     * reads mAdapterData index p - 1.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelIncomeBean.DataBean
            .NovelIncomeListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            // The header needs the stored summary to hold at least one novel; a null summary, a
            // null list or an empty list hides it.
            return mDataBean != null && mDataBean.getNovelList() != null && mDataBean
                    .getNovelList().size() > 0;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
            // Advances the offset by one page before the request, e.g. from 15 to 30 with mLimit
            // at 15.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof NovelIncomeFragment.ItemViewHolder) {
                // The -1 skips the header row: position 3 reads index 2, and that index is also
                // what the row uses to detect the last item.
                NovelIncomeBean.DataBean.NovelIncomeListBean itemData = mAdapterData.get(position -
                        1);
                ((NovelIncomeFragment.ItemViewHolder) holder).bindView(itemData, position - 1);
            } else if (holder instanceof NovelIncomeFragment.HeaderViewHolder) {
                ((NovelIncomeFragment.HeaderViewHolder) holder).bindView();
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the loading row is what triggers the next page request.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // Type 2 gets the loading row, 0 gets the header, and 1 or any other value gets a data
            // row.
            switch (viewType) {
                case 2:
                    itemView = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    return new LoadMoreViewHolder(itemView);
                case 0:
                    itemView = mInflater.inflate(R.layout.novel_income_header_layout,
                            parent, false);
                    return new NovelIncomeFragment.HeaderViewHolder(itemView);
                case 1:
                default:
                    itemView = mInflater.inflate(R.layout.novel_income_item_layout,
                            parent, false);
                    return new NovelIncomeFragment.ItemViewHolder(itemView);
            }
        }
    }

    /**
     * Fills the four summary TextViews from the fragment's mDataBean rather than from a row item.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public TextView yIncome;
        public TextView allIncome;
        public TextView yReader;
        public TextView totalReader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            yIncome = (TextView) itemView.findViewById(R.id.y_income);
            allIncome = (TextView) itemView.findViewById(R.id.all_income);
            yReader = (TextView) itemView.findViewById(R.id.y_reader);
            totalReader = (TextView) itemView.findViewById(R.id.total_reader);
            // Only yesterday's income is bolded, once per created holder.
            CommonUtil.boldText(yIncome);
        }

        public void bindView() {
            // Nothing is written unless both the summary and the bound view exist; each figure
            // falls back to "-" when its value is null.
            if (mDataBean != null && yIncome != null) {
                if (mDataBean.getTotalIncome() != null) {
                    String income = String.valueOf(mDataBean.getTotalIncome());
                    // Trims a zero fraction from the text, e.g. "12.0" becomes "12" while "12.5"
                    // stays as it is.
                    if (income.endsWith(".0")) {
                        income = income.replace(".0", "");
                    } else if (income.endsWith(".00")) {
                        income = income.replace(".00", "");
                    }
                    allIncome.setText(income);
                } else {
                    allIncome.setText("-");
                }
                if (mDataBean.getYesterdayIncome() != null) {
                    String yInCome = String.valueOf(mDataBean.getYesterdayIncome());
                    if (yInCome.endsWith(".0")) {
                        yInCome = yInCome.replace(".0", "");
                    } else if (yInCome.endsWith(".00")) {
                        yInCome = yInCome.replace(".00", "");
                    }
                    yIncome.setText(yInCome);
                } else {
                    yIncome.setText("-");
                }
                if (mDataBean.getTotalReader() != null) {
                    // Reader counts are narrowed with intValue and then formatted by
                    // CommonUtil.buildNum.
                    totalReader.setText(CommonUtil.buildNum(mDataBean.getTotalReader().intValue()));
                } else {
                    totalReader.setText("-");
                }
                if (mDataBean.getYesterdayReader() != null) {
                    yReader.setText(CommonUtil.buildNum(mDataBean.getYesterdayReader().intValue()));
                } else {
                    yReader.setText("-");
                }
            }
        }
    }


    /**
     * Binds one novel's cover, name, yesterday and total income and reader counts, and shows the
     * extra bottom view only on the last row.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public TextView mGameName;
        public TextView mNewPlayer;
        public TextView mPlayer;
        public TextView mInCome;
        public TextView mAllInCome;
        public View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mInCome = (TextView) itemView.findViewById(R.id.income);
            mNewPlayer = (TextView) itemView.findViewById(R.id.new_player);
            mPlayer = (TextView) itemView.findViewById(R.id.player);
            mAllInCome = (TextView) itemView.findViewById(R.id.all_income);
        }

        public void bindView(final NovelIncomeBean.DataBean.NovelIncomeListBean infoBean, final
        int position) {
            if (infoBean != null) {
                // With a header and no footer, the last data row has index count - 2: five rows
                // give a count of 6, so index 4 shows the bottom view.
                if (mAdapter != null && mAdapter.getItemCount() == position + 2) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                String imageUrl = infoBean.getCover();
                ImageLoadManager.getInstance().loadGameCover(1, NovelIncomeFragment.this,
                        imageUrl, mGameImage);
                if (infoBean.getYesterdayIncome() != null) {
                    // Uses the same zero-fraction trimming as the header, e.g. "3.0" shows as "3".
                    String yInCome = String.valueOf(infoBean.getYesterdayIncome());
                    if (yInCome.endsWith(".0")) {
                        yInCome = yInCome.replace(".0", "");
                    } else if (yInCome.endsWith(".00")) {
                        yInCome = yInCome.replace(".00", "");
                    }
                    mInCome.setText(yInCome);
                } else {
                    mInCome.setText("-");
                }
                if (infoBean.getTotalIncome() != null) {
                    String inCome = String.valueOf(infoBean.getTotalIncome());
                    if (inCome.endsWith(".0")) {
                        inCome = inCome.replace(".0", "");
                    } else if (inCome.endsWith(".00")) {
                        inCome = inCome.replace(".00", "");
                    }
                    mAllInCome.setText(inCome);
                } else {
                    mAllInCome.setText("-");
                }
                if (infoBean.getYesterdayReader() != null) {
                    // Yesterday's readers go to mNewPlayer and total readers to mPlayer, and both
                    // show "-" when null.
                    mNewPlayer.setText(CommonUtil.buildNum(infoBean.getYesterdayReader().intValue()));
                } else {
                    mNewPlayer.setText("-");
                }
                if (infoBean.getTotalReader() != null) {
                    mPlayer.setText(CommonUtil.buildNum(infoBean.getTotalReader().intValue()));
                } else {
                    mPlayer.setText("-");
                }
                mGameName.setText(infoBean.getName());
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                mListBottom.setOnClickListener(null);
            }
        }
    }
}
